/*
 * Draws one cut piece of the owner's rope falling away. It is placed half its length along the
 * rope, and each frame it drops faster, drifts sideways and spins by a random amount. Its alpha
 * only decides when the piece stops being valid.
 */
package com.cylavo.chicken.physics;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.cylavo.chicken.R;
import com.cylavo.chicken.ChickenBaseElf;
import com.cylavo.chicken.GameScene;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

class FallingLine extends ChickenBaseElf {
  final LevelWorld owner;
  private float lineLength, centerX, centerY;
  private int alpha = 255, age = 0;
  private float driftX, driftY;

  public FallingLine(final LevelWorld owner, final GameScene world, int index, int length) {
    super(world, ElfType.LAYER_2);
    this.owner = owner;
    lineLength = length;
    // The rope's direction per unit length, times half the piece length, measured from the rope's
    // start point.
    centerX = owner.ropeStartX + (owner.ropeEndX - owner.ropeStartX) / owner.ropeLength
            * (length / 2.0f);
    centerY = owner.ropeStartY + (owner.ropeEndY - owner.ropeStartY) / owner.ropeLength
            * (length / 2.0f);
    driftX = (float) Math.random() * 10 - 5;
    driftY = (float) Math.random() * 20;
  }

  @Override
  public void draw(Canvas canvas) {
    age++;

    // From age 14 the alpha drops by the age each frame: 255 - (14 + ... + 26) = -5, so isValid
    // turns false at age 26.
    if (age > 13)
      alpha = alpha - age;

    canvas.save();

    // The drop is age * age / 2 in integer math, for example 50 at age 10, plus a random start
    // offset of 0 to 20.
    canvas.translate(driftX, age * age / 2 + driftY);
    canvas.rotate(owner.ropeAngle + age * driftX, centerX, centerY);

    canvas.clipRect(new RectF(centerX - 1.5f, centerY - lineLength / 2, centerX + 1.5f,
            centerY + lineLength / 2));
    canvas.drawBitmap(BitmapCache.get(scene, R.drawable.line), centerX - 1.5f, centerY
            - lineLength / 2, paint);

    canvas.restore();

  }

  @Override
  public boolean isValid() {
    return alpha >= 0;
  }
}
