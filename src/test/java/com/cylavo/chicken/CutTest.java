/*
 * Checks cutting the field by dragging across it. It covers which piece is kept, how the remaining
 * area, cut area and progress bar follow, that winning shows the result, that wall edges refuse a
 * cut, and how a cut between chicks or through one becomes a rope. remaining gives the kept share
 * of the starting area.
 */
package com.cylavo.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.cylavo.chicken.physics.LevelWorld;
import com.cylavo.elfEngine.GameHost;

import org.junit.Test;

public class CutTest extends GameHost {
	private static float remaining(GameScene game) {
		return game.physicsWorld.remainingArea / game.physicsWorld.startArea;
	}

	@Test
	public void aCutKeepsThePieceWithTheChickAndMovesTheProgressBar() {
		GameScene game = level(0);
		freeze();
		drag(300, 100, 300, 700);
		frames(15);
		// The stage-0 field spans x 60 to 420, 360 wide. A cut at x 300 keeps the 240 on the
		// chick's side, so 240/360 remains.
		assertEquals(240f / 360, remaining(game), 1e-3);
		assertEquals(240f / 360, game.physicsWorld.backdrop.progress, 1e-3);
		assertEquals(game.physicsWorld.startArea - game.physicsWorld.remainingArea, game.physicsWorld.cutArea, 1); // the cut-off area, once
		assertTrue(game.physicsWorld.cannon.currentPolygon.contains(new android.graphics.PointF(240, 385)));
		assertEquals(0xFF2E7D32, pixel(360, 560)); // the cut-off piece shows the ground again
		assertEquals(0xFFA5D6A7, pixel(120, 385)); // the field
	}

	@Test
	public void threeCutsWinTheFirstLevel() {
		GameScene game = level(0);
		win();
		assertTrue(game.physicsWorld.cannon.goalReached);
		assertNotNull(find(LevelResult.class));
		assertNotNull(find(ColorOverlay.class)); // kept from the frame in which the result stopped the scene
	}

	@Test
	public void aWallEdgeCannotBeEnteredButTheOtherEdgesCan() {
		GameScene game = level(6);
		freeze();
		// The move from x 20 to 70 at y 300 crosses the left wall and throws sparks.
		touch(MotionEvent.ACTION_DOWN, 20, 300);
		touch(MotionEvent.ACTION_MOVE, 70, 300); // across the left wall
		assertNotNull(find(SparkEffect.class));
		// A drag that starts on the wall edge cuts nothing, so the whole area remains.
		drag(70, 300, 460, 300);
		frames(5);
		assertEquals(1, remaining(game), 1e-6);
		// The same cut made across the other edges still works.
		drag(300, 100, 300, 700);
		frames(5);
		assertEquals(240f / 360, remaining(game), 1e-3);
	}

	@Test
	public void aCutBetweenTwoChicksLeavesARopeInstead() {
		GameScene game = level(3);
		freeze();
		// At stage 3 a cut at x 240 runs between the two chicks, so a LineSegment rope appears and
		// no area is taken.
		drag(240, 100, 240, 700);
		assertNotNull(find(LineSegment.class));
		frames(5);
		assertEquals(1, remaining(game), 1e-6);
	}

	@Test
	public void aRopeThroughAChickFailsAndTheLevelRestarts() {
		GameScene game = level(0);
		freeze();
		// At stage 0 the chick sits on x 240, so the rope runs through it and fails. 45 frames
		// later, a new stage-0 GameScene has replaced the old one.
		drag(240, 100, 240, 700);
		assertTrue(game.physicsWorld.cannon.failed);
		frames(45);
		assertNotSame(game, scene());
		assertEquals(0, ((GameScene) scene()).stageIndex);
	}

	@Test
	public void anExtraLifeSavesARopeThroughAChick() {
		GameScene game = level(0);
		LevelWorld world = game.physicsWorld;
		// The extra life is spent instead of failing. The drag ends and the field stays whole.
		world.addExtraLife();
		freeze();
		drag(240, 100, 240, 700);
		assertEquals(0, world.getExtraLives());
		assertTrue(!world.cannon.failed && !world.cannon.dragging);
		assertEquals(1, remaining(game), 1e-6);
	}
}
