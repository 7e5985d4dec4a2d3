/*
 * Runs the main menu's button actions, chosen by the clicked ID from 1 to 6; any other ID does
 * nothing. Every case plays the click and switchpane sounds. Each case then sends a numeric
 * message through the owning MainMenu or starts another screen: the leaderboard, the store page
 * for this package, the more screen or the achievements screen. The owner is the only state held,
 * and through it the listener reaches the sound manager, the activity and the game data.
 */
package com.cylavo.chicken.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.cylavo.chicken.R;
import com.cylavo.chicken.achievement.AchievementActivity;
import com.cylavo.elfEngine.ActivityLauncher;
import com.cylavo.elfEngine.ClickListener;
import com.cylavo.more.MoreActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

class MenuButtonListener extends ClickListener {

	final MainMenu owner;
	
	MenuButtonListener(MainMenu owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(int elfID) {

		switch (elfID) {

		case 1:

			owner.getSoundManager().play(R.raw.click);
			owner.getSoundManager().play(R.raw.switchpane);

			owner.sendMessage(25);

			break;

		case 2:

			owner.getSoundManager().play(R.raw.click);
			owner.getSoundManager().play(R.raw.switchpane);
			// Passes the total high score, widened to double, and an Integer 0 into the
			// leaderboard library before its screen is started.
			com.scoreloop.client.android.ui.c.b().a((double) (owner.activity.gameData.totalHighScore),new Integer(0));
			Intent intent = new Intent(owner.getActivity(), LeaderboardsScreenActivity.class);
			intent.putExtra("mode", 0);
			owner.getActivity().startActivity(intent);
			
			break;

		case 3:

			owner.getSoundManager().play(R.raw.click);
			owner.getSoundManager().play(R.raw.switchpane);

			// Message 28 goes out before the store is tried, so it is sent even when no store app
			// can open the link.
			owner.sendMessage(28);
			
			// Builds the store link from this app's own package name, so nothing is hard-coded.
			final Uri uri = Uri.parse("market://details?id=" + owner.getActivity().getPackageName());
			final Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				owner.getActivity().startActivity(marketIntent);
			} catch (ActivityNotFoundException e) {
				// No store on this device: the menu stays.
				e.printStackTrace();
			}

			break;

		case 4:

			// screenState is cleared to -1 before message 26 is sent.
			owner.activity.screenState = -1;
			owner.getSoundManager().play(R.raw.click);
			owner.getSoundManager().play(R.raw.switchpane);
			owner.sendMessage(26);

			break;

		case 5:

			owner.getSoundManager().play(R.raw.click);
			owner.getSoundManager().play(R.raw.switchpane);
			ActivityLauncher.start(owner.getActivity(),MoreActivity.class);

			break;

		case 6:

			owner.getSoundManager().play(R.raw.click);
			owner.getSoundManager().play(R.raw.switchpane);
			// Achievements are updated first, so the activity starts after that update has run.
			owner.activity.updateAchievements();
			ActivityLauncher.start(owner.getActivity(),AchievementActivity.class);
			break;

		}
	}

}
