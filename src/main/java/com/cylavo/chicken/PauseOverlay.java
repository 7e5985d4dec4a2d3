/*
 * Full-screen pause overlay. Constructing it adds the suspend background and the pause buttons,
 * pauses the scene and sets the scene flags that the rest of the class reads. While pauseMenuOpen
 * is set, each draw first plays the scale and rotation steps forward. Once the scene sets
 * pauseMenuClosing, it plays them backward with separate counters until both run out.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.elfEngine.ElfGroup;
import com.cylavo.elfEngine.ElfType;

/**
 * The pause overlay. Constructing it pauses the scene and sets overlayVisible.
 */
public class PauseOverlay extends ElfGroup implements FixtureDefs {

	public GameScene scene;
	public int frameCount;
	/**
	 * Both arrays have 7 entries and are played in step: scale grows from 0.1 to 1 while rotation
	 * unwinds from 150 to 0.
	 */
	static final float[] scaleSteps = new float[] { 0.1F, 0.25F, 0.4F, 0.55F, 0.7F, 0.85F, 1.0F };
	static final float[] rotateSteps = new float[] { 150.0F, 125.0F, 100.0F, 75.0F, 50.0F, 25.0F, 0.0F };
	/**
	 * The slot positions are fractions of the game size: on a 480x800 area, slot1 is (290, 210)
	 * and slot4 is (88, 305).
	 */
	float slot1X = 0.6041667F * GAME_WIDTH;
	float slot1Y = 0.2625F * GAME_HEIGHT;
	float slot2X = 0.20833333F * GAME_WIDTH;
	float slot2Y = 0.2625F * GAME_HEIGHT;
	float slot3X = 0.40625F * GAME_WIDTH;
	float slot3Y = 0.2625F * GAME_HEIGHT;
	float slot4X = 0.18333332F * GAME_WIDTH;
	float slot4Y = 0.38125F * GAME_HEIGHT;
	int scaleIndex = 0;
	int rotateIndex = 0;
	int scaleRemaining = scaleSteps.length;
	int rotateRemaining = rotateSteps.length;

	public PauseOverlay(GameScene scene) {
		super(scene, ElfType.FROEGROUND, 0, 0, GAME_WIDTH, GAME_HEIGHT);
		this.scene = scene;
		frameCount = 0;
		add(new SuspendBackground(this, scene));
		add(new PauseMenuButtons(this, this.scene));
		// All four scene flags are set before calc() runs.
		scene.overlayVisible = true;
		scene.pauseScene();
		scene.pauseMenuOpen = true;
		scene.showMenu = false;
		this.calc();
	}

	@Override
	public void draw(Canvas c) {
		if (scene.pauseMenuOpen) {
			// frameCount advances only while the menu is open.
			frameCount++;
			// Once both arrays have been played, the frame keeps its final scale and rotation.
			if (frameCount > scaleSteps.length & frameCount > rotateSteps.length)
				;
			else {
				if (this.scaleIndex < scaleSteps.length) {
					super.setFrameScale(scaleSteps[scaleIndex], scaleSteps[scaleIndex]);
					this.scaleIndex++;
				}
				if (this.rotateIndex < rotateSteps.length) {
					super.setFrameRotate(rotateSteps[rotateIndex]);
					this.rotateIndex++;
				}
			}
			// On end, the arrays are played backwards. When both reach 0, the scene resumes and
			// pauseMenuOpen is cleared, which also ends isValid. frameCounter is reset so
			// StageBackground repaints the full middle band.
			if (scene.pauseMenuClosing == true) {
				// The countdown counters start at 7 and are separate from the opening indexes.
				// Closing therefore plays scale 1.0 back down to 0.1 and rotation 0 back up to
				// 150, even if the opening had not finished.
				if (this.scaleRemaining > 0) {
					super.setFrameScale(scaleSteps[this.scaleRemaining - 1], scaleSteps[this.scaleRemaining - 1]);
					this.scaleRemaining--;
				}
				if (this.rotateRemaining > 0) {
					super.setFrameRotate(rotateSteps[this.rotateRemaining - 1]);
					this.rotateRemaining--;
				}
				if (this.scaleRemaining == 0 && this.rotateRemaining == 0) {
					scene.resumeScene();
					scene.pauseMenuOpen = false;
					scene.resetFrameCounter();
				}
			}
			// Children are drawn only while pauseMenuOpen is set, so nothing is drawn once the
			// close completes.
			super.draw(c);
		}
	}

	/**
	 * The group remains only while the scene is paused.
	 */
	@Override
	public boolean isValid() {
		return scene.pauseMenuOpen;
	}
}
