/*
 * Tests the screen after a won level. It checks what winning stores in gameData and on disk, and
 * where the buttons under the score lead.
 */
package com.cylavo.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cylavo.chicken.menu.LevelSelect;
import com.cylavo.chicken.menu.PlayScreen;
import com.cylavo.elfEngine.GameHost;

import org.junit.Test;

public class ResultTest extends GameHost {
	@Test
	public void winningSavesUnlocksAndReportsTheScore() {
		level(0);
		win();
		assertEquals(1, (int) activity.gameData.passLevel.get(1));
		int score = activity.gameData.highScore.get(0);
		assertTrue(score > 0);
		assertTrue(SAVE.exists());
		assertTrue(activity.gameData.skipPoint > 0);
		assertNotNull(find(ScorePanel.class));
		assertNotNull(find(StarRating.class));
		frames(2);
		// The two frames give the game time to submit the score. The leaderboard lists each score
		// as a rank, a dot and the rounded score, so the match needs the newline that leaderboard
		// appends.
		assertTrue(leaderboard(1).contains(". " + score + "\n"));
	}

	@Test
	public void nextShowsTheHelpOfAnIntroLevelFirstAndChooseOpensTheLevelSelect() {
		level(4);
		win();
		// (325, 637) is the next button and (135, 637) the choose button, the same points the
		// other tests here tap.
		tap(325, 637);
		frames(2);
		assertTrue(scene() instanceof PlayScreen);
		level(0);
		win();
		tap(135, 637);
		frames(2);
		assertTrue(scene() instanceof LevelSelect);
	}

	@Test
	public void theLastStageShowsNextGreyedAndItDoesNothing() {
		// Stage 47 is the last one, so next must leave this very scene object current.
		GameScene game = level(47);
		game.addInitialLayers();
		frames(10);
		assertEquals(0xFF9E9E9E, pixel(285, 600)); // next, greyed
		tap(325, 637);
		frames(2);
		assertSame(game, scene());
	}

	@Test
	public void nextStartsTheFollowingLevel() {
		level(0);
		win();
		tap(325, 637);
		frames(2);
		assertEquals(1, ((GameScene) scene()).stageIndex);
	}
}
