/*
 * Owns one screen's elves, touch listeners and queued tasks, and runs them for the activity. start
 * runs the setup hooks; frame drains the tasks, merges new elves, calculates and purges them while
 * running, then draws them; dispatch offers each touch to listeners in kind order until one
 * consumes it. Elves added at any time take effect from the next frame, and tearDown destroys
 * everything the scene still holds.
 */
package com.cylavo.elfEngine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * A screen of the game: its elves in drawing order, its touch listeners by kind and its queued
 * tasks. Each frame runs the tasks, adds the elves added since the last frame, calculates and
 * purges the elves while the scene runs, and draws them whether it runs or not.
 */
public class ElfScene {

	/** A copy of GameConfig's size for scenes; every new scene refreshes it. */
	public static int sceneWidth, sceneHeight;

	private static void syncSize() {
		sceneWidth = GameConfig.GAME_WIDTH;
		sceneHeight = GameConfig.GAME_HEIGHT;
	}

	final BasicGameActivity activity;
	private final ArrayList<Elf> elves = new ArrayList<Elf>();
	private final ArrayList<Elf> pending = new ArrayList<Elf>();
	private final ArrayList<ArrayList<TouchListener>> listeners = new ArrayList<ArrayList<TouchListener>>();
	private final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
	private boolean built, paused, stopped;
	private int frameRate = 25;

	/** Every scene covers the whole logical canvas, so the size only says what the caller built for. */
	public ElfScene(BasicGameActivity activity, int width, int height) {
		syncSize();
		this.activity = activity;
		// One listener list per ElfType, indexed by ordinal, so addTouchListener and dispatch can
		// reach any kind.
		for (int i = 0; i < ElfType.values().length; i++) {
			listeners.add(new ArrayList<TouchListener>());
		}
	}

	// Life cycle: start runs configure, load and onEnter each time the scene becomes current.

	void start() {
		configure();
		load();
		onEnter();
	}

	protected void configure() {
	}

	/** Builds the world the first time only. */
	public void load() {
		// The flag keeps a scene that is started again with the world it already built.
		if (!built) {
			built = true;
			build();
		}
	}

	public void build() {
		createWorld();
	}

	public void createWorld() {
	}

	protected void onEnter() {
	}

	public void onPause() {
	}

	/** Leaves the scene for the one before it. */
	protected void onBack() {
		activity.popScene();
	}

	void tearDown() {
		// Copying elves and pending before clearing means elves not yet merged are destroyed as
		// well.
		ArrayList<Elf> all = new ArrayList<Elf>(elves);
		all.addAll(pending);
		elves.clear();
		pending.clear();
		for (Elf elf : all) {
			elf.destroy();
		}
		for (ArrayList<TouchListener> list : listeners) {
			list.clear();
		}
		tasks.clear();
	}

	// The frame.

	void frame(Canvas canvas) {
		// Polling until empty also runs tasks that a task queues during this loop, in the same
		// frame.
		for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
			task.run();
		}
		for (Elf elf : pending) {
			// Elves added since the last frame, including by the tasks just run, join here in kind
			// order.
			Elf.insert(elves, elf);
		}
		pending.clear();
		update();
		// Clears any draw filter left on the canvas before the elves are drawn.
		canvas.setDrawFilter(null);
		Elf.drawAll(canvas, elves);
	}

	/** Calculates every elf, then purges them unless a calculation paused or stopped the scene. */
	public void update() {
		if (isRunning()) {
			for (Elf elf : new ArrayList<Elf>(elves)) {
				elf.calc();
			}
			if (isRunning()) {
				Elf.purge(elves);
			}
		}
	}

	private boolean isRunning() {
		return !paused && !stopped;
	}

	void dispatch(MotionEvent event) {
		for (ArrayList<TouchListener> list : listeners) {
			// Each list is copied, and contains skips a listener that an earlier one removed
			// during this event; lists of draw kinds come before FOREGROUND_BUTTON by ordinal, so
			// listeners registered under them are served first.
			for (TouchListener listener : new ArrayList<TouchListener>(list)) {
				if (list.contains(listener) && listener.onTouch(event)) {
					return;
				}
			}
		}
	}

	public void setFrameRate(int fps) {
		// PhysicsLayer steps its world by 1 / this rate seconds; the default 25 gives 0.04 s.
		frameRate = fps;
	}

	public int getFrameRate() {
		return frameRate;
	}

	/** Runs the task at the start of the next frame, outside every calculation and physics step. */
	public void queueTask(Runnable task) {
		tasks.add(task);
	}

	// Elves. Where an elf is drawn comes from its own kind.

	public void add(Elf elf) {
		// Queued until the next frame, so elves may be added from calc, draw or a touch without
		// changing the list being walked.
		pending.add(elf);
	}

	// Touch listeners, served by kind and in the order they registered within a kind.

	public void addTouchListener(TouchListener listener, ElfType kind) {
		ArrayList<TouchListener> list = listeners.get(kind.ordinal());
		// A listener already in this kind's list is not added twice, though it may sit in several
		// kinds' lists; removeTouchListener takes it out of all of them.
		if (!list.contains(listener)) {
			list.add(listener);
		}
	}

	public void removeTouchListener(TouchListener listener) {
		for (ArrayList<TouchListener> list : listeners) {
			list.remove(listener);
		}
	}

	// Pausing. While paused or stopped, input, tasks and drawing go on; calc and purge do not.

	public void pauseScene() {
		paused = true;
	}

	public void resumeScene() {
		paused = false;
	}

	/** Stops the scene for good. */
	public void stopGame() {
		stopped = true;
	}

	/** Adds the dialog and pauses the scene until the dialog resumes it. */
	public void showDialog(Elf dialog) {
		// While paused, the dialog is still drawn and still gets touches, but no elf, the dialog
		// included, is calculated until resumeScene.
		add(dialog);
		pauseScene();
	}

	// The activity.

	/** Sends the message to the activity's handleMessage, unless it is already waiting there. */
	public void sendMessage(int what) {
		activity.sendMessage(what);
	}

	/** While the activity's dialogs are disabled, the dialog's id goes to it as a message. */
	public void showDialog(int id) {
		if (activity.dialogEnabled) {
			activity.showDialog(id);
		} else {
			sendMessage(id);
		}
	}

	public void vibrate() {
		activity.vibrate();
	}

	public Context getContext() {
		return activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public SoundManager getSoundManager() {
		return activity.getSoundManager();
	}

	public static float screenToLogicX(float x, float y) {
		return Elf.screenToLogicX(x, y);
	}

	public static float screenToLogicY(float x, float y) {
		return Elf.screenToLogicY(x, y);
	}
}
