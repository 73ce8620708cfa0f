/*
 * Builds the game screen's spinner and score actors on a Stage and drives the spinner through its
 * state machine from gestures. The state is read through the static SpinnerActor.getState(), so it
 * is shared rather than held per spinner. Each show() builds a new SpinnerActor for the spinner
 * selected in Assets and installs a gesture detector. Each hide() removes input and disposes that
 * spinner's sound, so show and hide must alternate. A spin that ends adds its points to coins and
 * the total. Leaving enters currentScore in the high scores and zeroes it.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * The game: a swipe turns the active spinner, a further swipe speeds it up and a tap brakes it.
 * When a spin runs out, its points go to the coins and the total score.
 */
public class GameScreen extends ScreenAdapter {
	final BucketBall game;
	SpriteBatch batch;
	OrthographicCamera guiCam;
	Vector3 touchPoint;
	Rectangle exitBounds;
	private Stage stage;
	SpinnerActor spinner;
	ScoreBallActor scoreBallActor;
	/**
	 * A fling on a READY spinner starts it, and a fling while turning adds the active spinner's
	 * speed once more. A fling in any other state, such as braking or paused, does nothing. A tap
	 * acts only while turning. Both handlers return true, so the detector treats the gesture as
	 * consumed.
	 */
	GestureDetector.GestureAdapter gestureListener = new GestureDetector.GestureAdapter() {
		@Override
		public boolean fling(float velocityX, float velocityY, int button) {
			int speed = Assets.spinnerInfo[Assets.activeBallsIdx].speed;
			System.out.println("GameScreen: fling velocityX:"+velocityX+" state:"+SpinnerActor.getState());
			if(SpinnerActor.getState() == SpinnerActor.SPINNER_READY) {
				// The sign of the horizontal velocity picks the direction: -800 gives ROTATE_LEFT,
				// while 0 or any positive value gives ROTATE_RIGHT.
				spinner.updateState(velocityX < 0 ? SpinnerActor.SPINNER_ROTATE_LEFT : SpinnerActor.SPINNER_ROTATE_RIGHT);
				spinner.updateStartSpeed(speed);
			}
			else if(isTurning()) {
				spinner.updateDeltaSpeed(speed);
			}
			return true;
		}

		@Override
		public boolean tap(float x, float y, int count, int button) {
			if(isTurning())
				spinner.updateState(SpinnerActor.SPINNER_BREAK);
			return true;
		}
	};

	public GameScreen(final BucketBall gam) {
		System.out.println("GameScreen: Construct");
		game = gam;
		batch = game.batch;
		// Centring the camera on half the virtual size makes world coordinates run from 0,0 at the
		// bottom left to scrW,scrH. exitBounds and the unprojected touch point both use this
		// space.
		guiCam = new OrthographicCamera(Assets.scrW, Assets.scrH);
		guiCam.position.set(Assets.scrW/2.0f,Assets.scrH/2.0f,0);
		touchPoint = new Vector3();
		exitBounds = new Rectangle(405,690,72,72);
		// The Stage draws with the game's shared SpriteBatch and stretches the virtual screen over
		// the whole window.
		stage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH),batch);
		scoreBallActor = new ScoreBallActor();
	}

	boolean isTurning(){
		return SpinnerActor.getState() == SpinnerActor.SPINNER_ROTATE_LEFT
				|| SpinnerActor.getState() == SpinnerActor.SPINNER_ROTATE_RIGHT;
	}

	/**
	 * SpinnerActor calls this with SPINNER_READY when a spin runs out.
	 */
	public void notifySpinnerStateChanged(int state){
		// Only the READY state is acted on. The points are the score gained since
		// prevCurrentScore: with currentScore 30 and prevCurrentScore 12, coins and totalScore
		// each grow by 18, and the result is saved at once.
		if(state == SpinnerActor.SPINNER_READY) {
			int points = Assets.currentScore - Assets.prevCurrentScore;
			System.out.println("GameScreen: spin ended points:"+points);
			Assets.coins += points;
			Assets.totalScore += points;
			Assets.saveDB();
		}
	}

	void exitToMenu(){
		System.out.println("GameScreen: exit score:"+Assets.currentScore);
		// The state outlives this spinner because it is read statically, so it is put back to
		// READY before leaving.
		spinner.updateState(SpinnerActor.SPINNER_READY);
		// The score goes into the high scores before it is zeroed. show() then hands the 0 to the
		// reused score actor.
		Assets.addScore(Assets.currentScore);
		Assets.currentScore = 0;
		Assets.saveDB();
		game.showMenu();
	}

	public void update(){
		// Only the first frame of a touch counts, so holding a finger down does not repeat the
		// exit.
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));
			if (exitBounds.contains(touchPoint.x, touchPoint.y)) {
				System.out.println("GameScreen: exitBounds pressed");
				Assets.playSound(Assets.clickSound);
				exitToMenu();
			}
		}
	}

	@Override
	public void show() {
		GameInfo.gameScreen = GameInfo.GAME_SCREEN_GAME;
		System.out.println("GameScreen: show");
		// The active spinner may have changed in the shop since the last game.
		BallExtraInfo info = Assets.spinnerInfo[Assets.activeBallsIdx];
		spinner = new SpinnerActor(this, new TextureRegion(info.bgTexture), info.type);
		// The score actor is built once in the constructor and reused, so it is refreshed from
		// currentScore on every show.
		scoreBallActor.updateScore(Assets.currentScore);
		// Clearing the stage drops the spinner from the previous show before the new one is added.
		stage.clear();
		stage.addActor(spinner);
		stage.addActor(scoreBallActor);
		Gdx.input.setInputProcessor(new GestureDetector(gestureListener));
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
		// show() makes a new spinner, with its own sound, each time.
		spinner.spSnd.dispose();
	}

	@Override
	public void pause() {
		// pause() only acts on a turning spinner, and resume() only on a paused one. A READY or
		// braking spinner is left as it is.
		if(isTurning())
			spinner.updateState(SpinnerActor.SPINNER_PAUSE);
	}

	@Override
	public void resume() {
		if(SpinnerActor.getState() == SpinnerActor.SPINNER_PAUSE)
			spinner.updateState(SpinnerActor.SPINNER_RESUME);
	}

	public void draw(){
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.enableBlending();
		batch.begin();
		// The background comes from the owned theme selected in Assets.activeThemIdx.
		batch.draw(Assets.themInfo[Assets.activeThemIdx].bgTexture, 0, 0, Assets.scrW, Assets.scrH);
		batch.draw(Assets.btnExitToMenu, exitBounds.x, exitBounds.y, exitBounds.width, exitBounds.height);
		batch.end();
		// The Stage runs its own begin/end on the same batch, so it must draw after batch.end().
		stage.draw();
	}

	@Override
	public void render(float deltaTime) {
		draw();
		update();
	    // The back key leaves exactly as the exit button does.
	    if(game.backKeyPressed()){
			exitToMenu();
	    }
	}
}
