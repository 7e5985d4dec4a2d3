/*
 * Registers itself with the scene under touchKind in the constructor; Elf.destroy removes that
 * registration.
 */
package com.cylavo.elfEngine;

/** An elf drawn in one kind's layer that listens for touches at another kind's priority. */
public abstract class TouchableElf extends Elf implements TouchListener {
	public TouchableElf(ElfScene scene, ElfType drawKind, ElfType touchKind) {
		super(scene, drawKind);
		scene.addTouchListener(this, touchKind);
	}
}
