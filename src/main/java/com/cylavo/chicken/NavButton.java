/*
 * A navigation button on a help layer; its type selects next (1), previous (2) or play (3).
 * onTouch hit-tests in logic coordinates and acts only when the press begins, moves and is
 * released inside the same button's rectangle. Next and previous change the owner's stage and may
 * set request flags, which calc consumes on the following update to add a shot to the owner. The
 * button registers itself as a touch listener on creation and unregisters in destroy.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfScene;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.TouchListener;

/** Button used to go to the next or previous page, or to start playing */
class NavButton extends ChickenBaseElf implements TouchListener {


	/**
	 * The hit rectangles are fractions of the screen size. Type 3 reuses the next rectangle, and
	 * the drawn bitmaps sit at slightly different positions.
	 */
	private float nextLeft = 0.61041665f * screenWidth;
	
	private float nextTop = 0.73375f * screenHeight;

	private float prevLeft = 0.15625f * screenWidth;

	private float prevTop = 0.72125f * screenHeight;

	/** Size of buttons */
	private float buttonWidth = 0.22916666f * screenWidth;

	private float buttonHeight = 0.075f * screenHeight;

	/** Touch location in logic coordinates **/
	private float touchX, touchY;

	/**
	 * Button that has been pressed 1: Next 2: Previous 3: Play 0: None
	 **/
	private int pressed;

	private boolean pressedNext;

	private boolean pressedPrev;

	private boolean pressedPlay;
	
	private int type;
	
	/**
	 * These flags are set during touch handling and acted on in calc, so the shots are added in
	 * the update pass.
	 */
	boolean requestPrev=false,requestNext=false;
	
	final HelpLayer owner;

	public NavButton(HelpLayer mediumShotLayer, ElfScene game,int type) {
		super(game, ElfType.FROEGROUND);
		owner = mediumShotLayer;
		this.type = type;
		elfGame.addTouchListener(this, ElfType.BUTTON);
		pressed = 0;
		pressedNext = false;
		pressedPrev = false;
		pressedPlay = false;
	}

