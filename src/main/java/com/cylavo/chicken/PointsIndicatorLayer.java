/*
 * Draws four page dots in a row near the top of the screen for the LevelSelect host, reading
 * host.activity.lastStage on every draw to choose the highlighted dot.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.chicken.menu.LevelSelect;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

/**
 * Row of four page dots for LevelSelect, marking the current page.
 */
public class PointsIndicatorLayer extends ChickenBaseElf {

	/**
	 * Kept so draw reads the current page each frame, and the highlight follows page changes
	 * without the layer being rebuilt.
	 */
	private LevelSelect host;

	/**
	 * The host serves as the scene for the base class and as the context BitmapCache loads the
	 * dots from.
	 */
	public PointsIndicatorLayer(LevelSelect progress) {
		super(progress, ElfType.MEDIUM_SHOT);
		host=progress;
	}

	
	@Override
	public void draw(Canvas c) {
		
		
		// Dots sit 0.125 screen widths apart at 6.875% of screen height. The dot for lastStage
		// uses point_a and the others point_b. Pages outside 0–3 draw no dots.
		switch (host.activity.lastStage) {
		// Left edges sit at 0.2917, 0.4167, 0.5417 and 0.6667 of the screen width. Example: on a
		// 480 by 800 screen the dots go at x = 140, 200, 260 and 320, all at y = 55.
		case 0:	
			c.drawBitmap(BitmapCache.get(host,
				R.drawable.point_a), screenWidth * 0.29166666F, screenHeight * 0.06875F, paint);
			c.drawBitmap(BitmapCache.get(host,
					R.drawable.point_b), screenWidth * 0.41666666F, screenHeight * 0.06875F, paint);	
			c.drawBitmap(BitmapCache.get(host,
					R.drawable.point_b), screenWidth * 0.5416666F, screenHeight * 0.06875F, paint);	
			c.drawBitmap(BitmapCache.get(host,
					R.drawable.point_b), 0.6666666F * screenWidth, screenHeight * 0.06875F, paint);		
			break;
		case 1:	
			c.drawBitmap(BitmapCache.get(host,
					R.drawable.point_b), screenWidth * 0.29166666F, screenHeight * 0.06875F, paint);
				c.drawBitmap(BitmapCache.get(host,
					R.drawable.point_a), screenWidth * 0.41666666F, screenHeight * 0.06875F, paint);	
				c.drawBitmap(BitmapCache.get(host,
					R.drawable.point_b), screenWidth * 0.5416666F, screenHeight * 0.06875F, paint);	
				c.drawBitmap(BitmapCache.get(host,
					R.drawable.point_b), 0.6666666F * screenWidth, screenHeight * 0.06875F, paint);	
			break;
		case 2:	
			c.drawBitmap(BitmapCache.get(host,
					R.drawable.point_b), screenWidth * 0.29166666F, screenHeight * 0.06875F, paint);
				c.drawBitmap(BitmapCache.get(host,
					R.drawable.point_b), screenWidth * 0.41666666F, screenHeight * 0.06875F, paint);	
				c.drawBitmap(BitmapCache.get(host,
					R.drawable.point_a), screenWidth * 0.5416666F, screenHeight * 0.06875F, paint);	
				c.drawBitmap(BitmapCache.get(host,
					R.drawable.point_b), 0.6666666F * screenWidth, screenHeight * 0.06875F, paint);	
			break;
		case 3:	
			c.drawBitmap(BitmapCache.get(host,
					R.drawable.point_b), screenWidth * 0.29166666F, screenHeight * 0.06875F, paint);
				c.drawBitmap(BitmapCache.get(host,
					R.drawable.point_b), screenWidth * 0.41666666F, screenHeight * 0.06875F, paint);	
				c.drawBitmap(BitmapCache.get(host,
					R.drawable.point_b), screenWidth * 0.5416666F, screenHeight * 0.06875F, paint);	
				c.drawBitmap(BitmapCache.get(host,
					R.drawable.point_a), 0.6666666F * screenWidth, screenHeight * 0.06875F, paint);	
			break;

		}}

}
