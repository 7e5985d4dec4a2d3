/*
 * Cuts a polygon by a segment. clip finds where the line through the segment crosses each edge,
 * pairs the crossings into chords lying on the segment, and traces the pieces by walking the
 * outline and jumping across each chord. Every point of a piece goes through put, which drops
 * near-duplicates before calling the chosen hook.
 */
package com.cylavo.geometry;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Polygon that can be cut. Edges always come from newIterator(), and pieces are made by
 * createEmpty() and filled only through the three append hooks, so a subclass that overrides them
 * gets pieces of its own kind.
 */
public class Polyline extends Polygon {
	/** Distances in pixels: vertex on the cut line, crossing push, slack at the ends of the cut,
	 *  shortest chord, coincident points. */
	private static final double TOL_SIDE = 1e-4, ETA = 1e-6, TOL_END = 1e-2, TOL_SAME = 1e-3,
			NEAR = 1e-4;
	private static final int DEFAULT = 0, SEGMENT = 1, EDGE = 2;

	protected Polyline() {
	}

	public Polyline(List<PointF> points) {
		super(points);
	}

	protected Polyline createEmpty() {
		return new Polyline();
	}

	/** Adds a point reached along the cut. */
	protected void appendDefaultEdge(Intersection edge) {
		points.add(edge.point);
	}

	/** Adds the end of an original edge, reached along that edge. */
	protected void appendSegment(Segment seg) {
		points.add(seg.end);
	}

	/** Adds a crossing reached along part of the crossed edge. */
	protected void appendEdge(Intersection edge) {
		points.add(edge.point);
	}

	public PathIterator newIterator() {
		return new PathIterator(this, this);
	}

	/** Every crossing of s with an edge, in iterator order; a vertex shows up once per edge. */
	public LinkedList<Intersection> intersections(Segment s) {
		LinkedList<Intersection> found = new LinkedList<Intersection>();

		for (PathIterator it = newIterator(); it.hasNext();) {
			Segment edge = it.nextEdge();
			PointF p = s.intersect(edge);

			if (p != null)
				found.add(new Intersection(p, edge));
		}
		return found;
	}

