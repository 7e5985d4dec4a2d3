/*
 * Click listener for a GameScene's pause button: a click on layer 1 plays the click sound and
 * opens the pause layers.
 */
package com.cylavo.chicken;

import com.cylavo.elfEngine.ClickListener;

class PauseButtonListener extends ClickListener{
	final GameScene owner;
	
	PauseButtonListener(GameScene GameScene){
		super();
		owner = GameScene;
	}
	@Override
	public void onClick(int layerID) {
		// Only layer 1 is handled. Other layer IDs are ignored.
		switch(layerID){
		case 1:
			owner.getSoundManager().play(R.raw.click);
			owner.addPauseLayers();
			break;
		}
	}

}
