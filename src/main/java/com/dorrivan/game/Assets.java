/*
 * Holds the game's shared assets and saved progress as static fields, along with the methods that
 * fill, persist and free them. load() builds every texture through loadTexture and fills the theme
 * and spinner tables. It then calls loadDB to copy libGDX Preferences values into fields such as
 * soundState, highscores, coins and the active flags, and afterwards starts the looping background
 * music and loads buttons, fonts, the star animation and the click sound. saveDB and the update
 * helpers write those fields back, each put followed by its own flush. prefs is only assigned in
 * loadDB, so every save or update call must come after load, and dispose frees textures, music,
 * sound and fonts at the end.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * All members are static, so the class is used without instances; the asset fields stay null until
 * load() runs.
 */
public class Assets {
	/**
	 * Reads the saved settings into the static fields. It dereferences themInfo[i] and
	 * spinnerInfo[i], so both arrays must already be filled, which is why load() calls it only
	 * after building them. Any exception is caught as Throwable and logged, which leaves every
	 * field after the failing step at its earlier value.
	 */
	public static void loadDB() {
		// Load settings and their values
		prefs = Gdx.app.getPreferences("DorriVanHandSpinner");
		try {
			// The default SOUND_ON means a first run starts with sound enabled.
			soundState = prefs.getInteger("sound_state", GameInfo.SOUND_ON);
			System.out.println("Settings:load: " + "soundEnabled: " + soundState);

			// Keeps a copy of the loaded sound state alongside soundState.
			soundStateBeforeCall = soundState;
				
			// Keys are score0 to score4 for the five-slot array. A missing key reads as 0, so on a
			// first run the built-in 100, 80, 50, 30, 10 are replaced by zeros.
			for (int i = 0; i < highscores.length; ++i) {
		        String str = String.format("score%d", i);
		        highscores[i] = prefs.getInteger(str, 0);
		        System.out.println("Settings:load: " + "highscore:: " + highscores[i]);
			}
			
			// Theme 0 is set active whatever is stored, so the loop below starts at 1, and
			// clearing themActive0 in resetLevelInfoDB does not affect it here.
			themInfo[0].active = true;
			System.out.println("Settings:load: " + "themInfo[" + 0 + "] " + themInfo[0].active);
			for (int i = 1; i < MAX_THEM_SUPPORTED; ++i) {
				// Keys are formed as themActive1, themActive2 and so on; an absent key means not
				// active.
				String str = String.format(Assets.STR_THEM_ACTIVE + "%d", i);
				themInfo[i].active = prefs.getBoolean(str, false);
		        System.out.println("Settings:load: " + "themInfo[" + i + "] " + themInfo[i].active);
			}

			for (int i = 0; i < MAX_SPINNERS_SUPPORTED; ++i) {
				String str = String.format(Assets.STR_EXTRA_BALL_ACTIVE + "%d", i);
				spinnerInfo[i].active = prefs.getBoolean(str, false);
		        System.out.println("Settings:load: " + "ballExtraInfo[" + i + "] " + spinnerInfo[i].active);
				// extraBallPurchased becomes true if any spinner is active, and extraBallMax ends
				// as the highest active index; active flags at 3 and 7 give extraBallMax 7.
				// Neither is set back to false or 0 here when none are active.
				if (true == spinnerInfo[i].active) {
					extraBallPurchased = true;
					extraBallMax = i;
				}
			}
			System.out.println("Settings:load: " + "extraBallPurchased:" + extraBallPurchased + " extraBallMax:" + extraBallMax);

			totalScore = prefs.getInteger("totalScore", 0);
			System.out.println("Settings:load: " + "totalScore: " + totalScore);
			
			coins = prefs.getInteger("coins", 0);
			System.out.println("Settings:load: " + "coins: " + coins);

			// The in-progress score is not persisted, so every load starts it at zero.
			currentScore = 0;
			
			// Reading and then writing each index back stores the default 0 under the key on a
			// first run, with a flush per write.
			activeThemIdx = prefs.getInteger(STR_ACTIVE_THEM_INDEX, 0);
			updateDB(STR_ACTIVE_THEM_INDEX, activeThemIdx);
			System.out.println("Settings:load: " + STR_ACTIVE_THEM_INDEX + ":" + activeThemIdx);

			activeBallsIdx = prefs.getInteger(STR_ACTIVE_BALLS_INDEX, 0);
			updateDB(STR_ACTIVE_BALLS_INDEX, activeBallsIdx);
			System.out.println("Settings:load: " + STR_ACTIVE_BALLS_INDEX + ":" + activeBallsIdx);

			// This stored index is read on its own; saveDB later recomputes it from the
			// extraBallActive flags.
			lastPurchasedExtrBallIdx = prefs.getInteger(STR_EXTRA_BALL_INDEX, 0);
			updateDB(STR_EXTRA_BALL_INDEX, lastPurchasedExtrBallIdx);
			System.out.println("Settings:load: " + STR_EXTRA_BALL_INDEX + ":" + lastPurchasedExtrBallIdx);
		} catch (Throwable e) {
			System.out.println("Settings:load: " + "Failed !!!: " + e.toString());
		}
	}
	
