/*
 * Invisible child of RateDialog that registers itself as a touch listener on LAYER_BUTTON_0 when
 * it is built and claims every event it receives. The game reference is kept so destroy can
 * unregister the same listener.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.TouchListener;

/**
 * This is an invisible class that blocks touch events. Meant to block all
 * buttons on layers below it.
 */

class RateDialogTouchBlocker extends ChickenBaseElf implements TouchListener {
	private GameScene game;
	/** This stops all clicks getting through from items behind it */
	@Override
	public boolean onTouch(MotionEvent event) {
		// This consumes every touch it receives.
		return true; // claims click as its own
	}

	public RateDialogTouchBlocker(RateDialog owner,GameScene game) {
		// It is built as a MEDIUM_SHOT elf even though it has nothing to show.
		super(game, ElfType.MEDIUM_SHOT);
		this.owner = owner;
		this.game = game;
		// Registered for the life of the blocker and removed only in destroy.
		this.game.addTouchListener(this, ElfType.LAYER_BUTTON_0);
	}

	/**
	 * Nothing is drawn; the blocker takes part only in touch handling.
	 */
	@Override
	public void draw(Canvas canvas) {
	}

	@Override
	public void destroy() {
		// Until this runs, touches keep being swallowed.
		game.removeTouchListener(this);
	}
	final RateDialog owner;
}
