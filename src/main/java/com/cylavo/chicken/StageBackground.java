/*
 * Draws the stage background, picked by stageIndex / 12, through a series of clip regions driven
 * by state that GameScene shares. Each frame the bitmap is first drawn clipped to the pause-button
 * area. For the first two frames after frameCounter is reset, the bottom strip is filled black and
 * the play band is repainted except inside the cannon's current polygon. After that, only the
 * cannon's bounding polygon minus the polygon itself is repainted. overlayVisible or a positive
 * clipCount forces the full-band repaint again, and transitionPending repaints the cannon's old
 * bounds minus its new bounds for two frames.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;
import android.graphics.Color;

import com.cylavo.chicken.pathfinding.TypedGraph;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfScene;
import com.cylavo.elfEngine.ElfType;

class StageBackground extends ChickenBaseElf {

	TypedGraph clipPolygon;
	final GameScene gameScene;

	/**
	 * The bitmap is drawn 60 density-scaled pixels above the top; at density 2 that is -120, and
	 * at 1.5 the int cast gives -90.
	 */
	int bgOffsetY = (int) (-60.0f * Metrics.density);

	public StageBackground(GameScene scene, ElfScene baseLayer) {
		super(baseLayer, ElfType.BACKGROUND);
		gameScene = scene;
		clipPolygon = scene.buildClipPolygon();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// The existing comment's theme mapping gives, for example, stageIndex 30 → 30 / 12 = 2 →
		// bg_radish_1; at 48 or above none of the four branches match and no bitmap is drawn.
		canvas.clipRect(gameScene.zhantingArea);
		// Every 12 stages share one background theme
		if (gameScene.stageIndex / 12 == 0) {
			canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_grass_1), 0.0F, bgOffsetY, paint);
		} else if (gameScene.stageIndex / 12 == 1) {
			canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_flower_1), 0.0F, bgOffsetY, paint);
		} else if (gameScene.stageIndex / 12 == 2) {
			canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_radish_1), 0.0F, bgOffsetY, paint);
		} else if (gameScene.stageIndex / 12 == 3) {
			canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_snow_1), 0.0F, bgOffsetY, paint);
		}
		// Each save is paired with a restore so that one block's clip never narrows the next
		// block.
		canvas.restore();

		if (gameScene.frameCounter < 2) {
			// Incremented before painting, so after resetFrameCounter frames 0 and 1 take this
			// branch and frame 2 goes to the else branch.
			++gameScene.frameCounter;
			canvas.save();
			canvas.clipRect(gameScene.bottomArea);
			canvas.drawColor(Color.BLACK);
			canvas.restore();
			canvas.save();
			canvas.clipRect(gameScene.middleArea);
			// DIFFERENCE takes the cannon's current polygon out of the clip, so the background is
			// not painted over the area inside it.
			canvas.clipPath(gameScene.physicsWorld.cannon.currentPolygon.toPath(), android.graphics.Region.Op.DIFFERENCE); 

			if (gameScene.stageIndex / 12 == 0) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_grass_1), 0.0F, bgOffsetY, paint);
			} else if (gameScene.stageIndex / 12 == 1) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_flower_1), 0.0F, bgOffsetY, paint);
			} else if (gameScene.stageIndex / 12 == 2) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_radish_1), 0.0F, bgOffsetY, paint);
			} else if (gameScene.stageIndex / 12 == 3) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_snow_1), 0.0F, bgOffsetY, paint);
			}
			canvas.restore();
		} else {
			++gameScene.frameCounter;
			canvas.save();
			// Only the area of buildPolygon(currentPolygon.bounds) that lies outside
			// currentPolygon.toPath() is repainted here.
			canvas.clipPath(gameScene.physicsWorld.cannon.buildPolygon(gameScene.physicsWorld.cannon.currentPolygon.bounds).toPath());
			canvas.clipPath(gameScene.physicsWorld.cannon.currentPolygon.toPath(), android.graphics.Region.Op.DIFFERENCE);
			if (gameScene.stageIndex / 12 == 0) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_grass_1), 0.0F, bgOffsetY, paint);
			} else if (gameScene.stageIndex / 12 == 1) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_flower_1), 0.0F, bgOffsetY, paint);
			} else if (gameScene.stageIndex / 12 == 2) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_radish_1), 0.0F, bgOffsetY, paint);
			} else if (gameScene.stageIndex / 12 == 3) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_snow_1), 0.0F, bgOffsetY, paint);
			}
			canvas.restore();
		}
		// overlayVisible is checked first; clipCount matters only when the overlay is hidden, and
		// both cases do the same black strip and band repaint.
		if (gameScene.overlayVisible) {
			canvas.save();
			canvas.clipRect(gameScene.bottomArea);
			canvas.drawColor(Color.BLACK);
			canvas.restore();
			canvas.save();
			canvas.clipRect(gameScene.middleArea);
			canvas.clipPath(gameScene.physicsWorld.cannon.currentPolygon.toPath(), android.graphics.Region.Op.DIFFERENCE);
			if (gameScene.stageIndex / 12 == 0) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_grass_1), 0.0F, bgOffsetY, paint);
			} else if (gameScene.stageIndex / 12 == 1) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_flower_1), 0.0F, bgOffsetY, paint);
			} else if (gameScene.stageIndex / 12 == 2) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_radish_1), 0.0F, bgOffsetY, paint);
			} else if (gameScene.stageIndex / 12 == 3) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_snow_1), 0.0F, bgOffsetY, paint);
			}
			canvas.restore();
		} else if (gameScene.clipCount > 0) {
			canvas.save();
			canvas.clipRect(gameScene.bottomArea);
			canvas.drawColor(Color.BLACK);
			canvas.restore();
			canvas.save();
			canvas.clipRect(gameScene.middleArea);
			canvas.clipPath(gameScene.physicsWorld.cannon.currentPolygon.toPath(), android.graphics.Region.Op.DIFFERENCE);
			if (gameScene.stageIndex / 12 == 0) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_grass_1), 0.0F, bgOffsetY, paint);
			} else if (gameScene.stageIndex / 12 == 1) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_flower_1), 0.0F, bgOffsetY, paint);
			} else if (gameScene.stageIndex / 12 == 2) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_radish_1), 0.0F, bgOffsetY, paint);
			} else if (gameScene.stageIndex / 12 == 3) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_snow_1), 0.0F, bgOffsetY, paint);
			}
			canvas.restore();
		}
		if (gameScene.frameResetRequested) {
			// Zeroing clipFrames before the transition check gives a pending transition a fresh
			// pair of repaint frames.
			gameScene.clipFrames = 0;
			gameScene.frameResetRequested = false;
		}
		// Repaints where the cannon was (bounds) minus where it is now, for two frames.
		// Once clipFrames reaches 2 the flag is cleared, even if transitionPending was already
		// false.
		if (gameScene.transitionPending && gameScene.clipFrames < 2) {
			// The frames with clipFrames 0 and 1 paint; the third frame sees 2 and takes the reset
			// branch without painting.
			++gameScene.clipFrames;
			canvas.save();
			canvas.clipPath(gameScene.physicsWorld.cannon.buildPolygon(gameScene.physicsWorld.cannon.bounds).toPath());
			canvas.clipPath(gameScene.physicsWorld.cannon.buildPolygon(gameScene.physicsWorld.cannon.currentPolygon.bounds).toPath(),
					android.graphics.Region.Op.DIFFERENCE);
			if (gameScene.stageIndex / 12 == 0) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_grass_1), 0.0F, bgOffsetY, paint);
			} else if (gameScene.stageIndex / 12 == 1) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_flower_1), 0.0F, bgOffsetY, paint);
			} else if (gameScene.stageIndex / 12 == 2) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_radish_1), 0.0F, bgOffsetY, paint);
			} else if (gameScene.stageIndex / 12 == 3) {
				canvas.drawBitmap(BitmapCache.get(elfScene, R.drawable.bg_snow_1), 0.0F, bgOffsetY, paint);
			}
			canvas.restore();
		} else if (gameScene.clipFrames >= 2) {
			gameScene.transitionPending = false;
			gameScene.clipFrames = 0;
		}
	}
}