	/**
	 * Writes every persisted field back to prefs. Each updateDB or update* call flushes by itself,
	 * so one save performs one flush per key. Failures are logged and swallowed, so keys after the
	 * failing one are not written.
	 */
	public static void saveDB() {
		try {
			System.out.println("Settings:save: " + "filehandle ok");
			
			// soundState is an Integer, so this binds to the updateDB(String, Integer) overload,
			// which unboxes it.
			updateDB("sound_state", soundState);
			System.out.println("Settings:save: " + "soundEnabled: " + soundState);
			
	        for (int i = 0; i < highscores.length; ++i) {
	        	updateDB(String.format("score%d", i), highscores[i]);
	        }
	        
			updateDB("totalScore", totalScore);
			System.out.println("Settings:save: " + "totalScore: " + totalScore);

			updateDB("coins", coins);
			System.out.println("Settings:save: " + "coins: " + coins);

	        // Only true flags are written, so a theme stored as true stays true in prefs until
	        // resetLevelInfoDB clears it.
	        for (int i = 0; i < MAX_THEM_SUPPORTED; ++i) {
	        	if (true == themInfo[i].active) {
		        	updateThemInfoActive(i);
	        	}
	        }
	        
			updateDB(STR_ACTIVE_THEM_INDEX, activeThemIdx);
			System.out.println("Settings:save: " + STR_ACTIVE_THEM_INDEX + ":" + activeThemIdx);

			updateDB(STR_ACTIVE_BALLS_INDEX, activeBallsIdx);
			System.out.println("Settings:save: " + STR_ACTIVE_BALLS_INDEX + ":" + activeBallsIdx);

			// Ends as the highest active spinner index, or 0 when none is active; actives at 2 and
			// 10 give 10. It is both stored and copied into lastPurchasedExtrBallIdx.
			int lastPurchased = 0;
	        for (int i = 0; i < MAX_SPINNERS_SUPPORTED; ++i) {
				if (true == spinnerInfo[i].active) {
					updateExtraBallActive(i);
					lastPurchased = i;
				}
			}
			updateDB(STR_EXTRA_BALL_INDEX, lastPurchased);
			lastPurchasedExtrBallIdx = lastPurchased;
			System.out.println("Settings:save: " + "LastPurchased:" + lastPurchased);
		} catch (Throwable e) {
			System.out.println("Settings:save: " + "fail:! " + e.toString());
		}

	}
	
	/**
	 * Stores false for the themActive and extraBallActive flags of every index, extraBallIndex 0
	 * and already_rated 0. Only prefs change; the active fields of themInfo and spinnerInfo and
	 * the other static fields keep their in-memory values.
	 */
	public static void resetLevelInfoDB() {
        System.out.println("<<<< ====  RESET LEVEL INFO DB ===== >>>>>");
		
        System.out.println("<<<< ====  RESET BUYED THEMS DB ===== >>>>>");
        for (int i = 0; i < MAX_THEM_SUPPORTED; ++i) {
	        String str = String.format(Assets.STR_THEM_ACTIVE + "%d", i);
			prefs.putBoolean(str, false);
        }
		prefs.flush();

        System.out.println("<<<< ====  RESET BUYED EXTRA BALL DB ===== >>>>>");
        for (int i = 0; i < MAX_SPINNERS_SUPPORTED; ++i) {
	        String str = String.format(Assets.STR_EXTRA_BALL_ACTIVE + "%d", i);
			prefs.putBoolean(str, false);
        }
		prefs.flush();
		
        updateDB(STR_EXTRA_BALL_INDEX, 0);
		
		// Reset Rate App 
		prefs.putInteger("already_rated", 0);

		prefs.flush();
	}
	
	/**
	 * Stores levelPassed<idx> as true and flushes, then raises the in-memory maxLevelPassed. No
	 * method in this class writes maxLevelPassed itself to prefs.
	 */
	public static void updatePassedLevelInfo(LevelInfo level) {
        String str = String.format("levelPassed%d", level.idx);
        prefs.putBoolean(str, true);
		prefs.flush();
		updateMaxLevelpassed(level);
	}
	
    /**
     * Stores themActive<id> as true and flushes; saveDB calls it once per active theme.
     */
    public static void updateThemInfoActive(int id) {
    	String str = String.format(Assets.STR_THEM_ACTIVE + "%d", id);
    	System.out.println("Settings:save: ThemInfo: " + id + " active");
    	prefs.putBoolean(str, true);
		prefs.flush();
    }
    
    /**
     * Stores extraBallActive<id> as true and flushes; saveDB calls it once per active spinner.
     */
    public static void updateExtraBallActive(int id) {
    	String str = String.format(Assets.STR_EXTRA_BALL_ACTIVE + "%d", id);
    	System.out.println("Settings:save: ExtraBall: " + id + " active");
    	prefs.putBoolean(str, true);
		prefs.flush();
    }
    
