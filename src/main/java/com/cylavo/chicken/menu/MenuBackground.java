/*
 * Paints one fixed bitmap as the backdrop of the main menu scene. It extends Elf directly and uses
 * the inherited context and paint.
 */
package com.cylavo.chicken.menu;

import android.graphics.Canvas;

import com.cylavo.chicken.R;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Elf;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.ElfScene;

/** simple fixed background that helps the world look a bit nicer */
class MenuBackground extends Elf {

	final MainMenu screen;

	public MenuBackground(MainMenu aDefaultGame, ElfScene aGameContext) {
		super(aGameContext, ElfType.BACKGROUND);
		screen = aDefaultGame;
	}

	@Override
	public void draw(Canvas aCanvas) {
		// Drawn at (0,0) without scaling, so the bitmap's own size decides how much of the screen
		// it covers.
		aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_01),
				0, 0,
				paint);
	}

}
