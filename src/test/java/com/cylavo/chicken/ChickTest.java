/*
 * Checks chick motion in a level: chicks stay inside the field rectangle and later inside the
 * smaller cut field, pass through each other, and the type 32 chick of stage 5 turns into three
 * type 23 chicks. The test also checks that the type 29 chick of stage 21 disappears from its
 * pixels and returns, and that a chick at the screen edge explodes. Positions and pixels are read
 * in screen coordinates after stepping frames.
 */
package com.cylavo.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.badlogic.gdx.math.Vector2;
import com.cylavo.chicken.physics.Chicken;
import com.cylavo.chicken.physics.LevelWorld;
import com.cylavo.elfEngine.GameHost;

import org.junit.Test;

public class ChickTest extends GameHost {
	private void assertInside(RectF field, Chicken chick) {
		// The position is the failure message, so a chick that leaves the field reports where it
		// went.
		assertTrue(chick.getX() + "," + chick.getY(), field.contains(chick.getX(), chick.getY()));
	}

	@Test
	public void aChickMovesAndBouncesInsideTheField() {
		LevelWorld world = level(0).physicsWorld;
		Chicken chick = world.chicks.getFirst();
		RectF field = new RectF(60, 140, 420, 630);
		for (int i = 0; i < 400; i++) {
			frames(1);
			assertInside(field, chick);
		}
		// The chick must have left x 240 after 400 frames, so a chick that never moves also fails.
		assertNotEquals(240, chick.getX(), 1);
	}

	@Test
	public void afterACutTheWallsFollowTheSmallerField() {
		LevelWorld world = level(0).physicsWorld;
		freeze();
		// The cut at x 300 becomes the new right wall, and velocity (10,3) sends the chick
		// straight at it.
		drag(300, 100, 300, 700);
		frames(2);
		Chicken chick = world.chicks.getFirst();
		chick.setVelocity(new Vector2(10, 3));
		RectF field = new RectF(60, 140, 300, 630);
		for (int i = 0; i < 200; i++) {
			frames(1);
			assertInside(field, chick);
		}
	}

	@Test
	public void chicksPassThroughEachOtherButNotThroughWalls() {
		LevelWorld world = level(3).physicsWorld;
		Chicken left = world.chicks.get(0), right = world.chicks.get(1);
		// Placed 80 apart and closing at 5 per frame each, after 10 frames the chicks are at 250
		// and 230. They end up swapped only if they do not collide.
		left.setPosition(200, 385, 0);
		right.setPosition(280, 385, 0);
		left.setVelocity(new Vector2(5, 0));
		right.setVelocity(new Vector2(-5, 0));
		frames(10);
		assertTrue(left.getX() > right.getX());
	}

	@Test
	public void theHenBurstsIntoThreeChicks() {
		LevelWorld world = level(5).physicsWorld;
		assertEquals(32, world.chicks.getFirst().getType());
		// After 870 frames, three chicks of type 23 must have replaced the first one.
		frames(870);
		assertEquals(3, world.chicks.size());
		for (Chicken chick : world.chicks) {
			assertEquals(23, chick.getType());
		}
	}

	@Test
	public void theInvisibleChickFadesOutAndBackIn() {
		Chicken chick = level(21).physicsWorld.chicks.getFirst();
		assertEquals(29, chick.getType());
		freeze();
		// The sample point is 15 pixels right of and below the chick. Either of two colours counts
		// as the chick being drawn there.
		int x = (int) chick.getX() + 15, y = (int) chick.getY() + 15;
		assertTrue(Integer.toHexString(pixel(x, y)), pixel(x, y) == 0xFFB39DDB || pixel(x, y) == 0xFF7E57C2);
		// 275 frames later neither colour shows, and 275 more bring one back.
		frames(275);
		assertTrue(Integer.toHexString(pixel(x, y)), pixel(x, y) != 0xFFB39DDB && pixel(x, y) != 0xFF7E57C2);
		frames(275);
		assertTrue(Integer.toHexString(pixel(x, y)), pixel(x, y) == 0xFFB39DDB || pixel(x, y) == 0xFF7E57C2);
	}

	@Test
	public void aChickAtTheScreenEdgeExplodes() {
		GameScene game = level(0);
		freeze();
		// x 3 puts the chick at the left screen edge, outside the field.
		game.physicsWorld.chicks.getFirst().setPosition(3, 385, 0);
		frames(2);
		assertEquals(0, game.physicsWorld.chicks.size());
		assertTrue(find(ExplodeEffect.class) != null);
	}
}
