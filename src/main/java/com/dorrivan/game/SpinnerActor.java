/*
 * Draws a spinning sprite as a scene2d actor and runs its spin. updateStartSpeed sets a speed and
 * updateDeltaSpeed raises it; each drawn frame lowers it by DELTA_FACTOR, turns the sprite by that
 * many degrees, sets the pitch of a looping sound from it, and adds one point to
 * Assets.currentScore per second. When the speed runs out, the spinner goes back to ready and
 * calls GameScreen.notifySpinnerStateChanged. The state field is static, so every instance and
 * getState share one value. A rotate state must be set before updateStartSpeed, because the sound
 * and timer start only outside the ready state.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.TimeUtils;

public class SpinnerActor extends Actor {
	final static int SPINNER_READY = 0;
	final static int SPINNER_ROTATE_LEFT = 1;
	final static int SPINNER_ROTATE_RIGHT = 2;
	final static int SPINNER_PAUSE = 3;
	final static int SPINNER_RESUME = 4;
	final static int SPINNER_BREAK = 5;
	final static float DELTA_FACTOR = 0.05f;
	final static float MAX_SPEED_LIMIT = 90f;
	private TextureRegion regionToDraw;
	private float X = 0;
    private float Y = 0;
    private float rotation;
    private int tWidth;
    private int tHeight;
    private int spinnerType;
    private float speedFactor;
    /**
     * Static, so it is shared by every SpinnerActor and read without an instance through getState.
     */
    private static int spinnerState;
    /**
     * Holds the state from before a pause, so SPINNER_RESUME can restore it.
     */
    private int prevState;
    GameScreen gameScreen;
    Sound spSnd;
    /**
     * ID of the playing sound instance, used to set its pitch and looping; it keeps its old value
     * when sound is off.
     */
    long sndId;
    long prevTime;
    boolean isSndPaused;
    AudioDevice sndDevice;
    
	
	public SpinnerActor(GameScreen screen,TextureRegion region,int type){
		gameScreen = screen;
		regionToDraw = region;
		spinnerType = type;
		tWidth = region.getRegionWidth();
		tHeight = region.getRegionHeight();
		X=Assets.scrW/2.0f-tWidth/2;
		Y=Assets.scrH/2.0f-tHeight/2;
		setPosition(X, Y);
		setSize(tWidth,tHeight);
		spinnerState = SPINNER_READY;
		rotation = 0f;
		speedFactor = 0f;
		prevTime = 0;
		// Type 1 turns around a point 32 units below the texture centre; every other type turns
		// around the centre.
		if(spinnerType == Assets.SPINNER_TYPE_1)
		    setOrigin(tWidth / 2, (tHeight/2)-32);
		else
			setOrigin(tWidth / 2, tHeight / 2);
		System.out.println("spinner: init: width:"+tWidth+" height: "+tHeight);
		System.out.println("spinner: init: getOriginX:"+getOriginX()+" getOriginY: "+getOriginY());
		System.out.println("spinner: init: getScaleX:"+getScaleX()+" getScaleY: "+getScaleY());
		spSnd = Gdx.audio.newSound(Gdx.files.internal("bucket/spinner2.mp3"));
		isSndPaused = false;
	}
	
	public void updateState(int state){
		System.out.println("spinnerState: updateState state:"+state+" spinnerState:"+spinnerState+" prevState:"+prevState);
		switch(state){
		case SPINNER_READY:
			spSnd.stop();
			prevTime = 0;
			spinnerState = state;
			break;
		case SPINNER_ROTATE_LEFT:
		case SPINNER_ROTATE_RIGHT:
			spinnerState = state;
			// Saves the score from the start of this spin before the timer adds to it.
			Assets.prevCurrentScore = Assets.currentScore;
			break;
		// Braking only takes 0.5 off the speed and leaves the state as it is; draw stops the spin
		// once the speed falls below DELTA_FACTOR.
		case SPINNER_BREAK:
			System.out.println("spinner: Break:speedFactor:"+speedFactor);
			speedFactor = speedFactor - 0.5f;
			break;
		case SPINNER_PAUSE:
			spSnd.pause();
			isSndPaused = true;
			prevState = spinnerState;
			spinnerState = state;
			break;
		case SPINNER_RESUME:
			if(Assets.soundState==GameInfo.SOUND_ON) {
				spSnd.resume();
			}
			isSndPaused = false;
			spinnerState = prevState;
			break;
		}
	}
	
	public void updateStartSpeed(int startFactor){
		speedFactor = startFactor;
		// In the ready state only the speed is stored; the sound and the score timer are left
		// alone.
		if(spinnerState != SPINNER_READY) {
			if(Assets.soundState==GameInfo.SOUND_ON) {
				sndId = spSnd.play(1.0f);
			}
			spSnd.setPitch(sndId,convertSpeedToPitch(speedFactor));
			if(Assets.soundState==GameInfo.SOUND_ON) {
				spSnd.setLooping(sndId, true);
			}
			prevTime = TimeUtils.millis();
		}
	}
	
	public void updateDeltaSpeed(int deltaSpeed){
		// The limit is checked before the add, so the result can go past it: 85 plus 10 gives 95.
		if(speedFactor < MAX_SPEED_LIMIT){
			System.out.println("spinner:updateDeltaSpeed speedFactor: "+speedFactor+" deltaSpeed:"+deltaSpeed);
			speedFactor += deltaSpeed;
			System.out.println("spinner:updateDeltaSpeed speedFactor: "+speedFactor);
		}
	}
	
	public static int getState(){
	    return spinnerState;	
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		float delta=0;
		if(spinnerState == SPINNER_ROTATE_LEFT || spinnerState == SPINNER_ROTATE_RIGHT){
			long elapsedTime=TimeUtils.timeSinceMillis(prevTime);
			// Adds at most one point per frame, once more than 1000 ms have passed since the last
			// point, and then restarts the count.
			if(elapsedTime>1000){
				prevTime = TimeUtils.millis();
				Assets.currentScore = Assets.currentScore + 1;
				gameScreen.scoreBallActor.updateScore(Assets.currentScore);
			}
		    // Slows the spin by a fixed step per frame, so it depends on the frame rate: a speed
		    // of 3 lasts 60 frames, about one second at 60 fps.
		    speedFactor = speedFactor - DELTA_FACTOR;
			float pitch = convertSpeedToPitch(speedFactor);
			spSnd.setPitch(sndId,pitch);
		    if(speedFactor<DELTA_FACTOR){
			    spinnerState = SPINNER_READY;
			    spSnd.stop();
			    gameScreen.notifySpinnerStateChanged(SPINNER_READY);
		    }
			if (spinnerState != SPINNER_READY) {
	            // Left turns add the speed to the angle and right turns subtract it, so the speed
	            // itself stays positive.
	            delta = (spinnerState == SPINNER_ROTATE_LEFT?speedFactor:-speedFactor);
				rotation += delta;
				// Keeps the angle in 0..360 with one add or subtract, which is enough while a step
				// is under 360: 350 plus 20 gives 10.
				if (rotation >= 360)
				        rotation = rotation - 360;
			    if(rotation<0)
			    	   rotation = rotation+360;
			}
		}
		batch.draw(regionToDraw, getX(), getY(), getOriginX(), getOriginY(),
		        getWidth(), getHeight(), getScaleX(), getScaleY(), rotation);
	}
	
	/*
	 *  Sound pitch could be configured by value ranging from 0.5f to 2.0f
	 *  Our movement speed range is 0f to MAX_SPEED_LIMIT (90.0f)
	 *  So we need to convert our speed value to sound pitch value
	 *  Delta value in sound pitch range : 2.0f - 0.5f = 1.5f;
	 */
	private float convertSpeedToPitch(float currSpeed){
	   // A speed of 0 gives 0.5, 45 gives 1.25, and 90 gives 2.0; a speed above the limit gives
	   // more than 2.0.
	   return (((currSpeed*1.5f)/MAX_SPEED_LIMIT)+0.5f);
	}

}
