/*
 * Rate prompt overlay made of a pane, no and yes buttons that share one RateDialogListener, and a
 * touch blocker. Constructing it sets rateDialogOpen, pauses the scene and marks an overlay
 * visible. Each draw advances a frame count and plays the opening tables forward during the first
 * seven frames. Once rateDialogOpen is cleared elsewhere, draw plays the tables backward, then
 * resumes the scene, hides the overlay and clears active.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.elfEngine.ClickListener;
import com.cylavo.elfEngine.ElfButton;
import com.cylavo.elfEngine.ElfGroup;
import com.cylavo.elfEngine.ElfType;

/**
 * No/yes panel that grows in with a spin when it opens and shrinks back out once rateDialogOpen is
 * cleared.
 */
public class RateDialog extends ElfGroup implements FixtureDefs {

	static final float[] scaleSteps = new float[] { 0.1f, 0.25f, 0.4f, 0.55f,
			0.7f, 0.85f, 1.0f };
	static final float[] rotateSteps = new float[] { 150f, 125f, 100f, 75f,
			50f, 25f, 0f };
	/**
	 * One listener serves both buttons, which it tells apart by id: 0 for the no button and 1 for
	 * the yes button.
	 */
	ClickListener buttonListener = new RateDialogListener(this);
	GameScene scene;
	/**
	 * Starts at 0, so opening plays the tables forward: scale 0.1 up to 1.0, rotation 150 down to
	 * 0.
	 */
	int scaleIndex;
	int rotateIndex;
	/**
	 * Separate countdown counters for the close, starting past the last entry.
	 */
	int scaleCount = scaleSteps.length;
	int rotateCount = rotateSteps.length;
	int frame = 0;
	private boolean active;

	public RateDialog(GameScene scene) {
		super(scene, ElfType.FROEGROUND, 0, 0, GAME_WIDTH, GAME_HEIGHT);
		this.scene = scene;

		active = true;
		add(new RatePane(this, this.scene));
		ElfButton button0 = new ElfButton(scene, ElfType.FROEGROUND,
				ElfType.FOREGROUND_BUTTON, R.drawable.no_a, R.drawable.no_b);
		// On a 480x800 game area the no button sits at (166, 375) and the yes button at (322,
		// 375).
		button0.setPosition(GAME_WIDTH * 1.66f / 4.8f, GAME_HEIGHT * 3.75f / 8f);
		button0.setId(0);
		button0.setListener(buttonListener);
		add(button0);

		ElfButton button2 = new ElfButton(scene, ElfType.FROEGROUND,
				ElfType.FOREGROUND_BUTTON, R.drawable.yes_a, R.drawable.yes_b);
		button2.setPosition(GAME_WIDTH * 3.22f / 4.8f, GAME_HEIGHT * 3.75f / 8f);
		button2.setId(1);
		button2.setListener(buttonListener);
		add(button2);
		// The blocker is added after the pane and both buttons.
		this.add(new RateDialogTouchBlocker(this, this.scene));
		// Set before prepare() and calc(); clearing this flag later starts the close.
		this.scene.rateDialogOpen = true;
		this.scene.pauseScene();
		calc();
		this.scene.overlayVisible = true;

	}

	@Override
	public void draw(Canvas canvas) {		
		frame++;
		// The opening runs only during the first seven frames.
		if (frame <= scaleSteps.length || frame <= rotateSteps.length) {
			if (scaleIndex < scaleSteps.length) {
				super.setFrameScale(scaleSteps[scaleIndex],
						scaleSteps[scaleIndex]);
				scaleIndex++;
			}
			if (rotateIndex < rotateSteps.length) {
				super.setFrameRotate(rotateSteps[rotateIndex]);
				rotateIndex++;
			}
		}

		// Runs after the opening block, so if both run in one frame the closing values win.
		if (!scene.rateDialogOpen) {
			// scaleCount starts at 7, so closing reads entries 6 down to 0: scale 1.0 down to 0.1
			// and rotation 0 up to 150.
			if (scaleCount > 0) {
				super.setFrameScale(scaleSteps[scaleCount - 1],
						scaleSteps[scaleCount - 1]);
				scaleCount--;
			}
			if (rotateCount > 0) {
				super.setFrameRotate(rotateSteps[rotateCount - 1]);
				rotateCount--;
			}
			// Once active is false, isValid reports the panel finished.
			if (scaleCount == 0 && rotateCount == 0) {
				active = false;
				scene.resumeScene();
				scene.overlayVisible = false;
				scene.resetFrameCounter();
			}
		}
		super.draw(canvas);
	}

	/**
	 * Returns if the message is currently still active
	 */
	@Override
	public boolean isValid() {
		return active;
	}
}