	/**
	 * maxLevelPassed counts levels rather than holding an index: passing level idx 4 gives 5, and
	 * a lower idx never lowers it.
	 */
	public static void updateMaxLevelpassed(LevelInfo levelInfo) {
        if (levelInfo.idx + 1 > maxLevelPassed)
			maxLevelPassed = levelInfo.idx + 1;
    }
    
	/**
	 * Inserts score into the descending highscores table in place. The first slot holding a
	 * strictly smaller value is taken, the slots from there on shift down by one and the last
	 * value drops off. With {100, 80, 50, 30, 10} and score 60, i stops at 2, 30 moves to slot 4
	 * and 50 to slot 3, giving {100, 80, 60, 50, 30}. A score equal to an entry goes after it, and
	 * a score not above any entry is ignored.
	 */
	public static void addScore(int score) {
		for (int i = 0; i < highscores.length; i++) {
			if (highscores[i] < score) {
				for (int j = highscores.length - 1; j > i; j--) {
					highscores[j] = highscores[j - 1];
				}
				highscores[i] = score;
				break;
			}
		}
	}
	
	/**
	 * Plays at full volume only when soundState equals SOUND_ON and sound is not null. The
	 * checkPhoneState call runs on every call, also when muted or when sound is null.
	 */
	public static void playSound(Sound sound) {
		if (soundState == GameInfo.SOUND_ON && sound != null) {
			sound.play(1);
		}
		BucketBall.getInstance().gameController.checkPhoneState();
	}
	
	/**
	 * Same SOUND_ON and null test as playSound, but without the phone-state call.
	 */
	public static void playMusic(Music music) {
		if (soundState == GameInfo.SOUND_ON && music != null)
			music.play();
	}

	/**
	 * The null tests in both stop methods let callers pass assets that were never loaded.
	 */
	public static void stopSound(Sound sound) {
		if (sound != null)
			sound.stop();
	}
	
	public static void stopMusic(Music music) {
		if (music != null)
			music.stop();
	}
	
	/**
	 * Takes a boxed Integer, as soundState is, and unboxes it for putInteger, so a null value
	 * throws NullPointerException. Plain int arguments bind to the int overload below. Both
	 * overloads flush at once.
	 */
	public static void updateDB(String key, Integer value) {
		prefs.putInteger(key, value);
		prefs.flush();
	}
	
	public static void updateDB(String key, int value) {
		prefs.putInteger(key, value);
		prefs.flush();
	}

