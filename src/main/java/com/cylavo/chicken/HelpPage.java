/*
 * Draws one help page chosen by the stage field of the HelpLayer passed in. Stages 0 and 1 show a
 * pair of picture panels, stages 2 to 7 show a heading, a few lines of text and an item picture,
 * and any other stage draws nothing. Every position is a fraction of screenWidth and screenHeight,
 * so the layout stretches with the screen, while text sizes follow Metrics.density. HelpPage only
 * reads state.stage, so changing pages means changing that field.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfScene;
import com.cylavo.elfEngine.ElfType;

class HelpPage extends ChickenBaseElf {
	final HelpLayer state;

	public HelpPage(HelpLayer state, ElfScene scene) {
		super(scene, ElfType.FROEGROUND);
		this.state = state;

	}

	@Override
	public void draw(Canvas canvas) {

		switch (state.stage) {
		case 0:
			
			// Worked example: on a 480 by 800 screen this panel's top-left corner is at
			// 0.20625*480 = 99 and 0.36625*800 = 293. Stage 1 reuses the same two positions, so
			// only the images change.
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.helpinfo01), 0.20625f*screenWidth, 0.36625f*screenHeight,
					paint);
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.help_wrongwrong), 0.68541664f*screenWidth, 0.30375f*screenHeight,
					paint);
			 
			break;
		case 1:
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.helpinfo01_2), 0.20625f*screenWidth, 0.36625f*screenHeight,
					paint);
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.help_right), 0.68541664f*screenWidth, 0.30375f*screenHeight,
					paint);
			break;
		case 2:
			// The heading uses 26 and the body 28 times density; a density of 1.5 gives 39 and 42.
			// Each stage sets its own sizes before drawing text, so it does not depend on the size
			// another stage left on the paint.
			paint.setTextSize(26*Metrics.density);
			canvas.drawText("母鸡:", 0.20833333f*screenWidth, 0.3175f*screenHeight,
					paint);
			paint.setTextSize(28*Metrics.density);
			canvas.drawText("噢!它会",  0.20833333f*screenWidth, 0.4f*screenHeight,
					paint);
			canvas.drawText("很快变成小鸡!",  0.20833333f*screenWidth, 0.45125f*screenHeight,
					paint);
			canvas.drawText("我们得尽快!",  0.20833333f*screenWidth, 0.5025f*screenHeight,
					paint);
			
			
			// Body lines step down by about 0.05 of the screen height (0.4, 0.45125, 0.5025), and
			// the picture sits lower at 0.62125. Stages 4 to 6 use 0.60875 for their pictures.
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.eggchick1), 0.5833333f*screenWidth, 0.62125f*screenHeight,
					paint);
			
			break;
		case 3:
			paint.setTextSize(26*Metrics.density);
			canvas.drawText("金属边缘", 0.20833333f*screenWidth, 0.3175f*screenHeight,
					paint);
		// Stage 3 keeps size 26 for all three lines, stepping down by 0.05125 of the height, and
		// starts its picture further left at 0.17916666 of the width.
		canvas.drawText("会保护边缘 ",  0.20833333f*screenWidth, 0.36875f*screenHeight,
				paint);
		canvas.drawText("不被切割!",  0.20833333f*screenWidth, 0.42f*screenHeight,
				paint);
		canvas.drawBitmap(BitmapCache.get(context, R.drawable.helpinfo02), 0.17916666f*screenWidth, 0.42875f*screenHeight,
				paint);
			break;
			
		case 4:
			paint.setTextSize(26*Metrics.density);
			canvas.drawText("减速:", 0.20833333f*screenWidth, 0.3175f*screenHeight,
					paint);
			paint.setTextSize(28*Metrics.density);
			canvas.drawText("使用网", 0.20833333f*screenWidth, 0.4f*screenHeight,
					paint);
			canvas.drawText("可以减慢", 0.20833333f*screenWidth, 0.45125f*screenHeight,
					paint);
			canvas.drawText("所有小鸡的速度!", 0.20833333f*screenWidth, 0.5025f*screenHeight,
					paint);
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.slowbuff), 0.5833333f*screenWidth, 0.60875f*screenHeight,
					paint);
			break;
		case 5:
			paint.setTextSize(26*Metrics.density);
			canvas.drawText("额外的切割次数:", 0.20833333f*screenWidth, 0.3175f*screenHeight,
					paint);
			paint.setTextSize(28*Metrics.density);
			canvas.drawText("点击这个道具可以获得",0.20833333f*screenWidth, 0.4f*screenHeight,
					paint);
			canvas.drawText("一个额外的切割次数!", 0.20833333f*screenWidth, 0.45125f*screenHeight,
					paint);
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.extralifebuff), 0.5833333f*screenWidth, 0.60875f*screenHeight,
					paint);
			
			break;
		case 6:
			paint.setTextSize(26*Metrics.density);
			canvas.drawText("炸弹:", 0.20833333f*screenWidth, 0.3175f*screenHeight,
					paint);
			paint.setTextSize(28*Metrics.density);
			canvas.drawText("点击这个炸弹 ",  0.20833333f*screenWidth, 0.4f*screenHeight,
					paint);
			canvas.drawText("可以消灭 ",  0.20833333f*screenWidth, 0.45125f*screenHeight,
					paint);
			canvas.drawText("一只小鸡!", 0.20833333f*screenWidth, 0.5025f*screenHeight,
					paint);
			// Filtering turned on here stays on the paint for every later bitmap drawn with it,
			// including those of other stages.
			paint.setFilterBitmap(true);
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.explodebuff), 0.5833333f*screenWidth, 0.60875f*screenHeight,
					paint);
			break;
		case 7:
			paint.setTextSize(26*Metrics.density);
			canvas.drawText("隐形小鸡:", 0.20833333f*screenWidth, 0.3175f*screenHeight,
					paint);
			paint.setTextSize(28*Metrics.density);
			canvas.drawText("这种小鸡",  0.20833333f*screenWidth, 0.4f*screenHeight,
					paint);
			canvas.drawText("会时不时 ",  0.20833333f*screenWidth, 0.45125f*screenHeight,
					paint);
			canvas.drawText("消失和出现!", 0.20833333f*screenWidth, 0.5025f*screenHeight,
					paint);
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.yunchick1), 0.5833333f*screenWidth, 0.62125f*screenHeight,
					paint);
			break;
		
		}
	}
}
