/*
 * Handles the two buttons of the rating prompt. Layer 0 only dismisses it. Layer 1 also opens the
 * store page for this app through a market: URI. Both play a click, write 100 into gameInfo slot
 * 11 and clear rateDialogOpen. Any other layer id is ignored.
 */
package com.cylavo.chicken;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.cylavo.elfEngine.ClickListener;

class RateDialogListener extends ClickListener{
	final RateDialog owner;
	
	RateDialogListener(RateDialog owner){
		super();
		this.owner = owner;
	}
	@Override
	public void onClick(int layerID) {
		switch(layerID){
		case 0:
			owner.scene.getSoundManager().play(R.raw.click);
			// 100 lies above the cap of 7 that LevelResult counts toward, so the counter no longer
			// increases.
			owner.scene.activity.gameData.gameInfo.set(11, 100);
			owner.scene.rateDialogOpen = false;
			break;
			
		case 1:
			owner.scene.getSoundManager().play(R.raw.click);
			Uri marketUri = android.net.Uri.parse("market://details?id="
					+ owner.scene.getContext().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
			try {
				owner.scene.getContext().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No store on this device: the prompt still closes.
				e.printStackTrace();
			}
			owner.scene.activity.gameData.gameInfo.set(11, 100);
			owner.scene.rateDialogOpen = false;
			break;
		}
	}

}
