/*
 * Two-image button: onTouch hit-tests the touch in logic coordinates against the image rectangle
 * and tracks a press from down to up, calling the listener with the button's id when the press
 * ends inside. draw shows imageB whenever exactly one of pressed and switched is set.
 */
package com.cylavo.elfEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * A button of two images: the second shows while it is pressed, and the two swap roles each time
 * the button is switched. It clicks when a touch that went down on it is lifted on it.
 */
public class ElfButton extends TouchableElf {
	private final int imageA, imageB;
	private float x, y, rotation;
	/** 1 centres the image on the position, 0 puts its top-left corner there. */
	private int anchor = 1;
	private int id = 1;
	private ClickListener listener;
	private boolean tracking, pressed, switched;

	public ElfButton(ElfScene scene, ElfType drawKind, ElfType touchKind, int imageA, int imageB) {
		super(scene, drawKind, touchKind);
		this.imageA = imageA;
		this.imageB = imageB;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	/** Turns the image about the position. */
	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setListener(ClickListener listener) {
		this.listener = listener;
	}

	public void switchImage() {
		switched = !switched;
	}

	private float left(Bitmap image) {
		return anchor == 1 ? x - image.getWidth() / 2f : x;
	}

	private float top(Bitmap image) {
		return anchor == 1 ? y - image.getHeight() / 2f : y;
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		Bitmap image = BitmapCache.get(scene, imageA);
		// The hit box is always imageA's unrotated rectangle: with anchor 1, x 100 and a 40-pixel
		// width, left is 80, and a touch at logic x 90 gives touchX 10, inside [0, 40).
		float touchX = screenToLogicX(event.getX(), event.getY()) - left(image);
		float touchY = screenToLogicY(event.getX(), event.getY()) - top(image);
		boolean inside = touchX >= 0 && touchX < image.getWidth() && touchY >= 0 && touchY < image.getHeight();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			tracking = pressed = inside;
			// Returning false for a down outside lets the scene offer the event to later
			// listeners.
			return inside;
		}
		if (!tracking) {
			return false;
		}
		// Sliding off shows the resting image again, and lifting there gives no click; while
		// tracking, every event is consumed.
		pressed = inside;
		if (event.getAction() == MotionEvent.ACTION_UP) {
			tracking = pressed = false;
			if (inside && listener != null) {
				listener.onClick(id);
			}
		}
		return true;
	}

	@Override
	public void draw(Canvas canvas) {
		// With switched set, imageB is the resting image and imageA shows while pressed.
		Bitmap image = BitmapCache.get(scene, pressed ^ switched ? imageB : imageA);
		canvas.rotate(rotation, x, y);
		canvas.drawBitmap(image, left(image), top(image), paint);
	}
}
