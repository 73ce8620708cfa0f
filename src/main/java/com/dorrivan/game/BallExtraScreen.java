/*
 * Runs a shop screen where the player pages through the spinner balls in Assets.spinnerInfo, buys
 * one with coins or picks one already owned, and can open a prompt to watch a rewarded video ad
 * for coins. render draws the frame first and then handles touches, so a tap shows its effect on
 * the next frame. Touches are turned into camera units and tested against fixed rectangles. While
 * drawOfferMoreCoins is set the prompt is modal, and only its yes and no areas respond. Buying or
 * choosing a ball writes the shared static state in Assets and stores it with Assets.saveDB.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class BallExtraScreen extends ScreenAdapter {
	final BucketBall 		game;
	SpriteBatch batch;
	OrthographicCamera guiCam;
	Vector3 touchPoint;
	TextureRegion frontRegion;
	TextureRegion bgRegion;
	TextureRegion coinRegion;
	TextureRegion bonusRegion;
	String strCoins;
	Rectangle prevBounds;
	Rectangle nextBounds;
	Rectangle exitBounds;
	Rectangle bonusBounds;
	Rectangle selectBounds;
	Rectangle ballBounds;
	Rectangle yesBounds;
	Rectangle noBounds;
	/**
	 * Set while the coins prompt is showing; it switches update from the shop buttons to the
	 * yes/no handling.
	 */
	boolean drawOfferMoreCoins = false;
	/**
	 * Chooses the prompt image in draw: true after a failed purchase, false when the prompt was
	 * opened from the bonus button.
	 */
	boolean notEnoughCoins = false;
	GlyphLayout glyphLayout = new GlyphLayout();
	/**
	 * Index into Assets.spinnerInfo of the ball on show, kept in 0..MAX_SPINNERS_SUPPORTED-1 by
	 * the paging methods; ballInfo and ballRegion must be updated whenever it changes.
	 */
	int currentBallIdx;
	BallExtraInfo ballInfo;
	TextureRegion ballRegion;
	private Stage stage;

	public BallExtraScreen(final BucketBall gam) {
		System.out.println("ballExtraScreen: Construct");
		game = gam;
		batch = game.batch;
		// The camera is centred on half the screen size, so world x and y run from 0,0 at the
		// bottom-left, the frame that all the hard-coded rectangles below use.
		guiCam = new OrthographicCamera(Assets.scrW, Assets.scrH);
		guiCam.position.set(Assets.scrW/2.0f,Assets.scrH/2.0f,0);
		touchPoint = new Vector3();
		frontRegion = new TextureRegion(Assets.loadTexture("bucket/ThemScreen.png"),0,0,480,800);
		bgRegion = new TextureRegion(Assets.themInfo[Assets.activeThemIdx].bgTexture,0,0,800,480);
		// Replaces the 800x480 crop made just above with the whole texture.
		bgRegion.setRegion(Assets.themInfo[Assets.activeThemIdx].bgTexture);
		coinRegion = new TextureRegion(Assets.loadTexture("bucket/coins.gif"),0,0,50,51);
		bonusRegion = new TextureRegion(Assets.loadTexture("bucket/gifts.gif"),0,0,72,72);
		prevBounds = new Rectangle(20,30,60,75);
		nextBounds = new Rectangle(420,30,60,75);
		exitBounds = new Rectangle(405,690,72,72);
		bonusBounds = new Rectangle(25,690,72,72);
		selectBounds = new Rectangle(80,30,240,75);
		ballBounds = new Rectangle(20,160,430,470);
		yesBounds = new Rectangle(100,270,120,50);
		noBounds = new Rectangle(280,270,120,50);
		// Starts on the ball after the last one bought if that ball is owned: with index 2 owned
		// it opens on 3, and at the last index the clamp keeps it there.
		currentBallIdx = Assets.lastPurchasedExtrBallIdx;
		ballInfo = Assets.spinnerInfo[currentBallIdx];
		if(ballInfo.active){
			currentBallIdx++;
			if(currentBallIdx>=Assets.MAX_SPINNERS_SUPPORTED)
				currentBallIdx = Assets.MAX_SPINNERS_SUPPORTED-1;
			ballInfo = Assets.spinnerInfo[currentBallIdx];
		}
		ballRegion = new TextureRegion(ballInfo.bgTexture,0,0,ballInfo.bgTexture.getWidth(),ballInfo.bgTexture.getHeight());
		// The stage shares the game's batch, so draw calls it only after batch.end().
		stage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH),batch);
	}

	public void update(){
		if (Gdx.input.justTouched()) {
			// unproject turns screen pixels, with y pointing down, into camera units with y
			// pointing up, before the rectangle tests.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));
			System.out.println("BallExtraScreen: touch point x:"+touchPoint.x+" y:"+touchPoint.y);
			if(!drawOfferMoreCoins) {
				if (prevBounds.contains(touchPoint.x, touchPoint.y)) {
					System.out.println("BallExtraScreen: prev pressed");
					Assets.playSound(Assets.clickSound);
					showBallPrev();
				}
				if (nextBounds.contains(touchPoint.x, touchPoint.y)) {
					System.out.println("BallExtraScreen: next pressed");
					Assets.playSound(Assets.clickSound);
					showBallNext();
				}
				if (exitBounds.contains(touchPoint.x, touchPoint.y)) {
					System.out.println("BallExtraScreen: exitBounds pressed");
					Assets.playSound(Assets.clickSound);
					BucketBall.getInstance().showMenu();
				}
				// Reacts only when an ad is loaded and airplane mode is off; draw makes the same
				// ad check before it shows the bonus icon.
				if ((BucketBall.getInstance().adsController.isRewardedVideoAdLoaded()) && bonusBounds.contains(touchPoint.x, touchPoint.y) && (!GameInfo.isAirplaneModeEnabled)) {
					System.out.println("BallExtraScreen: bonusBounds pressed");
					Assets.playSound(Assets.clickSound);
					drawOfferMoreCoins = true;
					notEnoughCoins = false;
				}
				if (selectBounds.contains(touchPoint.x, touchPoint.y)) {
					System.out.println("BallExtraScreen: selectBounds pressed");
					Assets.playSound(Assets.clickSound);
					selectBallPressed();
				}
				if (ballBounds.contains(touchPoint.x, touchPoint.y)) {
					System.out.println("BallExtraScreen: themBounds pressed");
					Assets.playSound(Assets.clickSound);
					selectBallPressed();
				}
			} else {
				if (yesBounds.contains(touchPoint.x, touchPoint.y)) {
					System.out.println("BallExtraScreen: yesBounds pressed");
					Assets.playSound(Assets.clickSound);
					if(BucketBall.getInstance().adsController.isRewardedVideoAdLoaded()) {
						System.out.println("BallExtraScreen: showVideoAd...");
						// The flag is not cleared here, so the prompt stays until the no button is
						// pressed or hideDrawOfferMoreCoins is called.
						BucketBall.getInstance().adsController.showRewardedVideoAd(Assets.VIDEO_AD_COINS);
					}
					else {
						System.out.println("BallExtraScreen: still does not loaded!!!");
					}
				}
				if (noBounds.contains(touchPoint.x, touchPoint.y)) {
					System.out.println("BallExtraScreen: noBounds pressed");
					Assets.playSound(Assets.clickSound);
					drawOfferMoreCoins = false;
				}
			}
		}
	}

	/**
	 * Lets code outside this screen close the prompt; inside this screen only the no button clears
	 * the flag.
	 */
	public void hideDrawOfferMoreCoins(){
		drawOfferMoreCoins=false;
	}

	/**
	 * Handles four cases in order: the ball is already active, so start the game; the ball is
	 * owned, so make it active, save, and start; coins are enough, so buy it; otherwise offer an
	 * ad.
	 */
	void selectBallPressed(){
		System.out.printf("BallExtraScreen: selectBallPressed coins:%d, cost:%d current:%d last:%d\n",
				Assets.coins, ballInfo.cost,
				currentBallIdx, Assets.lastPurchasedExtrBallIdx);
		if(currentBallIdx == Assets.activeBallsIdx) {
			System.out.println("BallExtraScreen: selectBallPressed already purchased");
			BucketBall.getInstance().showGame();
		}
		else if(Assets.spinnerInfo[currentBallIdx].active){
			Assets.activeBallsIdx = currentBallIdx;
			Assets.saveDB();
			BucketBall.getInstance().showGame();
		}
		else if (Assets.coins>=ballInfo.cost) {
			Assets.coins -= ballInfo.cost;
			ballInfo.active = true;
			Assets.spinnerInfo[currentBallIdx].active = true;
			Assets.extraBallPurchased = true;
			Assets.activeBallsIdx = currentBallIdx;
			System.out.println("BallExtraScreen: SaveDB");
			Assets.saveDB();
		}
		else{
			// When coins are short, nothing happens in airplane mode or when no ad is loaded.
			if(!GameInfo.isAirplaneModeEnabled){
				if(BucketBall.getInstance().adsController.isRewardedVideoAdLoaded()) {
					System.out.println("BallExtraScreen: selectBallPressed offer view Ad");
					drawOfferMoreCoins = true;
					notEnoughCoins = true;
				}
			}
		}
		System.out.printf("BallExtraScreen: activeBallsIdx:%d\n",Assets.activeBallsIdx);
	}

	/**
	 * Stops at 0. It reuses the same TextureRegion through setRegion, so the size used in draw
	 * follows the new texture.
	 */
	void showBallPrev(){
		currentBallIdx--;
		if(currentBallIdx<0) currentBallIdx=0;
		ballInfo = Assets.spinnerInfo[currentBallIdx];
		ballRegion.setRegion(ballInfo.bgTexture);
	}

	void showBallNext(){
		currentBallIdx++;
		if(currentBallIdx>=Assets.MAX_SPINNERS_SUPPORTED)
			currentBallIdx = Assets.MAX_SPINNERS_SUPPORTED-1;
		ballInfo = Assets.spinnerInfo[currentBallIdx];
		ballRegion.setRegion(ballInfo.bgTexture);
	}

	@Override
	public void show() {
		super.show();
		// Records this screen under the GAME_SCREEN_HELP code.
		GameInfo.gameScreen = GameInfo.GAME_SCREEN_HELP;
		System.out.println("ballExtraScreen: show");
		// Rebinds the background each time the screen is shown, so a theme changed after
		// construction appears here.
		bgRegion.setTexture(Assets.themInfo[Assets.activeThemIdx].bgTexture);
	}

	@Override
	public void hide() {
	}

	public void draw(){
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.enableBlending();
		batch.begin();
		batch.draw(bgRegion, 0, 0, 480, 760);
		// Centres the ball on the screen at the texture's own size.
		batch.draw(ballRegion,(Assets.scrW/2.0f)-ballRegion.getRegionWidth()/2,(Assets.scrH/2.0f)-ballRegion.getRegionHeight()/2,
				ballRegion.getRegionWidth(),ballRegion.getRegionHeight());
		batch.draw(frontRegion,0,0,480,760);
		if(BucketBall.getInstance().adsController.isRewardedVideoAdLoaded()) {
			batch.draw(bonusRegion, 17, 678, 68, 68);
		}
		strCoins = ""+Assets.coins;
		glyphLayout.setText(Assets.font, strCoins);
		// The text starts 28 units right of its centred position, and the 50-wide icon ends 25
		// units right of that position, which leaves a 3-unit gap before the number.
		batch.draw(coinRegion, (Assets.scrW/2.0f)-glyphLayout.width/2-25,632,50,51);
		Assets.font.draw(batch, String.valueOf(Assets.coins), (Assets.scrW/2.0f)-glyphLayout.width/2+28, 680);
		// Owned balls and index 0 get the badge; any other ball shows its price at the bottom with
		// the same icon-and-text layout.
		if(Assets.spinnerInfo[currentBallIdx].active || (currentBallIdx == 0)) {
			batch.draw(Assets.levelTexturePass2,(Assets.scrW/2.0f)-Assets.levelTexturePass.getWidth()/2,55);
		}
		else {
			strCoins = ""+ballInfo.cost;
			glyphLayout.setText(Assets.font, strCoins);
			batch.draw(coinRegion, (Assets.scrW / 2.0f) - glyphLayout.width / 2 - 25, 55, 50, 51);
			Assets.font.draw(batch, String.valueOf(ballInfo.cost), (Assets.scrW / 2.0f) - glyphLayout.width / 2 + 28, 104);
		}
		if(drawOfferMoreCoins) {
			TextureRegion region = notEnoughCoins ? Assets.offerMoreCoinsRegion : Assets.offerMoreCoinsRegion2;
			batch.draw(region, (Assets.scrW/2.0f)-Assets.offerMoreCoinsRegion.getRegionWidth()/2,
					            (Assets.scrH/2.0f)-Assets.offerMoreCoinsRegion.getRegionHeight()/2);
		}
		batch.end();
		// Drawn after batch.end() because the stage starts its own pass on the shared batch.
		stage.draw();
	}

	@Override
	public void render(float deltaTime) {
		// Drawing comes before input, so a screen switch made in update takes effect after this
		// frame has been drawn.
		draw();
		update();
	    if(game.backKeyPressed()){
			BucketBall.getInstance().showMenu();
	    }
	}
}
