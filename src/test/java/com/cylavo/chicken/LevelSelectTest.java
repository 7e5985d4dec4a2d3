/*
 * Drives the level-select screen reached from Play on the main menu. It covers how open and locked
 * levels and stars are drawn, how horizontal drags turn pages (tracked in activity.lastStage, with
 * select.progress as the drag offset), and how tapping a level starts it, first through help for
 * level 1, or not at all when it is locked. gameData's passLevel and starNum are set directly
 * before the screen opens.
 */
package com.cylavo.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.cylavo.chicken.menu.LevelSelect;
import com.cylavo.chicken.menu.MainMenu;
import com.cylavo.chicken.menu.PlayScreen;
import com.cylavo.elfEngine.GameHost;

import org.junit.Test;

public class LevelSelectTest extends GameHost {
	/** Taps Play on the main menu. */
	private LevelSelect levelSelect() {
		tap(100, 636);
		frames(2);
		return (LevelSelect) scene();
	}

	@Test
	public void levelsShowLockedOrUnlockedWithStars() {
		start();
		// Setting passLevel index 1 opens level 2, and starNum at the same index gives it the
		// stars checked below.
		activity.gameData.passLevel.set(1, 1);
		activity.gameData.starNum.set(1, 5);
		levelSelect();
		assertEquals(0xFF8BC34A, pixel(200, 170)); // level 2, open
		assertEquals(0xFFFDD835, pixel(203, 240)); // its three stars
		assertEquals(0xFF9E9E9E, pixel(340, 170)); // level 3, locked
		assertEquals(0xFFFFFFFF, pixel(145, 60)); // the dot of page 1
	}

	@Test
	public void aLongDragTurnsThePageAndAShortOneSnapsBack() {
		start();
		LevelSelect select = levelSelect();
		// A 250-pixel drag to the left turns to the next page, and 15 frames later progress has
		// settled back to 0.
		drag(400, 400, 150, 400);
		frames(15);
		assertEquals(1, activity.lastStage);
		assertEquals(0, select.progress);
		// A 40-pixel drag is too short, so the page stays and progress returns to 0.
		drag(300, 400, 260, 400);
		frames(5);
		assertEquals(1, activity.lastStage);
		assertEquals(0, select.progress);
		// A 300-pixel drag to the right turns back to the first page.
		drag(100, 400, 400, 400);
		frames(15);
		assertEquals(0, activity.lastStage);
		drag(100, 400, 400, 400); // no page before the first
		frames(15);
		assertEquals(0, activity.lastStage);
		assertEquals(0, select.progress);
	}

	@Test
	public void afterATapTheNextDragFollowsTheFinger() {
		start();
		LevelSelect select = levelSelect();
		// The tap comes first, so the drag after it must start fresh. Progress then equals the
		// 100-pixel leftward move, -100.
		tap(240, 720);
		touch(MotionEvent.ACTION_DOWN, 400, 400);
		touch(MotionEvent.ACTION_MOVE, 300, 400);
		assertEquals(-100, select.progress, 0);
	}

	@Test
	public void anIntroLevelStartsThroughItsHelpPage() {
		start();
		levelSelect();
		// Level 1 opens PlayScreen help first, and back returns to the select. Next then play on
		// the help start stage 0.
		tap(105, 208);
		frames(10);
		assertTrue(scene() instanceof PlayScreen);
		back();
		assertTrue(scene() instanceof LevelSelect);
		tap(105, 208);
		frames(10);
		tap(340, 610); // next
		tap(340, 610); // play
		frames(2);
		assertEquals(0, ((GameScene) scene()).stageIndex);
	}

	@Test
	public void anOpenLevelStartsAndALockedOneDoesNot() {
		start();
		activity.gameData.passLevel.set(1, 1);
		levelSelect();
		tap(340, 208); // level 3 is locked
		frames(2);
		assertTrue(scene() instanceof LevelSelect);
		// The open level 2 starts stage index 1.
		tap(240, 208);
		frames(2);
		assertEquals(1, ((GameScene) scene()).stageIndex);
	}

	@Test
	public void choosingALevelFromALevelReturnsToTheSameLevelSelect() {
		start();
		activity.gameData.passLevel.set(1, 1);
		levelSelect();
		tap(240, 208);
		frames(2);
		// From the pause menu, choose must lead to the level select, and back from there reaches
		// MainMenu with no extra screen in between.
		back(); // the pause menu
		frames(10);
		tap(145, 255); // choose
		frames(2);
		assertTrue(scene() instanceof LevelSelect);
		back();
		assertTrue(scene() instanceof MainMenu);
	}
}
