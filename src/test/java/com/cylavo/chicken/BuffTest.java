/*
 * Plays a vertical cut at x 300 that severs the right part of a stage's field. It then checks what
 * the caught buff does at stages 8, 12 and 16, and that stage 7 or a smaller cut throws none.
 */
package com.cylavo.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.cylavo.chicken.physics.Buff;
import com.cylavo.chicken.physics.Chicken;
import com.cylavo.chicken.physics.LevelWorld;
import com.cylavo.elfEngine.GameHost;

import org.junit.Test;

/**
 * From stage 8 a cut that takes off more than a sixth of the field throws up a buff from the
 * middle of the cut; it flies up and falls back through the cut's middle, where a tap catches it.
 */
public class BuffTest extends GameHost {
	/**
	 * Freezing first keeps the chicks where they are put: at x 120, 150 apart from y 250, all left
	 * of the cut. The kept piece then holds every chick.
	 */
	private LevelWorld cutOffTheRight(int stage) {
		LevelWorld world = level(stage).physicsWorld;
		freeze();
		for (int i = 0; i < world.chicks.size(); i++) {
			world.chicks.get(i).setPosition(120, 250 + 150 * i, 0);
		}
		drag(300, 100, 300, 700);
		return world;
	}

	/** Taps where the buff falls back through, until it is caught. */
	private void catchTheBuff() {
		// The loop allows up to 80 tap pairs and rechecks the buff before each, so it stops at the
		// first catch. The assert after it fails if 80 were not enough.
		for (int i = 0; i < 80 && find(Buff.class) != null; i++) {
			touch(MotionEvent.ACTION_DOWN, 326, 385);
			touch(MotionEvent.ACTION_UP, 326, 385);
		}
		assertNull(find(Buff.class));
	}

	@Test
	public void theSlowNetSlowsEveryChick() {
		LevelWorld world = cutOffTheRight(8);
		Chicken chick = world.chicks.getFirst();
		// A chick moving at speed 6 must be down to 2 once the slow net is caught.
		chick.setVelocity(new Vector2(0, 6));
		catchTheBuff();
		assertEquals(2, chick.getVelocity().len(), 0.1);
		frames(80);
		// After 80 frames the backdrop has no pending frames left.
		assertEquals(0, world.backdrop.pendingFrames);
	}

	@Test
	public void theExtraCutGivesALife() {
		LevelWorld world = cutOffTheRight(12);
		catchTheBuff();
		assertEquals(1, world.getExtraLives());
	}

	@Test
	public void theBombTakesOneOfTwoChicks() {
		LevelWorld world = cutOffTheRight(16);
		catchTheBuff();
		// Two frames let the bomb act before the chicks are counted.
		frames(2);
		assertEquals(1, world.chicks.size());
	}

	@Test
	public void aSmallCutOrAnEarlyStageThrowsNoBuff() {
		cutOffTheRight(7);
		assertNull(find(Buff.class));
		LevelWorld world = level(8).physicsWorld;
		freeze();
		drag(380, 100, 380, 700); // a ninth of the field
		assertNull(find(Buff.class));
		// The smaller cut still took area, so its missing buff is not due to a failed cut.
		assertTrue(world.remainingArea < world.startArea);
	}
}
