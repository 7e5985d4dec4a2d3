/*
 * Decodes each drawable resource once and hands out the same Bitmap for every later request with
 * that id, shared by all scenes until clear runs.
 */
package com.cylavo.elfEngine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/** Bitmaps decoded from drawable resources at their own pixel size, cached by resource id. */
public class BitmapCache {
	private static final HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();

	public static Bitmap get(ElfScene scene, int resId) {
		Bitmap bitmap = bitmaps.get(resId);
		if (bitmap == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inScaled false the bitmap keeps the pixel size of the file instead of being
			// scaled to the screen density.
			options.inScaled = false;
			bitmap = BitmapFactory.decodeResource(scene.getContext().getResources(), resId, options);
			bitmaps.put(resId, bitmap);
		}
		return bitmap;
	}

	/** Forgets every bitmap; they are not recycled, as a scene on the back stack may still draw them. */
	public static void clear() {
		bitmaps.clear();
	}
}
