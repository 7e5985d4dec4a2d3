/*
 * Loads the Typeface for each asset path on first request and returns that same instance
 * afterwards, for all scenes.
 */
package com.cylavo.elfEngine;

import android.graphics.Typeface;

import java.util.HashMap;

/** Typefaces loaded from the app's assets, cached by path. */
public class FontCache {
	private static final HashMap<String, Typeface> fonts = new HashMap<String, Typeface>();

	public static Typeface get(ElfScene scene, String assetPath) {
		Typeface font = fonts.get(assetPath);
		if (font == null) {
			font = Typeface.createFromAsset(scene.getContext().getAssets(), assetPath);
			fonts.put(assetPath, font);
		}
		return font;
	}
}
