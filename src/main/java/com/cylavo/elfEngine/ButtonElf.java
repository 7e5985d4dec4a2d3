package com.cylavo.elfEngine;

public class ButtonElf extends ElfButton {
	public ButtonElf(ElfScene scene, ElfKind drawKind, ElfKind touchKind, int imageA, int imageB) {
		super(scene, drawKind, touchKind, imageA, imageB);
	}
}
