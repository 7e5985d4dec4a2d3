/*
 * A vertically scrollable achievements screen, five game-heights tall, that holds a column group
 * and an achievements layer and listens for touches over its area. On construction it turns the
 * play statistics in gameData into achievement flags and a tier in gameInfo, then saves them.
 * onTouch shifts scrollOffset by finger movement and limits how far past either end it can be
 * pulled. After release, calc moves the offset back by 54 per tick until it is in range, and only
 * then calls super.calc.
 */
package com.cylavo.chicken;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.chicken.menu.AchievementScene;
import com.cylavo.elfEngine.ElfGroup;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.TouchListener;

public class ScrollLayer extends ElfGroup implements FixtureDefs, TouchListener {
	AchievementScene host;
	/**
	 * Divides the lower scroll bound; with 1 the bound is GAME_HEIGHT - 1130.
	 */
	int scale = 1;
	float scrollOffset;
	boolean snapping;
	int scrollDirection;
	PointF touchStart = new PointF();
	PointF touchCurrent = new PointF();
	float dragSpeed = 0.5f;
	private int achievementScore;
	
	public ScrollLayer(AchievementScene _host) {
		super(_host, ElfType.MEDIUM_SHOT, 0, 0, GAME_WIDTH, GAME_HEIGHT * 5);
		host = _host;
		host.addTouchListener(this, ElfType.AREA);
		
		add(new ColumnGroup(this, host));
		add(new AchievementsLayer(this, host));
		
		scrollOffset = 0;
		snapping = false;
		scrollDirection = 0;
		achievementScore = 0;
		updateAchievements();
	}
	/**
	 * Adds up points for each threshold passed and sets that achievement's gameInfo slot to 1. The
	 * conditions are nested, so a higher tier counts only once the lower one has passed. No slot
	 * is ever reset here, and all eight passed give 200 points.
	 */
	private void updateAchievements() {
		if(host.activity.gameData.totalSlashCount > 100)
		{
			achievementScore += 5;
			host.activity.gameData.gameInfo.set(1, 1);
			if(host.activity.gameData.totalSlashCount > 2000)
			{
				achievementScore += 10;
				host.activity.gameData.gameInfo.set(2, 1);
				if(host.activity.gameData.totalSlashCount > 30000)
				{
					host.activity.gameData.gameInfo.set(3, 1);
					achievementScore += 25;
				}
			}
		}
		// Two thresholds on totalTime: more than 3600, then more than 86400.
		if(host.activity.gameData.totalTime > 60*60)
		{
			achievementScore += 15;
			host.activity.gameData.gameInfo.set(4, 1);
			if(host.activity.gameData.totalTime > 60*60*24)
			{
				achievementScore += 30;
				host.activity.gameData.gameInfo.set(5, 1);
			}

		}
		if(host.activity.gameData.highScore.get(0) >= 20000)
		{
			achievementScore += 25;
			host.activity.gameData.gameInfo.set(6, 1);
		}
		if(host.activity.gameData.totalHighScore >= 450000)
		{
			achievementScore += 30;
			host.activity.gameData.gameInfo.set(7, 1);
			if(host.activity.gameData.totalHighScore >= 600000)
			{
				achievementScore += 60;
				host.activity.gameData.gameInfo.set(8, 1);

			}
		}
		// Each tier holds from its threshold up to the next one's (5, 30, 60, 90, 140, 200), so 45
		// gives tier 2. A score under 5 sets nothing.
		if(achievementScore >= 5 && achievementScore < 30)
			host.activity.gameData.gameInfo.set(9, 1);
		else if(achievementScore/30 == 1)
			host.activity.gameData.gameInfo.set(9, 2);
		else if(achievementScore >= 60 && achievementScore < 90)
			host.activity.gameData.gameInfo.set(9, 3);
		else if(achievementScore >= 90 && achievementScore < 140)
			host.activity.gameData.gameInfo.set(9, 4);
		else if(achievementScore >= 140 && achievementScore < 200)
			host.activity.gameData.gameInfo.set(9, 5);
		else if(achievementScore/200 == 1)
			host.activity.gameData.gameInfo.set(9, 6);

		// Saves after every evaluation, even when no flag changed.
		host.activity.saveGameData();
	}
	@Override
	public boolean onTouch(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			snapping = false;
			touchStart.x = screenToLogicX(event.getX(), event.getY());
			touchStart.y = screenToLogicY(event.getX(), event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			touchCurrent.x = screenToLogicX(event.getX(), event.getY());
			touchCurrent.y = screenToLogicY(event.getX(), event.getY());
			// Inside the range from the lower bound minus 40 up to 40, any drag moves the offset.
			// Beyond either end, only movement back toward the range counts; at offset 50, for
			// example, a downward drag is ignored and an upward one applies. The bound uses
			// integer division.
			if(scrollOffset <= 40 && scrollOffset >= ((GAME_HEIGHT-1030-100)/scale)-40)
				scrollOffset += (touchCurrent.y - touchStart.y);
			else if(scrollOffset < ((GAME_HEIGHT-1030-100)/scale)-40 && (touchCurrent.y - touchStart.y) > 0)
				scrollOffset += (touchCurrent.y - touchStart.y);
			else if(scrollOffset > 40 && (touchCurrent.y - touchStart.y) < 0)
				scrollOffset += (touchCurrent.y - touchStart.y);

			// Moving the start to the current point makes each MOVE add only the change since the
			// last event.
			touchStart.x = touchCurrent.x;
			touchStart.y = touchCurrent.y;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			snapping = true;
			// The -1 values mark that no drag is in progress.
			touchStart.x = touchStart.y = touchCurrent.x = touchCurrent.y = -1;
		}
		// Returning false does not consume the event.
		return false;
	}
	@Override
	public void calc() {
		// after release, slide back until the content is within bounds again
		if(snapping) {
			scrollDirection = 0;
			if(scrollOffset > 0)
			{
				// Overshoot at the top returns 54 per tick. From 100, it goes to 46, then -8,
				// which is then clamped to 0 and ends the snap.
				scrollOffset -= 54;
				scrollDirection = 1;
			}
			else if(scrollOffset*scale + 1030 + 100 < GAME_HEIGHT)
			{
				scrollOffset += 54;
				scrollDirection = 2;
			}
			if(scrollOffset < 0 && scrollDirection == 1) {
				scrollOffset = 0;
				snapping = false;
			} else if (scrollOffset > ((GAME_HEIGHT-1030-100)/scale) && scrollDirection == 2 ) {
				scrollOffset = ((GAME_HEIGHT-1030-100)/scale);
				snapping = false;
			}
		}
		// Children are updated after the offset changes for this tick.
		super.calc();
	}
	
}
