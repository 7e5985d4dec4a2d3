package com.cylavo.elfEngine;

public abstract class ElfSprite extends Elf {
	public ElfSprite(ElfScene scene, ElfKind kind) {
		super(scene, kind);
	}

	/** The group is where the caller adds the sprite; adding it stays the caller's step. */
	public ElfSprite(ElfScene scene, ElfGroup group, ElfKind kind) {
		super(scene, kind);
	}
}
