package com.cylavo.chicken;

import static org.junit.Assert.assertTrue;

import com.cylavo.chicken.menu.LoadingScreen;
import com.cylavo.elfEngine.GameHost;

import org.junit.Test;

public class StartTest extends GameHost {
	@Test
	public void startShowsTheMainMenu() {
		start();
		frames(5);
		assertTrue(scene() instanceof LoadingScreen);
	}
}
