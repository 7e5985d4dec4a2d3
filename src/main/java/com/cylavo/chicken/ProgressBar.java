/*
 * Draws the progress strip along the top of the game screen: a level background band, the bar
 * bitmap, a flag at the level's target ratio, and a chicken marker placed on a piecewise-linear
 * path by the current progress. On each tick, calc reads remainingArea/startArea from the owner's
 * physicsWorld. When physicsWorld.finished is set, calc clears it and slides progress down to that
 * ratio in roughly ten equal steps, then counts ten more ticks before clearing animating. draw
 * repaints during the owner's first three frames, and otherwise only while overlayVisible is set,
 * pendingFrames is positive or animating is true. pendingFrames is public and is not changed by
 * this class.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.RectF;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

import java.util.LinkedList;

public class ProgressBar extends ChickenBaseElf implements FixtureDefs {
	/**
	 * progress starts at 1, so the chicken begins at the last path keyframe.
	 */
	public float scaleX = 1, progress = 1;
	public int pendingFrames = 0;
	private GameScene owner;
	/**
	 * Level target ratio in the 0–1 range of pointAt, used only to place the flag.
	 */
	private float startProgress;
	private int flagX, flagY;
	/**
	 * Clips the background to the top 95/800 of the screen height.
	 */
	private RectF clipBounds;
	/**
	 * Background bitmaps are drawn from 60 dp above the top edge, so only their part below that
	 * lies inside clipBounds.
	 */
	int backgroundY = (int)(Metrics.density*-60);
	int frame = 0;
	/**
	 * Per-tick drop in progress during a slide, set to a tenth of the gap when a slide starts.
	 */
	float stepSize = 0;
	boolean animating = false;
	/**
	 * 0 while sliding, then counts from 1 up to 11 after progress reaches the target; reaching 11
	 * ends the animation.
	 */
	int stage = 0;
	/**
	 * Path coordinates of the marker; draw offsets them by 13/480 of the width and 30/800 of the
	 * height to reach screen space.
	 */
	public int chickenX, chickenY;
	/**
	 * Eight path points laid out on a 480x800 grid and scaled to the screen. Being static, they
	 * are computed once when the class initializes, from screenWidth and screenHeight as they are
	 * at that moment.
	 */
	static final int pathKeyframes[][] = new int[][] {
		{ (int) (screenWidth*45/480), (int) (screenHeight*29/800) },
		{ (int) (screenWidth*93/480), (int) (screenHeight*38/800) },
		{ (int) (screenWidth*139/480), (int) (screenHeight*29/800) },
		{ (int) (screenWidth*191/480), (int) (screenHeight*34/800) },
		{ (int) (screenWidth*258/480), (int) (screenHeight*24/800) },
		{ (int) (screenWidth*323/480), (int) (screenHeight*34/800) },
		{ (int) (screenWidth*366/480), (int) (screenHeight*25/800) },
		{ (int) (screenWidth*404/480), (int) (screenHeight*31/800) }
	};
	public ProgressBar(GameScene _owner) {
		super(_owner, ElfType.MEDIUM_SHOT);
		owner = _owner;
		LinkedList<PointF> vertices = new LinkedList<PointF>();
		vertices.add(new PointF(0, 0));
		vertices.add(new PointF(screenWidth*480/480.0f, 0));
		vertices.add(new PointF(screenWidth*480/480.0f, screenHeight*100/800.0f));
		vertices.add(new PointF(0, screenHeight*100/800.0f));
		LinkedList<Integer> collisionCategories = new LinkedList<Integer>();
		 collisionCategories.add(0);
		 collisionCategories.add(0);
		 collisionCategories.add(0);
		 collisionCategories.add(0);
		 
		// The flag marks the level's target ratio (scale) on the path, shifted 25 dp left and 1 dp down.
		startProgress = Metrics.levels[owner.stageIndex].targetRatio;
		flagX = (int) pointAt(startProgress).x - (int)(25*Metrics.density);
		flagY = (int) pointAt(startProgress).y + (int)(1*Metrics.density);
		// The top-band clip reused by every background draw.
		clipBounds = new RectF(0, 0, screenWidth, screenHeight*95/800);
		// Places the marker at pointAt(1), which is keyframe 7.
		chickenX = (int) pointAt(progress).x;
		chickenY = (int) pointAt(progress).y;

	}
	// Interpolates linearly between the path keyframes; progress runs from 0 to 1.
	public PointF pointAt(float _progress)
	{
		PointF rVal = new PointF();
		int x = 0, y = 0;
		
		// Progress becomes an integer from 0 to 10000, and the breakpoints 1338, 2619, 4068, 5934,
		// 7744 and 8942 split it into seven spans, one between each pair of keyframes. The integer
		// arithmetic truncates, and a value below 0 or above 10000 matches no branch and returns
		// (0,0).
		int progress = (int)(_progress*10000);
		if(progress>8942&&progress<=10000) {
			// Last span, 8942 to 10000: 0.95 gives 9500, so the point lies 558/1058 of the way
			// from keyframe 6 to keyframe 7.
			x = pathKeyframes[6][0] + (pathKeyframes[7][0] - pathKeyframes[6][0])*(progress - 8942)/1058;
			y = pathKeyframes[6][1] + (pathKeyframes[7][1] - pathKeyframes[6][1])*(progress - 8942)/1058;
		}
		else if(progress>7744&&progress<=8942) {
			x = pathKeyframes[5][0] + (pathKeyframes[6][0] - pathKeyframes[5][0])*(progress - 7744)/1198;
			y = pathKeyframes[5][1] + (pathKeyframes[6][1] - pathKeyframes[5][1])*(progress - 7744)/1198;
		}
		else if(progress>5934&&progress<=7744) {
			x = pathKeyframes[4][0] + (pathKeyframes[5][0] - pathKeyframes[4][0])*(progress - 5934)/1810;
			y = pathKeyframes[4][1] + (pathKeyframes[5][1] - pathKeyframes[4][1])*(progress - 5934)/1810;
		}
		else if(progress>4068&&progress<=5934) {
			// For example, 0.5 gives 5000, which is 932/1866 of the way from keyframe 3 to
			// keyframe 4, close to halfway.
			x = pathKeyframes[3][0] + (pathKeyframes[4][0] - pathKeyframes[3][0])*(progress - 4068)/1866;
			y = pathKeyframes[3][1] + (pathKeyframes[4][1] - pathKeyframes[3][1])*(progress - 4068)/1866;
		}
		else if(progress>2619&&progress<=4068) {
			x = pathKeyframes[2][0] + (pathKeyframes[3][0] - pathKeyframes[2][0])*(progress - 2619)/1449;
			y = pathKeyframes[2][1] + (pathKeyframes[3][1] - pathKeyframes[2][1])*(progress - 2619)/1449;
		}
		else if(progress>1338&&progress<=2619) {
			x = pathKeyframes[1][0] + (pathKeyframes[2][0] - pathKeyframes[1][0])*(progress - 1338)/1281;
			y = pathKeyframes[1][1] + (pathKeyframes[2][1] - pathKeyframes[1][1])*(progress - 1338)/1281;
		}
		else if(progress>=0&&progress<=1338) {
			// The first span starts at 0 exactly, so 0 maps to keyframe 0.
			x = pathKeyframes[0][0] + (pathKeyframes[1][0] - pathKeyframes[0][0])*progress/1338;
			y = pathKeyframes[0][1] + (pathKeyframes[1][1] - pathKeyframes[0][1])*progress/1338;
		}
		rVal.x = x;
		rVal.y = y;
		return rVal;
	}
	@Override
	public void calc() { 
		super.calc();
		// The fraction of the start area still remaining, recomputed every tick.
		final float targetProgress = owner.physicsWorld.remainingArea / owner.physicsWorld.startArea;
		
		if(owner.physicsWorld.finished)
		{
			// Clearing the flag makes each finished event start exactly one slide.
			owner.physicsWorld.finished = false;
			// For example, progress 1 and target 0.7 give a stepSize of 0.03.
			stepSize = (progress - targetProgress)/10;
			animating = true;
			stage = 0;
		}
		// Progress keeps dropping while progress×1000 exceeds target×1000 + stepSize. In the
		// example, the 10th step leaves about 0.70, and 700 is not above 700.03, so the next
		// branch snaps progress to the target and starts stage counting. The snap branch runs
		// whenever stage is 0 and this test fails, whether or not a slide is running.
		if(progress*1000 > targetProgress*1000 + stepSize)
			progress -= stepSize;
		else if (stage == 0)
		{
			progress = targetProgress;
			stage = 1;
		}
		// This is checked before the increment below. After the snap tick stage is 2, and it
		// climbs by one per tick until a tick sees 11, which resets it to 0 and clears animating.
		if(stage == 11)
		{
			stage = 0;
			animating = false;
		}
		if(stage >= 1)
			stage++;
		// The marker position follows progress on every tick, whether or not draw repaints.
		chickenX = (int) pointAt(progress).x;
		chickenY = (int) pointAt(progress).y;
	}

	@Override
	public void draw(Canvas canvas) {
		// This block sits outside the else-if chain below, so in one of the first three frames the
		// strip can be drawn twice.
		if(owner.frameCounter< 3) {
			canvas.save();
			canvas.clipRect(clipBounds);
			// stageIndex/12 picks the background. Stages 0–11 use grass, 12–23 flower, 24–35
			// radish and 36–47 snow; any other index draws no background, but the bar is still
			// drawn.
			if(owner.stageIndex/12 == 0)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_grass_1), 0, backgroundY, paint);
			else if(owner.stageIndex/12 == 1)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_flower_1), 0, backgroundY, paint);
			else if(owner.stageIndex/12 == 2)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_radish_1), 0, backgroundY, paint);
			else if(owner.stageIndex/12 == 3)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_snow_1), 0, backgroundY, paint);
			canvas.restore();
			canvas.save();
			// Turns on anti-aliasing and bitmap filtering for the bar, flag and chicken drawn
			// after it.
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
			// The bar's top-left sits at 13/480 of the width and 30/800 of the height; the marker
			// and flag are positioned relative to these same offsets.
			canvas.drawBitmap(BitmapCache.get(owner, R.drawable.progressbar), screenWidth*13/480.0f, screenHeight*30/800.0f, paint);
			// Draw order sets the overlap: once the goal is reached the flag_b bitmap is drawn
			// over the chicken, and otherwise the chicken is drawn over the flag.
			if(owner.physicsWorld.cannon.goalReached) {
				// The chicken is centred horizontally on chickenX, with its bottom edge at
				// chickenY plus the bar's vertical offset.
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_chicken), screenWidth*13/480.0f + chickenX - BitmapCache.get(owner,R.drawable.progressbar_chicken).getWidth()/2, chickenY + screenHeight*30/800.0f - BitmapCache.get(owner,R.drawable.progressbar_chicken).getHeight(), paint);
				// The flag's bottom edge is at flagY + 50/800 of the height; it is placed using
				// progressbar_flag's height even when flag_b is the bitmap drawn.
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_flag_b), screenWidth*-7/480.0f + flagX, flagY + screenHeight*50/800.0f - BitmapCache.get(owner,R.drawable.progressbar_flag).getHeight(), paint);
			}
			else {
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_flag), screenWidth*-7/480.0f + flagX, flagY + screenHeight*50/800.0f - BitmapCache.get(owner,R.drawable.progressbar_flag).getHeight(), paint);
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_chicken), screenWidth*13/480.0f + chickenX - BitmapCache.get(owner,R.drawable.progressbar_chicken).getWidth()/2, chickenY + screenHeight*30/800.0f - BitmapCache.get(owner,R.drawable.progressbar_chicken).getHeight(), paint);
			}
			canvas.restore();
		}
		// Only one of the overlayVisible, pendingFrames and animating branches runs per call, in
		// that priority, and each one draws the same strip.
		if(owner.overlayVisible) {
			canvas.save();
			canvas.clipRect(clipBounds);
			if(owner.stageIndex/12 == 0)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_grass_1), 0, backgroundY, paint);
			else if(owner.stageIndex/12 == 1)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_flower_1), 0, backgroundY, paint);
			else if(owner.stageIndex/12 == 2)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_radish_1), 0, backgroundY, paint);
			else if(owner.stageIndex/12 == 3)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_snow_1), 0, backgroundY, paint);
			canvas.restore();
			canvas.save();
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
			canvas.drawBitmap(BitmapCache.get(owner, R.drawable.progressbar), screenWidth*13/480.0f, screenHeight*30/800.0f, paint);
			if(owner.physicsWorld.cannon.goalReached) {
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_chicken), screenWidth*13/480.0f + chickenX - BitmapCache.get(owner,R.drawable.progressbar_chicken).getWidth()/2, chickenY + screenHeight*30/800.0f - BitmapCache.get(owner,R.drawable.progressbar_chicken).getHeight(), paint);
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_flag_b), screenWidth*-7/480.0f + flagX, flagY + screenHeight*50/800.0f - BitmapCache.get(owner,R.drawable.progressbar_flag).getHeight(), paint);
			}
			else {
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_flag), screenWidth*-7/480.0f + flagX, flagY + screenHeight*50/800.0f - BitmapCache.get(owner,R.drawable.progressbar_flag).getHeight(), paint);
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_chicken), screenWidth*13/480.0f + chickenX - BitmapCache.get(owner,R.drawable.progressbar_chicken).getWidth()/2, chickenY + screenHeight*30/800.0f - BitmapCache.get(owner,R.drawable.progressbar_chicken).getHeight(), paint);
			}
			canvas.restore();
		}
		else if(pendingFrames > 0) {
			canvas.save();
			canvas.clipRect(clipBounds);
			if(owner.stageIndex/12 == 0)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_grass_1), 0, backgroundY, paint);
			else if(owner.stageIndex/12 == 1)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_flower_1), 0, backgroundY, paint);
			else if(owner.stageIndex/12 == 2)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_radish_1), 0, backgroundY, paint);
			else if(owner.stageIndex/12 == 3)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_snow_1), 0, backgroundY, paint);
			canvas.restore();
			canvas.save();
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
			canvas.drawBitmap(BitmapCache.get(owner, R.drawable.progressbar), screenWidth*13/480.0f, screenHeight*30/800.0f, paint);
			if(owner.physicsWorld.cannon.goalReached) {
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_chicken), screenWidth*13/480.0f + chickenX - BitmapCache.get(owner,R.drawable.progressbar_chicken).getWidth()/2, chickenY + screenHeight*30/800.0f - BitmapCache.get(owner,R.drawable.progressbar_chicken).getHeight(), paint);
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_flag_b), screenWidth*-7/480.0f + flagX, flagY + screenHeight*50/800.0f - BitmapCache.get(owner,R.drawable.progressbar_flag).getHeight(), paint);
			}
			else {
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_flag), screenWidth*-7/480.0f + flagX, flagY + screenHeight*50/800.0f - BitmapCache.get(owner,R.drawable.progressbar_flag).getHeight(), paint);
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_chicken), screenWidth*13/480.0f + chickenX - BitmapCache.get(owner,R.drawable.progressbar_chicken).getWidth()/2, chickenY + screenHeight*30/800.0f - BitmapCache.get(owner,R.drawable.progressbar_chicken).getHeight(), paint);
			}
			canvas.restore();
		}
		else if (animating) {
			canvas.save();
			canvas.clipRect(clipBounds);
			if(owner.stageIndex/12 == 0)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_grass_1), 0, backgroundY, paint);
			else if(owner.stageIndex/12 == 1)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_flower_1), 0, backgroundY, paint);
			else if(owner.stageIndex/12 == 2)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_radish_1), 0, backgroundY, paint);
			else if(owner.stageIndex/12 == 3)
				canvas.drawBitmap(BitmapCache.get(owner, R.drawable.bg_snow_1), 0, backgroundY, paint);
			canvas.restore();
			canvas.save();
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
			canvas.drawBitmap(BitmapCache.get(owner, R.drawable.progressbar), screenWidth*13/480.0f, screenHeight*30/800.0f, paint);
			if(owner.physicsWorld.cannon.goalReached) {
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_chicken), screenWidth*13/480.0f + chickenX - BitmapCache.get(owner,R.drawable.progressbar_chicken).getWidth()/2, chickenY + screenHeight*30/800.0f - BitmapCache.get(owner,R.drawable.progressbar_chicken).getHeight(), paint);
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_flag_b), screenWidth*-7/480.0f + flagX, flagY + screenHeight*50/800.0f - BitmapCache.get(owner,R.drawable.progressbar_flag).getHeight(), paint);
			}
			else {
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_flag), screenWidth*-7/480.0f + flagX, flagY + screenHeight*50/800.0f - BitmapCache.get(owner,R.drawable.progressbar_flag).getHeight(), paint);
				canvas.drawBitmap(BitmapCache.get(owner,R.drawable.progressbar_chicken), screenWidth*13/480.0f + chickenX - BitmapCache.get(owner,R.drawable.progressbar_chicken).getWidth()/2, chickenY + screenHeight*30/800.0f - BitmapCache.get(owner,R.drawable.progressbar_chicken).getHeight(), paint);
			}
			canvas.restore();
		}
	}

}
