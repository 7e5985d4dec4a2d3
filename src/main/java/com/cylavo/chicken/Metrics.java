/*
 * Static holder for the per-level records, the level-button grid, the achievement rows and the
 * display scales. GameGlobals.setScreenSize fills levels and the scales, so anything that reads
 * them before that call sees null or the defaults of 1.
 */
package com.cylavo.chicken;

/**
 * Screen-dependent values and per-level data read by the game. GameGlobals.setScreenSize fills
 * the scales and builds levels; entries is the same array as GameGlobals.achievements.
 */
public class Metrics {
	/** One record per stage 0..47, indexed by stageIndex; built by GameGlobals.setScreenSize. */
	public static ShapeData[] levels;

	/** Centre of each of the 12 level buttons on a page, as fractions of the screen size. */
	public static float[][] levelPositions = {
		{0.22f, 0.26f}, {0.50f, 0.26f}, {0.78f, 0.26f},
		{0.22f, 0.42f}, {0.50f, 0.42f}, {0.78f, 0.42f},
		{0.22f, 0.58f}, {0.50f, 0.58f}, {0.78f, 0.58f},
		{0.22f, 0.74f}, {0.50f, 0.74f}, {0.78f, 0.74f}
	};

	/** Achievement rows {progress, title, description}: the same array object as GameGlobals.achievements. */
	public static Object[][] entries = GameGlobals.achievements;

	/**
	 * Each stays 1 until setScreenSize runs: density comes from the system display metrics, and
	 * scale and lineScale come from GameGlobals.scaleX.
	 */
	public static float density = 1, scale = 1, lineScale = 1;
}
