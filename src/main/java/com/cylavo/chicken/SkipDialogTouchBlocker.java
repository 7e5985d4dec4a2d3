/*
 * Invisible member of SkipDialog that claims every touch while it is registered on LAYER_BUTTON_0,
 * so controls behind the dialog receive nothing. It holds the scene only so that it can unregister
 * itself.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.TouchListener;

/**
 * Invisible layer that swallows touches while it is registered.
 */
class SkipDialogTouchBlocker extends ChickenBaseElf implements TouchListener {

	private GameScene scene;
	final SkipDialog owner;
	public SkipDialogTouchBlocker(SkipDialog owner, GameScene scene) {
		super(scene, ElfType.MEDIUM_SHOT);
		this.owner = owner;
		this.scene = scene;
		// Registered as soon as it is built, so it consumes touches until destroy removes it.
		this.scene.addTouchListener(this, ElfType.LAYER_BUTTON_0);
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		// Returning true marks every event as handled.
		return true;
	}

	/**
	 * Unregistering here is the only way the blocker stops taking touches.
	 */
	@Override
	public void destroy() {
		this.scene.removeTouchListener(this);
	}

	@Override
	public void draw(Canvas canvas) {
		// Nothing is drawn; the blocker exists only for touch handling.
		return;
	}

}
