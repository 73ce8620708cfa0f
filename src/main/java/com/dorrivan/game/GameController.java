package com.dorrivan.game;

/**
 * The phone that hosts the game, handed in by the launcher.
 */
public interface GameController {
	/**
	 * Asks the phone for its state, such as a call in progress. Assets.playSound calls it on
	 * every sound.
	 */
	void checkPhoneState();
}
