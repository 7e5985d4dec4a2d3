/*
 * Fills the whole canvas with half-transparent black on layer 2, and isValid always reports false.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.elfEngine.ElfType;

public class ColorOverlay extends ChickenBaseElf {

	public ColorOverlay(GameScene _host) {
		super(_host, ElfType.LAYER_2);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawColor(0x80000000);
	}
	@Override
	public boolean isValid() {
		return false;
	}

}
