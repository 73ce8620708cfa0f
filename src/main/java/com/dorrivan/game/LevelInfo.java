package com.dorrivan.game;

/**
 * A level, known by its index.
 */
public class LevelInfo {
	public int idx;
}
