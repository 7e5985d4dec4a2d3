/*
 * Plays a one-shot, eight-frame animation centered on a fixed point, moving one frame forward on
 * each draw call. On the ninth call it adds an ExplodeEffect and three Chicken bodies at that
 * point to the scene's physics world, then marks itself dead. The frame counter is the only
 * changing state, so the animation's pace depends on how often draw is called.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.chicken.physics.Chicken;
import com.cylavo.chicken.physics.LevelWorld;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

public class IrritableEffect extends ChickenBaseElf {
	private float posX, posY;
	private float frameWidth, frameHeight;

	private int frameIndex;

	private GameScene game;

	private LevelWorld physicsWorld;

	public IrritableEffect(GameScene game, float x, float y) {
		super(game, ElfType.FROEGROUND);
		posX = x;
		posY = y;
		this.game = game;
		// The first frame's size is used to center every frame, so all frames are placed as if
		// they had its dimensions.
		frameWidth = BitmapCache.get(this.game, R.drawable.irritable_1).getWidth();
		frameHeight = BitmapCache.get(this.game, R.drawable.irritable_1).getHeight();
		frameIndex = 0;
		// Cached here; the spawn step in draw adds its new objects to this world.
		physicsWorld = game.physicsWorld;
	
	}

	@Override
	public void draw(Canvas canvas) {
		// Frames 0 to 7 each draw one bitmap centered on (posX, posY) and then bump frameIndex for
		// the next call; e.g. a 64-pixel-wide frame at x 200 is drawn from x 168.
		switch (frameIndex) {
		case 0:
			
			canvas.drawBitmap(BitmapCache.get(game, R.drawable.irritable_1), posX - frameWidth/2, posY
							- frameHeight/2, paint);
			frameIndex++;
			break;
		case 1:			
			canvas.drawBitmap(BitmapCache.get(game, R.drawable.irritable_2), posX - frameWidth/2, posY
							- frameHeight/2, paint);
			frameIndex++;
			break;
		case 2:
			canvas.drawBitmap(BitmapCache.get(game, R.drawable.irritable_3), posX - frameWidth/2, posY
							- frameHeight/2, paint);
			frameIndex++;
			break;
		case 3:
			canvas.drawBitmap(BitmapCache.get(game, R.drawable.irritable_4),  posX - frameWidth/2, posY
							- frameHeight/2, paint);
			frameIndex++;
			break;
		case 4:
			canvas.drawBitmap(BitmapCache.get(game, R.drawable.irritable_5), posX - frameWidth/2, posY
							- frameHeight/2, paint);
			frameIndex++;
			break;
		case 5:
			canvas.drawBitmap(BitmapCache.get(game, R.drawable.irritable_6),
					posX - frameWidth/2, posY
							- frameHeight/2, paint);
			frameIndex++;
			break;
		case 6:
			canvas.drawBitmap(BitmapCache.get(game, R.drawable.irritable_7),
					posX - frameWidth/2, posY
							- frameHeight/2, paint);
			frameIndex++;
			break;	
		case 7:
			canvas.drawBitmap(BitmapCache.get(game, R.drawable.irritable_8),
					posX - frameWidth/2, posY
							- frameHeight/2, paint);
			frameIndex++;
			break;	
		case 8:
			// last frame: explode and release three chickens at this spot
			ExplodeEffect e1 = new ExplodeEffect(game,posX,posY);
			physicsWorld.add(e1);
			Chicken chicken1 = new Chicken(this.game, physicsWorld, posX, posY, 23);
			Chicken chicken2 = new Chicken(this.game, physicsWorld, posX, posY, 23);
			Chicken chicken3 = new Chicken(this.game, physicsWorld, posX, posY, 23);
			physicsWorld.add(chicken1);
			physicsWorld.add(chicken2);
			physicsWorld.add(chicken3);
			
			setAlive(false);
			break;		
			
		}


	}

}
