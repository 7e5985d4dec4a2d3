/*
 * Tests the geometry package through TypedGraph: clipping a polygon along a segment, segment
 * intersection and circle predicates, containment, extend, findPath with walls, and area and
 * centroid. Polygons are written as flat x,y arrays. graph pairs them into points and takes one
 * type per point, and cut is the shared checker that verifies every piece against the original.
 * clip and findPath return Object arrays read by position. clip gives the pieces at 0 and the
 * segment actually cut at 1. findPath gives a code, a Hit and a clip result.
 */
package com.cylavo.geometry;

import static org.junit.Assert.*;

import android.graphics.PointF;

import com.cylavo.chicken.pathfinding.TypedGraph;
import com.cylavo.chicken.pathfinding.TypedSegment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

/** Geometry through TypedGraph, the game's own subclass. Never touches android.graphics.Path. */
public class GeometryTest {
	/**
	 * A 10 by 10 square, area 100, with corners (0,0), (10,0), (10,10), (0,10).
	 */
	private static final float[] SQUARE = {0, 0, 10, 0, 10, 10, 0, 10};
	/**
	 * A U of area 700: the 30x30 square (900) minus the notch from x=10 to 20 and y=10 to 30
	 * (200), leaving arms at x 0..10 and 20..30.
	 */
	private static final float[] U = {0, 0, 30, 0, 30, 30, 20, 30, 20, 10, 10, 10, 10, 30, 0, 30};

	/**
	 * The type list must hold one entry per point; cut checks that every piece keeps that.
	 */
	private static TypedGraph graph(float[] xy, Integer... types) {
		List<PointF> points = new ArrayList<PointF>();

		for (int i = 0; i < xy.length; i += 2)
			points.add(new PointF(xy[i], xy[i + 1]));
		return new TypedGraph(points, new ArrayList<Integer>(Arrays.asList(types)));
	}

	/** Tracer types 10, 11, ... so that findPath never sees a wall. */
	private static TypedGraph traced(float[] xy) {
		// One distinct type per vertex, so every non-chord edge of a piece matches exactly one
		// edge of the original.
		Integer[] types = new Integer[xy.length / 2];

		for (int i = 0; i < types.length; i++)
			types[i] = 10 + i;
		return graph(xy, types);
	}

	private static PointF p(float x, float y) {
		return new PointF(x, y);
	}

	private static Segment seg(float x0, float y0, float x1, float y1) {
		return new Segment(p(x0, y0), p(x1, y1));
	}

	@SuppressWarnings("unchecked")
	private static LinkedList<TypedGraph> pieces(Object[] clip) {
		return (LinkedList<TypedGraph>)clip[0];
	}

	/**
	 * Distance from q to the nearest point of s. t is q's projection onto s, clamped to [0,1]; for
	 * example, q=(5,3) against (0,0)-(10,0) gives t=0.5 and distance 3.
	 */
	private static double distance(PointF q, Segment s) {
		double dx = s.end.x - s.start.x, dy = s.end.y - s.start.y;
		double t = Math.max(0, Math.min(1, ((q.x - s.start.x) * dx + (q.y - s.start.y) * dy) / (dx * dx + dy * dy)));
		return Math.hypot(q.x - s.start.x - t * dx, q.y - s.start.y - t * dy);
	}

	/**
	 * Cuts g along s and checks: piece areas add up to g's, each piece is typed in step, chord edges
	 * (type 0) lie on the line of s, any other edge lies on g's edge of that type. Returns the areas.
	 */
	private static double[] cut(TypedGraph g, Segment s, int count) {
		Object[] clip = g.clip(s);
		LinkedList<TypedGraph> pieces = pieces(clip);
		double[] areas = new double[pieces.size()];
		double sum = 0;

		assertEquals(count, pieces.size());
		for (int i = 0; i < areas.length; i++) {
			TypedGraph piece = pieces.get(i);

			assertEquals(piece.getPoints().size(), piece.getTypes().size());
			for (PathIterator it = piece.newIterator(); it.hasNext();) {
				TypedSegment e = (TypedSegment)it.nextEdge();
				// A chord runs along the line of s but may reach past the drawn segment. So it is
				// checked against s stretched by 100 times its length at each end.
				Segment on = e.type == 0 ? s.extend(0, 100).extend(1, 100) : null;

				// Any other edge must lie on the original edge of the same type. traced gives each
				// type only once, so the first match is the only one.
				for (PathIterator o = g.newIterator(); on == null && o.hasNext();) {
					TypedSegment edge = (TypedSegment)o.nextEdge();
					if (edge.type == e.type)
						on = edge;
				}
				// Both ends within 1e-3 of the reference line means the piece edge is part of it.
				assertTrue("edge " + e, distance(e.start, on) < 1e-3 && distance(e.end, on) < 1e-3);
			}
			areas[i] = piece.getArea();
			sum += areas[i];
		}
		// The pieces must cover the original exactly: their areas add up to the whole.
		assertEquals(g.getArea(), sum, 1e-3);
		// Sorted so callers can compare areas without depending on piece order.
		Arrays.sort(areas);
		return areas;
	}

