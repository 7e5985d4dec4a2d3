/*
 * Base activity that drives a game from the main thread's looper. onCreate builds the handler, the
 * sound manager and the back buffer after configureScreen has set the sizes and the first scene.
 * onResume and onPause start and stop the frame loop, which reposts itself after each frame.
 * Touches and back presses are queued by the view and the key handler and replayed at the start of
 * the next frame, so scenes see input only inside the frame loop. Scenes send requests through
 * sendMessage, which hands them to the subclass's handleMessage.
 */
package com.cylavo.elfEngine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Runs a game on the main thread. Each frame handles the touches and back presses that came since
 * the last one, runs the current scene's frame into a back buffer that is never cleared, and shows
 * the buffer scaled to fit the view. Scenes form a stack: setScene pushes, switchScene replaces the
 * top, and back pops.
 */
public abstract class BasicGameActivity extends Activity {

	protected ElfScene currentScene;
	/**
	 * setScene, switchScene and popScene keep the last entry equal to currentScene.
	 */
	private final ArrayList<ElfScene> scenes = new ArrayList<ElfScene>();
	/** Copies of touch events, and BACK for a back press, waiting for the next frame. */
	private final ArrayDeque<Object> input = new ArrayDeque<Object>();
	/**
	 * A private sentinel compared by identity, so it can share the queue with the MotionEvent
	 * copies.
	 */
	private static final Object BACK = new Object();
	private Handler handler;
	private SoundManager soundManager;
	boolean dialogEnabled = true;
	private Bitmap buffer;
	private Canvas canvas;
	private View view;
	/**
	 * A single Runnable is kept so that removeCallbacks can find and cancel the pending frame.
	 */
	private final Runnable frame = new Runnable() {
		public void run() {
			frame();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Messages are handled on the main looper, the same thread that runs the frames.
		handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				BasicGameActivity.this.handleMessage(msg);
				return true;
			}
		});
		soundManager = new SoundManager(this);
		// The game sets the sizes here and makes its first scene current.
		configureScreen();
		// The buffer is made at the design size, not the view size; GameView scales it when
		// drawing.
		buffer = Bitmap.createBitmap(CanvasSize.width, CanvasSize.height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(buffer);
		view = new GameView(this);
		setContentView(view);
		// The first scene goes onto the stack only here, after configureScreen has assigned it.
		scenes.add(currentScene);
		currentScene.start();
	}

	/** Sets the sizes of GameConfig and its kin, and makes the first scene current. */
	public abstract void configureScreen();

	/** Receives the messages that scenes send. */
	protected abstract void handleMessage(Message msg);

	private void frame() {
		// Everything queued so far is drained, in arrival order, before the scene's frame runs.
		for (Object event = input.poll(); event != null; event = input.poll()) {
			if (event == BACK) {
				currentScene.onBack();
			} else {
				// Each copy was made with obtain in onTouchEvent and is recycled once dispatched,
				// so a scene must not keep the event.
				currentScene.dispatch((MotionEvent) event);
				((MotionEvent) event).recycle();
			}
		}
		// The scene draws into the same buffer every frame; anything it does not paint keeps its
		// earlier pixels.
		currentScene.frame(canvas);
		view.invalidate();
		// The next frame is scheduled after this one's work, so the real interval is the delay
		// plus the frame's own time. At 30 frames per second the delay is 1000 / 30 = 33 ms by
		// integer division, and a frame rate of 0 would throw ArithmeticException.
		handler.postDelayed(frame, 1000 / currentScene.getFrameRate());
	}

	@Override
	public void onResume() {
		super.onResume();
		soundManager.resume();
		// Removing first keeps a single frame loop running, even if onResume arrives twice.
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// No frames run until onResume; input that arrives meanwhile waits in the queue.
		handler.removeCallbacks(frame);
		currentScene.onPause();
		saveGameData();
		soundManager.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (ElfScene scene : scenes) {
			// Every scene still on the stack is torn down, not only the current one.
			scene.tearDown();
		}
		soundManager.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is deferred to the next frame, and returning true keeps the system from acting
			// on the key.
			input.add(BACK);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Scenes.

	/** Pushes the scene, after taking off the stack an earlier scene of its class and all above it. */
	public void setScene(ElfScene scene) {
		// Example: with the stack [A, B, C] and a new B, at i = 1 both C and B are torn down. The
		// loop then ends because the size is now 1, and the new B is pushed, giving [A, B].
		for (int i = 0; i < scenes.size(); i++) {
			if (scenes.get(i).getClass() == scene.getClass()) {
				while (scenes.size() > i) {
					scenes.remove(scenes.size() - 1).tearDown();
				}
			}
		}
		// When no scene of the same class is found, the scenes below stay on the stack without
		// being torn down.
		show(scene);
	}

	/** Replaces the current scene. */
	public void switchScene(ElfScene scene) {
		scenes.remove(scenes.size() - 1).tearDown();
		show(scene);
	}

	/** Returns to the scene below the current one; at the bottom scene, leaves the game. */
	void popScene() {
		// With one scene left, going back finishes the activity instead of emptying the stack.
		if (scenes.size() == 1) {
			finish();
			return;
		}
		scenes.remove(scenes.size() - 1).tearDown();
		currentScene = scenes.get(scenes.size() - 1);
		// The uncovered scene's start runs again, as it did when the scene was first shown.
		currentScene.start();
	}

	private void show(ElfScene scene) {
		scenes.add(scene);
		currentScene = scene;
		scene.start();
	}

	// Services for scenes.

	void sendMessage(int what) {
		// A request whose what is already waiting is dropped, so a burst of requests collapses
		// into one handleMessage call.
		if (!handler.hasMessages(what)) {
			handler.sendEmptyMessage(what);
		}
	}

	public void setDialogEnabled(boolean enabled) {
		dialogEnabled = enabled;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	void vibrate() {
		((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
	}

	/** The screen density in dots per inch. */
	public int getDensityDpi() {
		return getResources().getDisplayMetrics().densityDpi;
	}

	/** A level or a level's help starts: the music plays again if it is enabled. */
	public void retryLevel() {
		soundManager.startMusic();
	}

	/** A level was skipped: nothing of the engine's changes. */
	public void skipLevel() {
	}

	/** Called when the activity pauses; a game saves its progress here. */
	public void saveGameData() {
	}

	/** Shows the back buffer, and queues the touches for the next frame. */
	private class GameView extends View {
		private final RectF fit = new RectF();
		private final Paint filter = new Paint(Paint.FILTER_BITMAP_FLAG);

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
			// The buffer is fitted without distortion because the smaller ratio wins. A 1080x1920
			// view with a 480x800 canvas gives min(2.25, 2.4) = 2.25, viewX 0 and viewY (1920 -
			// 1800) / 2 = 60.
			Elf.viewScale = Math.min((float) width / CanvasSize.width, (float) height / CanvasSize.height);
			Elf.viewX = (width - CanvasSize.width * Elf.viewScale) / 2;
			Elf.viewY = (height - CanvasSize.height * Elf.viewScale) / 2;
			// fit is the centred rectangle the buffer fills: (0, 60, 1080, 1860) in that example.
			fit.set(Elf.viewX, Elf.viewY, width - Elf.viewX, height - Elf.viewY);
		}

		@Override
		protected void onDraw(Canvas viewCanvas) {
			// Black is drawn first to fill the bars left outside fit.
			viewCanvas.drawColor(Color.BLACK);
			viewCanvas.drawBitmap(buffer, null, fit, filter);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The framework may reuse the event after this returns, so a copy is queued; returning
			// true keeps the rest of the gesture coming.
			input.add(MotionEvent.obtain(event));
			return true;
		}
	}
}
