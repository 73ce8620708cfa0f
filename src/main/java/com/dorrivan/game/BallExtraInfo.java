package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * A spinner of the shop: its price in coins, its speed (11 to 15, the start speed of a spin and
 * what each further swipe adds), its texture, whether it is owned, and its type
 * (Assets.SPINNER_TYPE_1 or SPINNER_TYPE_2, or 0 when not given).
 */
public class BallExtraInfo {
	public int cost;
	public int speed;
	public Texture bgTexture;
	public boolean active = false;
	public int type;

	public BallExtraInfo(int cost, int speed, Texture bgTexture) {
		this(cost, speed, bgTexture, 0);
	}

	public BallExtraInfo(int cost, int speed, Texture bgTexture, int type) {
		this.cost = cost;
		this.speed = speed;
		this.bgTexture = bgTexture;
		this.type = type;
	}
}