	@Test
	public void chordSplitsConvexAndUShapedFieldsKeepingAreaAndTypes() {
		TypedGraph square = traced(SQUARE);
		PathIterator it = square.newIterator();
		TypedSegment closing = (TypedSegment)it.nextEdge();

		// Convention E: the closing edge p3 -> p0 comes first and carries types[0].
		assertSame(square.getPoints().getLast(), closing.start);
		assertSame(square.getPoints().getFirst(), closing.end);
		assertEquals(10, closing.type);

		// The line y=5 splits the square into two 10x5 halves of 50 each. The segment starts
		// exactly on the left border and overshoots to x=11.
		assertArrayEquals(new double[] {50, 50}, cut(square, seg(0, 5, 11, 5), 2), 1e-4);
		// The reversed direction gives the same pieces.
		assertArrayEquals(new double[] {50, 50}, cut(square, seg(11, 5, 0, 5), 2), 1e-4);
		for (TypedGraph piece : pieces(square.clip(seg(0, 5, 11, 5))))
			assertEquals(5, piece.bounds.height(), 1e-4);
		// Index 1 is the part of the segment inside the square, trimmed to the border at x=10
		// though it ran to 11.
		Segment done = (Segment)square.clip(seg(0, 5, 11, 5))[1];
		assertEquals(0, done.start.x, 1e-4);
		assertEquals(10, done.end.x, 1e-4);
		// Through two vertices: the cut ends exactly on them.
		assertArrayEquals(new double[] {50, 50}, cut(square, seg(0, 0, 11, 11), 2), 1e-4);
		done = (Segment)square.clip(seg(0, 0, 11, 11))[1];
		// A delta of 0: the ends must land exactly on the vertex, not merely near it.
		assertEquals(10, done.end.x, 0);
		assertEquals(10, done.end.y, 0);
		// Start within float error of the border still cuts.
		cut(square, seg(0.005f, 5, 11, 5), 2);
		cut(square, seg(-0.005f, 5, 11, 5), 2);

		TypedGraph u = traced(U);
		// y=20 crosses both arms. The arm tops above the line are 10x10 each (100, 100), and the
		// rest is 700 - 200 = 500.
		assertArrayEquals(new double[] {100, 100, 500}, cut(u, seg(-1, 20, 31, 20), 3), 1e-4);
		// Ending at x=15, inside the notch, the segment cuts only the left arm, giving 100 and
		// 600.
		assertArrayEquals(new double[] {100, 600}, cut(u, seg(-1, 20, 15, 20), 2), 1e-4);
		// Along the inner edge (20,10)-(10,10).
		assertArrayEquals(new double[] {200, 200, 300}, cut(u, seg(-1, 10, 31, 10), 3), 1e-4);
	}

	@Test
	public void noChordGivesThePolygonItself() {
		TypedGraph square = traced(SQUARE);
		PointF a = p(0, 5);
		// None of these has a chord. One ends inside, one starts too far inside, one lies wholly
		// outside, and one only touches the corner (0,10). One lies on the bottom edge, and two
		// have zero length.
		Segment[] misses = {seg(0, 5, 5, 5), seg(0.5f, 5, 11, 5), seg(-5, -1, 15, -1),
				seg(-1, 9, 1, 11), seg(-1, 0, 11, 0), new Segment(a, a), seg(3, 3, 3, 3)};

		for (Segment s : misses) {
			Object[] clip = square.clip(s);
			assertEquals(1, pieces(clip).size());
			// With no chord, clip returns the very same square object and the segment object
			// unchanged.
			assertSame(square, pieces(clip).getFirst());
			assertSame(s, clip[1]);
		}
		// A zero-length segment has no intersections with the border even though its point lies on
		// it.
		assertTrue(square.intersections(new Segment(a, a)).isEmpty());
	}

