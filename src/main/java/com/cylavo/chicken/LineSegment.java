/*
 * Draws a line bitmap along the segment between two points for a few frames, then marks itself
 * dead. The bitmap is drawn into a 3-pixel-wide strip centred on the segment's midpoint and as
 * long as the segment, which is then rotated to lie along it.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

class LineSegment extends ChickenBaseElf{
	private PointF startPoint, endPoint; 
	private float rotation, centerX, centerY, left, top;
	private float age;
	public LineSegment(LineCutLayer _owner, GameScene _host,
			PointF _startPoint, PointF _endPoint) {
		super(_host, ElfType.LAYER_2);
		owner = _owner;
		startPoint = _startPoint;
		endPoint = _endPoint;
	}
	final LineCutLayer owner;
	@Override
	public void draw(Canvas canvas) {
		// age counts draw calls; the bitmap appears only when age is 5 and 10, and on the 11th
		// call the segment sets itself not alive.
		age++;
		if(age % 5 == 0) {
			canvas.save();
			// scale is the segment's length; for endpoints (0,0) and (3,4) it is 5.
			float scale = (float) Math.sqrt((startPoint.x - endPoint.x)*(startPoint.x - endPoint.x) + (startPoint.y - endPoint.y)*(startPoint.y - endPoint.y));
			if(scale < Math.abs(startPoint.x - endPoint.x))
				scale = Math.abs(startPoint.x - endPoint.x);
			if(scale < Math.abs(startPoint.y - endPoint.y))
				scale = Math.abs(startPoint.y - endPoint.y);
			// atan(dy/dx) in degrees minus 90 turns the vertical clip strip onto the segment; a
			// horizontal segment gives -90. When dx is 0 the float division yields an infinity,
			// and atan gives ±90, so the result is 0 or -180.
			rotation = (float) (( Math.atan( (startPoint.y - endPoint.y)/(startPoint.x - endPoint.x)) / Math.PI)*180 - 90);
			centerX = (startPoint.x + endPoint.x)/2;
			centerY = (startPoint.y + endPoint.y)/2;
			left = (startPoint.x + endPoint.x)/2 - 1.5f;
			top = (startPoint.y + endPoint.y)/2 - scale/2;
			canvas.rotate(rotation, centerX, centerY);
			// The clip rectangle is built before rotation, centred on the midpoint, 3 wide and
			// scale tall.
			canvas.clipRect(new RectF((startPoint.x + endPoint.x)/2 - 1.5f, (startPoint.y + endPoint.y)/2 - scale/2, (startPoint.x + endPoint.x)/2 + 1.5f, scale/2 + (startPoint.y + endPoint.y)/2));
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.line), left, top, paint);
			canvas.restore();
		}
		if(age > 10)
			setAlive(false);
	}

}
