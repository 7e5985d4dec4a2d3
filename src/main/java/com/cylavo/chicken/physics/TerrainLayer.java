/*
 * Redraws the stage background over a BuffItem's resting box, leaving out the cannon's current
 * polygon, once the item has landed and while the scene's overlay flag is off. The background is
 * picked by stage page, stageIndex / 12, for pages 0 to 3; other pages draw nothing. When the
 * item's timer is 0 the layer lowers it to -1 itself, and at -1 the layer dies.
 */
package com.cylavo.chicken.physics;

import android.graphics.Canvas;
import android.graphics.Region;

import com.cylavo.chicken.R;
import com.cylavo.chicken.ChickenBaseElf;
import com.cylavo.chicken.GameScene;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

class TerrainLayer extends ChickenBaseElf {
  private GameScene world;

  final BuffItem item;

  public TerrainLayer(final BuffItem p, final GameScene world) {
    super(world, ElfType.BACKGROUND);
    item = p;
    this.world = world;
  }

  @Override
  public void draw(Canvas canvas) {
    if (item.timer == 0) {
      item.timer--;
    } else if (item.timer == -1) {
      setAlive(false);
    }

    // Uses the same right-edge test as BuffItem's slide-off, so the layer dies on the same frame
    // the item is marked dead.
    if (item.posX - 50 - (item.countdown + 1) * 15 - item.itemWidth / 2 > screenWidth)
      setAlive(false);

    if (item.steps <= 0 && !world.overlayVisible) {
      canvas.save();

      // redraw the background inside the item, except where the cannon is
      canvas.clipPath(item.getCollisionShape().toPath());
      // The second clip removes the cannon's polygon from the box, so this redraw never covers the
      // cannon.
      canvas.clipPath(world.physicsWorld.cannon.currentPolygon.toPath(), Region.Op.DIFFERENCE);

      if (world.stageIndex / 12 == 0) {
        canvas.drawBitmap(BitmapCache.get(world, R.drawable.bg_grass_1), 0,
                item.offsetY, paint);
      } else if (world.stageIndex / 12 == 1) {
        canvas.drawBitmap(BitmapCache.get(world, R.drawable.bg_flower_1), 0,
                item.offsetY, paint);
      } else if (world.stageIndex / 12 == 2) {
        canvas.drawBitmap(BitmapCache.get(world, R.drawable.bg_radish_1), 0,
                item.offsetY, paint);
      } else if (world.stageIndex / 12 == 3) {
        canvas.drawBitmap(BitmapCache.get(world, R.drawable.bg_snow_1), 0, item.offsetY,
                paint);
      }

      canvas.restore();
    }
  }

}
