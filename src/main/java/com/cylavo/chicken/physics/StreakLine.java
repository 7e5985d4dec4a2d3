package com.cylavo.chicken.physics;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.cylavo.chicken.ChickenBaseElf;
import com.cylavo.chicken.GameScene;
import com.cylavo.chicken.R;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

class StreakLine extends ChickenBaseElf {
	private int age;
	final LevelWorld stage;
	private int index;
	private float lineX;
	private float lineY;
	private float driftX;
	private float dropOffset;
	private int alpha = 255;
	
	public StreakLine(LevelWorld world,GameScene scene, int i, int offset) {
		super(scene, ElfType.LAYER_2);
		
		stage = world;
		index = i;
		age = 0;
		// Each index sits at the centre of a 22-unit slot, e.g. index 0 with offset 0 maps to 11;
		// ropeLength must be non-zero.
		lineX = world.ropeStartX + (world.ropeEndX-world.ropeStartX)/(float)stage.ropeLength*(((float)index+0.5f)*22 + offset);
		lineY =    world.ropeStartY + (world.ropeEndY-world.ropeStartY)/(float)stage.ropeLength*(((float)index+0.5f)*22 + offset);
		
		driftX = (float) Math.random()*10 - 5;
		
		dropOffset = (float) Math.random()*20;
	}

	@Override
	public void draw(Canvas c) {
		age++;

		// Past age 13 alpha falls by the age each frame and the line fades, so it first goes
		// negative at age 26 (255 - (14+...+26) = -5) and is drawn clear.
		if (age > 13) {
			alpha -= age;
			paint.setAlpha(Math.max(alpha, 0));
		}
		

		c.save();

		c.translate(driftX, (age*age/2) + dropOffset);
		c.rotate(stage.ropeAngle + driftX*age, lineX, lineY);

		RectF clip = new RectF(lineX - 1.5f,lineY - 11,lineX + 1.5f, lineY + 11);

		c.clipRect(clip);
		c.drawBitmap(BitmapCache.get(context, R.drawable.line), lineX - 1.5f, lineY - 11, paint);
		c.restore();
	}

	@Override
	public boolean isValid() {
		return (alpha >= 0); 
	}

}
