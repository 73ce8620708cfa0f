package com.dorrivan.swipespinner;

import com.dorrivan.game.GameController;

/**
 * Stand-in for the phone that hosts the game. The desktop has no phone, so there is never a call
 * in progress and checking the phone's state changes nothing.
 */
public class StubGameController implements GameController {
	@Override
	public void checkPhoneState() {
	}
}
