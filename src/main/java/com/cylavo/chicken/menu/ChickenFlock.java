/*
 * Animates a line of five chickens walking across the menu. Each calc moves every chicken left by
 * the same step and sends the whole group back past the right edge once the first one is far off
 * the left. It then places each chicken on a ground polyline by linear interpolation and tilts it
 * to match the slope there. draw rotates the canvas about each chicken's foot point and alternates
 * two walk frames, using the y values and angles that calc last set.
 */
package com.cylavo.chicken.menu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.cylavo.chicken.ChickenBaseElf;
import com.cylavo.chicken.R;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

class ChickenFlock extends ChickenBaseElf {

	final MainMenu screen;
	
	/**
	 * Foot position of each chicken in pixels: x is set by the constructor and calc, and y is
	 * derived from x on every calc.
	 */
	private int eggX, eggY, fastX, fastY, bigX, bigY, slowX, slowY, yunX, yunY;
	/**
	 * Tilt in degrees for Canvas.rotate, taken from the slope of the path segment under each
	 * chicken.
	 */
	private float eggAngle, fastAngle, bigAngle, slowAngle, yunAngle; 
	/**
	 * Measured in raw pixels, not scaled by screen width.
	 */
	private int resetThreshold = -235;
	// Points of the ground line the chickens walk along.
	private int[][] path = {
			{(int) (screenWidth * 1 / 480.0f), (int) (screenHeight * 460 / 800.0f)}, 
			{(int) (screenWidth * 45 / 480.0f), (int) (screenHeight * 487 / 800.0f)}, 
			{(int) (screenWidth * 139 / 480.0f), (int) (screenHeight * 546 / 800.0f)}, 
			{(int) (screenWidth * 196 / 480.0f), (int) (screenHeight * 566 / 800.0f)}, 
			{(int) (screenWidth * 245 / 480.0f), (int) (screenHeight * 577 / 800.0f)}, 
			{(int) (screenWidth * 293 / 480.0f), (int) (screenHeight * 578 / 800.0f)}, 
			{(int) (screenWidth * 323 / 480.0f), (int) (screenHeight * 574 / 800.0f)}, 
			{(int) (screenWidth * 352 / 480.0f), (int) (screenHeight * 567 / 800.0f)}, 
			{(int) (screenWidth * 426 / 480.0f), (int) (screenHeight * 541 / 800.0f)}, 
			{(int) (screenWidth * 478 / 480.0f), (int) (screenHeight * 514 / 800.0f)}  
	};
	/**
	 * Sizes are read from the first walk frame and reused for the second. These initializers run
	 * after the super constructor, so they see whatever context and screen size the base class has
	 * set by then.
	 */
	private float eggWidth = BitmapCache.get(context, R.drawable.eggchick1).getWidth();
	private float eggHeight = BitmapCache.get(context, R.drawable.eggchick1).getHeight();
	private float fastWidth = BitmapCache.get(context, R.drawable.fastchick1).getWidth();
    private float fastHeight = BitmapCache.get(context, R.drawable.fastchick1).getHeight();
    private float bigWidth = BitmapCache.get(context, R.drawable.bigchick1).getWidth();
    private float bigHeight = BitmapCache.get(context, R.drawable.bigchick1).getHeight();
    private float slowWidth = BitmapCache.get(context, R.drawable.slowchick1).getWidth();
    private float slowHeight = BitmapCache.get(context, R.drawable.slowchick1).getHeight();
    private float yunWidth = BitmapCache.get(context, R.drawable.yunchick1).getWidth();
    private float yunHeight = BitmapCache.get(context, R.drawable.yunchick1).getHeight();
    
	/**
	 * aGameContext goes to the base class and aDefaultGame is kept as screen. At width 480 the
	 * starting x values leave gaps of 73, 56, 59 and 51.
	 */
	public ChickenFlock(MainMenu aDefaultGame, MainMenu aGameContext) {
		super(aGameContext, ElfType.MEDIUM_SHOT);
		screen = aDefaultGame;
		
		eggX = screenWidth * 135 / 480;
		fastX = screenWidth * 208 / 480;
		bigX = screenWidth * 264 / 480;
		slowX = screenWidth * 323 / 480;
		yunX = screenWidth * 374 / 480;
		
		
	}
	
	private int frame = 0;

