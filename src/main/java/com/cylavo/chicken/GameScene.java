/*
 * Scene for one level of play, selected by levelId and stageIndex. build() adds the stage
 * background, the LevelWorld physics world and a pause button, plus the RateDialog when its
 * condition holds. Public flags and counters here are shared state: StageBackground reads and
 * advances frameCounter and clipFrames and reacts to transitionPending, overlayVisible and
 * clipCount. onBack reads the dialog and menu flags to decide what Back does. The rectangles built
 * in the constructor divide the scene into the pause-button area, the play band and the bottom
 * strip.
 */
package com.cylavo.chicken;

import android.graphics.PointF;
import android.graphics.RectF;

import com.cylavo.chicken.pathfinding.TypedGraph;
import com.cylavo.chicken.physics.LevelWorld;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ClickListener;
import com.cylavo.elfEngine.ElfButton;
import com.cylavo.elfEngine.ElfScene;
import com.cylavo.elfEngine.ElfType;

import java.util.LinkedList;

public class GameScene extends ElfScene implements FixtureDefs {

	public int levelId;
	public int stageIndex;
	public LevelWorld physicsWorld;
	public MainActivity activity;
	public boolean pauseMenuOpen;
	public boolean skipDialogOpen;
	public boolean pauseMenuClosing;
	public boolean skipDialogClosing;
	public boolean showMenu;
	public boolean rateDialogOpen;
	public boolean transitionPending = false;
	public boolean frameResetRequested = false;
	public int clipCount = 0;
	public boolean overlayVisible = false;
	/**
	 * Replaced in the constructor by a rectangle the size of the zhanting bitmap, centred where
	 * build() places the pause button; StageBackground clips its first background draw to it.
	 */
	RectF zhantingArea = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
	/**
	 * Counts load() calls so that only the first one clears BitmapCache.
	 */
	private int updateCount = 0;
	private boolean introPending = true;
	ClickListener buttonListener = new PauseButtonListener(this);
	RectF bottomArea;
	RectF middleArea;

	/**
	 * Frame counters advanced by StageBackground.draw; clipFrames limits the transition repaint to
	 * two frames, and frameCounter below 2 means a full-band repaint.
	 */
	public int clipFrames = 0;
	public int frameCounter = 0;

	public GameScene(MainActivity activity, int levelId, int stageIndex) {
		super(activity, sceneWidth, sceneHeight);
		this.levelId = levelId;
		this.stageIndex = stageIndex;
		this.activity = activity;
		this.pauseMenuOpen = false;
		this.skipDialogOpen = false;
		this.pauseMenuClosing = false;
		this.skipDialogClosing = false;
		this.showMenu = true;
		this.rateDialogOpen = false;
		sendMessage(30);
		// The centre is (sceneWidth * 0.4 / 4.8, sceneHeight * 6.9 / 8); for a 480 by 800 scene
		// that is (40, 690), with half the bitmap's width and height taken off each side.
		zhantingArea = new RectF(sceneWidth * 0.4f / 4.8F - BitmapCache.get(this, R.drawable.zhanting).getWidth() / 2,
				sceneHeight * 6.9f / 8 - BitmapCache.get(this, R.drawable.zhanting).getHeight() / 2, sceneWidth * 0.4f / 4.8F + BitmapCache.get(this,
						R.drawable.zhanting).getWidth()
						/ 2, sceneHeight * 6.9f / 8 + BitmapCache.get(this, R.drawable.zhanting).getHeight() / 2);
		// For a scene 800 high, bottomArea covers y 740 to 800 and middleArea covers y 95 to 740,
		// so the two bands meet without a gap.
		bottomArea = new RectF(0.0F, sceneHeight * 740 / 800, sceneWidth, sceneHeight);
		middleArea = new RectF(0.0F, sceneHeight * 95 / 800, sceneWidth, sceneHeight * 740 / 800);
	}

	/**
	 * Returns the four corners of the play band (y from 95/800 to 740/800 of the height, full
	 * width) in order, each with label 0; 480 * sceneWidth / 480 is simply sceneWidth.
	 * StageBackground calls this once, from its constructor.
	 */
	final TypedGraph buildClipPolygon() {
		LinkedList<PointF> gamePoints = new LinkedList();
		gamePoints.add(new PointF(0.0F, 95.0F * sceneHeight / 800));
		gamePoints.add(new PointF(480.0F * sceneWidth / 480, 95.0F * sceneHeight / 800));
		gamePoints.add(new PointF(480.0F * sceneWidth / 480, 740.0F * sceneHeight / 800));
		gamePoints.add(new PointF(0.0F, 740.0F * sceneHeight / 800));
		LinkedList labels = new LinkedList();
		labels.add(Integer.valueOf(0));
		labels.add(Integer.valueOf(0));
		labels.add(Integer.valueOf(0));
		labels.add(Integer.valueOf(0));
		return new TypedGraph(gamePoints, labels);
	}

	@Override
	public void load() {
		// Drop cached bitmaps the first time the scene loads
		if (updateCount == 0) {
			BitmapCache.clear();
		}
		// Incremented before super.load(), so later loads keep the bitmap cache.
		++updateCount;
		super.load();
	}

	public void addInitialLayers() {
		add(new ColorOverlay(this));
		add(new LevelResult(this));
	}

	@Override
	public void build() {
		this.add(new StageBackground(this, this));
		// StageBackground.draw dereferences physicsWorld.cannon, so this must be set in the same
		// build call before any frame is drawn.
		physicsWorld = new LevelWorld(this, levelId, stageIndex);
		this.add(physicsWorld);
		ElfButton zhantingButton = new ElfButton(this, ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.zhanting, R.drawable.zhanting);
		zhantingButton.setPosition(sceneWidth * 0.4f / 4.8F, sceneHeight * 6.9f / 8);
		zhantingButton.setAnchor(1);
		zhantingButton.setListener(buttonListener);
		this.add(zhantingButton);
		// RateDialog is added only when gameInfo entry 11 equals 6, and at most once per scene
		// through introPending.
		if ((activity.gameData.gameInfo.get(11) == 6) & introPending == true) {
			this.add(new RateDialog(this));
			introPending = false;
		}
	}

	public void addPauseLayers() {
		this.add(new ColorOverlay(this));
		this.add(new PauseOverlay(this));
	}

	/**
	 * Setting this to 0 makes StageBackground repeat its two full-band repaint frames.
	 */
	public void resetFrameCounter() {
		this.frameCounter = 0;
	}

	/**
	 * Back is handled in priority order. If paused, it asks PauseOverlay to animate out. If the
	 * skip dialog is open, it asks it to close. If the rate dialog is open, it closes it. If the menu
	 * is allowed, it opens the pause layers. Otherwise it stops sound, records stats and leaves.
	 */
	@Override
	protected void onBack() {
		if (pauseMenuOpen) {
			pauseMenuClosing = true;
		} else if (skipDialogOpen) {
			skipDialogClosing = true;
		} else if (rateDialogOpen) {
			rateDialogOpen = false;
		} else if (showMenu) {
			this.addPauseLayers();
		} else {
			getSoundManager().stopAll();
			physicsWorld.recordStats();
			super.onBack();
		}
	}
}
