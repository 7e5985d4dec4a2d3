/*
 * Level selection scene for one chapter. The constructor stores on the activity the stage that
 * holds the latest passed level, and createWorld stacks a background, the points indicator and a
 * ScrollArea for that chapter. gameData points to the activity's data, and progress starts at 0.
 */
package com.cylavo.chicken.menu;

import com.cylavo.chicken.FixtureDefs;
import com.cylavo.chicken.GameData;
import com.cylavo.chicken.MainActivity;
import com.cylavo.chicken.PointsIndicatorLayer;
import com.cylavo.chicken.physics.ScrollArea;
import com.cylavo.elfEngine.ElfScene;


public class LevelSelect extends ElfScene implements FixtureDefs {
	
	public MainActivity activity;
	private int chapter;
	public int progress;
	public GameData gameData;
	
	public LevelSelect(MainActivity mainActivity, int chapter) {
		super(mainActivity, sceneWidth, sceneHeight);
		this.chapter = chapter;
		activity = mainActivity;
		// Set while constructing the scene, from activity.gameData directly, before this.gameData
		// is assigned.
		activity.lastStage = computeLastStage();
		
		this.progress = 0;
		this.gameData = activity.gameData;
	}
	
	private int computeLastStage() {
		// Starting at -1 gives the number of passed levels minus one. Integer division by 12 then
		// gives the stage holding the latest passed level: 12 passed gives 11/12 = 0, 13 passed
		// gives 1, and none passed gives -1/12 = 0.
		int alreadyPassedTotal = -1;
		// Only entries equal to 1 count as passed.
		for (Integer i : activity.gameData.passLevel) {
			// Entries other than 1 are skipped; a null entry would throw on unboxing.
			if (i.intValue() == 1) alreadyPassedTotal++;
		}
		return alreadyPassedTotal / 12;
	}

	/** creates the world */
	@Override
	public void createWorld() {
		add(new LevelSelectBackground(this, this));
		add(new PointsIndicatorLayer(this));
		
		// chapter, saved in the constructor, is handed on here to pick what the ScrollArea shows.
		add(new ScrollArea(this, chapter));
	}
}
