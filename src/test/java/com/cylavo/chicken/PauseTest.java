/*
 * Opens the pause menu in a level and checks its buttons. Resume lets the frozen chicks move
 * again, again restarts with a new scene, choose goes to the level select, and skip spends a skip
 * point only after yes and is greyed out without points. Back opens and closes the menu as well.
 */
package com.cylavo.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.cylavo.chicken.menu.LevelSelect;
import com.cylavo.chicken.physics.Chicken;
import com.cylavo.elfEngine.GameHost;

import org.junit.Test;

/** The pause menu's buttons: choose (145,255), again (240,255), resume (335,255), skip (238,345). */
public class PauseTest extends GameHost {
	/**
	 * The tap at (40,690) pauses, and 8 frames let the overlay appear.
	 */
	private GameScene pause(int stage) {
		GameScene game = level(stage);
		tap(40, 690);
		frames(8);
		assertNotNull(find(PauseOverlay.class));
		return game;
	}

	@Test
	public void pauseStopsTheChicksUntilResume() {
		GameScene game = pause(0);
		Chicken chick = game.physicsWorld.chicks.getFirst();
		// A chick given speed 5 must not move during five paused frames.
		chick.setVelocity(new Vector2(5, 0));
		float x = chick.getX();
		frames(5);
		assertEquals(x, chick.getX(), 0);
		assertNotNull(find(ColorOverlay.class));
		assertEquals(0xFFFFB300, pixel(240, 230)); // the menu over the darkened field
		// After resume and 10 frames, both overlays are gone and the chick has moved on.
		tap(335, 255);
		frames(10);
		assertNull(find(PauseOverlay.class));
		assertNull(find(ColorOverlay.class));
		assertTrue(chick.getX() > x);
	}

	@Test
	public void againRestartsAndChooseOpensTheLevelSelect() {
		GameScene game = pause(0);
		tap(240, 255);
		frames(2);
		assertNotSame(game, scene());
		assertTrue(scene() instanceof GameScene);
		pause(0);
		tap(145, 255);
		frames(2);
		assertTrue(scene() instanceof LevelSelect);
	}

	@Test
	public void backOpensThePauseMenuAndBackAgainResumes() {
		GameScene game = level(0);
		back();
		frames(8);
		assertNotNull(find(PauseOverlay.class));
		back();
		frames(10);
		assertNull(find(PauseOverlay.class));
		// showMenu is still true after pausing and resuming with back.
		assertTrue(game.showMenu);
	}

	@Test
	public void skipSpendsAPointAfterYes() {
		pause(0);
		// One skip point is granted before the tap, so the dialog opens.
		activity.gameData.skipPointNum = 1;
		tap(238, 345);
		frames(8);
		assertNotNull(find(SkipDialog.class));
		tap(322, 375); // yes
		frames(2);
		// Yes spends the point, marks passLevel index 1 passed and goes to the level select.
		assertEquals(0, activity.gameData.skipPointNum);
		assertEquals(1, (int) activity.gameData.passLevel.get(1));
		assertTrue(scene() instanceof LevelSelect);
	}

	@Test
	public void noClosesTheSkipDialogAndTheGameGoesOn() {
		GameScene game = pause(0);
		activity.gameData.skipPointNum = 1;
		tap(238, 345);
		frames(8);
		// No closes the dialog and the pause overlay together and keeps the point.
		tap(160, 375); // no
		frames(12);
		assertNull(find(SkipDialog.class));
		assertNull(find(PauseOverlay.class));
		assertEquals(1, activity.gameData.skipPointNum);
		assertTrue(game.showMenu);
	}

	@Test
	public void skipIsGreyWithoutSkipPoints() {
		pause(0);
		// Without points, the skip button is drawn grey and a tap on it opens no dialog.
		assertEquals(0xFF9E9E9E, pixel(100, 310));
		tap(238, 345);
		frames(8);
		assertNull(find(SkipDialog.class));
	}
}
