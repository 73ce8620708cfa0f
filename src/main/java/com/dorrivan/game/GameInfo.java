/*
 * Holds game-wide static settings and flags: the current screen code, world size, gravity, sound
 * states, the airplane-mode flag checked before ads are offered, and the store choice for the
 * build.
 */
package com.dorrivan.game;

import com.badlogic.gdx.math.Vector2;

public class GameInfo {
	/**
	 * Written by screens, such as in show(); its values are the GAME_SCREEN_* codes 0..8 below.
	 */
	public static int gameScreen = GameInfo.GAME_SCREEN_MENU;
	public static final int GAME_SCREEN_MENU = 0;
	public static final int GAME_SCREEN_MENU_SELECT = 1;
	public static final int GAME_SCREEN_GAME = 2;
	public static final int GAME_SCREEN_GAME_SELECT = 3;
	public static final int GAME_SCREEN_GAME_WIN = 4;
	public static final int GAME_SCREEN_GAME_PAUSE = 5;
	public static final int GAME_SCREEN_SCORES = 6;
	public static final int GAME_SCREEN_HELP = 7;
	public static final int GAME_SCREEN_RATE = 8;
	public static boolean isAirplaneModeEnabled = false;
	public static final float WORLD_WIDTH = 10f;
	public static final float WORLD_HEIGHT = 300f;
	public static final int SOUND_ON = 0;
	public static final int SOUND_OFF = 1;
	public static final Market market = Market.MARKET_GOOGLE;
	public static final Vector2 gravity = new Vector2(0, -12);
	public static final int CHINA_APPTUTTI = 0;
	public static final int ALIK_RELEASE = 1;
	public static final int NaranyaMarket = 0;
	public static int GOOGLE_PLAY = ALIK_RELEASE;
	
	public static enum Market {
		MARKET_GOOGLE,
		MARKET_SAMSUNG,
		MARKET_LG,
		MARKET_NARANYA,
		MARKET_NUM;
		
		/**
		 * Maps 0..4 to the constants in the order they are declared, so fromInteger(toInt(m))
		 * returns m; any other number gives null.
		 */
		public static Market fromInteger(int x){
			switch(x){
			case 0:
				return MARKET_GOOGLE;
			case 1:
				return MARKET_SAMSUNG;
			case 2:
				return MARKET_LG;
			case 3:
				return MARKET_NARANYA;
			case 4:
				return MARKET_NUM;
			}
			return null;	
		}
		
		/**
		 * The reverse of fromInteger. A null argument throws NullPointerException, because a
		 * switch on an enum reads its ordinal.
		 */
		public static int toInt(Market mkt){
			int idx=0;
			switch(mkt){
			case MARKET_GOOGLE:
				idx=0;
				break;
			case MARKET_SAMSUNG:
				idx=1;
				break;
			case MARKET_LG:
				idx=2;
				break;
			case MARKET_NARANYA:
				idx=3;
				break;
			case MARKET_NUM:
				idx=4;
				break;
			default:
				idx=0;
			}
			return idx;
		}
		
	}
	
	/**
	 * Created eagerly when the class initializes; the private constructor sets gameScreen to the
	 * menu again.
	 */
	private static GameInfo instance = new GameInfo();
	
	private GameInfo(){
		gameScreen = GAME_SCREEN_MENU;
	}
	
	public static GameInfo getInstance(){
		return instance;
	}
	
}
