/*
 * Tests the spinner shop through presses, starting each test with the given coins and ads
 * controller and opening the shop from the menu. Buying, choosing an owned spinner, browsing
 * limits and the coin offer are checked against both memory and saved settings.
 */
package com.dorrivan.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.dorrivan.swipespinner.StubAdsController;

class ShopTest {
	BucketBall game;
	BallExtraScreen shop;

	void openTheShop(int coins, AdsController ads) {
		Headless.clearSettings();
		Headless.settings().putInteger("coins", coins);
		Headless.settings().flush();
		game = Headless.start(ads);
		Headless.press(game, ((MenuScreen) game.getScreen()).spinnersBounds);
		shop = (BallExtraScreen) game.getScreen();
	}

	/**
	 * The airplane flag is static, so it is reset after each test to keep it from leaking into the
	 * next one.
	 */
	@AfterEach
	void airplaneModeOff() {
		GameInfo.isAirplaneModeEnabled = false;
	}

	@Test
	void coinsBuyASpinnerThatIsThenPlayed() {
		openTheShop(150, new StubAdsController());
		// Next moves to spinner 1. With 150 coins, Select buys it, makes it active, saves, and
		// stays in the shop.
		Headless.press(game, shop.nextBounds);
		assertEquals(1, shop.currentBallIdx);
		int cost = Assets.spinnerInfo[1].cost;
		Headless.press(game, shop.selectBounds);
		assertEquals(150 - cost, Assets.coins);
		assertTrue(Assets.spinnerInfo[1].active);
		assertEquals(1, Assets.activeBallsIdx);
		assertEquals(150 - cost, Headless.settings().getInteger("coins"));
		assertTrue(Headless.settings().getBoolean("extraBallActive1"));
		assertEquals(1, Headless.settings().getInteger("ballsIndex"));
		assertEquals(shop, game.getScreen());

		// A second Select on the now owned spinner starts the game.
		Headless.press(game, shop.selectBounds);
		assertInstanceOf(GameScreen.class, game.getScreen());
		Headless.press(game, ((GameScreen) game.getScreen()).exitBounds);
		Headless.press(game, ((MenuScreen) game.getScreen()).spinnersBounds);
		// The shop is reached again through the menu, and it is the same screen instance.
		assertEquals(shop, game.getScreen());
		Headless.press(game, shop.exitBounds);
		assertInstanceOf(MenuScreen.class, game.getScreen());
	}

	@Test
	void anOwnedSpinnerIsMadeActiveAndBrowsingStopsAtBothEnds() {
		openTheShop(0, new StubAdsController());
		// The spinner is marked owned in memory only. Prev at index 0 stays at 0.
		Assets.spinnerInfo[2].active = true;
		Headless.press(game, shop.prevBounds);
		assertEquals(0, shop.currentBallIdx);
		for (int i = 0; i < 2; i++)
			Headless.press(game, shop.nextBounds);
		Headless.press(game, shop.selectBounds);
		assertEquals(2, Assets.activeBallsIdx);
		assertEquals(2, Headless.settings().getInteger("ballsIndex"));
		assertInstanceOf(GameScreen.class, game.getScreen());

		// Pressing past the end stops at the last index, MAX_SPINNERS_SUPPORTED - 1.
		for (int i = 0; i < Assets.MAX_SPINNERS_SUPPORTED + 1; i++)
			shop.showBallNext();
		assertEquals(Assets.MAX_SPINNERS_SUPPORTED - 1, shop.currentBallIdx);
	}

	@Test
	void tooFewCoinsOfferAVideoOnlyWhenOneCanBeShown() {
		// A plain mock reports no loaded video, so a buy with too few coins shows no offer and
		// buys nothing.
		openTheShop(0, mock(AdsController.class));
		Headless.press(game, shop.nextBounds);
		Headless.press(game, shop.selectBounds);
		assertFalse(shop.drawOfferMoreCoins);
		assertFalse(Assets.spinnerInfo[1].active);

		openTheShop(0, new StubAdsController());
		// Airplane mode blocks the offer even though a video is loaded. Once it is off, the offer
		// appears and marks the coins as too few.
		GameInfo.isAirplaneModeEnabled = true;
		Headless.press(game, shop.nextBounds);
		Headless.press(game, shop.selectBounds);
		assertFalse(shop.drawOfferMoreCoins);
		GameInfo.isAirplaneModeEnabled = false;
		Headless.press(game, shop.selectBounds);
		assertTrue(shop.drawOfferMoreCoins);
		assertTrue(shop.notEnoughCoins);
		// No closes the offer and leaves the coins at 0.
		Headless.press(game, shop.noBounds);
		assertFalse(shop.drawOfferMoreCoins);
		assertEquals(0, Assets.coins);
	}

	@Test
	void watchingTheOfferedVideoGrantsCoinsAndClosesTheOffer() {
		openTheShop(10, new StubAdsController());
		// Bonus opens the offer. Yes shows a video that reports itself watched at once, so coins
		// grow by REWARD_AMOUNT, are saved, and the offer closes within the same frame.
		Headless.press(game, shop.bonusBounds);
		assertTrue(shop.drawOfferMoreCoins);
		Headless.press(game, shop.yesBounds);
		assertEquals(10 + StubAdsController.REWARD_AMOUNT, Assets.coins);
		assertEquals(Assets.coins, Headless.settings().getInteger("coins"));
		assertFalse(shop.drawOfferMoreCoins);
	}
}
