package com.cylavo.elfEngine;

public class ElfFrame extends ElfGroup {
	public ElfFrame(ElfScene scene, ElfKind kind, float x, float y, float width, float height) {
		super(scene, kind, x, y, width, height);
	}
}
