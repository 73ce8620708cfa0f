/*
 * Draws a badge texture with the score number centred on it. The number is held locally and
 * changes only through updateScore.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Shows the score of the current game on Assets.scoreTexture, near the top of the screen.
 */
public class ScoreBallActor extends Actor {
	private int score;
	private GlyphLayout glyphLayout = new GlyphLayout();

	public ScoreBallActor() {
		score = Assets.currentScore;
		setSize(Assets.scoreTexture.getWidth(), Assets.scoreTexture.getHeight());
		// The badge is centred horizontally, with its top edge 40 units below the top of the
		// virtual screen.
		setPosition(Assets.scrW/2.0f-getWidth()/2, Assets.scrH-getHeight()-40);
	}

	public void updateScore(int newScore) {
		score = newScore;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(Assets.scoreTexture, getX(), getY(), getWidth(), getHeight());
		String strScore = String.valueOf(score);
		// The GlyphLayout measures the text so it can be centred. Half the width is taken off x,
		// and half the height is added to y because BitmapFont.draw places text from its top edge.
		glyphLayout.setText(Assets.fontLevelBallActor, strScore);
		Assets.fontLevelBallActor.draw(batch, strScore, getX()+getWidth()/2-glyphLayout.width/2,
				getY()+getHeight()/2+glyphLayout.height/2);
	}
}
