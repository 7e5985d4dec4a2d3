/*
 * Keeps a polyline whose edges each carry an integer type, stored in a LinkedList parallel to the
 * points, and finds how far a straight move can go before it crosses a type-1 edge. Each append
 * override adds one point and one type together, so the i-th type stays paired with the i-th edge
 * the iterator yields. findPath intersects the move with the graph and, when a type-1 edge is hit,
 * clips the move at the intersection just before it.
 */
package com.cylavo.chicken.pathfinding;

import android.graphics.PointF;

import com.cylavo.geometry.Intersection;
import com.cylavo.geometry.Polyline;
import com.cylavo.geometry.Segment;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TypedGraph extends Polyline {
	private int defaultType = 0;
	private LinkedList types;

	protected TypedGraph()
	{
		types = new LinkedList();
	}

	public TypedGraph(List edges, List edgeTypes) {
		super(edges);

		if (edgeTypes.size() != edges.size()) {
			throw new IllegalArgumentException(
					"Size of edgeType must be the same with the Size of Vertexes");
		}

		// A LinkedList argument is kept as it is, so later changes by the caller show up here;
		// other lists are copied, and each element must be an Integer.
		if(edgeTypes instanceof LinkedList) {
			types = (LinkedList)edgeTypes;
		}
		else {
			types = new LinkedList();
			Iterator it = edgeTypes.iterator();

			while(it.hasNext())
				types.addLast((Integer)it.next());
		}
	}

	@Override
	protected Polyline createEmpty() {
		return new TypedGraph();
	}

	@Override
	protected void appendDefaultEdge(Intersection edge) {
		points.add(edge.point);
		// Edges added without a segment get defaultType, which stays 0.
		types.add(Integer.valueOf(defaultType));
	}

	@Override
	protected void appendSegment(Segment seg) {
		points.add(seg.end);
		types.add(Integer.valueOf(((TypedSegment)seg).type));
	}

	@Override
	protected void appendEdge(Intersection edge) {
		points.add(edge.point);
		types.add(((TypedSegment)edge.segment).type);
	}

	@Override
	public TypedPathIterator newIterator() {
		return new TypedPathIterator(this, this);
	}

	public LinkedList getTypes() {
		return types;
	}

	// Returns {1 if a type-1 edge is crossed else 0, that edge or null, the clipped path}
	public Object[] findPath(PointF start, PointF end)
	{
		boolean canDrop = false;
		LinkedList edges = super.intersections(new Segment(start, end));
		Object[] result = null;
		Iterator it = edges.iterator();

		while(it.hasNext()) {
			Intersection edge = (Intersection)it.next();

			if(((TypedSegment)edge.segment).type == 1) {
				canDrop = true;
				break;
			}
		}

		// The intersections are sorted and walked only when a type-1 edge is crossed; otherwise
		// the whole move is clipped.
		if(canDrop) {
			Collections.sort(edges);

			int dir = 0;

			// dir is decided by x and falls back to y only when the x values are within 1e-6 of
			// each other. For start (0,0) and end (10,0), end.x - start.x is 10, so dir is -1 and
			// the sorted list is walked forward. If both differences are within tolerance, dir
			// stays 0 and the result is type 0 with the whole move clipped.
			if(start.x - end.x > 1e-06F)
				dir = 1;
			else
			if(end.x - start.x > 1e-06F)
				dir = -1;
			else
			if(start.y - end.y > 1e-06F)
				dir = 1;
			else
			if(end.y - start.y > 1e-06F)
				dir = -1;
			if(dir == -1) {//from Left to Right
				it = edges.iterator();
				Intersection current = null, last = null;

				while(it.hasNext()) {
					current = (Intersection)it.next();

					if(((TypedSegment)current.segment).type == 1) {
						// If the type-1 edge is the first intersection met, the clip runs from
						// start to start; otherwise it stops at the previous intersection's point.
						if(last == null)
							result = new Object[] {Integer.valueOf(1), current, super.clip(new Segment(start, start))};
						else
							result = new Object[] {Integer.valueOf(1), current, super.clip(new Segment(start, last.point))};

						return result;
					}

					last = current;
				}

				return new Object[] {Integer.valueOf(0), null, super.clip(new Segment(start, end))};
			}
			else
			if(dir == 1) { //from Right to Left
				// Mirrors the forward walk, starting from the end of the sorted list.
				int index = edges.size() - 1;
				Intersection current = null, last = null;

				while(index >= 0) {
					current = (Intersection)edges.get(index);

					if(((TypedSegment)current.segment).type == 1) {
						if(last == null)
							result = new Object[] {Integer.valueOf(1), current, super.clip(new Segment(start, start))};
						else
							result = new Object[] {Integer.valueOf(1), current, super.clip(new Segment(start, last.point))};

						return result;
					}

					index--;
					last = current;
				}
				result = new Object[3];
				result[0] = Integer.valueOf(0);
				result[2] = super.clip(new Segment(start, end));
				return result;
			}

			result = new Object[3];
			result[0] = Integer.valueOf(0);
			result[2] = super.clip(new Segment(start, end));
		}
		else {
			result = new Object[3];
			result[0] = Integer.valueOf(0);
			result[2] = super.clip(new Segment(start, end));
		}

		return result;
	}
}
