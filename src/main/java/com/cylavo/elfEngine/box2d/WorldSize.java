/*
 * Static world size, 480 by 800 unless reassigned elsewhere.
 */
package com.cylavo.elfEngine.box2d;

/** Extent of the physics world, in pixels. */
public class WorldSize {
	public static int width = 480;
	public static int height = 800;
}
