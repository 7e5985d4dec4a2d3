/*
 * Draws the help panel bitmap for a HelpLayer at a point given as fractions of the screen size, so
 * it lands in the same relative place on any screen; owner records which layer it belongs to.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfScene;
import com.cylavo.elfEngine.ElfType;

class HelpBackground extends ChickenBaseElf {
	final HelpLayer owner;

	public HelpBackground(HelpLayer owner, ElfScene layer) {
		super(layer, ElfType.MEDIUM_SHOT);
		this.owner = owner;
	}

	@Override
	public void draw(Canvas canvas) {
		// Drawn at 6.25% of the width and 20% of the height, which is (30, 160) on a 480x800
		// screen.
		canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.help_bg), 0.0625F * screenWidth, 0.2F * screenHeight, paint);
	}

}
