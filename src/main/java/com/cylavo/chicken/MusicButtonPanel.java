/*
 * Full-game-size group holding one music toggle button at the given point. It starts on its second
 * image when the sound manager reached through mGame is muted, and SoundToggleListener gets both
 * the panel and the button.
 */
package com.cylavo.chicken;

import com.cylavo.elfEngine.ElfButton;
import com.cylavo.elfEngine.ElfGroup;
import com.cylavo.elfEngine.ElfScene;
import com.cylavo.elfEngine.ElfType;

public class MusicButtonPanel extends ElfGroup implements FixtureDefs {

	public MusicButtonPanel(ElfScene scene, float toggleX, float toggleY) {
		super(scene, ElfType.MEDIUM_SHOT, 0, 0, GAME_WIDTH, GAME_HEIGHT);
		ElfButton musicIcon = new ElfButton(scene, ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.music_a, R.drawable.music_b);
		if (mGame.getSoundManager().isMuted()) {
			musicIcon.switchImage();
		}
		musicIcon.setPosition(toggleX, toggleY);
		musicIcon.setAnchor(1);
		musicIcon.setListener(new SoundToggleListener(this, musicIcon));
		add(musicIcon);
	}
}
