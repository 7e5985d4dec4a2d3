/*
 * Draws the light bitmap rotated 90 degrees and shrunk to about 0.78 of its size, pivoting on a
 * point at the constructor's x plus half the screen width and at its y shifted by the host's
 * scroll. Like the achievements rows, it is clipped out of the top 120 pixels.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfScene;
import com.cylavo.elfEngine.ElfType;

class LightBeam extends ChickenBaseElf {
	private float scale, lightX, lightY;

	final ScrollLayer host;

	public LightBeam(ScrollLayer host, ElfScene scene, float x, float y) {
		super(scene, ElfType.MEDIUM_SHOT);
		this.host = host;

		this.lightX = x;
		this.lightY = y;

		scale = 0.78175896f;

	}

	@Override
	public void draw(Canvas canvas) {

		canvas.save();
		canvas.clipRect(new Rect(0, 120, screenWidth, screenHeight));
		canvas.rotate(90.0f, lightX + screenWidth / 2,
				lightY + host.scrollOffset * host.scale);
		canvas.scale(scale, scale);

		// Dividing by scale cancels the canvas scale, so before rotation the bitmap's corner sits
		// 17*scale left of the pivot and 240 above it.
		canvas.drawBitmap(BitmapCache.get(context, R.drawable.light),
				(lightX + screenWidth / 2) / scale - 17, (lightY + host.scrollOffset * host.scale - 240f)
						/ scale, paint);
		canvas.restore();
	}
}
