/*
 * Draws a row of three stars at fixed fractions of the shared screen size, each star filled
 * (start_1) or empty (start_2). starCount is set only in the constructor: 1 or 2 fills the first
 * star, 3 or 4 fills two, and 5 fills all three. Any other value draws nothing.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

class StarRating extends ChickenBaseElf {

	private int starCount;
	final LevelResult layer;

	public StarRating(LevelResult layer, GameScene scene, int starCount) {
		super(scene, ElfType.FROEGROUND);

		this.layer = layer;
		this.starCount = starCount;
	}

	@Override
	public void draw(Canvas canvas) {
		
		canvas.save();
		if ((starCount == 2) | (starCount == 1)) {
			// For a 480 by 800 screen the stars sit at x 82, 132 and 182, 50 pixels apart, all at
			// y 337.
			canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.start_1), 0.17083332F * screenWidth, 0.42125F * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.start_2), 0.275F * screenWidth, 0.42125F * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.start_2), 0.37916666F * screenWidth, 0.42125F * screenHeight, paint);
		} else {
			if ((starCount == 3) | (starCount == 4)) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.start_1), 0.17083332F * screenWidth, 0.42125F * screenHeight, paint);
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.start_1), 0.275F * screenWidth, 0.42125F * screenHeight, paint);
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.start_2), 0.37916666F * screenWidth, 0.42125F * screenHeight, paint);
			} else {
				if (starCount == 5) {
					canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.start_1), 0.17083332F * screenWidth, 0.42125F * screenHeight, paint);
					canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.start_1), 0.275F * screenWidth, 0.42125F * screenHeight, paint);
					canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.start_1), 0.37916666F * screenWidth, 0.42125F * screenHeight, paint);
				}
			}
		}
		canvas.restore();
	}
}
