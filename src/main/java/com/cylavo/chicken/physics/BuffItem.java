/*
 * Animates a buff icon that flies from an origin point to a rest spot, shrinking as it goes, then
 * stays there. In draw, type 1 shows slowbuff at (startX, startY) and fades it out over a 60-frame
 * timer before it dies. Type 2 shows extralifebuff at a slot spot along one row; once collected it
 * grows for six frames, then slides right until it is off screen. Each constructor raises the
 * scene's clipCount and the backdrop's pendingFrames and adds a TerrainLayer, and draw changes
 * those counts at set points of the animation. All motion advances by one step per draw call.
 */
package com.cylavo.chicken.physics;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.cylavo.chicken.R;
import com.cylavo.chicken.Metrics;
import com.cylavo.chicken.ChickenBaseElf;
import com.cylavo.chicken.GameScene;
import com.cylavo.chicken.pathfinding.TypedGraph;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

import java.util.LinkedList;

public class BuffItem extends ChickenBaseElf {
  /**
   * Positions are given at scale 1; each constructor multiplies them by Metrics.scale exactly
   * once.
   */
  private float startX = 30, startY = 100;
  private float endX = 450, endY = 100;
  /**
   * Spacing between extra-life slots: slot 1 rests at endX, slot 2 at endX - stepX, and so on
   * leftward.
   */
  private float stepX = 50;
  private GameScene world;
  public boolean collected = false;
  private int type, slot;
  /**
   * dirX and dirY form the unit vector from the origin to the rest spot, travelled counts the
   * frames flown, and stepScale is the scale lost per frame.
   */
  private float originX, originY, speed, itemHeight, posY, dirX,
          dirY, travelled = 0, stepScale;
  float itemWidth, posX;
  /**
   * offsetY is the vertical offset TerrainLayer draws the background at. steps counts down the
   * flight and keeps falling below zero after landing, timer is the type 1 lifetime and countdown
   * drives the type 2 collect animation.
   */
  int offsetY = (int) (-60 * Metrics.scale), steps, timer, countdown;
  /**
   * Growth per collect frame: at countdown 0 the icon is drawn at 0.4 + 5 * 0.12 = 1.0.
   */
  private float pulseScale;

  public BuffItem(final GameScene world, final int type, final float originX,
                  final float originY) {
    super(world, ElfType.FROEGROUND);
    startX *= Metrics.scale;
    startY *= Metrics.scale;
    endX *= Metrics.scale;
    endY *= Metrics.scale;
    stepX *= Metrics.scale;
    this.world = world;
    this.type = type;
    this.originX = originX;
    this.originY = originY;
    speed = 12;
    itemWidth = BitmapCache.get(this.world, R.drawable.slowbuff).getWidth();
    itemHeight = BitmapCache.get(this.world, R.drawable.slowbuff).getHeight();
    posX = startX;
    posY = startY;
    // Example at scale 1: origin (30, 400) to (30, 100) gives a distance of 300, a direction of
    // (0, -1) and 300 / 12 = 25 steps.
    dirX = (posX - this.originX)
            / (float) Math.sqrt((posX - this.originX) * (posX - this.originX)
            + (posY - this.originY) * (posY - this.originY));
    dirY = (posY - this.originY)
            / (float) Math.sqrt((posX - this.originX) * (posX - this.originX)
            + (posY - this.originY) * (posY - this.originY));
    steps = (int) ((float) Math.sqrt((posX - this.originX) * (posX - this.originX)
            + (posY - this.originY) * (posY - this.originY)) / speed);
    // The frame with k steps left is drawn at 0.4 + k * stepScale, so the first frame is at 1.0
    // and the icon ends at 0.4. With 25 steps, stepScale is 0.024.
    stepScale = 0.6f / steps;
    timer = 60;
    countdown = 5;
    pulseScale = 0.12f;

    this.world.clipCount++;
    this.world.physicsWorld.backdrop.pendingFrames++;

    TerrainLayer layer = new TerrainLayer(this, world);
    world.physicsWorld.add(layer);
  }

