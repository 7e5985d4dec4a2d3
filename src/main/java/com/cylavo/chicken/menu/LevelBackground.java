/*
 * Draws one full-screen backdrop at the origin, chosen by level. The two-argument constructor
 * leaves level at -1, which picks the help background. Otherwise level/12 picks one of four themed
 * bitmaps, one for each block of twelve levels.
 */
package com.cylavo.chicken.menu;

import android.graphics.Canvas;

import com.cylavo.chicken.ChickenBaseElf;
import com.cylavo.chicken.R;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.ElfScene;

/** simple fixed background that helps the world look a bit nicer */
class LevelBackground extends ChickenBaseElf {

	final PlayScreen screen;
	
	private int level = -1;

	public LevelBackground(PlayScreen aDefaultGame, ElfScene aGameContext) {
		super(aGameContext, ElfType.BACKGROUND);
		screen = aDefaultGame;
	}
	
	public LevelBackground(PlayScreen aDefaultGame, ElfScene aGameContext, int level) {
		super(aGameContext, ElfType.BACKGROUND);
		screen = aDefaultGame;
		this.level = level;
	}

	@Override
	public void draw(Canvas aCanvas) {
		if (this.level == -1) {
			aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.main_help_bg), 0, 0, paint);
		}
		else
		{
			// Integer division groups the levels: 0–11 grass, 12–23 flower, 24–35 radish, 36–47
			// snow. Level 48 or above draws nothing. Negative levels other than -1 go by the same
			// division, for example -5/12 = 0 gives grass and -13/12 = -1 gives nothing.
			if(level/12 == 0)
			{
				aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_grass_1), 0, 0,
						paint);
				
			}
			else if(level/12 == 1)
			{
				aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_flower_1), 0, 0,
						paint);
			}
			else if(level/12 == 2)
			{
				aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_radish_1), 0, 0,
						paint);
			}
			else if(level/12 == 3)
			{
				aCanvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_snow_1), 0, 0,
						paint);
				
			}
			
		}		
	}

}
