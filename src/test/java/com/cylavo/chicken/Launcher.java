/*
 * run reads one command per line and hands it to the GameHost helpers, and report runs after every
 * known command. report closes a finished front activity, then opens a newly started activity of
 * this package as front. front decides where back, view and shot go. The loop ends at end of input
 * or once the game's activity is finishing, and teardown pauses whichever activity is resumed
 * before destroying the game's controller.
 */
package com.cylavo.chicken;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cylavo.elfEngine.GameHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * The start: the host's part of running the game, not a test. It starts MainActivity on a 480x800
 * screen at 240 dpi and plays the commands of the file named by the system property "commands"
 * (standard input without it), one per line:
 * tap X Y, drag X1 Y1 X2 Y2, back, wait FRAMES, shot NAME (saved as target/shots/NAME.png).
 * After each command it prints the current scene and any activity the game started. An activity
 * of this app comes to the front over the paused game, and commands go to it until it finishes;
 * the game's progress is kept between starts in target/data/data/com.cylavo.chicken/1_replay.data.
 * At the end, or once the game's activity finishes, the game is paused and destroyed.
 */
public class Launcher extends GameHost {
	/** The activity of this app that the game started, while it is in front of the game. */
	private ActivityController<? extends Activity> front;

	/** The app's data folder is made once and its save file kept, as on a device until the app is uninstalled. */
	@Override
	public void freshInstall() {
		// Only the save file's folder is created and nothing is deleted, so progress from earlier
		// runs carries over.
		SAVE.getParentFile().mkdirs();
	}

	@Test
	public void run() throws Exception {
		String commands = System.getProperty("commands");
		// Without the property, commands are read from standard input until the stream ends.
		BufferedReader in = new BufferedReader(commands != null ? new FileReader(commands) : new InputStreamReader(System.in));
		start();
		report("start");
		// isFinishing is checked before each read, so a back at the main menu that finishes the
		// game ends the run.
		for (String line = in.readLine(); line != null && !activity.isFinishing(); line = in.readLine()) {
			// Words are split on runs of whitespace after trimming. A blank line gives one empty
			// word, which falls to default.
			String[] word = line.trim().split("\\s+");
			switch (word[0]) {
			case "tap":
				tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				break;
			case "drag":
				drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4]));
				break;
			case "back":
				// The game is paused behind the front activity, so back goes to that activity's
				// own onBackPressed.
				if (front != null) {
					front.get().onBackPressed();
				} else {
					back();
				}
				break;
			case "wait":
				frames(Integer.parseInt(word[1]));
				break;
			case "shot":
				shot(word[1]);
				break;
			default:
				// continue skips report, so unknown lines print nothing.
				continue;
			}
			report(line.trim());
		}
		// Only the resumed activity still needs a pause, because the game was paused when front
		// was opened.
		if (front != null) {
			front.pause().stop().destroy();
		} else {
			controller.pause();
		}
		controller.stop().destroy();
		System.out.println("left the game; its progress is in " + SAVE.getAbsolutePath());
	}

	/** Closes the front activity once it finishes, and brings this app's started activities to the front. */
	private void report(String command) throws Exception {
		// A finished front activity is torn down and the game resumed before new intents are
		// examined. A front opened in this call is therefore only closed at a later report.
		if (front != null && front.get().isFinishing()) {
			front.pause().stop().destroy();
			front = null;
			controller.resume();
		}
		StringBuilder started = new StringBuilder();
		// startedActivity is drained until null, so each started intent is printed once. Only the
		// first one of this package becomes front; the others, and any that come while front is
		// open, are only listed.
		for (Intent intent = startedActivity(); intent != null; intent = startedActivity()) {
			started.append("\n  started ").append(intent);
			if (front == null && intent.getComponent() != null && intent.getComponent().getPackageName().equals(activity.getPackageName())) {
				controller.pause();
				// asSubclass throws if the named class is not an Activity. setup takes the new
				// activity through create, start and resume.
				front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
			}
		}
		// Each line reads as the command, an arrow and the simple class name of the front activity
		// or the current scene.
		System.out.println(command + " -> " + (front != null ? front.get() : scene()).getClass().getSimpleName() + started
				+ (activity.isFinishing() ? "\n  the game's activity finished" : ""));
	}

	/** Touches go to the activity in front. */
	@Override
	protected View view() {
		return front != null ? content(front.get()) : super.view();
	}

	private void shot(String name) throws Exception {
		// The decor view of whichever activity is in front is drawn into a bitmap of its laid-out
		// size.
		View window = (front != null ? front.get() : activity).getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The path is relative, so it resolves against the working directory.
		File file = new File("shots/" + name + ".png");
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  saved " + file.getAbsolutePath());
	}
}