  public BuffItem(final GameScene world, final int type, final int slot, final float originX,
                  final float originY) {
    super(world, ElfType.FROEGROUND);
    startX *= Metrics.scale;
    startY *= Metrics.scale;
    endX *= Metrics.scale;
    endY *= Metrics.scale;
    stepX *= Metrics.scale;
    this.world = world;
    this.type = type;
    this.slot = slot;
    this.originX = originX;
    this.originY = originY;

    itemWidth = BitmapCache.get(this.world, R.drawable.extralifebuff).getWidth();
    itemHeight = BitmapCache.get(this.world, R.drawable.extralifebuff)
            .getHeight();

    speed = 18;

    // Example at scale 1: slot 3 rests at x = 450 - 2 * 50 = 350.
    posX = endX - (slot - 1) * stepX;
    posY = endY;
    dirX = (posX - this.originX)
            / (float) Math.sqrt((posX - this.originX) * (posX - this.originX)
            + (posY - this.originY) * (posY - this.originY));
    dirY = (posY - this.originY)
            / (float) Math.sqrt((posX - this.originX) * (posX - this.originX)
            + (posY - this.originY) * (posY - this.originY));
    steps = (int) ((float) Math.sqrt((posX - this.originX) * (posX - this.originX)
            + (posY - this.originY) * (posY - this.originY)) / speed);
    stepScale = 0.6f / steps;
    // Only this constructor adds the item to buffs and sets overlayVisible; while that flag stays
    // true, TerrainLayer skips its redraw.
    this.world.physicsWorld.buffs.add(this);
    this.world.overlayVisible = true;
    TerrainLayer layer = new TerrainLayer(this, world);
    world.physicsWorld.add(layer);
    this.world.physicsWorld.backdrop.pendingFrames++;
    this.world.clipCount++;
  }

