package com.cylavo.elfEngine;

/** An elf drawn in one kind's layer that listens for touches at another kind's priority. */
public abstract class TouchableElf extends ElfSprite implements Touchable {
	public TouchableElf(ElfScene scene, ElfKind drawKind, ElfKind touchKind) {
		super(scene, drawKind);
		scene.addTouchListener(this, touchKind);
	}
}
