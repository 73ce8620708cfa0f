package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * A background theme: its price in coins, its texture and whether it is owned.
 */
public class ThemInfo {
	public int cost;
	public Texture bgTexture;
	public boolean active = false;

	/**
	 * The third argument is passed null by every caller and is not kept.
	 */
	public ThemInfo(int cost, Texture bgTexture, Texture unused) {
		this.cost = cost;
		this.bgTexture = bgTexture;
	}
}
