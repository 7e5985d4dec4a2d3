/*
 * Plane geometry on straight segments held as two PointF ends: extending a segment along its own
 * direction, finding where two segments cross, and measuring how close a segment passes to a
 * point. Crossing and distance work in double precision on the direction vectors end minus start,
 * and turn back into float PointF only at the end.
 */
package com.cylavo.geometry;

import android.graphics.PointF;

/**
 * Straight line from start to end. The constructor keeps the given references (null included)
 * and computes nothing; no method mutates the end points.
 */
public class Segment {
	public PointF start, end;

	public Segment(PointF start, PointF end) {
		this.start = start;
		this.end = end;
	}

	/**
	 * Lengthens by amount times the current length: which 0 moves start backwards, which 1 moves end
	 * forwards. The moved end is a new PointF; the other end is kept.
	 */
	public Segment extend(int which, float amount) {
		// dx and dy are the whole direction scaled by amount: for (0,0)-(2,0) with amount 0.5,
		// which 1 gives a new end (3,0) and which 0 gives a new start (-1,0). Any which other than
		// 0 moves the end.
		float dx = (end.x - start.x) * amount, dy = (end.y - start.y) * amount;

		if (which == 0)
			return new Segment(new PointF(start.x - dx, start.y - dy), end);
		return new Segment(start, new PointF(end.x + dx, end.y + dy));
	}

	/**
	 * Crossing point of the two closed segments, computed on this one, or null when they do not
	 * meet, are parallel or collinear, or either has zero length.
	 */
	public PointF intersect(Segment other) {
		double rx = end.x - start.x, ry = end.y - start.y;
		double sx = other.end.x - other.start.x, sy = other.end.y - other.start.y;
		double den = rx * sy - ry * sx;

		// den is the cross product of the two directions. The tolerance is scaled by both lengths,
		// so the parallel test does not depend on the size of the coordinates, and a zero-length
		// segment makes both sides zero, which returns null.
		if (Math.abs(den) <= 1e-10 * Math.sqrt((rx * rx + ry * ry) * (sx * sx + sy * sy)))
			return null;

		double qx = other.start.x - start.x, qy = other.start.y - start.y;
		// Solving start + t*r = other.start + u*s gives t along this segment and u along other.
		// For (0,0)-(2,0) against (1,-1)-(1,1): den 4, t 0.5, u 0.5, so the point is (1,0).
		double t = (qx * sy - qy * sx) / den, u = (qx * ry - qy * rx) / den;

		// The 1e-6 slack lets a crossing at an end point count despite rounding. Clamping t
		// afterwards keeps the returned point on this segment.
		if (t < -1e-6 || t > 1 + 1e-6 || u < -1e-6 || u > 1 + 1e-6)
			return null;
		t = Math.max(0, Math.min(1, t));
		return new PointF((float)(start.x + t * rx), (float)(start.y + t * ry));
	}

	/** True when the closed segment comes within radius of centre (distance <= radius). */
	public boolean hitsCircle(PointF centre, float radius) {
		return distance(centre) <= radius;
	}

	/** True when the closed segment stays farther than distance from p. */
	public boolean isClearOf(PointF p, float distance) {
		// A point at exactly distance counts as a hit, so it is not clear.
		return !hitsCircle(p, distance);
	}

	private double distance(PointF p) {
		double dx = end.x - start.x, dy = end.y - start.y, px = p.x - start.x, py = p.y - start.y;
		double len2 = dx * dx + dy * dy;
		// t is p's projection clamped to [0,1], so beyond either end the nearest point is that
		// end. For (0,0)-(4,0) and p (6,3), t 1.5 becomes 1, giving hypot(2,3), about 3.61. A
		// zero-length segment measures from start.
		double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * dx + py * dy) / len2));

		return Math.hypot(px - t * dx, py - t * dy);
	}
}
