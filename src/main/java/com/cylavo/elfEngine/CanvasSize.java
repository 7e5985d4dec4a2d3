/*
 * Static back-buffer size, 480 by 800 unless reassigned elsewhere.
 */
package com.cylavo.elfEngine;

/** Size of the back buffer that every frame is drawn into. */
public class CanvasSize {
	public static int width = 480;
	public static int height = 800;
}
