/*
 * Yields each edge of a polygon's point list once, pairing every point with the one before it and
 * starting from the last point.
 */
package com.cylavo.geometry;

import android.graphics.PointF;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Walks the closed outline of a polygon: edge k runs from point k-1 to point k, so the closing
 * edge (last point to first) comes first. n points give n edges. Edges hold the polygon's
 * own PointF objects.
 */
public class PathIterator {
	private final Iterator<PointF> points;
	private PointF previous;
	private int remaining;

	/** owner is the polygon the iterator belongs to; the points of g are walked. */
	public PathIterator(Polygon owner, Polygon g) {
		LinkedList<PointF> list = g.points;

		// remaining limits the walk to one edge per point, and an empty list gives no edges; for
		// points A, B, C the edges are C-A, A-B, B-C.
		remaining = list.size();
		previous = list.peekLast();
		points = list.iterator();
	}

	public boolean hasNext() {
		return remaining > 0;
	}

	public Segment nextEdge() {
		remaining--;

		PointF p = points.next();
		Segment edge = new Segment(previous, p);

		previous = p;
		return edge;
	}
}
