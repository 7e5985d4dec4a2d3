/*
 * Three buttons on the level result screen: again, choose and next, placed at the share, button
 * and title coordinates of the LevelResult layer. Each hit box uses the size of the button_again
 * bitmap. A press starts on ACTION_DOWN over a button and stays active only while moves stay
 * inside that same button. ACTION_UP inside it plays a click and sends a scene message, and for
 * next it also advances the activity's stage. The three pressed flags choose between the normal
 * and the _b bitmap in draw.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.TouchListener;

class LevelCompleteButtons extends ChickenBaseElf implements TouchListener {

	private GameScene scene;
	final LevelResult layer;
	private float buttonWidth;
	private float buttonHeight;
	private PointF touchPoint;
	private boolean againPressed;
	private boolean choosePressed;
	private boolean nextPressed;
	/**
	 * 0 means no button is pressed, 1 is again, 2 is choose and 3 is next; it ties ACTION_MOVE and
	 * ACTION_UP to the button that ACTION_DOWN hit.
	 */
	private int pressedButton;

	public LevelCompleteButtons(LevelResult levelResult, GameScene scene) {
		super(scene, ElfType.FROEGROUND);
		this.layer = levelResult;
		this.scene = scene;
		this.buttonWidth = BitmapCache.get(elfScene, R.drawable.button_again).getWidth();
		this.buttonHeight = BitmapCache.get(elfScene, R.drawable.button_again).getHeight();
		this.touchPoint = new PointF();
		this.againPressed = false;
		this.choosePressed = false;
		this.nextPressed = false;
		this.pressedButton = 0;
		// Registers this object as the FOREGROUND_BUTTON touch listener, which is how onTouch
		// receives its events.
		this.elfScene.addTouchListener(this, ElfType.FOREGROUND_BUTTON);
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Both logical coordinates are computed from both raw screen coordinates through the
			// viewport.
			touchPoint.x = viewport.screenToLogicX(event.getX(), event.getY());
			touchPoint.y = viewport.screenToLogicY(event.getX(), event.getY());
			// The bounds are strict, so edge pixels miss: with shareX 100 and width 80, only x
			// between 100 and 180 exclusive hits again.
			if ((touchPoint.x > layer.shareX && touchPoint.x < layer.shareX + buttonWidth
					&& touchPoint.y > layer.shareY && touchPoint.y < layer.shareY + buttonHeight)) {
				this.pressedButton = 1;
				this.againPressed = true;
				this.choosePressed = false;
				this.nextPressed = false;
			} else if ((touchPoint.x > layer.buttonX && touchPoint.x < layer.buttonX + this.buttonWidth
					&& touchPoint.y > layer.buttonY && touchPoint.y < layer.buttonY + this.buttonHeight)) {
				this.pressedButton = 2;
				this.againPressed = false;
				this.choosePressed = true;
				this.nextPressed = false;
			} else if ((this.scene.stageIndex != 47)
					&& (touchPoint.x > layer.titleX && touchPoint.x < layer.titleX + this.buttonWidth
							&& touchPoint.y > layer.titleY && touchPoint.y < layer.titleY + this.buttonHeight)) {
				// Next cannot be pressed on stageIndex 47, where draw shows button_next_c instead.
				this.pressedButton = 3;
				this.againPressed = false;
				this.choosePressed = false;
				this.nextPressed = true;
			} else {
				this.pressedButton = 0;
				this.againPressed = false;
				this.choosePressed = false;
				this.nextPressed = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			touchPoint.x = viewport.screenToLogicX(event.getX(), event.getY());
			touchPoint.y = viewport.screenToLogicY(event.getX(), event.getY());
			// Leaving the button sets pressedButton to 0 for good: press again, slide off, slide
			// back, and the release does nothing.
			if ((this.pressedButton == 1)
					&& (touchPoint.x > layer.shareX && touchPoint.x < layer.shareX + this.buttonWidth
							&& touchPoint.y > layer.shareY && touchPoint.y < layer.shareY + this.buttonHeight)) {
				this.againPressed = true;
				this.choosePressed = false;
				this.nextPressed = false;
			} else if ((this.pressedButton == 2)
					&& (touchPoint.x > layer.buttonX && touchPoint.x < layer.buttonX + this.buttonWidth
							&& touchPoint.y > layer.buttonY && touchPoint.y < layer.buttonY + this.buttonHeight)) {
				this.againPressed = false;
				this.choosePressed = true;
				this.nextPressed = false;
			} else if ((this.pressedButton == 3)
					&& (touchPoint.x > layer.titleX && touchPoint.x < layer.titleX + this.buttonWidth
							&& touchPoint.y > layer.titleY && touchPoint.y < layer.titleY + this.buttonHeight)) {
				this.againPressed = false;
				this.choosePressed = false;
				this.nextPressed = true;
			} else {
				this.pressedButton = 0;
				this.againPressed = false;
				this.choosePressed = false;
				this.nextPressed = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			touchPoint.x = viewport.screenToLogicX(event.getX(), event.getY());
			touchPoint.y = viewport.screenToLogicY(event.getX(), event.getY());
			if ((pressedButton == 1)
					&& (touchPoint.x > layer.shareX && touchPoint.x < layer.shareX + this.buttonWidth
							&& touchPoint.y > layer.shareY && touchPoint.y < layer.shareY + this.buttonHeight)) {
				this.scene.getSoundManager().play(R.raw.click);
				// Again sends message 23 through elfScene, while choose stops all sound and then
				// sends 25 through the scene.
				elfScene.sendMessage(23);
			} else if ((pressedButton == 2)
					&& (touchPoint.x > layer.buttonX && touchPoint.x < layer.buttonX + this.buttonWidth
							&& touchPoint.y > layer.buttonY && touchPoint.y < layer.buttonY + this.buttonHeight)) {
				this.scene.getSoundManager().play(R.raw.click);
				this.scene.getSoundManager().stopAll();
				this.scene.sendMessage(25);
			} else if ((!layer.nextChosen)
					&& (pressedButton == 3)
					&& (touchPoint.x > layer.titleX && touchPoint.x < layer.titleX + this.buttonWidth
							&& touchPoint.y > layer.titleY && touchPoint.y < layer.titleY + this.buttonHeight)) {
				// nextChosen is set before the stage changes, so a second release on next cannot
				// advance the stage twice.
				layer.nextChosen = true;
				this.scene.getSoundManager().play(R.raw.click);
				this.scene.activity.stage++;
				// After the increment, screenState becomes the new stage only for stages 0, 5, 6,
				// 8, 12, 16 and 21 and is -2 for any other; for example stage 4 becomes 5 with
				// screenState 5, and stage 6 becomes 7 with screenState -2.
				if ((this.scene.activity.stage != 0) && (this.scene.activity.stage != 6)
						&& (this.scene.activity.stage != 5) && (this.scene.activity.stage != 8)
						&& (this.scene.activity.stage != 21) && (this.scene.activity.stage != 16)
						&& (this.scene.activity.stage != 12)) {
					this.scene.activity.screenState = -2;
				} else {
					this.scene.activity.screenState = this.scene.activity.stage;
				}
				elfScene.sendMessage(26);
			}
			// Every release clears the press, hit or miss, so the next gesture starts fresh.
			this.pressedButton = 0;
			this.againPressed = false;
			this.choosePressed = false;
			this.nextPressed = false;
		}
		// Every event is reported as consumed, whatever its action.
		return true;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// Each button shows its _b image only while its flag is set; the flags are cleared on
		// release or when the finger leaves.
		if (!this.againPressed) {
			canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.button_again), layer.shareX, layer.shareY, paint);
		} else if (this.againPressed) {
			canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.button_again_b), layer.shareX, layer.shareY, paint);
		}
		if (!this.choosePressed) {
			canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.button_choose), layer.buttonX, layer.buttonY, paint);
		} else if (this.choosePressed) {
			canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.button_choose_b), layer.buttonX, layer.buttonY, paint);
		}
		// On stageIndex 47 the button_next_c image replaces next, with no pressed state.
		if (this.scene.stageIndex == 47) {
			canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.button_next_c), layer.titleX, layer.titleY, paint);
		} else if (!this.nextPressed) {
			canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.button_next), layer.titleX, layer.titleY, paint);
		} else if (this.nextPressed) {
			canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.button_next_b), layer.titleX, layer.titleY, paint);
		}
		canvas.restore();
	}
}