	@Override
	public boolean onTouch(MotionEvent inEvent) {
		// On press, a hit is recorded only when both the type and the rectangle match; otherwise
		// the pressed flags are cleared.
		if (inEvent.getAction() == MotionEvent.ACTION_DOWN) {
			touchX = screen.screenToLogicX(inEvent.getX(), inEvent.getY());
			touchY = screen.screenToLogicY(inEvent.getX(), inEvent.getY());			
			if (type ==1 &&
			     (touchX > nextLeft) && (touchX < nextLeft + buttonWidth)
					&& (touchY > nextTop) && (touchY < nextTop + buttonHeight)) {
				pressed = 1;
				pressedNext = true;
			} else if (type==2 &&
				    (touchX > prevLeft) && (touchX < prevLeft + buttonWidth)
					&& (touchY > prevTop)
					&& (touchY < prevTop + buttonHeight)) {
					pressed = 2;
					pressedPrev = true;
				
			} else if (type ==3 &&
					(touchX > nextLeft) && (touchX < nextLeft + buttonWidth)
							&& (touchY > nextTop) && (touchY < nextTop + buttonHeight)) {
						pressed = 3;
						pressedPlay = true;
					
				} else {
				pressedNext = false;
				pressedPrev = false;
				pressedPlay = false;
			}
		} else if (inEvent.getAction() == MotionEvent.ACTION_MOVE) {
			touchX = screen.screenToLogicX(inEvent.getX(), inEvent.getY());
			touchY = screen.screenToLogicY(inEvent.getX(), inEvent.getY());
			// While moving, the press holds only while the finger stays inside the same button;
			// leaving it resets pressed to 0, so a later release does nothing.
			if (pressed == 1
					&& type==1
					&& (touchX > nextLeft)
					&& (touchX < nextLeft + buttonWidth)
					&& (touchY > nextTop) && (touchY < nextTop + buttonHeight)) {
				pressedNext = true;
			} else if (pressed == 2
					&& (type == 2)
					&& (touchX > prevLeft)
					&& (touchX < prevLeft + buttonWidth)
					&& (touchY > prevTop) && (touchY < prevTop + buttonHeight)) {
				pressedPrev = true;
			} else if (pressed == 3
					&& (type == 3)
					&& (touchX > nextLeft)
					&& (touchX < nextLeft + buttonWidth)
					&& (touchY > nextTop) && (touchY < nextTop + buttonHeight)) {
				pressedPlay = true;
			} else {
				pressed = 0;
				pressedNext = false;
				pressedPrev = false;
				pressedPlay = false;
			}
		} else if (inEvent.getAction() == MotionEvent.ACTION_UP) {
			touchX = screen.screenToLogicX(inEvent.getX(), inEvent.getY());
			touchY = screen.screenToLogicY(inEvent.getX(), inEvent.getY());
			if (pressed == 1
					&& type==1
					&& (touchX > nextLeft)
					&& (touchX < nextLeft + buttonWidth)
					&& (touchY > nextTop) && (touchY < nextTop + buttonHeight)) {
				elfGame.getSoundManager().play(R.raw.click);
				// When owner.mode is 101, the button only advances the stage and turns itself into
				// the play button, which the next release inside the same rectangle triggers.
				if (owner.mode == 101) {
					owner.stage++;
					type=3;
				} else {
					// Example with bonus 3: stage 0 to 1 requests the second shot; 1 to 2 only
					// steps; 2 to 3 removes the first shot.
					if (owner.stage<owner.bonus-1 && owner.stage==0) { 
						owner.stage++;
						requestNext=true;
					} else if (owner.stage==owner.bonus-1 && owner.stage==0) {
						owner.stage++;
						requestNext=true;
						if (owner.firstShot != null) owner.firstShot.setAlive(false);
						
					} else if (owner.stage==owner.bonus-1 && owner.stage>0) {
						owner.stage++;
						if (owner.firstShot != null) owner.firstShot.setAlive(false);
					} else if (owner.stage<owner.bonus-1 && owner.stage>0) {
						owner.stage++;
					} 
				}
				pressedNext = false;
			} else if (pressed == 2
					&& (type == 2)
					&& (touchX > prevLeft)
					&& (touchX < prevLeft + buttonWidth)
					&& (touchY > prevTop) && (touchY < prevTop + buttonHeight)) {
				elfGame.getSoundManager().play(R.raw.click);
				// This mirrors the next button; with bonus 3, going from stage 3 to 2 requests the
				// first shot, 2 to 1 only steps back, and 1 to 0 removes the second shot.
				if (owner.stage==owner.bonus && owner.stage==1){
					owner.stage--;
					requestPrev = true;
					if (owner.secondShot != null) owner.secondShot.setAlive(false);
				} else if (owner.stage<owner.bonus && owner.stage==1) {
					owner.stage--;
					if (owner.secondShot != null) owner.secondShot.setAlive(false);
				} else if (owner.stage==owner.bonus && owner.stage>1) {
					owner.stage--;
					requestPrev = true;
				} else if (owner.stage<owner.bonus && owner.stage>1) {
					owner.stage--;
				}
				pressedPrev = false;
			} else if (pressed == 3
					&& (type == 3)
					&& (touchX > nextLeft)
					&& (touchX < nextLeft + buttonWidth)
					&& (touchY > nextTop) && (touchY < nextTop + buttonHeight)) {
				elfGame.getSoundManager().play(R.raw.click);
				// Sends message code 23 to the scene.
				elfGame.sendMessage(23);
				pressedPrev = false;
			} else {
				pressed = 0;
				pressedNext = false;
				pressedPrev = false;
				pressedPlay = false;
			}
		}
		// Returns false for every event.
		return false;
	}
	
	@Override
	public void calc(){
		// A previous request takes priority; if both flags are set, the next request waits one
		// more update.
		if (requestPrev) {
			owner.addFirstShot();
			requestPrev = false;
		} else if (requestNext) {
			owner.addSecondShot();
			requestNext = false;
		}
		super.calc();
	}

	@Override
	public void destroy() {
		elfGame.removeTouchListener(this);
		super.destroy();
	}
	
	@Override
	public void draw(Canvas aCanvas) {

		paint.setTextSize(28.0f * Metrics.density);
		paint.setColor(0xff4c1209);
		// Only the bitmap for the current type is drawn, so a next button turned into type 3 shows
		// the play image from then on.
		if (type == 1 ) {
			aCanvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.next),
					0.71875f * screenWidth, 0.74625f * screenHeight, paint);
		} else if ( type == 2) {
			
			aCanvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.previous),
					0.21874999f * screenWidth, 0.74625f * screenHeight, paint);
		} else if ( type == 3) {
			
			aCanvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.play),
					0.6666666f * screenWidth, 0.74625f * screenHeight, paint);
		}

	}


}
