/*
 * Tests three engine rules. Elf.insert keeps a draw order, a scene offers a touch to its listeners
 * in a set order, and a message sent twice before the next frame is handled once.
 */
package com.cylavo.elfEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Canvas;
import android.view.MotionEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EngineTest extends GameHost {
	/**
	 * An elf with an empty draw and a null scene, enough for tests that only order elves.
	 */
	private static Elf elf(ElfType kind) {
		return new Elf(null, kind) {
			@Override
			public void draw(Canvas canvas) {
			}
		};
	}

	@Test
	public void elvesAreDrawnByKindThenInTheOrderAdded() {
		// Expected order: the backgrounds first, in the order they were inserted, then LAYER_2,
		// then FROEGROUND. So insert sorts by kind and keeps equal kinds stable.
		Elf front = elf(ElfType.FROEGROUND), ground1 = elf(ElfType.BACKGROUND), middle = elf(ElfType.LAYER_2), ground2 = elf(ElfType.BACKGROUND);
		List<Elf> elves = new ArrayList<Elf>();
		for (Elf elf : Arrays.asList(front, ground1, middle, ground2)) {
			Elf.insert(elves, elf);
		}
		assertEquals(Arrays.asList(ground1, ground2, middle, front), elves);
	}

	@Test
	public void touchesGoByPriorityThenFirstComeUntilOneIsTaken() {
		ElfScene scene = new ElfScene(null, 0, 0);
		List<String> served = new ArrayList<String>();
		// Each listener records itself. "&& false" makes it decline the event, while "button 2"
		// returns add's true and so takes it.
		scene.addTouchListener(event -> served.add("area") && false, ElfType.AREA);
		scene.addTouchListener(event -> served.add("button 1") && false, ElfType.BUTTON);
		scene.addTouchListener(event -> served.add("button 2"), ElfType.BUTTON);
		scene.addTouchListener(event -> served.add("foreground") && false, ElfType.FOREGROUND_BUTTON);
		scene.dispatch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// FOREGROUND_BUTTON comes before BUTTON, the two buttons come in the order added, and AREA
		// is never reached because button 2 took the event.
		assertEquals(Arrays.asList("foreground", "button 1", "button 2"), served);
	}

	@Test
	public void aMessageIsNotSentTwiceBeforeItArrives() {
		start();
		activity.gameData.highScore.set(0, 4321);
		// Two sends before any frame. The leaderboard must then hold 4321 only once, which shows
		// the second send was dropped.
		scene().sendMessage(32);
		scene().sendMessage(32);
		frames(1);
		String text = leaderboard(1);
		assertNotEquals(-1, text.indexOf(". 4321"));
		// indexOf equal to lastIndexOf means a single occurrence; the text is passed as the
		// failure message.
		assertEquals(text, text.indexOf(". 4321"), text.lastIndexOf(". 4321"));
	}
}
