package com.dorrivan.swipespinner;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dorrivan.game.Assets;
import com.dorrivan.game.BucketBall;

/**
 * Starts the game in a desktop window the size of the phone's screen.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Swipe Spinner " + BuildConfig.VERSION_NAME);
		config.setWindowedMode((int) Assets.scrW, (int) Assets.scrH);
		config.setResizable(false);
		// SpinnerActor slows the spin each frame, at the 60 frames a second of the phone.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new BucketBall(new StubAdsController(), new StubGameController()), config);
	}
}
