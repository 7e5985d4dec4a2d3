/*
 * Holds the screen scale factors, the achievement rows and compact per-level tables, and turns
 * those tables into Metrics.levels. setScreenSize walks the rows of CHICKS and has buildLevel make
 * a fresh ShapeData for each from WALLS, CHICKS, SLOTS and TARGETS. Each record is rescaled to the
 * real screen, and the array is published only after all of them are built. scaleX has to be set
 * before setScreenSize runs, because it is copied into Metrics there. The achievements array is
 * the same object as Metrics.entries, so a write through either name is seen by both.
 */
package com.cylavo.chicken;

import android.content.res.Resources;
import android.graphics.PointF;

/**
 * Values written by MainActivity: the screen scales, the achievements table (read as
 * Metrics.entries) and, through setScreenSize, the level table in Metrics.levels.
 */
public class GameGlobals {
	/**
	 * Only scaleX is read here: setScreenSize copies it into both Metrics.scale and
	 * Metrics.lineScale.
	 */
	public static float scaleX = 1, scaleY = 1;

	/**
	 * Row 0 column 0 holds the rank line. Rows 1..8 are {progress, title, description}; the
	 * progress is an Integer percent (100 = done) that MainActivity.updateAchievements writes.
	 */
	public static Object[][] achievements = {
		{"Level 1: New Ninja", null, null},
		{0, "100 slashes", "Finish 100 slashs!"},
		{0, "2000 slashes", "Finish 2000 slashs!"},
		{0, "30000 slashes", "Finish 30000 slashs!"},
		{0, "1 hour", "Game time reach 1 hour!"},
		{0, "24 hours", "Game time reach 24 hour!"},
		{0, "20,000 in level 1", "Reach 20,000 score in level 1!"},
		{0, "450,000 in total", "Total score reach 450,000!"},
		{0, "600,000 in total", "WOW, total score reach 600,000!!!"}
	};

	// The level table, in the 480x800 design size. Every level is the rectangle
	// (60,140) (420,140) (420,630) (60,630). Edge types follow convention E: types[i] is the type
	// of the edge that ends at point i, so [1,0,1,0] makes the left and right sides walls
	// (type 1, not cuttable) and [0,0,0,0] leaves every side cuttable.

	/** Target ratio (ShapeData.targetRatio) per group of twelve levels. */
	private static final float[] TARGETS = {0.35f, 0.30f, 0.25f, 0.20f};

	/** 'W' marks a level whose left and right sides are walls, 'R' a plain rectangle. */
	private static final String WALLS =
			"RRRRRRWWRWRW" // 0-11
			+ "RWRWRWRWRRWR" // 12-23
			+ "WRWRWRWRWRWR" // 24-35
			+ "WRWRWRWRWRWW"; // 36-47

	/** Chick types per level. */
	private static final int[][] CHICKS = {
		{22}, {22}, {23}, {22, 22}, {24}, {32}, // 0-5
		{22}, {31}, {23}, {22, 24}, {31, 23}, {32, 22}, // 6-11
		{22, 23}, {24, 31}, {32, 24}, {22, 23, 24}, {22, 23}, {31, 24}, // 12-17
		{32, 23}, {22, 31, 24}, {23, 32}, {29, 23}, {29, 22}, {29, 24}, // 18-23
		{22, 29}, {31, 31}, {32, 29}, {24, 24}, {23, 29, 22}, {32, 31}, // 24-29
		{24, 29}, {22, 23, 31}, {32, 24}, {29, 31}, {22, 24, 29}, {32, 23}, // 30-35
		{29, 32}, {24, 31, 22}, {29, 29}, {32, 24, 23}, {31, 29}, {24, 24, 22}, // 36-41
		{32, 29}, {31, 24, 23}, {29, 24}, {32, 31, 22}, {29, 24, 31}, {32, 29, 24} // 42-47
	};

	/** Chick positions by number of chicks (1, 2 or 3). */
	private static final float[][][] SLOTS = {
		{{240, 385}},
		{{170, 290}, {310, 480}},
		{{150, 250}, {330, 385}, {200, 520}}
	};

	/**
	 * Sets the Metrics scales and builds Metrics.levels for a screen of w x h. The records are
	 * made fresh on every call, so calling it again never scales a level twice.
	 */
	public static void setScreenSize(int w, int h) {
		Metrics.scale = Metrics.lineScale = scaleX;
		Metrics.density = Resources.getSystem().getDisplayMetrics().density;
		// There is one record per CHICKS row, so 48 levels; WALLS and TARGETS must cover every
		// index below that length, or charAt and the TARGETS read throw.
		ShapeData[] levels = new ShapeData[CHICKS.length];
		for (int i = 0; i < levels.length; i++) {
			levels[i] = buildLevel(i);
			// Each record is rescaled right after it is built, from design coordinates to the w x
			// h screen.
			levels[i].rescale(w, h);
		}
		// Assigned only after the loop, so Metrics.levels never holds a half-built array.
		Metrics.levels = levels;
	}

	/** Builds level i in design coordinates, with its own PointF objects. */
	private static ShapeData buildLevel(int i) {
		PointF[] outline = {new PointF(60, 140), new PointF(420, 140), new PointF(420, 630), new PointF(60, 630)};
		// Example: index 6 reads 'W' and gets edges {1, 0, 1, 0}; index 0 reads 'R' and gets all
		// zeros.
		Integer[] edges = WALLS.charAt(i) == 'W' ? new Integer[] {1, 0, 1, 0} : new Integer[] {0, 0, 0, 0};
		int[] types = CHICKS[i];
		// The slot set depends only on the chick count: level 3 has {22, 22}, so its chicks sit at
		// (170, 290) and (310, 480). A row with more than three types would index past SLOTS.
		float[][] slots = SLOTS[types.length - 1];
		PointF[] chicks = new PointF[types.length];
		Integer[] kinds = new Integer[types.length];
		for (int c = 0; c < types.length; c++) {
			chicks[c] = new PointF(slots[c][0], slots[c][1]);
			kinds[c] = types[c];
		}
		// Integer division groups the levels by twelve: level 13 gives 13 / 12 = 1 and target
		// 0.30, and level 47 gives 3 and target 0.20.
		return new ShapeData(TARGETS[i / 12], outline, edges, chicks, kinds);
	}
}
