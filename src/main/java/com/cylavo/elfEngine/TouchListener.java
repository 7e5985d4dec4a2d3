/*
 * Single-method touch callback that ElfScene.dispatch calls in kind order.
 */
package com.cylavo.elfEngine;

import android.view.MotionEvent;

/** Receives the raw touch events of the view; returning true stops the dispatch. */
public interface TouchListener {
	boolean onTouch(MotionEvent event);
}
