/*
 * Tests a cold start: the first scene, the logical game size chosen from the screen density, and
 * how the save file is read at the next start or dropped when it cannot be read.
 */
package com.cylavo.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylavo.chicken.menu.MainMenu;
import com.cylavo.elfEngine.GameConfig;
import com.cylavo.elfEngine.GameHost;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

public class StartTest extends GameHost {
	@Test
	public void startShowsTheMainMenu() {
		start();
		frames(2);
		assertTrue(scene() instanceof MainMenu);
		// The default GameHost qualifiers, 320x533 dp at hdpi (1.5x), are 480x800 px, and the game
		// uses that size as is.
		assertEquals(480, GameConfig.GAME_WIDTH);
		assertEquals(800, GameConfig.GAME_HEIGHT);
		assertEquals(0xFF87CEEB, pixel(240, 100)); // the menu background
		assertEquals(0xFFFFB300, pixel(100, 600)); // the play button
	}

	@Test
	@Config(qualifiers = "mdpi")
	public void mediumDensityLaysOutAt320x480() {
		start();
		assertEquals(320, GameConfig.GAME_WIDTH);
		assertEquals(480, GameConfig.GAME_HEIGHT);
		assertEquals(40, Metrics.levels[0].shape.bounds.left, 1e-3);
	}

	@Test
	@Config(qualifiers = "ldpi")
	public void lowDensityLaysOutAt240x360() {
		start();
		assertEquals(240, GameConfig.GAME_WIDTH);
		assertEquals(360, GameConfig.GAME_HEIGHT);
	}

	@Test
	@Config(qualifiers = "w411dp-h731dp-420dpi")
	public void anUndetectedDensityLaysOutAt320x480() {
		start();
		assertEquals(320, GameConfig.GAME_WIDTH);
		assertEquals(480, GameConfig.GAME_HEIGHT);
	}

	@Test
	public void progressIsSavedOnPauseAndLoadedAtTheNextStart() {
		start();
		activity.gameData.skipPointNum = 3;
		// Pausing writes the save; the second start builds a new activity that must read it back.
		controller.pause();
		start();
		assertEquals(3, activity.gameData.skipPointNum);
	}

	@Test
	public void aCorruptSaveStartsAFreshGame() throws Exception {
		// Overwrites the save, which freshInstall has just deleted, with bytes that are not a
		// save.
		try (FileOutputStream out = new FileOutputStream(SAVE)) {
			out.write("not a save".getBytes());
		}
		start();
		// A fresh game has only the first level unlocked.
		assertEquals(1, (int) activity.gameData.passLevel.get(0));
		assertEquals(0, (int) activity.gameData.passLevel.get(1));
	}
}
