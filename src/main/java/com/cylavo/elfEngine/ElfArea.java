package com.cylavo.elfEngine;

public class ElfArea extends ElfGroup {
	public ElfArea(ElfScene scene, ElfKind kind, float x, float y, float width, float height) {
		super(scene, kind, x, y, width, height);
	}
}
