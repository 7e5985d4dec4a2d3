package com.cylavo.elfEngine;

public class ElfGame extends ElfScene {
	public ElfGame(BasicGameActivity activity, int width, int height) {
		super(activity, width, height);
	}
}
