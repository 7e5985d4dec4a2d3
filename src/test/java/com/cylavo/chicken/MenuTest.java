/*
 * Taps the main menu's buttons by screen position and checks what each one does. The music toggle
 * flips both sound and music and greys its icon, help turns its pages, high scores submits the
 * total and opens the leaderboard, rate and more send intents, the cup opens the achievement list,
 * and back leaves the game. Started activities are read back with startedActivity and, where their
 * content matters, built and set up with Robolectric.
 */
package com.cylavo.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cylavo.chicken.achievement.AchievementActivity;
import com.cylavo.chicken.menu.MainMenu;
import com.cylavo.chicken.menu.PlayScreen;
import com.cylavo.elfEngine.GameHost;
import com.cylavo.more.MoreActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends GameHost {
	@Test
	public void theMusicButtonTogglesSoundAndMusic() {
		start();
		// The icon pixel at (40,40) changes colour with the toggle.
		assertEquals(0xFF43A047, pixel(40, 40));
		tap(67, 64);
		assertFalse(activity.getSoundManager().isSoundEnabled());
		assertFalse(activity.getSoundManager().isMusicEnabled());
		assertEquals(0xFF9E9E9E, pixel(40, 40));
		tap(67, 64);
		assertTrue(activity.getSoundManager().isSoundEnabled());
		assertTrue(activity.getSoundManager().isMusicEnabled());
	}

	@Test
	public void helpTurnsItsPagesWithNextAndPrevious() {
		start();
		activity.gameData.gameInfo.set(0, 8); // levels up to 9 reached: four help pages
		tap(267, 681);
		frames(10);
		assertTrue(scene() instanceof PlayScreen);
		assertEquals(0xFFBBDEFB, pixel(150, 350)); // page 1
		tap(340, 610);
		frames(2);
		assertEquals(0xFFC8E6C9, pixel(150, 350)); // page 2
		tap(130, 607);
		frames(2);
		assertEquals(0xFFBBDEFB, pixel(150, 350));
	}

	@Test
	public void highScoresSubmitTheTotalAndShowTheLeaderboard() {
		start();
		activity.gameData.totalHighScore = 12345;
		tap(267, 616);
		// The tap starts the leaderboard activity with mode extra 0.
		Intent intent = startedActivity();
		assertEquals(LeaderboardsScreenActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(0, intent.getIntExtra("mode", -1));
		// The leaderboard text must contain the total after a period and space, followed by a
		// newline, showing that it was submitted.
		assertTrue(leaderboard(0).contains(". 12345\n"));
	}

	@Test
	public void message33SubmitsTheTotalScore() {
		start();
		activity.gameData.totalHighScore = 777;
		// Message 33, sent straight to the scene, is handled within a frame.
		scene().sendMessage(33);
		frames(1);
		assertTrue(leaderboard(0).contains(". 777\n"));
	}

	@Test
	public void rateOpensTheStoreAndMoreOpensItsScreen() {
		start();
		tap(395, 681);
		// Rate starts a view intent for this app's store page.
		assertEquals("market://details?id=com.cylavo.chicken", startedActivity().getData().toString());
		tap(395, 616);
		Intent more = startedActivity();
		assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
		assertEquals("More games", ((TextView) content(Robolectric.buildActivity(MoreActivity.class, more).setup().get())).getText().toString());
		// With checkActivities(true), the shadow application throws for intents that no activity
		// resolves. Rate must then leave the game on the main menu.
		shadowOf(activity.getApplication()).checkActivities(true); // no store on the device
		tap(395, 681);
		assertTrue(scene() instanceof MainMenu);
	}

	@Test
	public void theCupListsTheAchievements() {
		start();
		// 150 slashes earn one of the eight awards. The second row shows 150/2000, 7.5 percent,
		// cut down to 7%.
		activity.gameData.totalSlashCount = 150;
		tap(400, 380);
		AchievementActivity list = Robolectric.buildActivity(AchievementActivity.class, startedActivity()).setup().get();
		assertEquals("1/8", ((TextView) list.findViewById(R.id.achievement_count)).getText().toString());
		ListView rows = list.findViewById(R.id.achievements_list);
		assertEquals(8, rows.getAdapter().getCount());
		ViewGroup second = (ViewGroup) rows.getAdapter().getView(1, null, rows);
		assertEquals("Finish 2000 slashs! (7%)", ((TextView) second.findViewById(R.id.achievement_description)).getText().toString());
	}

	@Test
	public void backAtTheMenuLeavesTheGame() {
		start();
		// Back on the main menu finishes the activity.
		back();
		assertTrue(activity.isFinishing());
	}
}