	@Test
	public void predicatesAtTheirBoundaries() {
		// The crossing diagonals of the 10x10 box meet at its centre.
		PointF x = seg(0, 0, 10, 10).intersect(seg(0, 10, 10, 0));
		assertEquals(5, x.x, 1e-5);
		assertEquals(5, x.y, 1e-5);
		x = seg(3, -1, 3, 11).intersect(seg(0, 5, 10, 5));
		// Exact equality: axis-aligned crossings must give exact coordinates.
		assertTrue(x.x == 3 && x.y == 5);
		// An end lying on the other segment counts, and so does a shared end point below.
		x = seg(5, 0, 5, 5).intersect(seg(0, 5, 10, 5));
		assertTrue(x.x == 5 && x.y == 5);
		x = seg(0, 0, 4, 4).intersect(seg(4, 4, 9, 0));
		assertTrue(x.x == 4 && x.y == 4);
		// Null when the lines meet outside one segment (here at (5,5)), for parallel or
		// overlapping collinear segments, and when either segment is a single point.
		assertNull(seg(0, 0, 1, 1).intersect(seg(0, 10, 10, 0)));
		assertNull(seg(0, 0, 10, 0).intersect(seg(0, 1, 10, 1)));
		assertNull(seg(0, 0, 10, 0).intersect(seg(5, 0, 15, 0)));
		assertNull(seg(5, 5, 5, 5).intersect(seg(0, 5, 10, 5)));
		assertNull(seg(0, 5, 10, 5).intersect(seg(5, 5, 5, 5)));

		Segment s = seg(0, 0, 10, 0);
		// Tangency counts as a hit: the circle at (5,3) with radius 3 just touches y=0, while
		// radius 2.9 misses. (13,0) with radius 2 stays 1 past the end.
		assertTrue(s.hitsCircle(p(5, 3), 3));
		assertFalse(s.hitsCircle(p(5, 3), 2.9f));
		assertFalse(s.hitsCircle(p(13, 0), 2));
		// A circle that contains the whole segment also counts as a hit.
		assertTrue(s.hitsCircle(p(5, 0.5f), 10));
		// A zero-length segment acts as a point: (3,4) is exactly 5 from the origin.
		assertTrue(seg(0, 0, 0, 0).hitsCircle(p(3, 4), 5));
		assertFalse(seg(0, 0, 0, 0).hitsCircle(p(3, 4), 4.9f));
		// isClearOf is strict: at distance 2 from the end (10,0), radius 2 is not clear and radius
		// 1.9 is.
		assertFalse(s.isClearOf(p(12, 0), 2));
		assertTrue(s.isClearOf(p(12, 0), 1.9f));

		TypedGraph square = traced(SQUARE), u = traced(U);
		assertTrue(square.contains(p(5, 5)));
		assertFalse(square.contains(p(15, 5)));
		// (5,20) is in the left arm and (15,20) in the notch, so containment follows the concave
		// outline, not the bounds.
		assertTrue(u.contains(p(5, 20)));
		assertFalse(u.contains(p(15, 20)));
	}

	@Test
	public void extendMovesOneEndIntoANewPoint() {
		PointF a = p(0, 0), b = p(10, 0);
		Segment s = new Segment(a, b);
		// extend(1, f) moves the end by f times the length: 10 * 0.1 = 1 past x=10 gives 11. The
		// start is kept as the same object.
		Segment e = s.extend(1, 0.1f);

		assertSame(a, e.start);
		assertEquals(11, e.end.x, 1e-5);
		e = s.extend(0, 0.1f);
		assertSame(b, e.end);
		assertEquals(-1, e.start.x, 1e-5);
		// The original points and segment are untouched: extend returns a new segment with one new
		// point.
		assertTrue(a.x == 0 && a.y == 0 && b.x == 10 && b.y == 0);
		assertSame(a, s.start);

		// (0,0)-(3,4) has length 5, so a factor of 1 adds one more length in the same direction,
		// to (6,8).
		e = seg(0, 0, 3, 4).extend(1, 1f);
		assertEquals(6, e.end.x, 1e-5);
		assertEquals(8, e.end.y, 1e-5);
		// A zero-length segment has no direction, so its end stays where it was.
		e = new Segment(a, a).extend(1, 0.1f);
		assertTrue(e.end.x == 0 && e.end.y == 0);
	}

