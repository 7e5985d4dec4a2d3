/*
 * Holds a struck point; Intersection adds the crossed segment.
 */
package com.cylavo.geometry;

import android.graphics.PointF;

/** A point where something was struck. */
public class Hit {
	public PointF point;

	public Hit(PointF point) {
		this.point = point;
	}
}
