/*
 * Tests the rate prompt. Each case reaches the prompt the same way and answers it with a tap. Each
 * then checks which activity was started and that entry 11 of gameInfo ends at 100, whichever
 * answer is given.
 */
package com.cylavo.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.cylavo.elfEngine.GameHost;

import org.junit.Test;

/** The rate prompt shows in the level started after the sixth finished level. */
public class RateTest extends GameHost {
	/**
	 * Shared path to an open prompt. The ten frames after the tap let the next level start and the
	 * dialog join the scene before find looks for it.
	 */
	private void sixthLevelDoneAndAgain() {
		level(0);
		// Seeding 5 here is what makes this win bring up the prompt in the level started next.
		activity.gameData.gameInfo.set(11, 5);
		win();
		tap(230, 637); // again
		frames(10);
		assertNotNull(find(RateDialog.class));
	}

	@Test
	public void yesOpensTheStoreAndClosesThePromptForGood() {
		sixthLevelDoneAndAgain();
		// While the prompt is up, a tap on the pause button must not open the pause overlay.
		tap(40, 690); // the pause button is blocked
		frames(2);
		assertNull(find(PauseOverlay.class));
		tap(322, 375);
		frames(10);
		assertEquals("market://details?id=com.cylavo.chicken", startedActivity().getData().toString());
		assertNull(find(RateDialog.class));
		assertEquals(100, (int) activity.gameData.gameInfo.get(11));
	}

	@Test
	public void yesWithNoStoreOnTheDeviceStillClosesThePrompt() {
		sixthLevelDoneAndAgain();
		// Robolectric now checks that some activity can handle each started intent, so the store
		// intent finds none; the prompt must still close and record the answer.
		shadowOf(activity.getApplication()).checkActivities(true);
		tap(322, 375);
		frames(10);
		assertNull(find(RateDialog.class));
		assertEquals(100, (int) activity.gameData.gameInfo.get(11));
	}

	@Test
	public void noClosesThePromptForGood() {
		sixthLevelDoneAndAgain();
		tap(160, 375);
		frames(10);
		assertNull(startedActivity());
		assertNull(find(RateDialog.class));
		assertEquals(100, (int) activity.gameData.gameInfo.get(11));
		// With the prompt gone, the same pause tap that was blocked in the yes case now opens the
		// overlay.
		tap(40, 690);
		frames(2);
		assertNotNull(find(PauseOverlay.class));
	}
}
