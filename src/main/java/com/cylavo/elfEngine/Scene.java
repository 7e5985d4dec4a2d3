package com.cylavo.elfEngine;

public class Scene extends ElfGame {
	public Scene(BasicGameActivity activity, int width, int height) {
		super(activity, width, height);
	}
}