	/**
	 * Splits along every chord of s, a part of s inside the polygon with both ends on the border.
	 * Returns {LinkedList pieces, Segment cut}: with no chord, {[this], s}; otherwise the pieces
	 * and the cut from the first chord's start to the last chord's end. Leaves this unchanged.
	 */
	public Object[] clip(Segment s) {
		LinkedList<Polyline> pieces = new LinkedList<Polyline>();
		Object[] single = {pieces, s};

		pieces.add(this);

		double ax = s.start.x, ay = s.start.y, dx = s.end.x - ax, dy = s.end.y - ay;
		double len2 = dx * dx + dy * dy, len = Math.sqrt(len2);

		// A cut shorter than ETA has no usable direction, so the polygon comes back whole.
		if (len <= ETA)
			return single;

		ArrayList<Segment> edges = new ArrayList<Segment>();

		for (PathIterator it = newIterator(); it.hasNext();)
			edges.add(it.nextEdge());

		// 1. Where the line through s crosses the border. A vertex on the line counts as lying on
		// the negative side, so no crossing is counted twice and the count is even.
		int n = edges.size();
		ArrayList<Intersection> crossings = new ArrayList<Intersection>();

		for (int k = 0; k < n; k++) {
			Segment e = edges.get(k);
			// Signed distance of each edge end from the line, in pixels; anything up to TOL_SIDE
			// counts as the negative side.
			double s0 = (dx * (e.start.y - ay) - dy * (e.start.x - ax)) / len;
			double s1 = (dx * (e.end.y - ay) - dy * (e.end.x - ax)) / len;

			if (s0 > TOL_SIDE == s1 > TOL_SIDE)
				continue;

			// When the end on the negative side is within TOL_SIDE of the line, the crossing snaps
			// to a copy of that vertex.
			PointF onLine = s0 > TOL_SIDE ? (s1 >= -TOL_SIDE ? e.end : null)
					: (s0 >= -TOL_SIDE ? e.start : null);

			s0 = s0 > TOL_SIDE ? s0 : Math.min(s0, -ETA);
			s1 = s1 > TOL_SIDE ? s1 : Math.min(s1, -ETA);

			// Clamping the negative end to at most -ETA keeps |s0 - s1| at least TOL_SIDE + ETA;
			// s0 3 and s1 -1 give u 0.75, and a vertex at distance 0 gives u just under 1.
			double u = s0 / (s0 - s1);
			double qx = e.start.x + u * (e.end.x - e.start.x), qy = e.start.y + u * (e.end.y - e.start.y);
			Intersection c = new Intersection(onLine != null ? new PointF(onLine.x, onLine.y)
					: new PointF((float)qx, (float)qy), e);

			c.edge = k;
			// t is the crossing's position along s, 0 at its start and 1 at its end, taken from
			// the unsnapped point.
			c.t = ((qx - ax) * dx + (qy - ay) * dy) / len2;
			crossings.add(c);
		}
		Collections.sort(crossings, new Comparator<Intersection>() {
			public int compare(Intersection a, Intersection b) {
				return Double.compare(a.t, b.t);
			}
		});

		// 2. Along the line, inside and outside alternate; keep the inside stretches within s.
		Intersection[] onEdge = new Intersection[n];
		ArrayList<Intersection> ends = new ArrayList<Intersection>();

		for (int i = 0; i + 1 < crossings.size(); i += 2) {
			Intersection a = crossings.get(i), b = crossings.get(i + 1);

			// Cutting the square 0..2 from (-1,1) to (3,1) gives t 0.25 and 0.75 on length 4, a
			// chord from 1 to 3 pixels, which is kept; ending the cut at (1,1) puts the far
			// crossing past the end, so nothing is cut.
			if (a.t * len >= -TOL_END && b.t * len <= len + TOL_END && (b.t - a.t) * len > TOL_SAME) {
				a.partner = b;
				b.partner = a;
				onEdge[a.edge] = a;
				onEdge[b.edge] = b;
				ends.add(a);
				ends.add(b);
			}
		}
		if (ends.isEmpty())
			return single;

		// 3. Walk the border forwards; at a chord end, cross the chord and go on from its partner.
		LinkedList<Polyline> result = new LinkedList<Polyline>();

		for (Intersection start : ends) {
			if (start.arrived)
				continue;
			Polyline piece = createEmpty();

			start.arrived = true;
			put(piece, DEFAULT, start);
			// From (0,1) on the square the walk gives (0,1), (0,0), (2,0), (2,1) and stops at the
			// start's partner; that partner was never marked arrived, so it then starts the upper
			// half.
			for (int k = start.edge;;) {
				put(piece, SEGMENT, edges.get(k));
				k = (k + 1) % n;

				Intersection x = onEdge[k];

				if (x == null)
					continue;
				put(piece, EDGE, x);
				if (x.partner == start)
					break;
				x.partner.arrived = true;
				put(piece, DEFAULT, x.partner);
				k = x.partner.edge;
			}
			piece.rebuild();
			// Pieces with fewer than three points or no area are dropped, and unless two pieces
			// remain the polygon comes back whole.
			if (piece.points.size() >= 3 && piece.getArea() > 0)
				result.add(piece);
		}
		if (result.size() < 2)
			return single;
		return new Object[] {result, new Segment(ends.get(0).point, ends.get(ends.size() - 1).point)};
	}

	/** Calls the hook for x unless that would repeat the last point (or close onto the first). */
	private static void put(Polyline piece, int hook, Object x) {
		PointF p = hook == SEGMENT ? ((Segment)x).end : ((Intersection)x).point;

		// A point within NEAR of the last one, or for SEGMENT and EDGE of the first one, is
		// skipped: a crossing snapped onto a vertex is then followed by that same vertex as an
		// edge end.
		if (!piece.points.isEmpty() && (near(p, piece.points.getLast())
				|| hook != DEFAULT && near(p, piece.points.getFirst())))
			return;
		if (hook == SEGMENT)
			piece.appendSegment((Segment)x);
		else if (hook == EDGE)
			piece.appendEdge((Intersection)x);
		else
			piece.appendDefaultEdge((Intersection)x);
	}

	private static boolean near(PointF a, PointF b) {
		return Math.abs(a.x - b.x) <= NEAR && Math.abs(a.y - b.y) <= NEAR;
	}
}
