/*
 * Draws the rating prompt's panel bitmap and two lines of prompt text horizontally centred on the
 * screen.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

class RatePane extends ChickenBaseElf{
	private GameScene game;
	
	final RateDialog owner;
	
	public RatePane(RateDialog owner, GameScene game) {
		super(game, ElfType.FROEGROUND);
		this.owner = owner;
		this.game = game;
		// Centre alignment makes the x of screenWidth / 2 in draw the middle of each text line.
		paint.setTextAlign(Paint.Align.CENTER);
	}
	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(BitmapCache.get(game,R.drawable.suspend_bg),
				0.06041666f * screenWidth, 0.185f * screenHeight, paint);
		paint.setTextSize(28.0f * Metrics.density);

		canvas.drawText("喜欢这款游戏吗?", screenWidth / 2, 0.335f * screenHeight, paint);
		canvas.drawText("喜欢就给我们评分吧!", screenWidth / 2, 0.385f * screenHeight, paint);
	}

}
