/*
 * Plays a six-frame spark animation centered on a fixed point, one frame per draw call. On the
 * seventh call it removes itself without drawing.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

public class SparkEffect extends ChickenBaseElf {

	
	private float posX,posY;
	private float frameWidth,frameHeight;
	private int frameIndex;
	public SparkEffect(GameScene game, float x, float y) {
		super(game, ElfType.FROEGROUND);
		posX = x;
		posY = y;
		// The first frame's size is used to center all six frames.
		frameWidth = BitmapCache.get(scene, R.drawable.spark_1).getWidth();
		frameHeight = BitmapCache.get(scene, R.drawable.spark_1).getHeight();
		frameIndex = 0;
		
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		switch (frameIndex) {
		case 0:
			// Each frame's top-left is the center minus half the first frame's size; e.g. a 40x40
			// frame at (100, 60) is drawn from (80, 40).
			canvas.drawBitmap(BitmapCache.get(scene, R.drawable.spark_1), posX - frameWidth/2, posY - frameHeight/2, paint);
			frameIndex++;
			break;
		case 1:
			canvas.drawBitmap(BitmapCache.get(scene, R.drawable.spark_2), posX -frameWidth/2, posY - frameHeight/2, paint);
			frameIndex++;		
			break;
		case 2:
			canvas.drawBitmap(BitmapCache.get(scene, R.drawable.spark_3), posX - frameWidth/2, posY - frameHeight/2, paint);
			frameIndex++;
			break;
		case 3:
			canvas.drawBitmap(BitmapCache.get(scene, R.drawable.spark_7), posX - frameWidth/2, posY - frameHeight/2, paint);
			frameIndex++;
			break;
		case 4:
			canvas.drawBitmap(BitmapCache.get(scene, R.drawable.spark_8), posX - frameWidth/2, posY - frameHeight/2, paint);
			frameIndex++;
			break;
		case 5:
			canvas.drawBitmap(BitmapCache.get(scene, R.drawable.spark_11), posX - frameWidth/2, posY - frameHeight/2, paint);
			frameIndex++;
			break;
		case 6:
			// frameIndex stays at 6, so every later draw call takes this branch and draws nothing.
			setAlive(false);
			break;
		}
		canvas.restore();
	}

}
