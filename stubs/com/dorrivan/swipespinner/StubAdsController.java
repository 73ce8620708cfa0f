package com.dorrivan.swipespinner;

import com.dorrivan.game.AdsController;
import com.dorrivan.game.BucketBall;

/**
 * Stand-in for the ads network, which the desktop does not have. A video is always loaded;
 * "showing" one prints a line and reports it watched at once, with REWARD_AMOUNT as its reward.
 */
public class StubAdsController implements AdsController {
	public static final int REWARD_AMOUNT = 50;

	@Override
	public boolean isRewardedVideoAdLoaded() {
		return true;
	}

	@Override
	public void showRewardedVideoAd(int type) {
		System.out.println("StubAdsController: showing rewarded video type:" + type);
		BucketBall.getInstance().onRewardedVideoWatched(type, REWARD_AMOUNT);
	}
}
