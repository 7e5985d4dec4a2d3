/*
 * Handles the sound button: plays a click, toggles sound and swaps the button image, then toggles
 * music according to music's own state. If the two states differ, they swap places instead of
 * moving together.
 */
package com.cylavo.chicken;

import com.cylavo.elfEngine.ClickListener;
import com.cylavo.elfEngine.ElfButton;

class SoundToggleListener extends ClickListener {
	private final ElfButton panel;
	final MusicButtonPanel owner;

	SoundToggleListener(MusicButtonPanel musicButtons, ElfButton dp) {
		super();
		this.owner = musicButtons;
		this.panel = dp;
	}

	@Override
	public void onClick(int layerID) {
		owner.mGame.getSoundManager().play(R.raw.click);
		if (owner.mGame.getSoundManager().isSoundEnabled()) {
			owner.mGame.getSoundManager().disableSound();
			panel.switchImage();
		} else {
			owner.mGame.getSoundManager().enableSound();
			panel.switchImage();
		}
		if (owner.mGame.getSoundManager().isMusicEnabled()) {
			owner.mGame.getSoundManager().disableMusic();
		} else {
			owner.mGame.getSoundManager().enableMusic();
		}
	}
}
