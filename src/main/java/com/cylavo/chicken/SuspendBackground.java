/*
 * Draws the pause overlay's background bitmap at a fixed fraction of the screen on every draw
 * call. The bitmap is drawn between a canvas save and restore.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

class SuspendBackground extends ChickenBaseElf{
	private GameScene game;
	
	final PauseOverlay owner;
	
	public SuspendBackground(PauseOverlay owner, GameScene game) {
		super(game, ElfType.FROEGROUND);
		this.owner = owner;
		this.game = game;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.drawBitmap(BitmapCache.get(game,R.drawable.suspend_bg),
				0.052083332f * screenWidth, 0.15f * screenHeight, paint);
		canvas.restore();
	}
}
