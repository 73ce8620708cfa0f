/*
 * Tests the Assets settings store, high-score insertion, level progress, market codes and sound
 * gating. Every test starts from cleared settings and a new start, so Assets' static fields first
 * hold what a first run loads.
 */
package com.dorrivan.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

class AssetsTest {
	Preferences prefs;

	@BeforeEach
	void startFresh() {
		// Settings are cleared before the start so that loadDB finds nothing stored.
		Headless.clearSettings();
		Headless.start();
		prefs = Headless.settings();
	}

	@Test
	void savedSettingsComeBackAtTheNextStart() {
		// The values are set in memory and saved. The second start below must then read them all
		// back from the settings.
		Assets.soundState = GameInfo.SOUND_OFF;
		Assets.highscores = new int[] { 90, 70, 40, 20, 5 };
		Assets.totalScore = 321;
		Assets.coins = 123;
		Assets.themInfo[3].active = true;
		Assets.spinnerInfo[5].active = true;
		Assets.spinnerInfo[2].active = true;
		Assets.activeThemIdx = 3;
		Assets.activeBallsIdx = 2;
		Assets.saveDB();

		assertEquals(123, prefs.getInteger("coins"));
		assertTrue(prefs.getBoolean("themActive3"));
		assertTrue(prefs.getBoolean("extraBallActive5"));
		// extraBallIndex holds 5, the highest owned spinner index, not the active spinner 2.
		assertEquals(5, prefs.getInteger("extraBallIndex"));

		// A new start loads everything again, and currentScore is not restored but begins at 0.
		Headless.start();
		assertEquals(GameInfo.SOUND_OFF, (int) Assets.soundState);
		assertArrayEquals(new int[] { 90, 70, 40, 20, 5 }, Assets.highscores);
		assertEquals(321, Assets.totalScore);
		assertEquals(123, Assets.coins);
		assertTrue(Assets.themInfo[3].active);
		assertFalse(Assets.themInfo[4].active);
		assertTrue(Assets.spinnerInfo[5].active);
		assertEquals(3, Assets.activeThemIdx);
		assertEquals(2, Assets.activeBallsIdx);
		assertEquals(5, Assets.lastPurchasedExtrBallIdx);
		assertEquals(0, Assets.currentScore);
	}

	@Test
	void loadingAlwaysOwnsTheFirstThemeAndFindsTheHighestSpinner() {
		// The first theme is stored as not owned but still loads as owned. Spinners 3 and 7 are
		// stored as owned, so the highest, 7, becomes extraBallMax.
		prefs.putBoolean("themActive0", false);
		prefs.putBoolean("extraBallActive3", true);
		prefs.putBoolean("extraBallActive7", true);
		prefs.flush();
		// Both flags are cleared first, so the asserts show that loadDB itself sets them.
		Assets.extraBallPurchased = false;
		Assets.extraBallMax = 0;
		Assets.loadDB();
		assertTrue(Assets.themInfo[0].active);
		assertTrue(Assets.extraBallPurchased);
		assertEquals(7, Assets.extraBallMax);
	}

	@Test
	void savingNeverClearsAStoredPurchaseButResetDoes() {
		prefs.putBoolean("themActive4", true);
		prefs.putBoolean("extraBallActive6", true);
		prefs.flush();
		// The in-memory flags for theme 4 and spinner 6 are false after the fresh start, yet
		// saving leaves their stored true values in place.
		Assets.saveDB();
		assertTrue(prefs.getBoolean("themActive4"));
		assertTrue(prefs.getBoolean("extraBallActive6"));

		Assets.spinnerInfo[8].active = true;
		Assets.saveDB();
		// The reset clears stored flags and sets the stored index to 0. The in-memory spinner 8
		// and lastPurchasedExtrBallIdx of 8 are left as they were.
		Assets.resetLevelInfoDB();
		assertFalse(prefs.getBoolean("themActive4", true));
		assertFalse(prefs.getBoolean("extraBallActive8", true));
		assertEquals(0, prefs.getInteger("extraBallIndex", -1));
		assertTrue(Assets.spinnerInfo[8].active);
		assertEquals(8, Assets.lastPurchasedExtrBallIdx);
	}

	@Test
	void highScoresKeepTheFiveBestInDescendingOrder() {
		Assets.highscores = new int[] { 100, 80, 50, 30, 10 };
		// A score goes in at its place and the lowest is dropped. 60 lands between 80 and 50,
		// pushing 10 out. A 50 that ties the last 50 is not kept, and 200 becomes the new first.
		Assets.addScore(60);
		assertArrayEquals(new int[] { 100, 80, 60, 50, 30 }, Assets.highscores);
		Assets.addScore(50);
		assertArrayEquals(new int[] { 100, 80, 60, 50, 50 }, Assets.highscores);
		Assets.addScore(50);
		assertArrayEquals(new int[] { 100, 80, 60, 50, 50 }, Assets.highscores);
		Assets.addScore(200);
		assertArrayEquals(new int[] { 200, 100, 80, 60, 50 }, Assets.highscores);
	}

	@Test
	void aPassedLevelIsStoredAndRaisesTheMaximum() {
		LevelInfo level = new LevelInfo();
		level.idx = 4;
		Assets.maxLevelPassed = 0;
		// Passing level 4 stores only levelPassed4 and raises maxLevelPassed to idx + 1, which is
		// 5.
		Assets.updatePassedLevelInfo(level);
		assertTrue(prefs.getBoolean("levelPassed4"));
		assertFalse(prefs.getBoolean("levelPassed3"));
		assertEquals(5, Assets.maxLevelPassed);

		// Passed in order from the start, each level raises it by one.
		Assets.maxLevelPassed = 0;
		level.idx = 0;
		Assets.updatePassedLevelInfo(level);
		assertEquals(1, Assets.maxLevelPassed);
		level.idx = 1;
		Assets.updatePassedLevelInfo(level);
		assertEquals(2, Assets.maxLevelPassed);
	}

	@Test
	void marketCodesGoBothWays() {
		// Each market's ordinal converts to a market and back to the same number. The number 5
		// maps to no market.
		for (int i = 0; i < GameInfo.Market.values().length; i++)
			assertEquals(i, GameInfo.Market.toInt(GameInfo.Market.fromInteger(i)));
		assertEquals(GameInfo.Market.MARKET_LG, GameInfo.Market.fromInteger(2));
		assertNull(GameInfo.Market.fromInteger(5));
	}

	@Test
	void soundPlaysOnlyWhenOnAndEachSoundAsksThePhone() {
		// The mock replaces the game controller on the singleton, so the phone checks can be
		// counted.
		GameController phone = mock(GameController.class);
		BucketBall.getInstance().gameController = phone;
		Sound sound = mock(Sound.class);
		Music music = mock(Music.class);
		Assets.soundState = GameInfo.SOUND_OFF;
		Assets.playSound(sound);
		Assets.playMusic(music);
		verify(sound, never()).play(1);
		verify(music, never()).play();
		Assets.soundState = GameInfo.SOUND_ON;
		Assets.playSound(sound);
		Assets.playMusic(music);
		Assets.playSound(null);
		verify(sound).play(1);
		verify(music).play();
		// The count of three matches the three playSound calls, the null one and the one made with
		// sound off included.
		verify(phone, times(3)).checkPhoneState();

		// Null sounds and music, and a null bgMusic at dispose, must pass without throwing.
		Assets.stopSound(null);
		Assets.stopMusic(null);
		Assets.bgMusic = null;
		Assets.dispose();
	}
}
