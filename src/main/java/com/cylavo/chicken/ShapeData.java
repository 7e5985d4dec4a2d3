/*
 * Holds a level's outline as a TypedGraph built from point and connection arrays, plus parallel
 * lists of chick positions and types, and a target ratio. rescale maps all of these points from
 * the 480x800 design size to the actual screen.
 */
package com.cylavo.chicken;

import android.graphics.PointF;

import com.cylavo.chicken.pathfinding.TypedGraph;

import java.util.Iterator;
import java.util.LinkedList;

public class ShapeData {
	public TypedGraph shape;
	public float targetRatio;
	public LinkedList chickPositions, chickTypes;
	
	
	public ShapeData(float targetRatio, PointF[] shapePoints,
			Integer[] shapeConnections, PointF[] chickPositions, Integer[] chickTypes){ 
		LinkedList points = new LinkedList();
		LinkedList values = new LinkedList();
		this.chickPositions = new LinkedList();
		this.chickTypes = new LinkedList();
		this.targetRatio = targetRatio;
		
		// The arrays are copied only when their lengths match; otherwise the lists stay empty, and
		// the graph is built from empty lists.
		if (shapePoints.length ==  shapeConnections.length) {
			for (int i = 0; i < shapePoints.length; i++) {
				points.add(shapePoints[i]);
				values.add(shapeConnections[i]);
			}
		}
		// Positions and types are kept as parallel lists, so the same index refers to the same
		// chick.
		if (chickPositions.length == chickTypes.length) {
			for (int i = 0; i < chickPositions.length; i ++) {
				this.chickPositions.add(chickPositions[i]);
				this.chickTypes.add(chickTypes[i]);
			}
		}
		
		shape = new TypedGraph(points,values);
	}
		
	/** Scales the points from the 480x800 design size to the given screen size. */
	public void rescale(int screenWidth, int screenHeight) { 
		
		Iterator el = null;
		for(el = chickPositions.iterator(); el.hasNext();) {
			PointF curPoint = (PointF) el.next();
			// Points are changed in place; for example, x 240 on a 720-wide screen becomes 360,
			// and calling rescale twice scales them twice.
			curPoint.x = curPoint.x * screenWidth / 480f;
			curPoint.y = curPoint.y * screenHeight / 800f;
		}
		
		for (el = shape.getPoints().iterator(); el.hasNext();) {
			PointF curPoint = (PointF) el.next();
			curPoint.x = curPoint.x * screenWidth / 480f;
			curPoint.y = curPoint.y * screenHeight / 800f;
		}
		
		// Called after the graph's points have been moved in place.
		shape.rebuild();
	}
}
