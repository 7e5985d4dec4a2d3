/*
 * Scene for the achievements screen: createWorld adds a BlankElf and then a ScrollLayer, and
 * configure fixes the frame rate at 30. The activity is kept in a public field.
 */
package com.cylavo.chicken.menu;

import com.cylavo.chicken.FixtureDefs;
import com.cylavo.chicken.MainActivity;
import com.cylavo.chicken.ScrollLayer;
import com.cylavo.elfEngine.ElfScene;

/**
 * Scene that draws nothing of its own: an empty BlankElf with a ScrollLayer added on top.
 */
public class AchievementScene extends ElfScene implements FixtureDefs {

	public MainActivity activity;
	
	public AchievementScene(MainActivity mainActivity) {
		// The scene's size comes from sceneWidth and sceneHeight in FixtureDefs.
		super(mainActivity, sceneWidth, sceneHeight);
		this.activity = mainActivity;
	}

	/** creates the world */
	@Override
	public void createWorld() {
		add(new BlankElf(this));
		add(new ScrollLayer(this));
	}

	@Override
	protected void configure() {
		// Runs this scene at 30 frames per second.
		setFrameRate(30);
	}
}
