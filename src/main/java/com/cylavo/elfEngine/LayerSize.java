/*
 * Static layer size, 480 by 800 unless reassigned elsewhere.
 */
package com.cylavo.elfEngine;

/** Logical coordinate space of scenes and layers. */
public class LayerSize {
	public static int width = 480;
	public static int height = 800;
}
