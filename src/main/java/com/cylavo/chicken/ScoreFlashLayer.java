package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

class ScoreFlashLayer extends ChickenBaseElf {

	final LevelResult hostRef;

	public ScoreFlashLayer(LevelResult _hostRef, GameScene _game) {
		super(_game, ElfType.LAYER_3);
		hostRef = _hostRef;
	}

	private int delay=0;
	
	@Override
	public void draw(Canvas c) {
		// delay counts frames. Frames 1–9 slide the badge in; at frame 10 the formula reaches
		// (0.71875, 0.3125) and it stays there. newScoreShake and the sound fire once.
		delay++;
		c.save();
		if (delay<10) {
		c.drawBitmap(BitmapCache.get(scene,
				R.drawable.newscore),
				(8.45f-(delay/2.0f))/4.8f*screenWidth, (-2.5f+(delay/2.0f))/8.0f*screenHeight,
				paint);
		} else if (delay==10) {
			c.drawBitmap(BitmapCache.get(scene,
					R.drawable.newscore),screenWidth*0.71875f,
					screenHeight*0.3125f, paint);
			hostRef.newScoreShake=true;
			scene.getSoundManager().play(R.raw.gai);
		} else {
			c.drawBitmap(BitmapCache.get(scene,
				R.drawable.newscore),screenWidth*0.71875f,
				screenHeight*0.3125f, paint);
		}
		c.restore();
	}
}
