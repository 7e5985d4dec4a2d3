/*
 * Checks the static level table Metrics.levels for a 480x800 screen. There must be 48 levels with
 * parallel shape and chick lists, target ratios strictly between 0 and 1, and chicks clear of the
 * field edges. Edge type 1 and chick types 32 and 29 must first appear at levels 6, 5 and 21. A
 * second test checks that setting another screen size scales the table only once.
 */
package com.cylavo.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;

import com.cylavo.elfEngine.GameHost;

import org.junit.Test;

public class LevelTableTest extends GameHost {
	@Test
	public void everyLevelIsWellFormedAndBringsItsFeatureWhereItsHelpDoes() {
		GameGlobals.setScreenSize(480, 800);
		assertEquals(48, Metrics.levels.length);
		for (int i = 0; i < 48; i++) {
			ShapeData level = Metrics.levels[i];
			assertEquals(level.shape.getPoints().size(), level.shape.getTypes().size());
			assertEquals(level.chickPositions.size(), level.chickTypes.size());
			assertTrue(level.targetRatio > 0 && level.targetRatio < 1);
			// Edge type 1 may only appear from index 6 on, and from index 16 on every level has at
			// least two chicks.
			assertTrue(i >= 6 || !level.shape.getTypes().contains(1));
			assertTrue(i < 16 || level.chickTypes.size() >= 2);
			RectF field = level.shape.bounds;
			for (int c = 0; c < level.chickPositions.size(); c++) {
				PointF chick = (PointF) level.chickPositions.get(c);
				int type = (Integer) level.chickTypes.get(c);
				// A type 32 chick needs 45 pixels from every side of the bounds, and any other
				// type needs 30.
				float margin = type == 32 ? 45 : 30;
				assertTrue(chick.x - field.left >= margin && field.right - chick.x >= margin
						&& chick.y - field.top >= margin && field.bottom - chick.y >= margin);
				assertTrue(type != 32 || i >= 5);
				assertTrue(type != 29 || i >= 21);
			}
		}
		// Each feature must also be present at its first level, not only allowed there.
		assertEquals(2, Metrics.levels[3].chickTypes.size());
		assertTrue(Metrics.levels[5].chickTypes.contains(32));
		assertTrue(Metrics.levels[6].shape.getTypes().contains(1));
		assertTrue(Metrics.levels[21].chickTypes.contains(29));
	}

	@Test
	public void aSecondScreenSizeScalesTheLevelsOnce() {
		// Setting the same size twice must not scale twice. At 480x800, 60 and 140 times 320/480
		// and 480/800 give 40 and 84, and the chick at x 240 gives 160.
		GameGlobals.setScreenSize(320, 480);
		GameGlobals.setScreenSize(320, 480);
		assertEquals(40, Metrics.levels[0].shape.bounds.left, 1e-3);
		assertEquals(84, Metrics.levels[0].shape.bounds.top, 1e-3);
		assertEquals(160, ((PointF) Metrics.levels[0].chickPositions.get(0)).x, 1e-3);
	}
}
