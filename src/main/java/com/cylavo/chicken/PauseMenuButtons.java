/*
 * Draws the four pause-menu buttons and turns touches into their actions. A touch-down picks one
 * button and lights it. A move keeps it lit only while the point stays inside that button. A
 * touch-up inside it fires that button's action: a scene message, a resume flag, or the skip
 * dialog. Touch coordinates are converted by the viewport into logical space before they are
 * compared with the slot positions held by the layout object. The skip button can be pressed, and
 * is drawn active, only when a later stage exists, it is not yet passed and skip points remain.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.TouchListener;

class PauseMenuButtons extends ChickenBaseElf implements TouchListener {
    /**
     * Supplies the slot1 to slot4 positions; slots 1 to 3 are hit-tested with the again bitmap's
     * size, slot 4 with the skip_a size.
     */
    final PauseOverlay layout;
    private GameScene screen;
    /**
     * Hover flags choose the pressed bitmap in draw; after each touch event at most one of them is
     * true.
     */
    private boolean againHover;
    private boolean chooseHover;
    private boolean resumeHover;
    private boolean skipHover;
    private float againWidth;
    private float againHeight;
    private float skipWidth;
    private float skipHeight;
    /**
     * 0 for none, or 1 again, 2 choose, 3 resume, 4 skip; set on touch-down and reset to 0 when
     * the pointer slides off that button.
     */
    private int pressedButton;
    private PointF touchPoint;


    public PauseMenuButtons(PauseOverlay layout, GameScene h) {
        super(h, ElfType.FROEGROUND);
        this.layout = layout;
        screen = h;
        // The choose and resume boxes reuse the again bitmap's size, so their hit boxes match
        // their drawn images only when those bitmaps have the same dimensions.
        againWidth = BitmapCache.get(game, R.drawable.button_again).getWidth();
        againHeight = BitmapCache.get(game, R.drawable.button_again).getHeight();
        skipWidth = BitmapCache.get(game, R.drawable.skip_a).getWidth();
        skipHeight = BitmapCache.get(game, R.drawable.skip_a).getHeight();
        touchPoint = new PointF();
        againHover = false;
        chooseHover = false;
        resumeHover = false;
        skipHover = false;
        pressedButton = 0;
        // Touches reach this menu as soon as it is built; it stops listening when the skip dialog
        // opens or in destroy.
        game.addTouchListener(this, ElfType.FOREGROUND_BUTTON);
    }

    @Override
    public boolean onTouch(MotionEvent e) {
        // Tests run slot3, slot2, slot1, then slot4, so overlapping
        // boxes go to the earlier one. Bounds are strict, so a touch exactly on an edge misses.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchPoint.x = viewport.screenToLogicX(e.getX(), e.getY());
            touchPoint.y = viewport.screenToLogicY(e.getX(), e.getY());
            if (touchPoint.x > layout.slot3X && touchPoint.x < layout.slot3X + againWidth &&
                    touchPoint.y > layout.slot3Y && touchPoint.y < layout.slot3Y + againHeight) {
                pressedButton = 1;
                againHover = true;
                chooseHover = false;
                resumeHover = false;
                skipHover = false;
            } else if (touchPoint.x > layout.slot2X && touchPoint.x < layout.slot2X + againWidth &&
                    touchPoint.y > layout.slot2Y && touchPoint.y < layout.slot2Y + againHeight) {
                pressedButton = 2;
                againHover = false;
                chooseHover = true;
                resumeHover = false;
                skipHover = false;
            } else if (touchPoint.x > layout.slot1X && touchPoint.x < layout.slot1X + againWidth &&
                    touchPoint.y > layout.slot1Y && touchPoint.y < layout.slot1Y + againHeight) {
                pressedButton = 3;
                againHover = false;
                chooseHover = false;
                resumeHover = true;
                skipHover = false;
            } else if (screen.stageIndex < 47 && screen.activity.gameData.passLevel.get(screen.stageIndex + 1) == 0
                    && screen.activity.gameData.skipPointNum > 0
                    && touchPoint.x > layout.slot4X && touchPoint.x < layout.slot4X + skipWidth
                    && touchPoint.y > layout.slot4Y && touchPoint.y < layout.slot4Y + skipHeight) {
                pressedButton = 4;
                againHover = false;
                chooseHover = false;
                resumeHover = false;
                skipHover = true;
            } else {
                pressedButton = 0;
                againHover = false;
                chooseHover = false;
                resumeHover = false;
                skipHover = false;
            }
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            touchPoint.x = viewport.screenToLogicX(e.getX(), e.getY());
            touchPoint.y = viewport.screenToLogicY(e.getX(), e.getY());
            // A move never switches buttons: only the button picked on touch-down can stay lit.
            // Sliding off it sets pressedButton to 0, so sliding back does not re-arm it and the
            // later touch-up does nothing.
            if (pressedButton == 1 && touchPoint.x > layout.slot3X && touchPoint.x < layout.slot3X + againWidth &&
                    touchPoint.y > layout.slot3Y && touchPoint.y < layout.slot3Y + againHeight) {
                againHover = true;
                chooseHover = false;
                resumeHover = false;
                skipHover = false;
            } else if (pressedButton == 2 && touchPoint.x > layout.slot2X && touchPoint.x < layout.slot2X + againWidth &&
                    touchPoint.y > layout.slot2Y && touchPoint.y < layout.slot2Y + againHeight) {
                againHover = false;
                chooseHover = true;
                resumeHover = false;
                skipHover = false;
            } else if (pressedButton == 3 && touchPoint.x > layout.slot1X && touchPoint.x < layout.slot1X + againWidth &&
                    touchPoint.y > layout.slot1Y && touchPoint.y < layout.slot1Y + againHeight) {
                againHover = false;
                chooseHover = false;
                resumeHover = true;
                skipHover = false;
            } else if (pressedButton == 4 && touchPoint.x > layout.slot4X && touchPoint.x < layout.slot4X + skipWidth &&
                    touchPoint.y > layout.slot4Y && touchPoint.y < layout.slot4Y + skipHeight) {
                againHover = false;
                chooseHover = false;
                resumeHover = false;
                skipHover = true;
            } else {
                pressedButton = 0;
                againHover = false;
                chooseHover = false;
                resumeHover = false;
                skipHover = false;
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            touchPoint.x = viewport.screenToLogicX(e.getX(), e.getY());
            touchPoint.y = viewport.screenToLogicY(e.getX(), e.getY());
            // An action fires only when the touch-up lands inside the same button that was pressed
            // on touch-down; after it fires, pressedButton and the hover flag keep their values.
            if (pressedButton == 1 && touchPoint.x > layout.slot3X && touchPoint.x < layout.slot3X + againWidth &&
                    touchPoint.y > layout.slot3Y && touchPoint.y < layout.slot3Y + againHeight) {
                screen.getSoundManager().play(R.raw.click);
                // Physics stats are recorded before the scene message is sent, for this button and
                // for the choose button alike.
                screen.physicsWorld.recordStats();
                screen.sendMessage(23);
            } else if (pressedButton == 2 && touchPoint.x > layout.slot2X && touchPoint.x < layout.slot2X + againWidth &&
                    touchPoint.y > layout.slot2Y && touchPoint.y < layout.slot2Y + againHeight) {
                screen.getSoundManager().play(R.raw.click);
                screen.getSoundManager().stopMusic();
                screen.physicsWorld.recordStats();
                screen.sendMessage(25);
            } else if (pressedButton == 3 && touchPoint.x > layout.slot1X && touchPoint.x < layout.slot1X + againWidth &&
                    touchPoint.y > layout.slot1Y && touchPoint.y < layout.slot1Y + againHeight) {
                screen.getSoundManager().play(R.raw.click);
                // Resume only raises pauseMenuClosing for the scene to act on; destroy clears it
                // again.
                screen.pauseMenuClosing = true;
            } else if (pressedButton == 4 && touchPoint.x > layout.slot4X && touchPoint.x < layout.slot4X + skipWidth &&
                    touchPoint.y > layout.slot4Y && touchPoint.y < layout.slot4Y + skipHeight) {
                screen.getSoundManager().play(R.raw.click);
                SkipDialog dialog = new SkipDialog(screen);
                screen.showDialog(dialog);
                // The menu stops listening once the dialog is shown, so touches on the dialog no
                // longer reach these buttons.
                game.removeTouchListener(this);
            } else {
                pressedButton = 0;
                againHover = false;
                chooseHover = false;
                resumeHover = false;
                skipHover = false;
            }
        }
        // Every event is reported as handled, including touches that land outside all buttons.
        return true;
    }

    @Override
    public void destroy() {
        // Teardown marks the menu as shown and clears pauseMenuClosing and overlayVisible. This lets
        // the scene leave the pause state.
        screen.showMenu = true;
        game.removeTouchListener(this);
        screen.pauseMenuClosing = false;
        screen.overlayVisible = false;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        if (!againHover) {
            canvas.drawBitmap(BitmapCache.get(game, R.drawable.button_again), layout.slot3X, layout.slot3Y, paint);
        } else if (againHover) {
            canvas.drawBitmap(BitmapCache.get(game, R.drawable.button_again_b), layout.slot3X, layout.slot3Y, paint);
        }
        if (!chooseHover) {
            canvas.drawBitmap(BitmapCache.get(game, R.drawable.button_choose), layout.slot2X, layout.slot2Y, paint);
        } else if (chooseHover) {
            canvas.drawBitmap(BitmapCache.get(game, R.drawable.button_choose_b), layout.slot2X, layout.slot2Y, paint);
        }
        if (!resumeHover) {
            canvas.drawBitmap(BitmapCache.get(game, R.drawable.resume_a), layout.slot1X, layout.slot1Y, paint);
        } else if (resumeHover) {
            canvas.drawBitmap(BitmapCache.get(game, R.drawable.resume_b), layout.slot1X, layout.slot1Y, paint);
        }
        // Stage 47 is tested first, so the short-circuit skips reading passLevel at stageIndex + 1
        // for the last stage; any one of the three conditions shows skip_c.
        if(screen.stageIndex == 47 || screen.activity.gameData.passLevel.get(screen.stageIndex + 1) == 1 || screen.activity.gameData.skipPointNum <= 0) {
            canvas.drawBitmap(BitmapCache.get(game, R.drawable.skip_c), layout.slot4X, layout.slot4Y, paint);
        } else {
            // When skipHover is true, skip_b is drawn; its repeated eligibility test always holds
            // on this branch.
            if (!skipHover) {
                canvas.drawBitmap(BitmapCache.get(game, R.drawable.skip_a), layout.slot4X, layout.slot4Y, paint);
            } else if (skipHover && screen.activity.gameData.passLevel.get(screen.stageIndex + 1) == 0
                    && screen.activity.gameData.skipPointNum > 0) {
                canvas.drawBitmap(BitmapCache.get(game, R.drawable.skip_b), layout.slot4X, layout.slot4Y, paint);
            }
        }
        canvas.restore();
    }
}
