/*
 * Draws a scrollable achievements screen: a fixed title, a rank line picked by gameInfo slot 9,
 * then eight award rows that are locked or unlocked according to gameInfo slots 1 to 8. Every
 * vertical position adds host.scrollOffset times host.scale, so the rows move as the ScrollLayer
 * host scrolls. Flags and totals are read from the host's activity gameData on every draw. The
 * rows are clipped below the header and scaled by host.dragSpeed, and the canvas.save at the start
 * is paired with the canvas.restore at the end.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfScene;
import com.cylavo.elfEngine.ElfType;

class AchievementsLayer extends ChickenBaseElf {
	/**
	 * The enclosing scroll layer. Its scrollOffset, scale and dragSpeed place every row, and
	 * host.host.activity.gameData supplies the flags and totals.
	 */
	final ScrollLayer host;

	public AchievementsLayer(ScrollLayer host, ElfScene scene) {
		super(scene, ElfType.MEDIUM_SHOT);
		this.host = host;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();

		// canvas.save does not save paint settings, so the text size and color set in this method
		// stay on the paint afterwards. The title is drawn in whatever color the paint already
		// holds, which is the black set further down if this method has run before and nothing
		// else changed the paint.
		paint.setTextSize(48);		
		canvas.drawText("Achievements", 60, 60, paint);
		paint.setTextSize(25);
		// gameInfo slot 9 holds the rank, 0 to 6; any other value draws no rank line. The
		// unboxing throws if the slot is null.
		if ((host.host.activity.gameData.gameInfo.get(9))==0) {
			// The rank label keeps the paint's current color, and only the rank name gets its own
			// color: white for the first rank and a dark red for every other one.
			canvas.drawText("Rank 1:", 85, 110 + host.scrollOffset * host.scale, paint);
			paint.setColor(Color.WHITE);
			canvas.drawText("New Ninja", 195, 110 + host.scrollOffset * host.scale, paint);
		} else if ((host.host.activity.gameData.gameInfo.get(9))==1) {
			canvas.drawText("Rank 2:", 85, 110 + host.scrollOffset * host.scale, paint);
			paint.setColor(0xff9e0101);
			canvas.drawText("Primary Ninja", 195, 110 + host.scrollOffset * host.scale, paint);
		} else if ((host.host.activity.gameData.gameInfo.get(9))==2) {
			canvas.drawText("Rank 3:", 85, 110 + host.scrollOffset * host.scale, paint);
			paint.setColor(0xff9e0101);
			canvas.drawText("Missing Ninja", 195,110 + host.scrollOffset * host.scale, paint);
		} else if ((host.host.activity.gameData.gameInfo.get(9))==3) {
			canvas.drawText("Rank 4:", 85, 110 + host.scrollOffset * host.scale, paint);
			paint.setColor(0xff9e0101);
			canvas.drawText("Lighting Ninja", 195, 110 + host.scrollOffset * host.scale, paint);
		}else if ((host.host.activity.gameData.gameInfo.get(9))==4) {
			canvas.drawText("Rank 5:", 85, 110 + host.scrollOffset * host.scale, paint);
			paint.setColor(0xff9e0101);
			canvas.drawText("Sky Ninja", 195, 110 + host.scrollOffset * host.scale, paint);
		}else if ((host.host.activity.gameData.gameInfo.get(9))==5) {
			canvas.drawText("Rank 6:", 85, 110 + host.scrollOffset * host.scale, paint);
			paint.setColor(0xff9e0101);
			canvas.drawText("Ninja King", 195, 110 + host.scrollOffset * host.scale, paint);
		}else if ((host.host.activity.gameData.gameInfo.get(9))==6) {
			canvas.drawText("Rank 7:", 85, 110 + host.scrollOffset * host.scale, paint);
			paint.setColor(0xff9e0101);
			canvas.drawText("God of Dart Ninja", 195, 110 + host.scrollOffset * host.scale, paint);
		}
	    // The clip is set before scaling, so it is in screen pixels. Everything drawn below stays
	    // out of the top 120 pixels, which hold the title and the rank line at 110 before
	    // scrolling.
	    canvas.clipRect(new Rect(0,120,screenWidth,screenHeight));
		paint.setColor(Color.BLACK);
		// Each x and y after this scale is divided by dragSpeed, so positions land on the same
		// screen pixels as without scaling and only the bitmap and text sizes change. For example,
		// with dragSpeed 2 an x of 120 becomes 60 in scaled space and is drawn at 120 on screen.
		canvas.scale(host.dragSpeed, host.dragSpeed);
		paint.setTextSize(52);
		// Rows are 110 pixels apart, with badge tops at 155, 265 and so on down to 925. Text sits
		// 55 below the badge top, or as two lines at +35 and +75. A slot value of 1 draws the
		// award badge and English text; any other value draws the awardu badge and a progress
		// line.
		if((host.host.activity.gameData.gameInfo.get(1))==1){             //1
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.award), 10f/host.dragSpeed, (155f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
			
		canvas.drawText("Finish 100 slashs!", 120f/host.dragSpeed, (210f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		}else {
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.awardu), 10f/host.dragSpeed, (155f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
			// Progress uses integer division sized so that reaching the target shows 100. Here the
			// slash count is shown as is; then 2000 uses /20 (500 slashes show 25), 30000 uses
			// /300, a totalTime of 3600 uses /36, 86400 uses /864, a score of 450,000 uses /4500
			// and 600,000 uses /6000.
			canvas.drawText("切割  100 刀 ("+host.host.activity.gameData.totalSlashCount+"%)",  120f/host.dragSpeed, (210f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		}
		if((host.host.activity.gameData.gameInfo.get(2))==1){              //2
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.award), 10f/host.dragSpeed, (265f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		canvas.drawText("Finish 2000 slashs!", 120f/host.dragSpeed, (320f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		}else{
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.awardu), 10f/host.dragSpeed, (265f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
			canvas.drawText("切割  2000 刀 ("+host.host.activity.gameData.totalSlashCount/20+"%)",  120f/host.dragSpeed, (320f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		}
		if((host.host.activity.gameData.gameInfo.get(3))==1){                //3
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.award), 10f/host.dragSpeed, (375f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		canvas.drawText("Finish 30000 slashs!", 120f/host.dragSpeed, (430f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		}
		else{
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.awardu), 10f/host.dragSpeed, (375f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
			canvas.drawText("切割 30000 刀 ("+host.host.activity.gameData.totalSlashCount/300+"%)",  120f/host.dragSpeed, (430f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		}
		if((host.host.activity.gameData.gameInfo.get(4))==1){                   //4
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.award), 10f/host.dragSpeed, (485f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		canvas.drawText("Game time reach 1 hour!", 120f/host.dragSpeed, (540f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		}
			else{
				canvas.drawBitmap(BitmapCache.get(context, R.drawable.awardu), 10f/host.dragSpeed, (485f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
				canvas.drawText("1 小时游戏时间 ("+host.host.activity.gameData.totalTime/36+"%)",  120f/host.dragSpeed, (540f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
			}
		
		if((host.host.activity.gameData.gameInfo.get(5))==1){                   //5
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.award), 10f/host.dragSpeed, (595f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		canvas.drawText("Game time reach 24 hour!", 120f/host.dragSpeed, (650f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		}
			else{
				canvas.drawBitmap(BitmapCache.get(context, R.drawable.awardu), 10f/host.dragSpeed, (595f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
				canvas.drawText("24 小时游戏时间 ("+host.host.activity.gameData.totalTime/864+"%)",  120f/host.dragSpeed, (650f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
			}
		
		if((host.host.activity.gameData.gameInfo.get(6))==1){                  //6
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.award), 10f/host.dragSpeed, (705f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		canvas.drawText("Reach 20,000 score in", 120f/host.dragSpeed, (740f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		canvas.drawText("     level 1!", 120f/host.dragSpeed, (780f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		}
			else{
				// While locked, this row shows only the goal text and no percentage.
				canvas.drawBitmap(BitmapCache.get(context, R.drawable.awardu), 10f/host.dragSpeed, (705f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
				canvas.drawText("获得 20,000 分在", 120f/host.dragSpeed, (740f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
				canvas.drawText("       关卡 1中", 120f/host.dragSpeed, (780f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
			}
		
		if((host.host.activity.gameData.gameInfo.get(7))==1){                     //7
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.award), 10f/host.dragSpeed, (815f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		canvas.drawText("Total score reach", 120f/host.dragSpeed, (850f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
	    canvas.drawText("    450,000!", 120f/host.dragSpeed, (890f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		}
			else{
				canvas.drawBitmap(BitmapCache.get(context, R.drawable.awardu), 10f/host.dragSpeed, (815f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
				canvas.drawText("总分累计达到", 120f/host.dragSpeed, (850f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
			    canvas.drawText("  450,000 ("+host.host.activity.gameData.totalHighScore/4500+"%)", 120f/host.dragSpeed, (890f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
			}
		
		if((host.host.activity.gameData.gameInfo.get(8))==1){                      //8
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.award), 10f/host.dragSpeed, (925f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		canvas.drawText("WOW, total score reach", 120f/host.dragSpeed, (960f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
	    canvas.drawText("    600,000!!!", 120f/host.dragSpeed, (1000f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
		}
			else{
				canvas.drawBitmap(BitmapCache.get(context, R.drawable.awardu), 10f/host.dragSpeed, (925f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
				canvas.drawText("总分累计达到", 120f/host.dragSpeed, (960f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
			    canvas.drawText("  600,000 ("+host.host.activity.gameData.totalHighScore/6000+"%)", 120f/host.dragSpeed, (1000f + host.scrollOffset * host.scale)/host.dragSpeed, paint);
			}
		// Removes the clip and the scale so that later drawing on this canvas is unaffected.
		canvas.restore();
	}

	

}