	@Override
	public void calc() {
		frame++;
		
		//Reset
		if (eggX < resetThreshold) {
			// Every new start lies 365/480 of the width to the right of the first layout, so order
			// and spacing are kept.
			eggX = screenWidth * 500 / 480;
			fastX = screenWidth * 573 / 480;
			bigX = screenWidth * 629 / 480;
			slowX = screenWidth * 688 / 480;;
			yunX = screenWidth * 739 / 480;
		}
		
		// The step uses integer math: 2 px at width 480 and 3 px at 720. Because the reset runs
		// first, a chicken that has just been reset still moves in the same frame.
		eggX-= screenWidth * 2 / 480;
		fastX-= screenWidth * 2 / 480;
		bigX-= screenWidth * 2 / 480;
		slowX-= screenWidth * 2 / 480;
		yunX-= screenWidth * 2 / 480;
		
		// For each chicken, interpolate the height and slope angle of the path at its x.
		for (int i = 0; i < 9; i++) {
			// Left of the first point, y is clamped to that point and takes the first segment's
			// slope. Right of the last point, it is clamped to the last point and takes the last
			// slope. Otherwise the first segment whose end lies past x is used. An x exactly equal
			// to the last point's x matches no case and keeps the previous y and angle.
			if (eggX < path[0][0]) {
				eggY = path[0][1];
				eggAngle = (float) ((Math.atan2(path[1][1] - path[0][1], path[1][0] - path[0][0]) / Math.PI) * 180d);
				break;
			}
			if (eggX > path[9][0]) {
				eggY = path[9][1];
				eggAngle = (float) ((Math.atan2(path[9][1] - path[8][1], path[9][0] - path[8][0]) / Math.PI) * 180d);
				break;
			}
			if (eggX < path[i + 1][0]) {
				// Worked example at 480×800: with eggX 133, segment 45..139 gives 59*88/94 = 55 in
				// integer math, so y = 487 + 55 = 542.
				eggY =  (path[i + 1][1] - path[i][1]) * (eggX - path[i][0]) / (path[i + 1][0] - path[i][0]) + path[i][1];
				// atan2 returns radians, converted here to degrees; atan2(59, 94) ≈ 32°, which
				// tilts the chicken clockwise because screen y grows downward.
				eggAngle = (float) ((Math.atan2(path[i + 1][1] - path[i][1], path[i + 1][0] - path[i][0]) / Math.PI) * 180d);
				break;	
			}
		}
		
		for (int i = 0; i < 9; i++) {
			if (fastX < path[0][0]) {
				fastY = path[0][1];
				fastAngle = (float) ((Math.atan2(path[1][1] - path[0][1], path[1][0] - path[0][0]) / Math.PI) * 180d);
				break;
			}
			if (fastX > path[9][0]) {
				fastY = path[9][1];
				fastAngle = (float) ((Math.atan2(path[9][1] - path[8][1], path[9][0] - path[8][0]) / Math.PI) * 180d);
				break;
			}
			if (fastX < path[i + 1][0]) {
				fastY =  (path[i + 1][1] - path[i][1]) * (fastX - path[i][0]) / (path[i + 1][0] - path[i][0]) + path[i][1];
				fastAngle = (float) ((Math.atan2(path[i + 1][1] - path[i][1], path[i + 1][0] - path[i][0]) / Math.PI) * 180d);
				break;	
			}
		}
		
		for (int i = 0; i < 9; i++) {
			if (bigX < path[0][0]) {
				bigY = path[0][1];
				bigAngle = (float) ((Math.atan2(path[1][1] - path[0][1], path[1][0] - path[0][0]) / Math.PI) * 180d);
				break;
			}
			if (bigX > path[9][0]) {
				bigY = path[9][1];
				bigAngle = (float) ((Math.atan2(path[9][1] - path[8][1], path[9][0] - path[8][0]) / Math.PI) * 180d);
				break;
			}
			if (bigX < path[i + 1][0]) {
				bigY =  (path[i + 1][1] - path[i][1]) * (bigX - path[i][0]) / (path[i + 1][0] - path[i][0]) + path[i][1];
				bigAngle = (float) ((Math.atan2(path[i + 1][1] - path[i][1], path[i + 1][0] - path[i][0]) / Math.PI) * 180d);
				break;	
			}
		}
		
		for (int i = 0; i < 9; i++) {
			if (slowX < path[0][0]) {
				slowY = path[0][1];
				slowAngle = (float) ((Math.atan2(path[1][1] - path[0][1], path[1][0] - path[0][0]) / Math.PI) * 180d);
				break;
			}
			if (slowX > path[9][0]) {
				slowY = path[9][1];
				slowAngle = (float) ((Math.atan2(path[9][1] - path[8][1], path[9][0] - path[8][0]) / Math.PI) * 180d);
				break;
			}
			if (slowX < path[i + 1][0]) {
				slowY =  (path[i + 1][1] - path[i][1]) * (slowX - path[i][0]) / (path[i + 1][0] - path[i][0]) + path[i][1];
				slowAngle = (float) ((Math.atan2(path[i + 1][1] - path[i][1], path[i + 1][0] - path[i][0]) / Math.PI) * 180d);
				break;	
			}
		}
		
		for (int i = 0; i < 9; i++) {
			if (yunX < path[0][0]) {
				yunY = path[0][1];
				yunAngle = (float) ((Math.atan2(path[1][1] - path[0][1], path[1][0] - path[0][0]) / Math.PI) * 180d);
				break;
			}
			if (yunX > path[9][0]) {
				yunY = path[9][1];
				yunAngle = (float) ((Math.atan2(path[9][1] - path[8][1], path[9][0] - path[8][0]) / Math.PI) * 180d);
				break;
			}
			if (yunX < path[i + 1][0]) {
				yunY =  (path[i + 1][1] - path[i][1]) * (yunX - path[i][0]) / (path[i + 1][0] - path[i][0]) + path[i][1];
				yunAngle = (float) ((Math.atan2(path[i + 1][1] - path[i][1], path[i + 1][0] - path[i][0]) / Math.PI) * 180d);
				break;	
			}
		}
	}

