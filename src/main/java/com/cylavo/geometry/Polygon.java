/*
 * Stores an outline as a live point list and keeps its bounding box when asked. It answers
 * containment, area and centroid, taking the shoelace sums from the first point; Polyline does its
 * cutting on this list.
 */
package com.cylavo.geometry;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

/**
 * Closed outline through a list of points. The caller's PointF objects are kept, never copied; a
 * LinkedList argument is kept by reference. After moving points, call rebuild(). Paths are made
 * only on request, as android.graphics.Path is native.
 */
public class Polygon {
	protected LinkedList<PointF> points;
	public RectF bounds = new RectF();

	protected Polygon() {
		points = new LinkedList<PointF>();
	}

	public Polygon(List<PointF> points) {
		// Only the list is copied when it is not a LinkedList; the PointF objects are shared
		// either way.
		this.points = points instanceof LinkedList ? (LinkedList<PointF>)points
				: new LinkedList<PointF>(points);
		rebuild();
	}

	/** The live point list. */
	public LinkedList<PointF> getPoints() {
		return points;
	}

	/** Recomputes the bounds from the current coordinates. */
	public void rebuild() {
		// An empty list makes getFirst throw NoSuchElementException.
		PointF first = points.getFirst();

		bounds.set(first.x, first.y, first.x, first.y);
		for (PointF p : points)
			bounds.union(p.x, p.y);
	}

	/** Even-odd test; points exactly on the border may go either way. */
	public boolean contains(PointF p) {
		boolean inside = false;
		PointF a = points.getLast();

		for (PointF b : points) {
			// The two y tests differ only when a.y != b.y, so the division never hits zero. For
			// the square (0,0), (2,0), (2,2), (0,2) and p (1,1), only the edge at x 2 lies to the
			// right, giving one toggle and true.
			if ((a.y > p.y) != (b.y > p.y)
					&& p.x < b.x + (double)(a.x - b.x) * (p.y - b.y) / (a.y - b.y))
				inside = !inside;
			a = b;
		}
		return inside;
	}

	/** Enclosed area, whatever the orientation. */
	public double getArea() {
		return Math.abs(signedArea2()) / 2;
	}

	/** Area centroid. */
	public PointF getCenter() {
		PointF o = points.getFirst(), a = points.getLast();
		double a2 = signedArea2(), cx = 0, cy = 0;

		for (PointF b : points) {
			double ax = a.x - o.x, ay = a.y - o.y, bx = b.x - o.x, by = b.y - o.y;
			double c = ax * by - bx * ay;

			cx += (ax + bx) * c;
			cy += (ay + by) * c;
			a = b;
		}
		// For the square above this gives (1, 1); a zero area divides by zero and gives NaN or
		// infinite coordinates.
		return new PointF((float)(o.x + cx / (3 * a2)), (float)(o.y + cy / (3 * a2)));
	}

	/** Twice the signed shoelace area, relative to the first point for precision. */
	private double signedArea2() {
		PointF o = points.getFirst(), a = points.getLast();
		double sum = 0;

		for (PointF b : points) {
			sum += (double)(a.x - o.x) * (b.y - o.y) - (double)(b.x - o.x) * (a.y - o.y);
			a = b;
		}
		return sum;
	}

	/** A new closed Path through the points. */
	public Path toPath() {
		Path path = new Path();
		boolean first = true;

		for (PointF p : points) {
			if (first)
				path.moveTo(p.x, p.y);
			else
				path.lineTo(p.x, p.y);
			first = false;
		}
		if (!first)
			path.close();
		return path;
	}

	/** The outline as a Path. */
	public Path getClipPath() {
		return toPath();
	}
}
