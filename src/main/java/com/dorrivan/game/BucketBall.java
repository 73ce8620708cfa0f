package com.dorrivan.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Timer;

/**
 * The game: loads the assets, then shows the menu. Each screen is made on its first show and
 * kept.
 */
public class BucketBall extends Game {
	private static BucketBall instance;
	public SpriteBatch batch;
	public AdsController adsController;
	public GameController gameController;
	MenuScreen menuScreen;
	GameScreen gameScreen;
	BallExtraScreen ballExtraScreen;

	public BucketBall(AdsController adsController, GameController gameController) {
		instance = this;
		this.adsController = adsController;
		this.gameController = gameController;
	}

	public static BucketBall getInstance() {
		return instance;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		Assets.load();
		showMenu();
	}

	public void showMenu() {
		System.out.println("BucketBall: showMenu");
		if (menuScreen == null)
			menuScreen = new MenuScreen(this);
		setScreen(menuScreen);
	}

	public void showGame() {
		System.out.println("BucketBall: showGame");
		if (gameScreen == null)
			gameScreen = new GameScreen(this);
		setScreen(gameScreen);
	}

	public void showBallExtra() {
		System.out.println("BucketBall: showBallExtra");
		if (ballExtraScreen == null)
			ballExtraScreen = new BallExtraScreen(this);
		setScreen(ballExtraScreen);
	}

	/**
	 * The ads service calls this on the render thread once a rewarded video has been watched.
	 * Coins are added and saved, and the spinner shop closes its offer.
	 */
	public void onRewardedVideoWatched(int type, int amount) {
		System.out.println("BucketBall: rewarded video watched type:" + type + " amount:" + amount);
		if (type == Assets.VIDEO_AD_COINS) {
			Assets.coins += amount;
			Assets.saveDB();
			if (ballExtraScreen != null)
				ballExtraScreen.hideDrawOfferMoreCoins();
		}
	}

	/**
	 * True on a press of the back key. Assets.btnBackPressed blocks this check for 0.5 s after a
	 * back press.
	 */
	public boolean backKeyPressed() {
	    if(Gdx.input.isKeyJustPressed(Keys.BACK)&&!Assets.btnBackPressed){
	        Assets.playSound(Assets.clickSound);
	        Assets.btnBackPressed = true;
			Timer.schedule(new Timer.Task(){
		    @Override
		    public void run(){
				Assets.btnBackPressed = false;
		    }
             }, Assets.BTN_BACK_PRESSED_TMOUT);
			return true;
	    }
		return false;
	}

	@Override
	public void dispose() {
		super.dispose();
		Assets.dispose();
	}
}
