/*
 * Plays a one-shot explosion centred on a point. Each draw call shows the next of twelve bitmap
 * frames, and the thirteenth call marks the elf dead. The first frame also plays the explode sound
 * and sets the physics world's shakeRequested flag. The animation's length is counted in draw
 * calls, not measured by a timer.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.chicken.physics.LevelWorld;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

public class ExplodeEffect extends ChickenBaseElf {

	private int stage;

	private float x;

	private float y;

	private float frameWidth;

	private float frameHeight;

	private LevelWorld physicsBody;

	public ExplodeEffect(GameScene game, float x, float y) {
		super(game, ElfType.FROEGROUND);
		this.x = x;
		this.y = y;
		// Every frame is centred with half of explode_01's width and height, so all twelve frames
		// are placed as if they had that size.
		frameWidth = BitmapCache.get(elfGame,R.drawable.explode_01).getWidth();
		frameHeight = BitmapCache.get(elfGame,R.drawable.explode_01).getHeight();
		// Only the shared physics world is kept, so that draw can raise its shake flag.
		physicsBody = game.physicsWorld;
		stage = 0;
	}

	@Override
	public void draw(Canvas canvas) {
		// stage counts draw calls: stages 0 to 11 pick explode_01 to explode_12, and each case
		// increments stage so the next call shows the following frame.
		switch (stage) {
		case 0:
			// The sound and the shake request happen only on the first frame.
			elfGame.getSoundManager().play(R.raw.explode);
			physicsBody.shakeRequested = true;
			canvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.explode_01), x - frameWidth / 2, y - frameHeight / 2,
					paint);
			stage++;
			break;

		case 1:
			canvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.explode_02), x - frameWidth / 2, y - frameHeight / 2,
					paint);
			stage++;
			break;

		case 2:
			canvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.explode_03), x - frameWidth / 2, y - frameHeight / 2,
					paint);
			stage++;
			break;

		case 3:
			canvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.explode_04), x - frameWidth / 2, y - frameHeight / 2,
					paint);
			stage++;
			break;

		case 4:
			canvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.explode_05), x - frameWidth / 2, y - frameHeight / 2,
					paint);
			stage++;
			break;

		case 5:
			canvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.explode_06), x - frameWidth / 2, y - frameHeight / 2,
					paint);
			stage++;
			break;

		case 6:
			canvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.explode_07), x - frameWidth / 2, y - frameHeight / 2,
					paint);
			stage++;
			break;

		case 7:
			canvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.explode_08), x - frameWidth / 2, y - frameHeight / 2,
					paint);
			stage++;
			break;

		case 8:
			canvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.explode_09), x - frameWidth / 2, y - frameHeight / 2,
					paint);
			stage++;
			break;

		case 9:
			canvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.explode_10), x - frameWidth / 2, y - frameHeight / 2,
					paint);
			stage++;
			break;

		case 10:
			canvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.explode_11), x - frameWidth / 2, y - frameHeight / 2,
					paint);
			stage++;
			break;

		case 11:
			canvas.drawBitmap(BitmapCache.get(elfGame,R.drawable.explode_12), x - frameWidth / 2, y - frameHeight / 2,
					paint);
			stage++;
			break;

		// Stage 12 draws nothing and retires the elf; stage is not advanced, so any later draw
		// call repeats this case.
		case 12:
			setAlive(false);
			break;
		}

	}
}
