package com.cylavo.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.cylavo.chicken.menu.GameContext;
import com.cylavo.elfEngine.GameHost;

import org.junit.Test;

public class AchievementSceneTest extends GameHost {
	@Test
	public void theListScrollsAndSnapsBackIntoRange() {
		start();
		activity.gameData.totalSlashCount = 2500;
		scene().sendMessage(27);
		frames(1);
		assertTrue(scene() instanceof GameContext);
		assertEquals(1, (int) activity.gameData.gameInfo.get(2)); // 2000 slashes reached
		ScrollLayer list = find(ScrollLayer.class);
		touch(MotionEvent.ACTION_DOWN, 240, 600);
		touch(MotionEvent.ACTION_MOVE, 240, 100);
		assertEquals(-500, list.scrollOffset, 1);
		touch(MotionEvent.ACTION_UP, 240, 100);
		frames(5);
		assertEquals(-330, list.scrollOffset, 0);
		drag(240, 200, 240, 600);
		frames(5);
		assertEquals(0, list.scrollOffset, 0);
	}
}
