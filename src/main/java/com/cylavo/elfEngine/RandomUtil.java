/*
 * One shared Random for the game's random choices.
 */
package com.cylavo.elfEngine;

import java.util.Random;

public class RandomUtil {
	private static final Random random = new Random();

	public static Random getRandom() {
		return random;
	}

	/** True with probability p. */
	public static boolean chance(float p) {
		// nextFloat lies in [0, 1), so p 0.25 is true a quarter of the time, p <= 0 never and p >=
		// 1 always.
		return random.nextFloat() < p;
	}
}
