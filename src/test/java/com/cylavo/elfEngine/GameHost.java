/*
 * Base class for the app tests. Each test starts with the save deleted, builds MainActivity
 * through Robolectric and drives it with touch and key events sent to its content view. Time
 * advances in whole frames on the paused main looper. The helpers read results back: find walks
 * the scene's private elf lists by reflection, pixel renders the view into a bitmap, and
 * leaderboard opens the leaderboard screen. start or level must run before the other helpers,
 * since they all use activity and its current scene.
 */
package com.cylavo.elfEngine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.math.Vector2;
import com.cylavo.chicken.GameScene;
import com.cylavo.chicken.MainActivity;
import com.cylavo.chicken.physics.Chicken;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Test helper doing the host's part of a start, as Android does on a device: the app's data folder
 * beside the working directory, the music known to the media player, then MainActivity on a
 * 480x800 screen at 240 dpi. Frames advance the main looper by one frame period each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHost {
	/**
	 * A path relative to the working directory; freshInstall deletes it and StartTest writes it
	 * directly.
	 */
	protected static final File SAVE = new File("data/data/com.cylavo.chicken/1_replay.data");
	protected MainActivity activity;
	/**
	 * Kept so tests can drive the lifecycle, for example pause to force a save.
	 */
	protected ActivityController<MainActivity> controller;

	/** Each test starts as a fresh install. */
	@Before
	public void freshInstall() {
		// mkdirs first so a test that writes SAVE itself finds the folder; delete just returns
		// false when there is no file.
		SAVE.getParentFile().mkdirs();
		SAVE.delete();
	}

	protected MainActivity start() {
		// The music is known as an hour long: Robolectric's looper floods when a short clip loops.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		// setup runs create, start, resume and visible, so the game's view is attached before the
		// first frame.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		frames(1);
		return activity;
	}

	/** Starts the game and goes straight to the stage, as message 18 from the level select does. */
	protected GameScene level(int stage) {
		start();
		// Unlocks the stage with a 1 in passLevel, as winning the stage before it would, then
		// makes it the one to start.
		activity.gameData.passLevel.set(stage, 1);
		activity.stage = stage;
		scene().sendMessage(18);
		// Two frames for the message to be handled and the new scene to become current; the cast
		// fails if it did not.
		frames(2);
		return (GameScene) scene();
	}

	/** Stops every chick where it is. */
	protected void freeze() {
		for (Chicken chick : ((GameScene) scene()).physicsWorld.chicks) {
			chick.setVelocity(new Vector2(0, 0));
		}
	}

	/** Wins a level with one frozen chick at the field's centre by three cuts, and waits for the result. */
	protected void win() {
		freeze();
		drag(300, 100, 300, 700);
		drag(20, 300, 460, 300);
		drag(150, 700, 150, 100);
		// Eighty frames give the win time to register and the result screen time to appear, since
		// callers check its panels right after.
		frames(80);
	}

	protected void frames(int count) {
		for (int i = 0; i < count; i++) {
			// idleFor runs every looper task due within one frame period. The rate is read from
			// the current scene each time, so a scene change mid-loop is followed. At 30 fps the
			// period is 1000/30 = 33 ms by integer division.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / activity.currentScene.getFrameRate()));
		}
	}

	protected ElfScene scene() {
		return activity.currentScene;
	}

	protected View view() {
		return content(activity);
	}

	/** The one view a screen shows. */
	protected static View content(Activity screen) {
		// Child 0 of android.R.id.content is the view passed to setContentView.
		return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The text of the leaderboard of the mode, one score a line after its title. */
	protected String leaderboard(int mode) {
		// Builds a separate leaderboard activity from the intent the game would send and reads its
		// TextView. The appended newline lets a caller match the last score by ". score\n".
		Intent intent = new Intent(activity, LeaderboardsScreenActivity.class).putExtra("mode", mode);
		return ((TextView) content(Robolectric.buildActivity(LeaderboardsScreenActivity.class, intent).setup().get())).getText() + "\n";
	}

	/** The first elf of the class in the current scene, in a group or waiting to join, or null. */
	protected <T> T find(Class<T> type) {
		// elves and pending are private, so they are read by reflection.
		return find(type, field(ElfScene.class, scene(), "elves"), field(ElfScene.class, scene(), "pending"));
	}

	@SafeVarargs
	private final <T> T find(Class<T> type, List<Elf>... lists) {
		for (List<Elf> elves : lists) {
			for (Elf elf : elves) {
				// A match is returned as is. A group that does not match is searched depth first
				// through its own children and pending lists, so the first match in list order
				// wins.
				T found = type.isInstance(elf) ? type.cast(elf)
						: elf instanceof ElfGroup ? find(type, field(ElfGroup.class, elf, "children"), field(ElfGroup.class, elf, "pending")) : null;
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static List<Elf> field(Class<?> owner, Object object, String name) {
		try {
			// getDeclaredField looks only at the class it is called on, which is why the owner is
			// passed instead of using object.getClass(), which could be a subclass.
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			return (List<Elf>) field.get(object);
		} catch (ReflectiveOperationException e) {
			// A renamed field fails the test as an assertion instead of a checked exception.
			throw new AssertionError(e);
		}
	}

	/** The colour the window shows at the point. */
	protected int pixel(int x, int y) {
		// Renders the whole content view into an ARGB bitmap; this relies on the NATIVE graphics
		// mode set on the class to draw real pixels.
		Bitmap bitmap = Bitmap.createBitmap(view().getWidth(), view().getHeight(), Bitmap.Config.ARGB_8888);
		view().draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	/** Sends one touch event to the game's view and lets one frame handle it. */
	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view().dispatchTouchEvent(event);
		// The event goes back to the pool once dispatched.
		event.recycle();
		// Every event is followed by one frame, so a tap costs two frames and a drag costs steps +
		// 2.
		frames(1);
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Presses at the first point, moves in steps of at most 20 pixels to the second, and lifts. */
	protected void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Length divided by 20, rounded up. The 600-pixel drag from (300,100) to (300,700) takes
		// 30 moves, the last one exactly on the end point. A zero-length drag takes none.
		int steps = (int) Math.ceil(Math.hypot(x2 - x1, y2 - y1) / 20);
		for (int i = 1; i <= steps; i++) {
			// The coordinates are floats, so i / steps is float division and the points are evenly
			// spaced.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	protected void back() {
		// Down then up, as a real key press sends, then a frame for the game to act.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** The activity that the game started last, or null. */
	protected Intent startedActivity() {
		// getNextStartedActivity also removes the intent from the shadow's queue, so a second call
		// gives the next one or null.
		return shadowOf(activity).getNextStartedActivity();
	}
}
