/*
 * Tests ColorType's name lookup, which is case-sensitive, and its two random pickers.
 */
package com.cylavo.chicken.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.EnumSet;

public class ColorTypeTest {
	@Test
	public void namesAreLowerCase() {
		assertEquals(ColorType.RED, ColorType.fromString("red"));
		assertNull(ColorType.fromString("RED"));
	}

	@Test
	public void randomPicksNeverGiveBlackAndRedBlueGivesBoth() {
		EnumSet<ColorType> redBlue = EnumSet.noneOf(ColorType.class);
		// The check on BLACK runs on every draw. The set check relies on 200 draws being enough
		// for both RED and BLUE to appear.
		for (int i = 0; i < 200; i++) {
			assertNotEquals(ColorType.BLACK, ColorType.getColorRandom());
			redBlue.add(ColorType.getRedBlueRandom());
		}
		assertEquals(EnumSet.of(ColorType.RED, ColorType.BLUE), redBlue);
	}
}
