/*
 * Main menu scene. createWorld builds the background, six clickable buttons that share one
 * MenuButtonListener, a decorative button, a ChickenFlock and a MusicButtonPanel, each placed by
 * fractions of the scene size. update turns the decorative button by four degrees per call before
 * the engine's own update. The listener field is set when the scene is constructed, so it exists
 * before createWorld wires the buttons to it.
 */
package com.cylavo.chicken.menu;

import com.cylavo.chicken.FixtureDefs;
import com.cylavo.chicken.MainActivity;
import com.cylavo.chicken.MusicButtonPanel;
import com.cylavo.chicken.R;
import com.cylavo.elfEngine.ElfButton;
import com.cylavo.elfEngine.ClickListener;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.ElfScene;

/**
 * Main menu: background, six clickable buttons, a spinning decorative button, the walking chicken
 * flock and a music panel.
 */
public class MainMenu extends ElfScene implements FixtureDefs {
	
	MainActivity activity;
	
	public MainMenu(MainActivity mainActivity) {
		super(mainActivity, sceneWidth, sceneHeight);
		this.activity = mainActivity;
	}

	/** creates the world */
	@Override
	public void createWorld() {
		add(new MenuBackground(this, this));

		/**** button ****/
		ElfButton playButton = new ElfButton(this, ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.play_a, R.drawable.play_b);
		// Positions are given on a 4.8 by 8 grid of the scene size. On a scene 480 wide, x = 480 *
		// 1 / 4.8 = 100.
		playButton.setPosition(sceneWidth * 1f / 4.8f, sceneHeight * 6.36f / 8.0f);
		// Each of the six clickable buttons has its own id, since they all share one listener. The
		// ids need not follow the add order: more is 5 and rate is 3.
		playButton.setId(1);
		playButton.setListener(listener);
		// The play button gets a slight 1.4 degree tilt; the cup at 10 degrees is the only other
		// button rotated here.
		playButton.setRotation(1.4f);
		
		ElfButton hiscoreButton = new ElfButton(this, ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.hiscore_a, R.drawable.hiscore_b);
		hiscoreButton.setPosition(sceneWidth * 2.67f/ 4.8f, sceneHeight * 6.16f / 8.0f);
		hiscoreButton.setId(2);
		hiscoreButton.setListener(listener);
		
		ElfButton moreButton = new ElfButton(this, ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.more_a, R.drawable.more_b);
		// On a 480x800 scene more sits at (395, 616), and rate below it at (395, 681).
		moreButton.setPosition(sceneWidth * 3.95f / 4.8f, sceneHeight * 6.16f / 8.0f);
		moreButton.setId(5);
		moreButton.setListener(listener);
		
		ElfButton rateButton = new ElfButton(this, ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.rate_a, R.drawable.rate_b);
		rateButton.setPosition(sceneWidth * 3.95f / 4.8f, sceneHeight * 6.81f / 8.0f);
		rateButton.setId(3);
		rateButton.setListener(listener);
		
		ElfButton helpButton = new ElfButton(this, ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.help_a, R.drawable.help_b);
		helpButton.setPosition(sceneWidth * 2.67f/ 4.8f, sceneHeight * 6.81f / 8.0f);
		helpButton.setId(4);
		helpButton.setListener(listener);
		
		ElfButton cupButton = new ElfButton(this, ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.cup, R.drawable.cup);
		cupButton.setPosition(sceneWidth * 4f / 4.8f, sceneHeight * 3.80f / 8.0f);
		cupButton.setId(6);
		cupButton.setRotation(10f);
		cupButton.setListener(listener);
		
		// This button gets no id and no listener, so it only spins. update() reads it, so
		// createWorld must run before the first update.
		accButton = new ElfButton(this, ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.accbutton_a, R.drawable.accbutton_b);
		accButton.setPosition(sceneWidth * 0.8f/ 4.8f, sceneHeight * 4.53f / 8.0f);
		
		ChickenFlock chickenFlock = new ChickenFlock(this, this);
		
		// The cup is added after the flock, and the music panel is added after everything else.
		add(playButton);
		add(hiscoreButton);
		add(moreButton);
		add(rateButton);
		add(helpButton);
		add(accButton);
		add(chickenFlock);
		add(cupButton);
		
		// The panel takes its position directly: (67, 64) on a 480x800 scene.
		add(new MusicButtonPanel(this, sceneWidth * 0.67f/ 4.8f, sceneHeight * 0.64f / 8.0f));
	}
	
	private ElfButton accButton;
	/**
	 * Rotation in degrees for accButton.
	 */
	int progress = 0;
	
	/** the central hub for listening for control events */
	ClickListener listener = new MenuButtonListener(this);
	
	@Override
	public void update() {
		// At 4 degrees per update, one full turn takes 90 updates.
		progress+=4;
		// The rotation is set before super.update, so the engine's update runs with this call's
		// angle.
		accButton.setRotation((float) progress);
		super.update();
	}
}
