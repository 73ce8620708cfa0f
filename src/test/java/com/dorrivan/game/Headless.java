/*
 * Builds one headless application in a static initializer, shared by all tests, with a mocked GL.
 * Each start() installs new input and audio mocks and builds a new BucketBall whose create() loads
 * Assets again. press() runs one frame with a touch at a rectangle's centre.
 */
package com.dorrivan.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.dorrivan.swipespinner.StubAdsController;
import com.dorrivan.swipespinner.StubGameController;

/**
 * Runs the game on libGDX's headless backend, frame by frame on the test's thread. GL, audio and
 * input are mocks; the settings live under target/home (see the pom).
 */
class Headless {
	static Input input;
	static Music music;

	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate keeps the backend from rendering by itself, so frames only happen when a
		// test calls render().
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		GL20 gl = mock(GL20.class);
		// Shader, program and buffer creation return handle 1, and compile and link status report
		// success. These stubs let SpriteBatch build its shader on the mock.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenBuffer()).thenReturn(1);
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		// The spy keeps the real graphics object and overrides only the window size, 480 by 800.
		Gdx.graphics = spy(Gdx.graphics);
		doReturn(480).when(Gdx.graphics).getWidth();
		doReturn(800).when(Gdx.graphics).getHeight();
	}

	static Preferences settings() {
		// The settings file is named here so tests read and write the same one Assets uses.
		return Gdx.app.getPreferences("DorriVanHandSpinner");
	}

	/** Empties the stored settings, so that the next start begins as a first run. */
	static void clearSettings() {
		settings().clear();
		settings().flush();
	}

	static BucketBall start() {
		return start(new StubAdsController());
	}

	static BucketBall start(AdsController ads) {
		// New mocks are made on every start, so verify counts apply to the latest start only, and
		// the music field always holds the latest one.
		Gdx.input = input = mock(Input.class);
		Gdx.audio = mock(Audio.class);
		music = mock(Music.class);
		when(Gdx.audio.newMusic(any())).thenReturn(music);
		// Each newSound call returns a distinct mock, so the sound of each spinner can be verified
		// on its own.
		when(Gdx.audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
		BucketBall game = new BucketBall(ads, new StubGameController());
		game.create();
		return game;
	}

	/** One frame in which the player touches the middle of bounds. */
	static void press(BucketBall game, Rectangle bounds) {
		when(input.justTouched()).thenReturn(true);
		when(input.getX()).thenReturn((int) (bounds.x + bounds.width / 2));
		// Window y is measured from the top, so the centre's virtual y is flipped by subtracting
		// it from scrH.
		when(input.getY()).thenReturn((int) (Assets.scrH - bounds.y - bounds.height / 2));
		game.render();
		// justTouched is reset after the frame so later renders do not replay the press.
		when(input.justTouched()).thenReturn(false);
	}
}
