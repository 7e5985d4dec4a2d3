/*
 * A Segment with an integer edge type, which toString appends after the segment's own text.
 */
package com.cylavo.chicken.pathfinding;

import android.graphics.PointF;

import com.cylavo.geometry.Segment;

public class TypedSegment extends Segment {
	public int type;

	public TypedSegment(PointF a, PointF b, int t) {
		super(a, b);

		this.type = t;
	}

	@Override
	public String toString() {
		return super.toString() + ", type = " + type;
	}
}
