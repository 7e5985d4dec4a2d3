/*
 * Checks the achievement scene that the test expects message 27 to bring up within a frame. Its
 * list follows the finger and settles back within limits, and the award flags and rank stored in
 * gameData.gameInfo follow the player's totals. Index 2 is read as the 2000-slash flag and index 9
 * as the rank.
 */
package com.cylavo.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.cylavo.chicken.menu.AchievementScene;
import com.cylavo.elfEngine.GameHost;

import org.junit.Test;

public class AchievementSceneTest extends GameHost {
	@Test
	public void theListScrollsAndSnapsBackIntoRange() {
		start();
		activity.gameData.totalSlashCount = 2500;
		scene().sendMessage(27);
		frames(1);
		assertTrue(scene() instanceof AchievementScene);
		assertEquals(1, (int) activity.gameData.gameInfo.get(2)); // 2000 slashes reached
		ScrollLayer list = find(ScrollLayer.class);
		touch(MotionEvent.ACTION_DOWN, 240, 600);
		touch(MotionEvent.ACTION_MOVE, 240, 100);
		// While the finger is down, the offset follows the 500-pixel upward move within a pixel.
		assertEquals(-500, list.scrollOffset, 1);
		touch(MotionEvent.ACTION_UP, 240, 100);
		frames(5);
		// Five frames after release, the offset is pulled back from -500 to exactly -330.
		assertEquals(-330, list.scrollOffset, 0);
		// Dragging down past the top brings the offset back to 0.
		drag(240, 200, 240, 600);
		frames(5);
		assertEquals(0, list.scrollOffset, 0);
		tap(240, 400); // after a tap the next drag follows the finger
		touch(MotionEvent.ACTION_DOWN, 240, 200);
		touch(MotionEvent.ACTION_MOVE, 240, 300);
		assertEquals(100, list.scrollOffset, 1);
	}

	@Test
	public void theRankFollowsTheAchievementPoints() {
		start();
		activity.gameData.totalTime = 3601; // the one-hour award alone: 15 points
		scene().sendMessage(27);
		frames(1);
		assertEquals(1, (int) activity.gameData.gameInfo.get(9));
		activity.gameData.totalSlashCount = 30001; // all eight: 200 points
		activity.gameData.totalTime = 24 * 3600 + 1;
		activity.gameData.highScore.set(0, 20000);
		activity.gameData.totalHighScore = 600000;
		// Going back and opening the awards through the cup re-evaluates them with the new totals.
		back();
		tap(400, 380); // the cup
		assertEquals(6, (int) activity.gameData.gameInfo.get(9));
		assertEquals("Level 7: God of Dart Ninja", Metrics.entries[0][0]);
		// Clearing the stored rank and sending message 27 again shows the rank is recomputed from
		// the points, not kept.
		activity.gameData.gameInfo.set(9, 0);
		scene().sendMessage(27);
		frames(1);
		assertEquals(6, (int) activity.gameData.gameInfo.get(9));
	}
}
