/*
 * Draws the stage's ground image clipped to the rectangle a Buff occupies. It uses the snapshot
 * set that matches the buff's frameCount parity and cuts the cannon's current polygon out of the
 * clip.
 */
package com.cylavo.chicken.physics;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Region;

import com.cylavo.chicken.ChickenBaseElf;
import com.cylavo.chicken.GameScene;
import com.cylavo.chicken.R;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

class BuffBackground extends ChickenBaseElf{
	final Buff buff;	
	private GameScene game;
	public BuffBackground(Buff buff, GameScene game) {
		super(game, ElfType.BACKGROUND);
		this.buff = buff;
		this.game = game;
	}

	@Override
	public boolean isValid() {
		// Stays while the buff is alive, and also whenever it was never triggered; it is dropped
		// only after a triggered buff has died.
		return buff.alive||!buff.triggered;
	}

	@Override
	public void draw(Canvas canvas) {
		// Nothing is drawn until the buff's frameCount exceeds 2.
		if(buff.frameCount>2){
			canvas.save();
			Path area = new Path(buff.rectToShape(buff.bounds).toPath());
			// Post-concatenating rotate, translate, then scale maps points in the same order as
			// the buff's canvas scale, translate and rotate calls, so the clip lines up with the
			// drawn bitmap.
			Matrix mat = new Matrix();
			if(buff.frameCount%2==1){
				mat.postRotate(buff.oddFrameRotation, buff.oddFrameCentreX, buff.oddFrameCentreY);
				mat.postTranslate(buff.oddFrameX, buff.oddFrameY);
				if(buff.oddFrameScaleX>0&&buff.oddFrameScaleY>0){
					mat.postScale(buff.oddFrameScaleX, buff.oddFrameScaleY);
				}
			}else{
				mat.postRotate(buff.evenFrameRotation, buff.evenFrameCentreX, buff.evenFrameCentreY);
				mat.postTranslate(buff.evenFrameX, buff.evenFrameY);
				if(buff.evenFrameScaleX>0&&buff.evenFrameScaleY>0){
					mat.postScale(buff.evenFrameScaleX, buff.evenFrameScaleY);
				}
			}
			area.transform(mat);			
			canvas.clipPath(area);
			canvas.clipPath(game.physicsWorld.cannon.currentPolygon.toPath(), Region.Op.DIFFERENCE);
			// Stages come in groups of 12 by integer division: 0 to 11 grass, 12 to 23 flower, 24
			// to 35 radish, 36 to 47 snow; higher stages draw nothing.
			if(game.stageIndex/12==0){
				canvas.drawBitmap(BitmapCache.get(game, R.drawable.bg_grass_1), 0, buff.groundOffset, paint);
			}else if(game.stageIndex/12==1){
				canvas.drawBitmap(BitmapCache.get(game, R.drawable.bg_flower_1), 0, buff.groundOffset, paint);
			}else if(game.stageIndex/12==2){
				canvas.drawBitmap(BitmapCache.get(game, R.drawable.bg_radish_1), 0, buff.groundOffset, paint);
			}else if(game.stageIndex/12==3){
				canvas.drawBitmap(BitmapCache.get(game, R.drawable.bg_snow_1), 0, buff.groundOffset, paint);
			}
			canvas.restore();
		}
	}

}
