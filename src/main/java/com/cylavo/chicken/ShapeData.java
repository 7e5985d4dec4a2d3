package com.cylavo.chicken;

import android.graphics.PointF;

import com.cylavo.chicken.pathfinding.TypedGraph;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Stores the caller's PointF objects, not copies, so rescale also moves the caller's array
 * elements.
 */
public class ShapeData {
	public TypedGraph shape;
	public float scale;
	public LinkedList outerPoints, outerValues;
	
	
	public ShapeData(float scale, PointF[] shapePoints,
			Integer[] shapeConnections, PointF[] outerPoints, Integer[] outerValues){ 
		LinkedList points = new LinkedList();
		LinkedList values = new LinkedList();
		this.outerPoints = new LinkedList();
		this.outerValues = new LinkedList();
		this.scale = scale;
		
		// If the two lengths differ, nothing is added and the graph is built empty, without an
		// error.
		if (shapePoints.length ==  shapeConnections.length) {
			for (int i = 0; i < shapePoints.length; i++) {
				points.add(shapePoints[i]);
				values.add(shapeConnections[i]);
			}
		}
		if (outerPoints.length == outerValues.length) {
			for (int i = 0; i < outerPoints.length; i ++) {
				this.outerPoints.add(outerPoints[i]);
				this.outerValues.add(outerValues[i]);
			}
		}
		
		shape = new TypedGraph(points,values);
	}
		
	/** Scales the points from the 480x800 design size to the given screen size. */
	public void rescale(int screenWidth, int screenHeight) { 
		
		Iterator el = null;
		for(el = outerPoints.iterator(); el.hasNext();) {
			PointF curPoint = (PointF) el.next();
			curPoint.x = curPoint.x * screenWidth / 480f;
			curPoint.y = curPoint.y * screenHeight / 800f;
		}
		
		for (el = shape.getPoints().iterator(); el.hasNext();) {
			PointF curPoint = (PointF) el.next();
			curPoint.x = curPoint.x * screenWidth / 480f;
			curPoint.y = curPoint.y * screenHeight / 800f;
		}
		
		// The graph is rebuilt after its points have moved.
		shape.rebuild();
	}
}
