/*
 * A crossing point with the polygon edge it lies on, ordered by coordinates; Polyline.clip also
 * keeps its walking state in the package fields.
 */
package com.cylavo.geometry;

import android.graphics.PointF;

/**
 * Crossing of a segment with a polygon edge. segment is the edge exactly as the polygon's
 * iterator yielded it. Sorting is by x, then by y when the x values are within 1e-6, the same rule
 * TypedGraph.findPath uses to choose its walking direction.
 */
public class Intersection extends Hit implements Comparable<Intersection> {
	public Segment segment;

	// Used by Polyline.clip only: index of the edge, position along the cut, chord partner.
	int edge;
	double t;
	Intersection partner;
	boolean arrived;

	public Intersection(PointF point, Segment segment) {
		super(point);
		this.segment = segment;
	}

	@Override
	public int compareTo(Intersection o) {
		// Points within 1e-6 on an axis tie on it: (1.0000001, 5) against (1, 3) falls through to
		// y and returns 1.
		if (Math.abs(point.x - o.point.x) > 1e-6)
			return point.x < o.point.x ? -1 : 1;
		if (Math.abs(point.y - o.point.y) > 1e-6)
			return point.y < o.point.y ? -1 : 1;
		return 0;
	}
}
