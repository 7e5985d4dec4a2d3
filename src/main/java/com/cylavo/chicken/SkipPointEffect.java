/*
 * Counts its own draw calls. Calls 1 to 9 draw nothing. Calls 10 to 19 slide the newscore bitmap
 * down and to the left, from about (1.56w, -0.31h) to (0.625w, 0.25h). Call 20 shows the skippoint
 * bitmap, plays a sound once and sets the owner's skipPointShake. The bitmap then stays on screen.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

class SkipPointEffect extends ChickenBaseElf {

	final LevelResult owner;

	private int frames = 0;

	public SkipPointEffect(LevelResult levelResult, GameScene game) {
		super(game, ElfType.FROEGROUND);
		this.owner = levelResult;
	}

	@Override
	public void draw(Canvas canvas) {
		frames++;
		canvas.save();
		if (10 <= frames && frames < 20) {
			canvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.newscore),
					(12.5f - frames / 2f) / 4.8f * screenWidth, 
					(-7.5f + frames / 2f) / 8f * screenHeight, paint);
		} else if (frames == 20) {
			canvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.skippoint),
					0.5208333f * screenWidth,
					0.3125f * screenHeight, paint);
			// LevelResult reads this flag in its own draw to jolt the whole frame for one frame.
			owner.skipPointShake = true;
			elfGame.getSoundManager().play(R.raw.gai);
		} else if (frames > 20) {
			canvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.skippoint),
					0.5208333f * screenWidth,
					0.3125f * screenHeight, paint);
		}
		canvas.restore();
	}
}
