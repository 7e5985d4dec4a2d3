/*
 * Builds the level-complete screen. The constructor reads ticks, slash count and areas from the
 * physics world and derives seconds, a score and a 1 to 5 star rating. saveLevelResult then
 * updates the stored records, adds the ScorePanel, StarRating and optional ScoreFlashLayer or
 * SkipPointEffect children, and saves the game data. The constructor also hides the menu and stops
 * the game. Each draw slides the frame into the centre, plays the victory sound at frame 50, and
 * gives a one-frame jolt when newScoreShake or skipPointShake is set.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.elfEngine.ElfFrame;
import com.cylavo.elfEngine.ElfType;

import elfEngine.module.promote.Animate;
import elfEngine.module.promote.PromoteFrame;

public class LevelResult extends ElfFrame implements FixtureDefs{
	private GameScene game;
	float titleX = 0.5833333f * GAME_WIDTH;
	float titleY = GAME_HEIGHT * 0.74f;
	float buttonX = 0.18749999f * GAME_WIDTH;
	float buttonY = GAME_HEIGHT * 0.74f;
	float shareX = 0.38541666f * GAME_WIDTH;
	float shareY = GAME_HEIGHT * 0.74f;
	
	private int score;
	private int stars;
	private int timeSec;
	private int slashCount;
	private float ratio;
	
	/**
	 * Starts at -1 because draw increments it first, so the first drawn frame is 0.
	 */
	int frameCount = -1;
	
	boolean newScoreShake = false;
	int newScoreShakeStep = 0;
	
	boolean skipPointShake = false;
	int skipPointShakeStep = 0;
	
	
	int introFrames = 6;
	boolean nextChosen = false;
	
	public LevelResult(GameScene game) {
		super(game, ElfType.FROEGROUND, 0, 0, GAME_WIDTH, GAME_HEIGHT);
		this.game = game;
		
		
		ElfFrame pf = new PromoteFrame(game, ElfType.TOP_LAYER,
				ElfType.FOREGROUND_BUTTON, new Animate(600, 10000, 600,
						Animate.Style.RIGHT_TO_LEFT, GAME_WIDTH, GAME_HEIGHT),
				true);
		
		
		// Moves the promote frame up by a third of the game height.
		pf.translateFrame(0, -(GAME_HEIGHT / 3f));
		game.add(pf);
		
		
		// Multiplies ticks by 40, then divides by 1000 with integer division, so 250 ticks give
		// 10000 and then 10 seconds.
		timeSec = game.physicsWorld.getTicks() * 40 / 1000;
		slashCount = game.physicsWorld.getSlashCount();
		ratio = game.physicsWorld.remainingArea / game.physicsWorld.startArea;
		// computeScore reads ratio, so ratio must be set before this call.
		score = computeScore(game.physicsWorld.getTicks() * 40, slashCount);
		
		// The stars come from fixed score bands; for example, a score of 8500 gives 4 stars and
		// 3999 gives 1.
		if (score >= 10000) stars = 5;
		else if (score >= 8000) stars = 4;
		else if (score >= 6000) stars = 3;
		else if (score >= 4000) stars = 2;
		else stars = 1;
		
		// Must run after score and stars are known, because it compares them with the stored bests
		// and passes them to the child panels.
		saveLevelResult();
		
		add(new LevelCompleteButtons(this, game));
		
		game.showMenu = false;
		game.stopGame();
		calc();
	}
	
	/**
	 * Three parts are added together. Worked example: 4 slashes give 2^-1 * 10000 = 5000. An
	 * argument of 10000 gives about 4999. A ratio of 0.2 gives 3000. The total is 12999. A ratio
	 * of 0.3 or more makes the third part 0.
	 */
	private int computeScore(int ticks, int slashCount) {
		double score1 = Math.pow(2, -0.2 * (slashCount + 1)) * 10000;
		double score2 = Math.pow(2, -0.0001 * (ticks + 2)) * 10000;
		double score3 = (-30000.0f * ratio + 9000.0f);
		if (score3 < 0.0) score3 = 0.0;
		double score = score1 + score2 + score3;
		return (int) score;
	}

	private void saveLevelResult() {
		if (this.timeSec < game.activity.gameData.levelMinTime.get(
				game.stageIndex).intValue())
			game.activity.gameData.levelMinTime.set(game.stageIndex, this.timeSec);
		if (this.slashCount < game.activity.gameData.levelMinSlash.get(
				game.stageIndex).intValue())
			game.activity.gameData.levelMinSlash.set(game.stageIndex,
					this.slashCount);
		game.activity.gameData.totalTime += this.timeSec;
		game.activity.gameData.totalSlashCount += this.slashCount;
		
		// The total high score grows only by the improvement; the ScorePanel reads highScore again
		// after the update, so it shows the new best.
		if (this.score > game.activity.gameData.highScore.get(game.stageIndex)
				.intValue()) {
			game.activity.gameData.totalHighScore += this.score-game.activity.gameData.highScore.get(game.stageIndex)
					.intValue();
			game.activity.gameData.highScore.set(game.stageIndex, this.score);
			game.sendMessage(32);
			add(new ScoreFlashLayer(this,game));
		}
		add(new ScorePanel(this, game, score,
				game.activity.gameData.highScore.get(game.stageIndex).intValue(),
				timeSec, slashCount, (int) (ratio * 100)));
		
		add(new StarRating(this, game, stars));
		
		// The index check keeps stageIndex + 1 within the 48 stages the lists are indexed by.
		if (game.stageIndex < 47) {
			if (game.activity.gameData.passLevel.get(game.stageIndex + 1)
					.intValue() == 0) {		// unlock the next level
				game.activity.gameData.passLevel.set(game.stageIndex + 1, 1);
				game.activity.gameData.gameInfo.set(0,
						game.stageIndex + 1);
			}
		}
		// skipPoint gains only the improvement in stars, so replaying a level for the same stars
		// adds nothing.
		if (this.stars > game.activity.gameData.starNum.get(
				game.stageIndex).intValue()) {
			game.activity.gameData.skipPoint += this.stars-game.activity.gameData.starNum.get(game.stageIndex).intValue();
			game.activity.gameData.starNum.set(game.stageIndex,
					this.stars);
			// Example: skipJumpNum 10 and skipPoint 11 yield one more skipPointNum, leave
			// skipPoint at 1 and raise the next threshold to 20.
			if (game.activity.gameData.skipPoint > game.activity.gameData.skipJumpNum) {
				game.activity.gameData.skipPointNum++;
				game.activity.gameData.skipPoint -= game.activity.gameData.skipJumpNum;
				game.activity.gameData.skipJumpNum += 10;
				add(new SkipPointEffect(this,game));
			}
		}
		// This counter stops rising at 7; RateDialogListener sets the same slot to 100, which
		// keeps it above the cap from then on.
		if (game.activity.gameData.gameInfo.get(11) < 7) {
			game.activity.gameData.gameInfo.set(11, game.activity.gameData.gameInfo.get(11)+1);
		}
		game.activity.saveGameData();
	}

	@Override
	public void draw(Canvas canvas) {
		frameCount++; 
		if (frameCount < introFrames) {
			// During the intro the centre's y moves in equal steps from 0 at frame 0 toward
			// GAME_HEIGHT / 2 at frame introFrames - 1.
			super.setFrameCentre(GAME_WIDTH / 2,
					GAME_HEIGHT * frameCount / 2 / (introFrames - 1));	
		} else if (frameCount == introFrames) {
			super.setFrameCentre(GAME_WIDTH / 2, GAME_HEIGHT / 2);
		}
		
		if (frameCount == 50) game.getSoundManager().playVictory();
		
		// The jolt lasts one frame: step 0 offsets the centre and step 1 restores it; after that
		// the step stays at 2 and nothing changes.
		if (newScoreShake && newScoreShakeStep == 0) {
			newScoreShakeStep++;
			super.setFrameCentre(GAME_WIDTH / 2 + GAME_WIDTH / 480,
					GAME_HEIGHT / 2 + GAME_HEIGHT / 160);
		} else if (newScoreShake && newScoreShakeStep == 1) {
			newScoreShakeStep++;
			super.setFrameCentre(GAME_WIDTH / 2, GAME_HEIGHT / 2);
		}
		
		// skipPointShake is set by SkipPointEffect on its 20th frame.
		if (skipPointShake && skipPointShakeStep == 0) {
			skipPointShakeStep++;
			super.setFrameCentre(GAME_WIDTH / 2 + GAME_WIDTH / 480,
					GAME_HEIGHT / 2 + GAME_HEIGHT / 160);
		} else if (skipPointShake && skipPointShakeStep == 1) {
			skipPointShakeStep++;
			super.setFrameCentre(GAME_WIDTH / 2, GAME_HEIGHT / 2);
		}
		
		
		super.draw(canvas);
	}
}