	/**
	 * Frees background music, every texture from loadTexture, the click sound and the four fonts.
	 * One catch covers the whole body, so a null clickSound or font skips the disposals after it.
	 * textures is cleared so that a second call does not free the same textures again.
	 */
	public static void dispose() {
		try {
			if (bgMusic != null)
				bgMusic.dispose();
			for (Texture texture : textures)
				texture.dispose();
			textures.clear();
			clickSound.dispose();
			font.dispose();
			fontLevelInfo.dispose();
			fontLevelBallActor.dispose();
			fontScorePassed.dispose();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	/**
	 * Reads from internal packaged files. Every texture made here is added to textures and later
	 * released by dispose.
	 */
	public static Texture loadTexture(String file) {
		Texture texture = new Texture(Gdx.files.internal(file));
		textures.add(texture);
		return texture;
	}

	/**
	 * Must run before the other methods here. It builds the theme and spinner tables before loadDB
	 * so the flag loops find objects, and it runs loadDB before creating bgMusic so the saved
	 * soundState decides whether the music starts.
	 */
	public static void load() {
		levelInfoGameScreen = loadTexture("bucket/gameScreenLevelInfo2.png");
		scoreTexture = loadTexture("bucket/ballScore.png");
		levelTexturePass = loadTexture("bucket/pass.png");
		levelTexturePass2 = loadTexture("bucket/pass2.png");
		snowFlakeTexture = loadTexture("bucket/snowFlake66.gif");
		
		// Img: Themes
        themInfo = new ThemInfo[MAX_THEM_SUPPORTED];
        // Theme 0 gets 0 as its first argument and the later themes larger values, from 200 up to
        // 5000.
        themInfo[0] = new ThemInfo(0, loadTexture("bg/bg01.jpg"), null);
        themInfo[1] = new ThemInfo(200, loadTexture("bg/bg02.jpg"),null);
		themInfo[2] = new ThemInfo(500, loadTexture("bg/bg03.jpg"),null);
		themInfo[3] = new ThemInfo(700, loadTexture("bg/bg04.jpg"),null);
		themInfo[4] = new ThemInfo(1000, loadTexture("bg/bg05.jpg"),null);
		themInfo[5] = new ThemInfo(1200, loadTexture("bg/bg06.jpg"),null);
		themInfo[6] = new ThemInfo(1500, loadTexture("bg/bg07.jpg"),null);
		themInfo[7] = new ThemInfo(1700, loadTexture("bg/bg08.jpg"),null);
		themInfo[8] = new ThemInfo(2000, loadTexture("bg/bg09.jpg"),null);
		themInfo[9] = new ThemInfo(2500, loadTexture("bg/bg10.jpg"),null);
		themInfo[10] = new ThemInfo(2800, loadTexture("bg/bg11.jpg"),null);
		themInfo[11] = new ThemInfo(3000, loadTexture("bg/bg12.jpg"),null);
		themInfo[12] = new ThemInfo(3000, loadTexture("bg/bg13.jpg"),null);
		themInfo[13] = new ThemInfo(3100, loadTexture("bg/bg14.jpg"),null);
		themInfo[14] = new ThemInfo(3100, loadTexture("bg/bg15.jpg"),null);
		themInfo[15] = new ThemInfo(3200, loadTexture("bg/bg16.jpg"),null);
		themInfo[16] = new ThemInfo(3200, loadTexture("bg/bg17.jpg"),null);
		themInfo[17] = new ThemInfo(3300, loadTexture("bg/bg18.jpg"),null);
		themInfo[18] = new ThemInfo(3300, loadTexture("bg/bg19.jpg"),null);
		themInfo[19] = new ThemInfo(3400, loadTexture("bg/bg20.jpg"),null);
		themInfo[20] = new ThemInfo(3500, loadTexture("bg/bg21.png"),null);
		themInfo[21] = new ThemInfo(3500, loadTexture("bg/bg22.png"),null);
		themInfo[22] = new ThemInfo(3500, loadTexture("bg/bg23.png"),null);
		themInfo[23] = new ThemInfo(3500, loadTexture("bg/bg24.png"),null);
		themInfo[24] = new ThemInfo(3500, loadTexture("bg/bg25.png"),null);
		themInfo[25] = new ThemInfo(4000, loadTexture("bg/bg26.png"),null);
		themInfo[26] = new ThemInfo(4000, loadTexture("bg/bg27.png"),null);
		themInfo[27] = new ThemInfo(4000, loadTexture("bg/bg28.png"),null);
		themInfo[28] = new ThemInfo(4000, loadTexture("bg/bg29.png"),null);
		themInfo[29] = new ThemInfo(4000, loadTexture("bg/bg30.png"),null);
		themInfo[30] = new ThemInfo(4500, loadTexture("bg/bg31.png"),null);
		themInfo[31] = new ThemInfo(4500, loadTexture("bg/bg32.png"),null);
		themInfo[32] = new ThemInfo(4500, loadTexture("bg/bg33.png"),null);
		themInfo[33] = new ThemInfo(5000, loadTexture("bg/bg34.jpg"),null);
		themInfo[34] = new ThemInfo(5000, loadTexture("bg/bg35.jpg"),null);
		themInfo[35] = new ThemInfo(5000, loadTexture("bg/bg36.jpg"),null);
		
		// Img: Spinners
        spinnerInfo = new BallExtraInfo[MAX_SPINNERS_SUPPORTED];
        try {
	        // Indices 0 to 33 use the three-argument constructor, and 34 onward pass
	        // SPINNER_TYPE_2 or SPINNER_TYPE_1 as a fourth argument. A NullPointerException here
	        // is printed, and the slots after the failing one stay null.
	        spinnerInfo[0] = new BallExtraInfo(500, 11, loadTexture("sp/sp01.png"));
	        spinnerInfo[1] = new BallExtraInfo(100, 12, loadTexture("sp/sp02.png"));
	        spinnerInfo[2] = new BallExtraInfo(120, 13, loadTexture("sp/sp03.png"));
	        spinnerInfo[3] = new BallExtraInfo(130, 14, loadTexture("sp/sp04.png"));
	        spinnerInfo[4] = new BallExtraInfo(140, 15, loadTexture("sp/sp05.png"));
	        spinnerInfo[5] = new BallExtraInfo(150, 14, loadTexture("sp/sp06.png"));
			
			spinnerInfo[6] = new BallExtraInfo(170, 15, loadTexture("sp/sp07.png"));
	        spinnerInfo[7] = new BallExtraInfo(180, 14, loadTexture("sp/sp08.png"));
	        spinnerInfo[8] = new BallExtraInfo(500, 15, loadTexture("sp/sp09.png"));
	        spinnerInfo[9] = new BallExtraInfo(600, 14, loadTexture("sp/sp10.png"));
	        spinnerInfo[10] = new BallExtraInfo(600, 15, loadTexture("sp/sp11.png"));
	        spinnerInfo[11] = new BallExtraInfo(600, 14, loadTexture("sp/sp12.png"));
	         
	        spinnerInfo[12] = new BallExtraInfo(650, 15, loadTexture("sp/sp13.png"));
	        spinnerInfo[13] = new BallExtraInfo(650, 14, loadTexture("sp/sp14.png"));
	        spinnerInfo[14] = new BallExtraInfo(700, 15, loadTexture("sp/sp15.png"));
	        spinnerInfo[15] = new BallExtraInfo(700, 14, loadTexture("sp/sp16.png"));
	        spinnerInfo[16] = new BallExtraInfo(700, 15, loadTexture("sp/sp17.png"));
	        spinnerInfo[17] = new BallExtraInfo(700, 14, loadTexture("sp/sp18.png"));
	        spinnerInfo[18] = new BallExtraInfo(700, 15, loadTexture("sp/sp19.png"));
	        
	        spinnerInfo[19] = new BallExtraInfo(800, 14, loadTexture("sp/sp20.png"));
	        spinnerInfo[20] = new BallExtraInfo(800, 15, loadTexture("sp/sp21.png"));
	        spinnerInfo[21] = new BallExtraInfo(800, 14, loadTexture("sp/sp22.png"));
	        spinnerInfo[22] = new BallExtraInfo(800, 15, loadTexture("sp/sp23.png"));
	        spinnerInfo[23] = new BallExtraInfo(800, 14, loadTexture("sp/sp24.png"));
	        
	        spinnerInfo[24] = new BallExtraInfo(900, 15, loadTexture("sp/sp25.png"));
	        spinnerInfo[25] = new BallExtraInfo(900, 14, loadTexture("sp/sp26.png"));
	        spinnerInfo[26] = new BallExtraInfo(900, 15, loadTexture("sp/sp27.png"));
	        spinnerInfo[27] = new BallExtraInfo(900, 14, loadTexture("sp/sp28.png"));
	        spinnerInfo[28] = new BallExtraInfo(900, 15, loadTexture("sp/sp29.png"));
	        
	        spinnerInfo[29] = new BallExtraInfo(1000, 15, loadTexture("sp/sp30.png"));
	        spinnerInfo[30] = new BallExtraInfo(1000, 15, loadTexture("sp/sp31.png"));
	        spinnerInfo[31] = new BallExtraInfo(1000, 14, loadTexture("sp/sp32.png"));
	        spinnerInfo[32] = new BallExtraInfo(1000, 15, loadTexture("sp/sp33.png"));
	        spinnerInfo[33] = new BallExtraInfo(1000, 15, loadTexture("sp/sp34.png"));

	        spinnerInfo[34] = new BallExtraInfo(1100, 15, loadTexture("sp/sp35.png"), SPINNER_TYPE_2);
	        spinnerInfo[35] = new BallExtraInfo(1100, 15, loadTexture("sp/sp36.png"), SPINNER_TYPE_2);
	        spinnerInfo[36] = new BallExtraInfo(1100, 15, loadTexture("sp/sp37.png"), SPINNER_TYPE_2);
	        spinnerInfo[37] = new BallExtraInfo(1100, 15, loadTexture("sp/sp38.png"), SPINNER_TYPE_2);
	        spinnerInfo[38] = new BallExtraInfo(1100, 15, loadTexture("sp/sp39.png"), SPINNER_TYPE_2);
	        spinnerInfo[39] = new BallExtraInfo(1200, 15, loadTexture("sp/sp40.png"), SPINNER_TYPE_2);
	        
	        spinnerInfo[40] = new BallExtraInfo(1200, 15, loadTexture("sp/sp41.png"), SPINNER_TYPE_2);
	        spinnerInfo[41] = new BallExtraInfo(1200, 15, loadTexture("sp/sp42.png"), SPINNER_TYPE_2);
	        spinnerInfo[42] = new BallExtraInfo(1200, 15, loadTexture("sp/sp43.png"), SPINNER_TYPE_2);
	        spinnerInfo[43] = new BallExtraInfo(1200, 15, loadTexture("sp/sp44.png"), SPINNER_TYPE_2);
	        spinnerInfo[44] = new BallExtraInfo(1300, 15, loadTexture("sp/sp45.png"), SPINNER_TYPE_2);
	        
	        spinnerInfo[45] = new BallExtraInfo(1300, 15, loadTexture("sp/sp46.png"), SPINNER_TYPE_2);
	        spinnerInfo[46] = new BallExtraInfo(1300, 15, loadTexture("sp/sp47.png"), SPINNER_TYPE_2);
	        spinnerInfo[47] = new BallExtraInfo(1300, 15, loadTexture("sp/sp48.png"), SPINNER_TYPE_2);
	        spinnerInfo[48] = new BallExtraInfo(1300, 15, loadTexture("sp/sp49.png"), SPINNER_TYPE_2);
	        spinnerInfo[49] = new BallExtraInfo(1500, 15, loadTexture("sp/sp50.png"), SPINNER_TYPE_2);
	        
	        spinnerInfo[50] = new BallExtraInfo(1500, 15, loadTexture("sp/sp51.png"), SPINNER_TYPE_2);

			spinnerInfo[51] = new BallExtraInfo(1510, 15, loadTexture("sp/sp52.png"), SPINNER_TYPE_2);
	        spinnerInfo[52] = new BallExtraInfo(1520, 15, loadTexture("sp/sp53.png"), SPINNER_TYPE_2);
			spinnerInfo[53] = new BallExtraInfo(1530, 15, loadTexture("sp/sp54.png"), SPINNER_TYPE_2);
			spinnerInfo[54] = new BallExtraInfo(1540, 15, loadTexture("sp/sp55.png"), SPINNER_TYPE_2);
			// Indices 55 to 70 use SPINNER_TYPE_1, while 34 to 54 and 71 to 91 use SPINNER_TYPE_2.
			spinnerInfo[55] = new BallExtraInfo(1550, 15, loadTexture("sp/sp56.png"), SPINNER_TYPE_1);
			spinnerInfo[56] = new BallExtraInfo(1560, 15, loadTexture("sp/sp57.png"), SPINNER_TYPE_1);
			spinnerInfo[57] = new BallExtraInfo(1570, 15, loadTexture("sp/sp58.png"), SPINNER_TYPE_1);
			spinnerInfo[58] = new BallExtraInfo(1580, 15, loadTexture("sp/sp59.png"), SPINNER_TYPE_1);
			spinnerInfo[59] = new BallExtraInfo(1590, 15, loadTexture("sp/sp60.png"), SPINNER_TYPE_1);
			spinnerInfo[60] = new BallExtraInfo(1600, 15, loadTexture("sp/sp61.png"), SPINNER_TYPE_1);
			spinnerInfo[61] = new BallExtraInfo(1620, 15, loadTexture("sp/sp62.png"), SPINNER_TYPE_1);
			spinnerInfo[62] = new BallExtraInfo(1640, 15, loadTexture("sp/sp63.png"), SPINNER_TYPE_1);
			spinnerInfo[63] = new BallExtraInfo(1660, 15, loadTexture("sp/sp64.png"), SPINNER_TYPE_1);
			spinnerInfo[64] = new BallExtraInfo(1680, 15, loadTexture("sp/sp65.png"), SPINNER_TYPE_1);
			spinnerInfo[65] = new BallExtraInfo(1700, 15, loadTexture("sp/sp66.png"), SPINNER_TYPE_1);
			spinnerInfo[66] = new BallExtraInfo(1720, 15, loadTexture("sp/sp67.png"), SPINNER_TYPE_1);
			spinnerInfo[67] = new BallExtraInfo(1740, 15, loadTexture("sp/sp68.png"), SPINNER_TYPE_1);
			spinnerInfo[68] = new BallExtraInfo(1760, 15, loadTexture("sp/sp69.png"), SPINNER_TYPE_1);
			spinnerInfo[69] = new BallExtraInfo(1780, 15, loadTexture("sp/sp70.png"), SPINNER_TYPE_1);
			spinnerInfo[70] = new BallExtraInfo(1800, 15, loadTexture("sp/sp71.png"), SPINNER_TYPE_1);
			spinnerInfo[71] = new BallExtraInfo(1510, 15, loadTexture("sp/sp72.png"), SPINNER_TYPE_2);
	        spinnerInfo[72] = new BallExtraInfo(1520, 15, loadTexture("sp/sp73.png"), SPINNER_TYPE_2);
			spinnerInfo[73] = new BallExtraInfo(1530, 15, loadTexture("sp/sp74.png"), SPINNER_TYPE_2);
			spinnerInfo[74] = new BallExtraInfo(1540, 15, loadTexture("sp/sp75.png"), SPINNER_TYPE_2);
			spinnerInfo[75] = new BallExtraInfo(1550, 15, loadTexture("sp/sp76.png"), SPINNER_TYPE_2);
			spinnerInfo[76] = new BallExtraInfo(1560, 15, loadTexture("sp/sp77.png"), SPINNER_TYPE_2);
			spinnerInfo[77] = new BallExtraInfo(1570, 15, loadTexture("sp/sp78.png"), SPINNER_TYPE_2);
			spinnerInfo[78] = new BallExtraInfo(1580, 15, loadTexture("sp/sp79.png"), SPINNER_TYPE_2);
			spinnerInfo[79] = new BallExtraInfo(1590, 15, loadTexture("sp/sp80.png"), SPINNER_TYPE_2);
			spinnerInfo[80] = new BallExtraInfo(1600, 15, loadTexture("sp/sp81.png"), SPINNER_TYPE_2);
			spinnerInfo[81] = new BallExtraInfo(1620, 15, loadTexture("sp/sp82.png"), SPINNER_TYPE_2);
			spinnerInfo[82] = new BallExtraInfo(1640, 15, loadTexture("sp/sp83.png"), SPINNER_TYPE_2);
			spinnerInfo[83] = new BallExtraInfo(1660, 15, loadTexture("sp/sp84.png"), SPINNER_TYPE_2);
			spinnerInfo[84] = new BallExtraInfo(1680, 15, loadTexture("sp/sp85.png"), SPINNER_TYPE_2);
			spinnerInfo[85] = new BallExtraInfo(1700, 15, loadTexture("sp/sp86.png"), SPINNER_TYPE_2);
			spinnerInfo[86] = new BallExtraInfo(1720, 15, loadTexture("sp/sp87.png"), SPINNER_TYPE_2);
			spinnerInfo[87] = new BallExtraInfo(1740, 15, loadTexture("sp/sp88.png"), SPINNER_TYPE_2);
			spinnerInfo[88] = new BallExtraInfo(1760, 15, loadTexture("sp/sp89.png"), SPINNER_TYPE_2);
			spinnerInfo[89] = new BallExtraInfo(1780, 15, loadTexture("sp/sp90.png"), SPINNER_TYPE_2);
			spinnerInfo[90] = new BallExtraInfo(1800, 15, loadTexture("sp/sp91.png"), SPINNER_TYPE_2);
			spinnerInfo[91] = new BallExtraInfo(1800, 15, loadTexture("sp/sp92.png"), SPINNER_TYPE_2);

        } catch (NullPointerException npe) {
        	npe.printStackTrace();
        }
		
		loadDB();
		
		try {
			// If the file cannot be opened, the GdxRuntimeException is dropped and bgMusic keeps
			// its earlier value, null on a first load. The null checks in playMusic, stopMusic and
			// dispose allow for that.
			bgMusic = Gdx.audio.newMusic(Gdx.files.internal("AccelBall.mp3"));
			bgMusic.setLooping(true);
			// setLooping comes before play so the track repeats from its first start. The music
			// starts only when the loaded state is SOUND_ON.
			if (soundState == GameInfo.SOUND_ON)
				bgMusic.play();
		} catch (GdxRuntimeException gre) {	}
		
		bgRateTexture = loadTexture("bucket/rateScreen.jpg");
		btnVolumeOn = loadTexture("bucket/btnVolOn.gif");
		btnVolumeOff = loadTexture("bucket/btnVolOff.gif");
		btnResumePlay = loadTexture("bucket/btnResumePlay.png");
		btnExitToMenu = loadTexture("bucket/btnExitMenu.gif");
		btnMenuPlay = loadTexture("bucket/btnPlay.gif");
		btnMenuHelp = loadTexture("bucket/btnHelp.gif");
		btnMenuScore = loadTexture("bucket/btnScores.gif");
		btnMenuThemes = loadTexture("bucket/btnThemes.gif");
		btnMenuSpinners = loadTexture("bucket/btnSpinners.gif");
		btnMoreGames = loadTexture("bucket/btnMoreGames.gif");

		// Only the 64 by 66 pixel area at the top-left of the pause image is used.
		pause = new TextureRegion(loadTexture("bucket/btnPause.png"), 0, 0, 64, 66);
		
		
		starTexture = loadTexture("bucket/zvezda64.png");
		// Nine 64-pixel frames are cut from a 3 by 3 grid and read row by row from the top-left.
		// At 0.3 s each, a full cycle lasts 2.7 s.
		animStar = new Animation(0.3f,
				// frameDuration: is the time between images in the animation
				new TextureRegion(starTexture, 0, 0, 64, 64), 
				new TextureRegion(starTexture, 64, 0, 64, 64), 
				new TextureRegion(starTexture, 128, 0, 64, 64), 
				new TextureRegion(starTexture, 0, 64, 64, 64), 
				new TextureRegion(starTexture, 64, 64, 64, 64), 
				new TextureRegion(starTexture, 128, 64, 64, 64), 
				new TextureRegion(starTexture, 0, 128, 64, 64), 
				new TextureRegion(starTexture, 64, 128, 64, 64), 
				new TextureRegion(starTexture, 128, 128, 64, 64)	
			);
		
		// btnW and btnH are set here rather than at declaration, so they read 0 before load runs.
		adCnt = 0;
		btnH = 37f;
		btnW = 192f;
		bgTexture = loadTexture("bucket/bgMenu-orig.jpg");
		bgTrans = loadTexture("bucket/bgMenuTrans.png");
		bgScores = loadTexture("bucket/bgHighScores.gif");
		font = new BitmapFont(
				Gdx.files.internal("font/test05.fnt"));
		// scale adds 0.1 to the current scale, so 1.0 becomes 1.1, while the setScale calls below
		// set 0.9 outright.
		font.getData().scale(0.1f);
		fontLevelInfo = new BitmapFont(
				Gdx.files.internal("font/aaaa.fnt"));
		fontLevelInfo.getData().scale(0.1f);
		fontLevelBallActor = new BitmapFont(
				Gdx.files.internal("font/levelDigitsGreen.fnt"));
		fontLevelBallActor.getData().setScale(0.9f);
		// Reads the same .fnt file as fontLevelInfo but is a separate BitmapFont, so each can be
		// scaled and disposed on its own.
		fontScorePassed = new BitmapFont(
				Gdx.files.internal("font/aaaa.fnt"));
		fontScorePassed.getData().setScale(0.9f);
	
		// clickSound is not a texture, so dispose releases it with its own call.
		clickSound = Gdx.audio.newSound(Gdx.files.internal("bucket/click.wav"));
		
		btnLeftTexture = loadTexture("bucket/btnLeft.gif");
		btnRightTexture = loadTexture("bucket/btnRight.gif");
		
		// Both coin dialog regions take the top-left 380 by 376 area of their images. helpRegion
		// takes 480 by 800, the same as scrW by scrH.
		offerMoreCoinsRegion = new TextureRegion(loadTexture("bucket/NotEnoughCoinsDlg.png"), 0, 0, 380, 376);
		
		offerMoreCoinsRegion2 = new TextureRegion(loadTexture("bucket/MoreCoinsDlg.png"), 0, 0, 380, 376);
		
		helpRegion = new TextureRegion(loadTexture("bucket/helpSpinner.jpg"), 0, 0, 480, 800);
	}
	
	/**
	 * Null until loadDB assigns it. saveDB, resetLevelInfoDB, updatePassedLevelInfo, updateDB and
	 * the update* methods all dereference it.
	 */
	public static Preferences prefs;
	public static float scrW = 480f;
	public static float scrH = 800f;
	public static float btnW, btnH;
	/**
	 * Raised by updateMaxLevelpassed to the highest passed level index plus one. Nothing here
	 * loads or saves it, so it starts at 0 each run.
	 */
	public static int maxLevelPassed;
	public static int currentScore = 0;
	public static int prevCurrentScore;
	public static int totalScore = 0;
	public static TextureRegion pause;
	public static int coins;
	
	/**
	 * addScore keeps this table in descending order. Its length of 5 sets how many score keys
	 * loadDB and saveDB use.
	 */
	public static int highscores[] = { 100, 80, 50, 30, 10 };

	public static final float BTN_BACK_PRESSED_TMOUT = 0.5f;
	
	/**
	 * Derived from the extraBallActive flags in loadDB rather than stored under their own keys.
	 */
	public static boolean extraBallPurchased = false;
	public static int extraBallMax = 0;
	
	public static int VIDEO_AD_COINS = 1;
	public static int VIDEO_AD_LIVES = 2;
	
	public static Music bgMusic;
	public static Sound clickSound;
	/** Every texture made by loadTexture, so that dispose can release them. */
	private static final Array<Texture> textures = new Array<Texture>();

	/**
	 * GameInfo.SOUND_ON (0) means sound is on and any other value means muted.
	 * playSound, playMusic and the start of bgMusic in load() all test for SOUND_ON.
	 */
	public static Integer soundState = GameInfo.SOUND_ON;
	public static Integer soundStateBeforeCall = 0;
	
	public static int adCnt;
	
	public static BitmapFont font;
	public static BitmapFont fontScorePassed;
	public static BitmapFont fontLevelInfo;
	public static BitmapFont fontLevelBallActor;
	
	public static Texture btnMenuPlay;
	public static Texture btnMenuHelp;
	public static Texture btnMenuScore;
	public static Texture btnMenuThemes;
	public static Texture btnMenuSpinners;
	
	public static Texture btnMoreGames;
	
	public static Texture bgTexture, bgTrans, scoreTexture;
	public static Texture bgScores;
	public static Texture bgRateTexture;
	public static Texture btnResumePlay;
	public static Texture btnExitToMenu; 
	public static Texture btnVolumeOn;
	public static Texture btnVolumeOff;
	public static Texture btnLeftTexture;
	public static Texture btnRightTexture;
	public static Texture levelInfoGameScreen;

	public static Label.LabelStyle style;

	public static TextureRegion offerMoreCoinsRegion;
	public static TextureRegion offerMoreCoinsRegion2;
	
	public static TextureRegion helpRegion;
	public static ThemInfo themInfo[];

	public static BallExtraInfo spinnerInfo[];
	public static Texture levelTexturePass;
	public static Texture levelTexturePass2;

	public static Texture starTexture;
	public static Texture snowFlakeTexture;
	
	public static Animation animStar;
	public static final int BANNER_AD_HEIGHT = 50;
	public static final int BANNER_AD_WIDTH = 320;
	public static final int MED_BANNER_HEIGHT = 60;
	public static final int MED_BANNER_WIDTH = 480;
	public static final int IAB_LEADERBOARD_HEIGHT = 90;
	public static final int IAB_LEADERBOARD_WIDTH = 728;
	
	/**
	 * These constants size themInfo and spinnerInfo and bound every flag loop. Each must equal the
	 * number of entries load() creates, 36 and 92, or loadDB fails at the first null slot.
	 */
	public static int MAX_THEM_SUPPORTED = 36;
	public static int MAX_SPINNERS_SUPPORTED = 92;
	
	public static int SPINNER_TYPE_1 = 1;
	public static int SPINNER_TYPE_2 = 2;
	
	/**
	 * The two ...Active prefixes get the index appended, as in themActive0 or extraBallActive12,
	 * while the three ...Index strings are used as whole keys.
	 */
	public static String STR_THEM_ACTIVE = "themActive";
	public static String STR_EXTRA_BALL_ACTIVE = "extraBallActive";
	public static String STR_ACTIVE_THEM_INDEX = "themIndex";
	public static String STR_ACTIVE_BALLS_INDEX = "ballsIndex";
	public static String STR_EXTRA_BALL_INDEX = "extraBallIndex"; 
	/**
	 * These hold their default of 0 when the key is absent; loadDB and saveDB both write them
	 * under their ...Index keys.
	 */
	public static int activeThemIdx;
	public static int activeBallsIdx;
	public static int lastPurchasedExtrBallIdx;
	
	public static boolean btnBackPressed = false;
	
}
