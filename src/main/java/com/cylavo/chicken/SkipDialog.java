/*
 * Skip-level confirmation overlay made of a pane, no and yes buttons wired to a LevelAction, and a
 * touch blocker. The constructor sets skipDialogOpen and overlayVisible, and the dialog appears at
 * once without an opening animation. While the scene's skipDialogClosing flag is set, each draw
 * moves the scale and rotation tables one step backward. After seven steps it resumes the scene
 * and clears skipDialogOpen and overlayVisible.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.elfEngine.ClickListener;
import com.cylavo.elfEngine.ElfButton;
import com.cylavo.elfEngine.ElfGroup;
import com.cylavo.elfEngine.ElfType;

/**
 * Modal dialog with no/yes buttons. While skipDialogClosing is set it plays a shrink-and-spin close,
 * then hands control back to the scene.
 */
public class SkipDialog extends ElfGroup implements FixtureDefs{

	/**
	 * The step tables are read backwards from the last entry, so closing goes from scale 1.0 down
	 * to 0.1 and from rotation 0 up to 150 over seven frames.
	 */
	static final float[] scaleSteps = new float[]{0.1f, 0.25f, 0.4f, 0.55f, 0.7f, 0.85f, 1.0f };
	static final float[] rotateSteps = new float[]{150f, 125f, 100f, 75f, 50f, 25f, 0f };
	/**
	 * LevelAction receives this dialog, and both buttons report their clicks through it.
	 */
	ClickListener buttonListener = new LevelAction(this);

	GameScene scene;
	/**
	 * Starting at the array length makes the first step use the last entry.
	 */
	int scaleIndex = scaleSteps.length;
	int rotateIndex = rotateSteps.length;

	public SkipDialog(GameScene scene) {
		super(scene, ElfType.FROEGROUND, 0, 0, GAME_WIDTH, GAME_HEIGHT);
		this.scene = scene;
		
		add(new SkipDialogPane(this, this.scene));
		ElfButton button0 = new ElfButton(scene, ElfType.FROEGROUND, ElfType.FOREGROUND_BUTTON, R.drawable.no_a, R.drawable.no_b);
		// On a 480x800 game area this is (166, 375); the yes button below sits at (322, 375).
		button0.setPosition(GAME_WIDTH*1.66f/4.8f, GAME_HEIGHT*3.75f/8f);
		// Ids 0 and 1 tell LevelAction which button was pressed.
		button0.setId(0);
		button0.setListener(buttonListener);
		add(button0);
		
		ElfButton button2 = new ElfButton(scene, ElfType.FROEGROUND, ElfType.FOREGROUND_BUTTON, R.drawable.yes_a, R.drawable.yes_b);
		button2.setPosition(GAME_WIDTH*3.22f/4.8f, GAME_HEIGHT*3.75f/8f);
		button2.setId(1);
		button2.setListener(buttonListener);
		add(button2);		
		// Added last, so the blocker is in the group together with the buttons.
		this.add(new SkipDialogTouchBlocker(this, this.scene));
		// isValid reads skipDialogOpen, so this flag keeps the dialog alive until the close
		// animation clears it.
		this.scene.skipDialogOpen = true;
		this.scene.overlayVisible = true;
	}

	@Override
	public void destroy() {
		// Clearing this stops a close animation that is still running.
		scene.skipDialogClosing = false;
		// The group's own teardown runs only after the flag is cleared.
		super.destroy();
	}
	
	@Override
	public boolean isValid() {
		return scene.skipDialogOpen;
	}
	
	@Override
	public void draw(Canvas canvas) {
		// While the dialog is up, pauseMenuOpen is forced off on every frame.
		if (scene.skipDialogOpen) 
			scene.pauseMenuOpen = false; 
		if (scene.skipDialogClosing) {
			// Both counters step once per frame. The tables have the same length, so they reach 0
			// together.
			if(scaleIndex > 0) {
				super.setFrameScale(scaleSteps[scaleIndex-1], scaleSteps[scaleIndex-1]);
				scaleIndex--;
			}
			if(rotateIndex > 0) {
				super.setFrameRotate(rotateSteps[rotateIndex-1]);
				rotateIndex--;
			}
			// Clearing skipDialogOpen here makes isValid return false from now on.
			if(scaleIndex == 0 && rotateIndex == 0) {
				scene.resumeScene();
				scene.skipDialogOpen = false;
				scene.overlayVisible = false;
				scene.resetFrameCounter();
			}
		}
			// The children are drawn on every frame, both while the dialog is open and while it
			// closes.
			super.draw(canvas);
	}

}