  /**
   * Returns the box around posX, posY at 0.4 of the bitmap size, the size the icon rests at, as
   * four corners starting top left and going clockwise on screen, each tagged 0.
   */
  public TypedGraph getCollisionShape() {
    LinkedList<PointF> points = new LinkedList<PointF>();
    points.add(new PointF(posX - itemWidth * 0.4f / 2, posY - itemHeight * 0.4f / 2));
    points.add(new PointF(posX + itemWidth * 0.4f / 2, posY - itemHeight * 0.4f / 2));
    points.add(new PointF(posX + itemWidth * 0.4f / 2, posY + itemHeight * 0.4f / 2));
    points.add(new PointF(posX - itemWidth * 0.4f / 2, posY + itemHeight * 0.4f / 2));

    LinkedList<Integer> ids = new LinkedList<Integer>();
    ids.add(0);
    ids.add(0);
    ids.add(0);
    ids.add(0);

    return new TypedGraph(points, ids);
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.save();

    if (type == 1) {
      if (timer > 0) {
        // The alpha falls with the timer: 75 + 3 * 60 = 255 on the first frame, down to 78 when
        // timer is 1.
        paint.setAlpha(75 + timer * 3);

        if (steps > 0) {
          // The canvas is scaled, so the position is divided by the same factor to land on the
          // unscaled point before half the bitmap is taken off.
          canvas.scale(0.4f + steps * stepScale, 0.4f + steps * stepScale);
          canvas.drawBitmap(
                  BitmapCache.get(world, R.drawable.slowbuff),
                  (originX + travelled * dirX * speed)
                          / (0.4f + steps * stepScale) - itemWidth
                          / 2, (originY + travelled * dirY * speed)
                  / (0.4f + steps * stepScale) - itemHeight / 2, paint);
          steps--;
          travelled = travelled + 1;
        } else if (steps == -1) {
          world.clipCount--;
          world.physicsWorld.backdrop.pendingFrames--;

          canvas.scale(0.4f, 0.4f);
          canvas.drawBitmap(BitmapCache.get(world, R.drawable.slowbuff), posX
                  / 0.4f - itemWidth / 2, posY / 0.4f - itemHeight / 2, paint);
          steps--;
        } else if (steps <= 0) {
          canvas.scale(0.4f, 0.4f);
          canvas.drawBitmap(BitmapCache.get(world, R.drawable.slowbuff), posX
                  / 0.4f - itemWidth / 2, posY / 0.4f - itemHeight / 2, paint);
          steps--;
        }

      } else if (timer == 0) {
        setAlive(false);
      }
      timer--;

    } else if (type == 2) {
      // Before collection the flight and rest work as for type 1, but with no timer or fading.
      if (steps > 0 && !collected) {
        canvas.scale(0.4f + steps * stepScale, 0.4f + steps * stepScale);
        canvas.drawBitmap(
                BitmapCache.get(world, R.drawable.extralifebuff),
                (originX + travelled * dirX * speed)
                        / (0.4f + steps * stepScale) - itemWidth / 2,
                (originY + travelled * dirY * speed)
                        / (0.4f + steps * stepScale) - itemHeight / 2, paint);
        steps--;
        travelled = travelled + 1;
      } else if (!collected && steps == -1) {
        world.clipCount--;
        world.physicsWorld.backdrop.pendingFrames--;

        canvas.scale(0.4f, 0.4f);
        canvas.drawBitmap(BitmapCache.get(world, R.drawable.extralifebuff), posX
                / 0.4f - itemWidth / 2, posY / 0.4f - itemHeight / 2, paint);
        steps--;
      } else if (!collected && steps <= 0) {
        steps--;
        canvas.scale(0.4f, 0.4f);
        canvas.drawBitmap(BitmapCache.get(world, R.drawable.extralifebuff), posX
                / 0.4f - itemWidth / 2, posY / 0.4f - itemHeight / 2, paint);
      } else if (countdown >= 0 && collected) {

        // Collect animation: as countdown runs from 5 to 0, the icon grows by pulseScale and moves
        // 10 left and 10 down per frame, and each frame raises clipCount and pendingFrames.
        canvas.scale(0.4f + (5 - countdown) * pulseScale,
                0.4f + (5 - countdown) * pulseScale);

        canvas.drawBitmap(
                BitmapCache.get(world, R.drawable.extralifebuff),
                (posX - (5 - countdown) * 10)
                        / (0.4f + (5 - countdown) * pulseScale) - itemWidth
                        / 2, (posY + (5 - countdown) * 10)
                / (0.4f + (5 - countdown) * pulseScale) - itemHeight / 2,
                paint);
        world.clipCount++;
        world.physicsWorld.backdrop.pendingFrames++;
        countdown--;
      } else if (collected && countdown == -1) {
        // The sound plays only at countdown -1. From here the icon is drawn unscaled at posX - 50,
        // moving 15 right per frame, and the item dies once its left edge passes screenWidth.
        world.getSoundManager().play(R.raw.extralife);
        canvas.drawBitmap(BitmapCache.get(world, R.drawable.extralifebuff), posX
                        - 50 - (countdown + 1) * 15 - itemWidth / 2,
                posY + 50 - itemHeight / 2, paint);

        if (posX - 50 - (countdown + 1) * 15 - itemWidth / 2 > screenWidth) {
          setAlive(false);
          world.clipCount--;
          world.physicsWorld.backdrop.pendingFrames--;
        }

        countdown--;
      } else if (collected && countdown < -1) {

        canvas.drawBitmap(BitmapCache.get(world, R.drawable.extralifebuff), posX
                        - 50 - (countdown + 1) * 15 - itemWidth / 2,
                posY + 50 - itemHeight / 2, paint);

        if (posX - 50 - (countdown + 1) * 15 - itemWidth / 2 > screenWidth) {
          setAlive(false);
          world.clipCount--;
          world.physicsWorld.backdrop.pendingFrames--;
        }

        countdown--;
      }

    }

    canvas.restore();
  }

}
