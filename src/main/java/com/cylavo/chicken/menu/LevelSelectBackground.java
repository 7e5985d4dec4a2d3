/*
 * Background elf for the level select scene: each draw paints the level_1 bitmap at the origin
 * with the elf's paint. The LevelSelect reference is stored, but draw uses only the context.
 */
package com.cylavo.chicken.menu;

import android.graphics.Canvas;

import com.cylavo.chicken.R;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Elf;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.ElfScene;

class LevelSelectBackground extends Elf {

	final LevelSelect screen;
	
	public LevelSelectBackground(LevelSelect aDefaultGame, ElfScene aGameContext) {
		super(aGameContext, ElfType.BACKGROUND);
		this.screen = aDefaultGame;
	}

	@Override
	public void draw(Canvas aCanvas) {
		// The bitmap is drawn at its own size from (0, 0), not stretched to the screen.
		aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.level_1),
				0, 0,
				paint);
	}
}
