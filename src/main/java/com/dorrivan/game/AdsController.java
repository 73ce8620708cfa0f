package com.dorrivan.game;

/**
 * The ads network, handed in by the launcher. When a rewarded video has been watched, it calls
 * BucketBall.onRewardedVideoWatched on the render thread.
 */
public interface AdsController {
	boolean isRewardedVideoAdLoaded();

	void showRewardedVideoAd(int type);
}