	@Test
	public void findPathStopsAtAWall() {
		// Wall on the right edge p1 -> p2 (types[2] under Convention E).
		TypedGraph square = graph(SQUARE, 0, 0, 1, 0);
		// Type 1 edges are walls. The path stops there with code 1 and a Hit at (10,5), and its
		// clip result holds only the square.
		Object[] r = square.findPath(p(-1, 5), p(11, 5));
		assertEquals(1, r[0]);
		Hit hit = (Hit)r[1];
		assertEquals(10, hit.point.x, 1e-5);
		assertEquals(5, hit.point.y, 1e-5);
		assertEquals(1, pieces((Object[])r[2]).size());

		// U with a wall on the inner edge (20,30)-(20,10): cut the left arm, then spark.
		TypedGraph u = graph(U, 0, 0, 0, 0, 1, 0, 0, 0);
		// From the left the path cuts off the left arm first, then meets the wall at x=20, giving
		// two pieces.
		r = u.findPath(p(0, 20), p(31, 20));
		assertEquals(1, r[0]);
		assertEquals(20, ((Hit)r[1]).point.x, 1e-5);
		assertEquals(2, pieces((Object[])r[2]).size());
		// From the right the path meets the wall as soon as it enters, so nothing is cut.
		r = u.findPath(p(30, 20), p(-1, 20));
		assertEquals(1, r[0]);
		assertEquals(1, pieces((Object[])r[2]).size());
		// The same with x and y swapped: vertical, so the direction comes from y.
		float[] c = new float[U.length];
		// i ^ 1 swaps each x with its y, mirroring the U across the diagonal so the same wall now
		// stops a vertical path.
		for (int i = 0; i < c.length; i++)
			c[i] = U[i ^ 1];
		r = graph(c, 0, 0, 0, 0, 1, 0, 0, 0).findPath(p(20, 0), p(20, 31));
		assertEquals(1, r[0]);
		assertEquals(20, ((Hit)r[1]).point.y, 1e-5);
		assertEquals(2, pieces((Object[])r[2]).size());

		// With no walls the path crosses freely: code 0, no Hit, and the square is cut in two.
		TypedGraph open = graph(SQUARE, 0, 0, 0, 0);
		r = open.findPath(p(-1, 5), p(11, 5));
		assertEquals(0, r[0]);
		assertNull(r[1]);
		assertEquals(2, pieces((Object[])r[2]).size());
		// A zero-length path gives code 0 and leaves the square whole.
		r = open.findPath(p(3, 3), p(3, 3));
		assertEquals(0, r[0]);
		assertEquals(1, pieces((Object[])r[2]).size());
	}

	@Test
	public void areaIgnoresOrientationAndClipLeavesTheOriginal() {
		assertEquals(100, traced(SQUARE).getArea(), 1e-9);
		// The same square listed in the opposite turning order still gives a positive 100.
		assertEquals(100, traced(new float[] {0, 10, 10, 10, 10, 0, 0, 0}).getArea(), 1e-9);
		assertEquals(700, traced(U).getArea(), 1e-9);
		// Area centroid, not the vertex mean (17.5) nor the bounds centre (15).
		PointF c = traced(U).getCenter();
		// The 30x30 square (area 900, centre y 15) less the notch (area 200, centre y 20) gives y
		// = (13500 - 4000) / 700 = 95/7, about 13.57. x stays 15 by symmetry.
		assertEquals(15, c.x, 1e-4);
		assertEquals(95 / 7f, c.y, 1e-4);

		TypedGraph u = traced(U);
		// A copy of the list, so the compares below show whether clip changed the list or replaced
		// or moved any point.
		List<PointF> before = new ArrayList<PointF>(u.getPoints());
		Object[] types = u.getTypes().toArray();
		// Two clips that each split u, one across the arms and one along the inner edge.
		u.clip(seg(-1, 20, 31, 20));
		u.clip(seg(-1, 10, 31, 10));
		assertEquals(before, u.getPoints());
		assertArrayEquals(types, u.getTypes().toArray());
		for (int i = 0; i < U.length / 2; i++) {
			assertSame(before.get(i), u.getPoints().get(i));
			assertTrue(before.get(i).x == U[2 * i] && before.get(i).y == U[2 * i + 1]);
		}
	}
}
