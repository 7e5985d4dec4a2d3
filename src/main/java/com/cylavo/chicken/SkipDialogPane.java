/*
 * Draws the skip dialog's panel: the suspend bitmap, two centred black text lines, the first of
 * which shows skipPointNum from gameData, and a smaller dark red line showing skipJumpNum. Every
 * position is a fraction of the screen size, and the text sizes scale with Metrics.density.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

class SkipDialogPane extends ChickenBaseElf {

	private GameScene scene;
	final SkipDialog owner;

	public SkipDialogPane(SkipDialog confirmLayer, GameScene scene) {
		super(scene, ElfType.FROEGROUND);
		this.owner = confirmLayer;
		this.scene = scene;
		// Centre alignment makes the x of screenWidth / 2 centre each line.
		this.paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void draw(Canvas canvas) {
		// The colour is reset each draw because the last line leaves the paint set to dark red.
		this.paint.setColor(Color.BLACK);
		// On a 480x800 screen the bitmap's top-left corner is (25, 120).
		canvas.drawBitmap(BitmapCache.get(scene, R.drawable.suspend_bg), 0.052083332F * screenWidth, 0.15F
				* screenHeight, paint);
		// Text size scales with density: 30 at density 1.5 is 45 px.
		paint.setTextSize(30 * Metrics.density);
		// gameData is read on every draw, so a changed count shows on the next frame.
		canvas.drawText("你有 " + this.scene.activity.gameData.skipPointNum + " 个跳关点数", screenWidth / 2, 0.31F * screenHeight,
				paint);
		canvas.drawText("确定要跳过此关?", screenWidth / 2, 0.36F * screenHeight, paint);
		paint.setTextSize(22 * Metrics.density);
		// The ARGB value 0xFF9E0101 is an opaque dark red; the next draw sets the colour back to
		// black.
		paint.setColor(0xFF9E0101);
		canvas.drawText(this.scene.activity.gameData.skipJumpNum + " 星 = 1个条关点数", screenWidth / 2, 0.4025F * screenHeight, paint);
	}

}
