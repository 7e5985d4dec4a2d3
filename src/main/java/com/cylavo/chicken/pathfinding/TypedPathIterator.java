/*
 * Walks a TypedGraph's edges and pairs each one with the next entry of the type list, so the edge
 * and type counts must match.
 */
package com.cylavo.chicken.pathfinding;

import com.cylavo.geometry.PathIterator;
import com.cylavo.geometry.Segment;

import java.util.Iterator;

public class TypedPathIterator extends PathIterator {
	final TypedGraph graph;
	Iterator typeIterator;

	TypedPathIterator(TypedGraph owner, TypedGraph g) {
		super(owner, g);
		graph = owner;
		typeIterator = g.getTypes().iterator();
	}

	@Override
	public TypedSegment nextEdge() {
		Segment s = super.nextEdge();

		return new TypedSegment(s.start, s.end, ((Integer) typeIterator.next()).intValue());
	}
}
