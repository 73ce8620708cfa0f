/*
 * Runs the menu screen: each frame it draws first and then tests a fresh touch. The touch is
 * converted to virtual coordinates and checked against the three rectangles built once in the
 * constructor. The sound button flips Assets.soundState, stops or starts bgMusic to match, and
 * saves the settings.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

/**
 * The menu: Play opens the game, Spinners opens the spinner shop, and the sound button mutes or
 * unmutes the game.
 */
public class MenuScreen extends ScreenAdapter {
	final BucketBall game;
	SpriteBatch batch;
	OrthographicCamera guiCam;
	Vector3 touchPoint;
	Rectangle playBounds;
	Rectangle spinnersBounds;
	Rectangle soundBounds;

	public MenuScreen(final BucketBall gam) {
		System.out.println("MenuScreen: Construct");
		game = gam;
		batch = game.batch;
		guiCam = new OrthographicCamera(Assets.scrW, Assets.scrH);
		guiCam.position.set(Assets.scrW/2.0f,Assets.scrH/2.0f,0);
		touchPoint = new Vector3();
		// Both buttons are centred horizontally at x = (scrW - btnW) / 2, with Play at y 420 above
		// Spinners at 360.
		playBounds = new Rectangle((Assets.scrW-Assets.btnW)/2.0f,420,Assets.btnW,Assets.btnH);
		spinnersBounds = new Rectangle((Assets.scrW-Assets.btnW)/2.0f,360,Assets.btnW,Assets.btnH);
		soundBounds = new Rectangle(20,20,64,64);
	}

	public void update(){
		if (Gdx.input.justTouched()) {
			// Unprojecting turns the window pixel, whose y grows downward, into the camera's y-up
			// virtual space used by the rectangles.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));
			System.out.println("MenuScreen: touch point x:"+touchPoint.x+" y:"+touchPoint.y);
			// The three checks are separate ifs, not else-ifs, so a point inside two rectangles
			// would trigger both.
			if (playBounds.contains(touchPoint.x, touchPoint.y)) {
				System.out.println("MenuScreen: play pressed");
				Assets.playSound(Assets.clickSound);
				game.showGame();
			}
			if (spinnersBounds.contains(touchPoint.x, touchPoint.y)) {
				System.out.println("MenuScreen: spinners pressed");
				Assets.playSound(Assets.clickSound);
				game.showBallExtra();
			}
			if (soundBounds.contains(touchPoint.x, touchPoint.y)) {
				System.out.println("MenuScreen: sound pressed");
				Assets.playSound(Assets.clickSound);
				// The check reads the current state and writes the opposite one, keeping the music
				// in step with it.
				if(Assets.soundState == GameInfo.SOUND_ON) {
					Assets.soundState = GameInfo.SOUND_OFF;
					Assets.stopMusic(Assets.bgMusic);
				}
				else {
					Assets.soundState = GameInfo.SOUND_ON;
					Assets.playMusic(Assets.bgMusic);
				}
				// Saving here makes the choice survive a restart. The next start reads sound_state
				// when it loads the settings.
				Assets.saveDB();
			}
		}
	}

	@Override
	public void show() {
		GameInfo.gameScreen = GameInfo.GAME_SCREEN_MENU;
		System.out.println("MenuScreen: show");
	}

	public void draw(){
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.enableBlending();
		batch.begin();
		batch.draw(Assets.bgTexture, 0, 0, Assets.scrW, Assets.scrH);
		batch.draw(Assets.btnMenuPlay, playBounds.x, playBounds.y, playBounds.width, playBounds.height);
		batch.draw(Assets.btnMenuSpinners, spinnersBounds.x, spinnersBounds.y, spinnersBounds.width, spinnersBounds.height);
		// The icon is chosen from soundState on every frame, so it shows the new state on the
		// frame after a toggle.
		batch.draw(Assets.soundState == GameInfo.SOUND_ON ? Assets.btnVolumeOn : Assets.btnVolumeOff,
				soundBounds.x, soundBounds.y, soundBounds.width, soundBounds.height);
		batch.end();
	}

	@Override
	public void render(float deltaTime) {
		// The draw comes before the update, so a press that switches screens still finishes
		// drawing this menu's frame.
		draw();
		update();
	}
}
