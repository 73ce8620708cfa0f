/*
 * Tests starting the game and the menu's buttons through simulated presses on a headless start.
 */
package com.dorrivan.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

class MenuTest {
	@Test
	void startLoadsTheSettingsPlaysTheMusicAndShowsTheMenu() {
		Headless.clearSettings();
		// The stored coins must be loaded. Sound is on in a first run, so the background music
		// plays.
		Headless.settings().putInteger("coins", 77);
		Headless.settings().flush();
		BucketBall game = Headless.start();
		assertEquals(77, Assets.coins);
		verify(Headless.music).play();
		assertInstanceOf(MenuScreen.class, game.getScreen());
		assertEquals(GameInfo.GAME_SCREEN_MENU, GameInfo.gameScreen);

		// With the sound stored as off, a new start must not play its new music mock.
		Headless.settings().putInteger("sound_state", GameInfo.SOUND_OFF);
		Headless.settings().flush();
		Headless.start();
		verify(Headless.music, never()).play();
	}

	@Test
	void menuButtonsOpenTheGameAndTheShopAndTheSoundButtonIsSaved() {
		Headless.clearSettings();
		BucketBall game = Headless.start();
		MenuScreen menu = (MenuScreen) game.getScreen();
		Headless.press(game, menu.playBounds);
		assertInstanceOf(GameScreen.class, game.getScreen());
		// Going back to the menu reuses the first MenuScreen, so its rectangles stay valid for the
		// next presses.
		game.showMenu();
		Headless.press(game, menu.spinnersBounds);
		assertInstanceOf(BallExtraScreen.class, game.getScreen());
		game.showMenu();
		assertSame(menu, game.getScreen());

		// The first press turns the sound off, stops the music and saves. The second press turns
		// it on and saves again.
		Headless.press(game, menu.soundBounds);
		assertEquals(GameInfo.SOUND_OFF, (int) Assets.soundState);
		verify(Headless.music).stop();
		assertEquals(GameInfo.SOUND_OFF, Headless.settings().getInteger("sound_state"));
		Headless.press(game, menu.soundBounds);
		assertEquals(GameInfo.SOUND_ON, (int) Assets.soundState);
		assertEquals(GameInfo.SOUND_ON, Headless.settings().getInteger("sound_state"));
	}
}
