/*
 * Shows the level results that LevelResult passes in once: the level label, score, best score,
 * seconds, slash count and remaining-area percent. The values are fixed at construction and only
 * redrawn each frame.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;
import android.graphics.Color;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

class ScorePanel extends ChickenBaseElf{
		private GameScene game;
		
		private int score,bestScore,seconds,pieces,percent;
		
		final LevelResult owner;
		
		public ScorePanel(LevelResult owner, GameScene game, int score, int bestScore, int seconds, int pieces, int percent) {
			super(game, ElfType.FROEGROUND);
			this.owner = owner;
			this.game = game;
			this.score = score;
			this.bestScore = bestScore;
			this.seconds = seconds;
			this.pieces = pieces;
			this.percent = percent;
		}
		@Override
		public void draw(Canvas canvas) {
			canvas.drawBitmap(BitmapCache.get(game,R.drawable.scorepane), 0.04583333f * screenWidth, 0.2375f * screenHeight, paint);
			paint.setTextSize(42.0f * Metrics.density);
			
			paint.setColor(Color.BLACK);
			canvas.save();
			// The rotation pivot equals the text anchor, so the label tilts 19 degrees about its
			// own position. save and restore keep the rotation off the later text.
			canvas.rotate(19, 0.19791666f * screenWidth, 0.31125f * screenHeight);
			// The stage is shown one-based; for example, stageIndex 0 appears as levelId followed
			// by "-1".
			canvas.drawText(game.levelId + "-" + (game.stageIndex+1), 0.19791666f * screenWidth, 0.31125f * screenHeight, paint);
			canvas.restore();
			
			paint.setTextSize(32.0f * Metrics.density);
			// The shared paint keeps this colour for every remaining line, and the sizes change
			// only where they are set again.
			paint.setColor(0xff9e0101);
			canvas.drawText(score + "", 0.35208333f * screenWidth, 0.49125f* screenHeight, paint);
			paint.setTextSize(26.0f * Metrics.density);
			canvas.drawText(bestScore + "", 0.71666664f * screenWidth, 0.45f * screenHeight, paint);
			paint.setTextSize(26.0f * Metrics.density);
			canvas.drawText(seconds + " 秒", 0.31041667f * screenWidth, 0.53375f * screenHeight, paint);
			if (pieces == 1) 
				canvas.drawText(pieces + " 片", 0.38958332f * screenWidth, 0.575f * screenHeight, paint);
			else 
				canvas.drawText(pieces + " 片", 0.38958332f * screenWidth, 0.575f * screenHeight, paint);
			// percent arrives as ratio * 100 truncated to an int, for example 0.237 becomes 23%.
			canvas.drawText(percent+ "%", 0.42291665f * screenWidth, 0.61375f * screenHeight, paint);
		}
	}
