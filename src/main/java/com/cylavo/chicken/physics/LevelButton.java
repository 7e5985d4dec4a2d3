/*
 * Draws one level's button on the paged level-select screen and turns a tap on an unlocked level
 * into a stage choice. draw recomputes the button centre each frame from the menu's scroll
 * progress and the level's page and slot. onTouch tests touches against the centre from the last
 * draw. A tap counts only if both down and up fall inside the button, the horizontal move is under
 * 15 scaled units and menu.progress is under the same limit. Unlocked levels show a star badge and
 * the number, and locked ones show level_c.
 */
package com.cylavo.chicken.physics;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.cylavo.chicken.R;
import com.cylavo.chicken.Metrics;
import com.cylavo.chicken.ChickenBaseElf;
import com.cylavo.chicken.menu.LevelSelect;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.TouchListener;

class LevelButton extends ChickenBaseElf implements TouchListener {
  final ScrollArea world;
  private boolean pressed = false;
  /**
   * Logic position of the last ACTION_DOWN, kept for the tap test on ACTION_UP.
   */
  private PointF downPoint = new PointF();
  private PointF upPoint = new PointF();

  private int levelIndex;
  /**
   * centerX and centerY are only set in draw, so touches before the first draw test against 0, 0.
   */
  private float buttonWidth, buttonHeight, centerX, centerY;

  public LevelSelect menu;

  public LevelButton(final ScrollArea world, final LevelSelect level, final int n) {
    super(level, ElfType.MEDIUM_SHOT);
    this.world = world;
    scene.addTouchListener(this, ElfType.BUTTON);
    menu = level;
    levelIndex = n;

    buttonWidth = BitmapCache.get(scene, R.drawable.level_a).getWidth();
    buttonHeight = BitmapCache.get(scene, R.drawable.level_a).getHeight();
  }

  @Override
  public boolean onTouch(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // Touch points are converted to logic coordinates by the ScrollArea before the bounds test.
      downPoint.x = world.screenToLogicX(event.getX(), event.getY());
      downPoint.y = world.screenToLogicY(event.getX(), event.getY());

      // The bounds are strict, so a touch exactly on the edge is not a press.
      if (downPoint.x > centerX - buttonWidth / 2 && downPoint.x < centerX + buttonWidth / 2
              && downPoint.y > centerY - buttonHeight / 2 && downPoint.y < centerY + buttonHeight / 2) {

        pressed = true;
      } else {
        pressed = false;
      }
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      // A release on a locked level (passLevel not 1) is ignored. levelIndex must be in range.
      if (menu.gameData.passLevel.get(levelIndex) == 1) {
        if (pressed) {
          upPoint.x = world.screenToLogicX(event.getX(), event.getY());
          upPoint.y = world.screenToLogicY(event.getX(), event.getY());

          // only a tap, not a drag, selects the level
          if ((int) Math.abs(downPoint.x - upPoint.x) < Metrics.scale * 15 && menu.progress < Metrics.scale * 15) {
            if (upPoint.x > centerX - buttonWidth / 2 && upPoint.x < centerX + buttonWidth / 2
                    && upPoint.y > centerY - buttonHeight / 2 && upPoint.y < centerY + buttonHeight / 2) {
              menu.getSoundManager().play(R.raw.click);
              // The stage is set before either message is sent.
              menu.activity.stage = levelIndex;

              // These seven indices store screenState and go to scene 29. Every other level clears
              // screenState to -1 and goes to scene 18.
              if (levelIndex == 0 || levelIndex == 6 || levelIndex == 5 || levelIndex == 8 || levelIndex == 21 || levelIndex == 16 || levelIndex == 12) {
                menu.activity.screenState = levelIndex;
                scene.sendMessage(29);
              } else {
                menu.activity.screenState = -1;
                scene.sendMessage(18);
              }
            }
          }
        }
      }
    }

    // Returns false whatever the touch did.
    return false;
  }

  @Override
  public void draw(final Canvas canvas) {
    canvas.save();
    // Twelve levels per page. Example: levelIndex 14 is page 1, slot 2. With progress 0 and
    // lastStage 0, centerX = screenWidth + levelPositions[2][0] * screenWidth.
    centerX = menu.progress - menu.activity.lastStage * screenWidth + (levelIndex / 12) * screenWidth
            + Metrics.levelPositions[levelIndex % 12][0] * screenWidth;
    // centerY depends only on the slot, so every page repeats the same vertical layout.
    centerY = Metrics.levelPositions[levelIndex % 12][1] * screenHeight;
    if (menu.gameData.passLevel.get(levelIndex) == 1) {
      canvas.drawBitmap(BitmapCache.get(scene, R.drawable.level_a), centerX
              - buttonWidth / 2, centerY - buttonHeight / 2, paint);

      // starNum 5 shows star_3, 3 or 4 star_2, and 1 or 2 star_1. Zero shows star_0, and any other
      // value draws no badge.
      if (menu.gameData.starNum.get(levelIndex) == 5) {
        canvas.drawBitmap(BitmapCache.get(scene, R.drawable.star_3),
                centerX - screenWidth * 41 / 480.0F, centerY + screenHeight * 7 / 800.0F, paint);
      } else if (menu.gameData.starNum.get(levelIndex) == 4
              || menu.gameData.starNum.get(levelIndex) == 3) {
        canvas.drawBitmap(BitmapCache.get(scene, R.drawable.star_2), centerX
                - screenWidth * 41 / 480.0F, centerY + screenHeight * 7 / 800.0F, paint);
      } else if (menu.gameData.starNum.get(levelIndex) == 2
              || menu.gameData.starNum.get(levelIndex) == 1) {
        canvas.drawBitmap(BitmapCache.get(scene, R.drawable.star_1), centerX
                - screenWidth * 41 / 480.0F, centerY + screenHeight * 7 / 800.0F, paint);
      } else if (menu.gameData.starNum.get(levelIndex) == 0) {
        canvas.drawBitmap(BitmapCache.get(scene, R.drawable.star_0), centerX
                - screenWidth * 41 / 480.0F, centerY + screenHeight * 7 / 800.0F, paint);
      }

      paint.setTextSize(28.0F * Metrics.scale);
      paint.setTypeface(Typeface.DEFAULT_BOLD);

      // Numbers 1 to 9 are one digit and shift left by 10/480 of the width; longer numbers shift
      // by 20/480.
      if (levelIndex >= 0 && levelIndex < 9) {
        canvas.drawText("" + (levelIndex + 1), centerX - screenWidth * 10 / 480.0F, centerY
                - screenHeight * 8 / 800.0F, paint);
      } else {
        canvas.drawText("" + (levelIndex + 1), centerX - screenWidth * 20 / 480.0F, centerY
                - screenHeight * 8 / 800.0F, paint);
      }

    } else {
      canvas.drawBitmap(
              BitmapCache.get(scene, R.drawable.level_c), centerX
              - buttonWidth / 2, centerY - buttonHeight / 2, paint);
    }

    canvas.restore();
  }
}
