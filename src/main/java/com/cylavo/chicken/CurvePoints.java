package com.cylavo.chicken;

import android.graphics.PointF;

/**
 * The stroke of one edge: start is its midpoint, control and end its ends, duration its edge
 * type. It keeps the caller's PointF objects, not copies. kind is always 2 here.
 */
class CurvePoints {
    public PointF start;
    public PointF control;
    public PointF end;
    public int kind;
    public int duration;
    final LineCutLayer owner;

    public CurvePoints(LineCutLayer lineCutLayer, PointF p0, PointF p1, PointF p2, int length) {
        owner = lineCutLayer;
   	 	start = new PointF();
   	 	control = new PointF();
	 	end = new PointF();
        start = p0;
        control = p1;
        end = p2;
        kind = 2;
        duration = length;
    }
}
