/*
 * Scene element of the medium-shot type that paints nothing, because its draw is empty.
 */
package com.cylavo.chicken.menu;

import android.graphics.Canvas;

import com.cylavo.chicken.ChickenBaseElf;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.ElfScene;

class BlankElf extends ChickenBaseElf {

	public BlankElf(ElfScene tt) {
		super(tt, ElfType.MEDIUM_SHOT);
	
	}

	@Override
	public void draw(Canvas canvas) {
	
	}
	

}