	@Override
	public void draw(Canvas aCanvas) {
		// Adds anti-aliasing and bitmap filtering to every draw on this canvas, which smooths the
		// rotated sprites.
		aCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		
		// frame counts calc calls: 0 or 1 modulo 4 shows the first walk frame and 2 or 3 the
		// second, so each sprite swaps every two calc calls.
		if (frame % 4 == 0 || frame % 4 == 1) {
			aCanvas.save();
			// Rotating about the foot point and offsetting the bitmap by half its width and its
			// full height puts its bottom centre on the path. save and restore keep each rotation
			// from reaching the next chicken.
			aCanvas.rotate(eggAngle, eggX, eggY);
			aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.eggchick1),
					eggX - eggWidth / 2.0f, eggY - eggHeight, paint);
			aCanvas.restore();
			
			aCanvas.save();
			aCanvas.rotate(fastAngle, fastX, fastY);
			aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.fastchick1),
					fastX - fastWidth / 2.0f, fastY - fastHeight, paint);
			aCanvas.restore();
			
			aCanvas.save();
			aCanvas.rotate(bigAngle, bigX, bigY);
			aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.bigchick1),
					bigX - bigWidth / 2.0f, bigY - bigHeight, paint);
			aCanvas.restore();
			
			aCanvas.save();
			aCanvas.rotate(slowAngle, slowX, slowY);
			aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.slowchick1),
					slowX - slowWidth / 2.0f, slowY - slowHeight, paint);
			aCanvas.restore();
			
			aCanvas.save();
			aCanvas.rotate(yunAngle, yunX, yunY);
			aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.yunchick1),
					yunX - yunWidth / 2.0f, yunY - yunHeight, paint);
			aCanvas.restore();
		
		} else {
			aCanvas.save();
			aCanvas.rotate(eggAngle, eggX, eggY);
			aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.eggchick2),
					eggX - eggWidth / 2.0f, eggY - eggHeight, paint);
			aCanvas.restore();
			
			aCanvas.save();
			aCanvas.rotate(fastAngle, fastX, fastY);
			aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.fastchick2),
					fastX - fastWidth / 2.0f, fastY - fastHeight, paint);
			aCanvas.restore();
			
			aCanvas.save();
			aCanvas.rotate(bigAngle, bigX, bigY);
			aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.bigchick2),
					bigX - bigWidth / 2.0f, bigY - bigHeight, paint);
			aCanvas.restore();
			
			aCanvas.save();
			aCanvas.rotate(slowAngle, slowX, slowY);
			aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.slowchick2),
					slowX - slowWidth / 2.0f, slowY - slowHeight, paint);
			aCanvas.restore();
			
			aCanvas.save();
			aCanvas.rotate(yunAngle, yunX, yunY);
			aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.yunchick2),
					yunX - yunWidth / 2.0f, yunY - yunHeight, paint);
			aCanvas.restore();
		}

	}

}
