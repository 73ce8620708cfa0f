/*
 * Tests spinning on the game screen reached through Play after a fresh start. The spinner's
 * private speedFactor is read by reflection to check how fast it turns.
 */
package com.dorrivan.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.audio.Sound;

class SpinTest {
	BucketBall game;
	GameScreen screen;

	@BeforeEach
	void openTheGame() {
		Headless.clearSettings();
		game = Headless.start();
		Headless.press(game, ((MenuScreen) game.getScreen()).playBounds);
		screen = (GameScreen) game.getScreen();
	}

	/**
	 * Reads the private speed of the current spinner.
	 */
	float speed() throws Exception {
		Field field = SpinnerActor.class.getDeclaredField("speedFactor");
		field.setAccessible(true);
		return field.getFloat(screen.spinner);
	}

	@Test
	void aSwipeTurnsTheSpinnerAndItsPointsGoToTheCoinsWhenItStops() throws Exception {
		Sound sound = screen.spinner.spSnd;
		// The sound mock returns id 7, so the loop and pitch calls can be checked against that id.
		when(sound.play(anyFloat())).thenReturn(7L);
		screen.gestureListener.fling(-800, 0, 0);
		assertEquals(SpinnerActor.SPINNER_ROTATE_LEFT, SpinnerActor.getState());
		game.render();
		// One sound plays, loops, and its pitch follows the speed.
		verify(sound).play(anyFloat());
		verify(sound, never()).loop();
		verify(sound).setLooping(7L, true);
		verify(sound, times(2)).setPitch(eq(7L), anyFloat());
		Thread.sleep(1100);
		// Frames are rendered until the spin runs out, with a limit of 1000 frames.
		for (int frame = 0; frame < 1000 && SpinnerActor.getState() != SpinnerActor.SPINNER_READY; frame++)
			game.render();
		assertEquals(SpinnerActor.SPINNER_READY, SpinnerActor.getState());
		// Coins and total began at 0, so each must equal the whole score once the spin ends, both
		// in memory and saved.
		int points = Assets.currentScore;
		assertTrue(points >= 1);
		assertEquals(points, Assets.coins);
		assertEquals(points, Assets.totalScore);
		assertEquals(points, Headless.settings().getInteger("coins"));
		assertEquals(points, Headless.settings().getInteger("totalScore"));

		// A fling on a spinner that is READY again starts a new spin, this time to the right.
		screen.gestureListener.fling(800, 0, 0);
		assertEquals(SpinnerActor.SPINNER_ROTATE_RIGHT, SpinnerActor.getState());
	}

	@Test
	void furtherSwipesSpeedUpToTheLimitTapsBrakeAndPauseHolds() throws Exception {
		int step = Assets.spinnerInfo[Assets.activeBallsIdx].speed;
		// A tap on a READY spinner has no effect, so the speed stays 0.
		screen.gestureListener.tap(240, 400, 1, 0);
		assertEquals(0f, speed());
		screen.gestureListener.fling(800, 0, 0);
		assertEquals(step, speed());
		// Flings add the step until the limit, and one more fling leaves the speed unchanged.
		while (speed() < SpinnerActor.MAX_SPEED_LIMIT)
			screen.gestureListener.fling(800, 0, 0);
		float top = speed();
		screen.gestureListener.fling(800, 0, 0);
		assertEquals(top, speed());
		// One tap lowers the speed by 0.5.
		screen.gestureListener.tap(240, 400, 1, 0);
		assertEquals(top - 0.5f, speed());

		// While paused, a rendered frame leaves the speed unchanged. Resume returns to the
		// direction it was paused in.
		game.pause();
		assertEquals(SpinnerActor.SPINNER_PAUSE, SpinnerActor.getState());
		game.render();
		assertEquals(top - 0.5f, speed());
		game.resume();
		assertEquals(SpinnerActor.SPINNER_ROTATE_RIGHT, SpinnerActor.getState());
		// The paused sound goes on; no other starts.
		verify(screen.spinner.spSnd).resume();
		verify(screen.spinner.spSnd).play(anyFloat());
		verify(screen.spinner.spSnd, never()).loop();
	}

	@Test
	void leavingEntersTheScoreInTheHighScores() {
		screen.gestureListener.fling(800, 0, 0);
		// The score is set directly, then Exit enters it in the high scores, saves it as score0,
		// and zeroes it.
		Assets.currentScore = 42;
		Headless.press(game, screen.exitBounds);
		assertInstanceOf(MenuScreen.class, game.getScreen());
		assertEquals(SpinnerActor.SPINNER_READY, SpinnerActor.getState());
		assertEquals(42, Assets.highscores[0]);
		assertEquals(42, Headless.settings().getInteger("score0"));
		assertEquals(0, Assets.currentScore);
	}
}
