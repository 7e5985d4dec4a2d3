/*
 * Adds nine LightBeam elves to the owning scroll layer, all at x 0 and spaced 110 apart from y 150
 * to 1030. The group itself draws nothing, so everything visible comes from those beams.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.elfEngine.ElfScene;
import com.cylavo.elfEngine.ElfType;

class ColumnGroup extends ChickenBaseElf{

	final ScrollLayer owner;
	
	public ColumnGroup(ScrollLayer scrollLayer, ElfScene game) {
		super(game, ElfType.MEDIUM_SHOT);
		this.owner = scrollLayer;
		scrollLayer.add(new LightBeam(scrollLayer,game,0,150));
		scrollLayer.add(new LightBeam(scrollLayer,game,0,260));
		scrollLayer.add(new LightBeam(scrollLayer,game,0,370));
		scrollLayer.add(new LightBeam(scrollLayer,game,0,480));
		scrollLayer.add(new LightBeam(scrollLayer,game,0,590));
		scrollLayer.add(new LightBeam(scrollLayer,game,0,700));
		scrollLayer.add(new LightBeam(scrollLayer,game,0,810));
		scrollLayer.add(new LightBeam(scrollLayer,game,0,920));
		scrollLayer.add(new LightBeam(scrollLayer,game,0,1030));
	}

	/**
	 * Left empty because the beams are separate elves in the scroll layer and draw themselves.
	 */
	@Override
	public void draw(Canvas canvas) {
		
	}

}
