/*
 * Runs the game's top level. Numbered messages choose the next scene, configureScreen fixes the
 * logical resolution from the display density, and a GameData object is read from and written to a
 * fixed file with Java serialization. At startup configureScreen sets the main menu and then calls
 * initResources, which loads saved data before it recomputes achievements. updateAchievements
 * turns stored totals into progress values and flags in GameGlobals.achievements and
 * gameData.gameInfo. chapter, stage and screenState are shared fields that the message cases read
 * when they build the next scene.
 */
package com.cylavo.chicken;

import android.os.Message;

import com.cylavo.chicken.menu.AchievementScene;
import com.cylavo.chicken.menu.LevelSelect;
import com.cylavo.chicken.menu.MainMenu;
import com.cylavo.chicken.menu.PlayScreen;
import com.cylavo.elfEngine.BasicGameActivity;
import com.cylavo.elfEngine.CanvasSize;
import com.cylavo.elfEngine.GameConfig;
import com.cylavo.elfEngine.LayerSize;
import com.cylavo.elfEngine.box2d.WorldSize;

import elfEngine.module.promote.AppInfoManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

public class MainActivity extends BasicGameActivity implements FixtureDefs{
	/**
	 * Non-null once loadGameData returns, because of its default fallback.
	 */
	public GameData gameData;
	public int chapter = 1;
	public int stage = 0;
	public int lastStage = 0;
	/**
	 * Message 26 reads it: -2 rebuilds the current level, -1 opens the default PlayScreen, and any
	 * other value is passed to PlayScreen. Message 29 always passes it.
	 */
	public int screenState = -1;
	/**
	 * Rebuilt from zero by each updateAchievements call; it only picks the rank and is not part of
	 * GameData.
	 */
	int achievementPoints = 0;
	
	

	@Override
	protected void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 18:
			setScene(new GameScene(this,chapter,stage));
			break;
		case 23:
			switchScene(new GameScene(this,chapter,stage));
			break;
		case 25:
			setScene(new LevelSelect(this,chapter));
			break;
		case 26:
			if (screenState == -2) {
				switchScene(new GameScene(this, chapter, stage));
			} else if (screenState == -1) {
				setScene(new PlayScreen(this));
			} else
				switchScene(new PlayScreen(this, screenState));
			break;
		case 27:
			setScene(new AchievementScene(this));
			break;
		case 29:
			setScene(new PlayScreen(this, screenState));
			break;
		case 30:
			super.retryLevel();
			break;
		case 31:
			super.skipLevel();
			break;
		case 32:
			// Passes the current stage's high score with the stage as a one-based number, because
			// stage indexes the zero-based lists.
			com.scoreloop.client.android.ui.c.b().a(gameData.highScore.get(stage),new Integer(stage+1));
			break;
		case 33:
			com.scoreloop.client.android.ui.c.b().a(gameData.totalHighScore, new Integer(0));
			break;
		default:
			break;
		}
	}
	
	private void initResources(){
    	AppInfoManager.init(this);
    	getSoundManager().loadMusic("music/bg_music.ogg");//加载音乐
		// Must come before updateAchievements, which dereferences gameData.
		loadGameData();
		updateAchievements();
		getSoundManager().loadSounds(R.raw.click, R.raw.switchpane,R.raw.extralife,R.raw.gai,R.raw.gai1,R.raw.peng,R.raw.explode,R.raw.explode1,
							R.raw.gamefail,R.raw.gamesucc,R.raw.invisible,R.raw.pick,R.raw.slowtime,R.raw.wave,R.raw.liba,
							R.raw.chick,R.raw.chick1,R.raw.chick2,R.raw.chick3,R.raw.chick4);//加载音效
	};
	
	@Override
	public void configureScreen() {//分辨率设定
		setDialogEnabled(false);
		com.scoreloop.client.android.ui.c.a(R.drawable.icon);
		// 320 and 240 dpi both map to a 480x800 layout at scale 1. 160 dpi and any unlisted
		// density use 320x480 at 0.6 by 0.62.
		if (getDensityDpi() == 320) {
			GameGlobals.scaleX = 1.0f;
			GameGlobals.scaleY = 1.0f;
			GameConfig.GAME_HEIGHT = 800;
			GameConfig.GAME_WIDTH = 480;
			// Every branch copies the chosen size into the layer, canvas, physics world, sprite
			// base and GameGlobals. A new branch must set all of them to keep them in agreement.
			LayerSize.height = GameConfig.GAME_HEIGHT;
			LayerSize.width = GameConfig.GAME_WIDTH;
			CanvasSize.height = GameConfig.GAME_HEIGHT;
			CanvasSize.width = GameConfig.GAME_WIDTH;
			WorldSize.height = GameConfig.GAME_HEIGHT;
			WorldSize.width = GameConfig.GAME_WIDTH;
			ChickenBaseElf.screenHeight = GameConfig.GAME_HEIGHT;// 根据不同的分辨率选择变量
			ChickenBaseElf.screenWidth = GameConfig.GAME_WIDTH;// 根据不同的分辨率选择变量
			GameGlobals.setScreenSize(GameConfig.GAME_WIDTH, GameConfig.GAME_HEIGHT);
		} else if (getDensityDpi() == 240) {
			// 800*480
			GameGlobals.scaleX = 1.0f;
			GameGlobals.scaleY = 1.0f;
			GameConfig.GAME_HEIGHT = 800;
			GameConfig.GAME_WIDTH = 480;
			LayerSize.height = GameConfig.GAME_HEIGHT;
			LayerSize.width = GameConfig.GAME_WIDTH;
			CanvasSize.height = GameConfig.GAME_HEIGHT;
			CanvasSize.width = GameConfig.GAME_WIDTH;
			WorldSize.height = GameConfig.GAME_HEIGHT;
			WorldSize.width = GameConfig.GAME_WIDTH;
			ChickenBaseElf.screenHeight = GameConfig.GAME_HEIGHT;// 根据不同的分辨率选择变量
			ChickenBaseElf.screenWidth = GameConfig.GAME_WIDTH;// 根据不同的分辨率选择变量
			GameGlobals.setScreenSize(GameConfig.GAME_WIDTH, GameConfig.GAME_HEIGHT);
		} else if (getDensityDpi() == 160) {
			// 320*480
			GameGlobals.scaleX = 0.6f;
			GameGlobals.scaleY = 0.62f;
			GameConfig.GAME_HEIGHT = 480;
			GameConfig.GAME_WIDTH = 320;
			LayerSize.height = GameConfig.GAME_HEIGHT;
			LayerSize.width = GameConfig.GAME_WIDTH;
			CanvasSize.height = GameConfig.GAME_HEIGHT;
			CanvasSize.width = GameConfig.GAME_WIDTH;
			WorldSize.height = GameConfig.GAME_HEIGHT;
			WorldSize.width = GameConfig.GAME_WIDTH;
			ChickenBaseElf.screenHeight = GameConfig.GAME_HEIGHT;// 根据不同的分辨率选择变量
			ChickenBaseElf.screenWidth = GameConfig.GAME_WIDTH;// 根据不同的分辨率选择变量
			GameGlobals.setScreenSize(GameConfig.GAME_WIDTH, GameConfig.GAME_HEIGHT);
		} else if (getDensityDpi() == 120) {
			// 240*360
			GameGlobals.scaleX = 0.45000002f;
			// The 120 dpi scales are three quarters of the 160 dpi ones, matching 240/320: 0.6 x
			// 0.75 = 0.45 and 0.62 x 0.75 = 0.465.
			GameGlobals.scaleY = 0.465f;
			GameConfig.GAME_HEIGHT = 360;
			GameConfig.GAME_WIDTH = 240;
			LayerSize.height = GameConfig.GAME_HEIGHT;
			LayerSize.width = GameConfig.GAME_WIDTH;
			CanvasSize.height = GameConfig.GAME_HEIGHT;
			CanvasSize.width = GameConfig.GAME_WIDTH;
			WorldSize.height = GameConfig.GAME_HEIGHT;
			WorldSize.width = GameConfig.GAME_WIDTH;
			ChickenBaseElf.screenHeight = GameConfig.GAME_HEIGHT;// 根据不同的分辨率选择变量
			ChickenBaseElf.screenWidth = GameConfig.GAME_WIDTH;// 根据不同的分辨率选择变量
			GameGlobals.setScreenSize(GameConfig.GAME_WIDTH, GameConfig.GAME_HEIGHT);
		} else {// 侦测不到,以480*320初始化。
			// 320*480
			GameGlobals.scaleX = 0.6f;
			GameGlobals.scaleY = 0.62f;
			GameConfig.GAME_HEIGHT = 480;
			GameConfig.GAME_WIDTH = 320;
			LayerSize.height = GameConfig.GAME_HEIGHT;
			LayerSize.width = GameConfig.GAME_WIDTH;
			CanvasSize.height = GameConfig.GAME_HEIGHT;
			CanvasSize.width = GameConfig.GAME_WIDTH;
			WorldSize.height = GameConfig.GAME_HEIGHT;
			WorldSize.width = GameConfig.GAME_WIDTH;
			ChickenBaseElf.screenHeight = GameConfig.GAME_HEIGHT;// 根据不同的分辨率选择变量
			ChickenBaseElf.screenWidth = GameConfig.GAME_WIDTH;// 根据不同的分辨率选择变量
			GameGlobals.setScreenSize(GameConfig.GAME_WIDTH, GameConfig.GAME_HEIGHT);
		}
		currentScene = new MainMenu(this);
		initResources();
	}
	
	public void loadGameData(){
		FileInputStream in = null;
		// A missing file, as on first run, prints the exception, leaves in null and skips the
		// read.
		try {
			in = new FileInputStream("data/data/com.cylavo.chicken/1_replay.data");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if(in!=null){
			// Try-with-resources closes both streams on every path. Any read or class error is
			// only printed and leaves gameData as it was.
			try (FileInputStream file = in; ObjectInputStream ois = new ObjectInputStream(file)) {
				try {
					gameData = (GameData) ois.readObject();
				} catch (OptionalDataException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Falls back to fresh defaults when nothing could be read. An object loaded earlier is
		// kept if a later read fails.
		if(gameData==null)
		gameData = new GameData();
	}
	
	@Override
	public void saveGameData(){
		FileOutputStream out = null;
		try {
			
			// Opening for output truncates any earlier save, so the whole GameData object is
			// rewritten each time.
			out = new FileOutputStream("data/data/com.cylavo.chicken/1_replay.data");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		if(out!=null){
			try (FileOutputStream file = out; ObjectOutputStream oos = new ObjectOutputStream(file)) {
				oos.writeObject(gameData);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void updateAchievements(){
		// Points restart at zero on each call, but the gameInfo flags below are only ever set,
		// never cleared here.
		achievementPoints = 0;
		// A progress value is a percentage of its threshold until the threshold is passed, then a
		// flat 100. E.g. 1500 slashes pass 100 (5 points, entry 1 at 100) but not 2000, so entry 2
		// gets 1500/20 = 75 and entry 3 gets 1500/300 = 5.
		if(gameData.totalSlashCount>100){
			achievementPoints+=5;
			gameData.gameInfo.set(1, 1);
			GameGlobals.achievements[1][0] = 100;
			if(gameData.totalSlashCount>2000){
				achievementPoints+=10;
				GameGlobals.achievements[2][0] = 100;
				gameData.gameInfo.set(2, 1);
				if(gameData.totalSlashCount>30000){
					gameData.gameInfo.set(3, 1);
					achievementPoints+=25;
					GameGlobals.achievements[3][0] = 100;
				}else{
					GameGlobals.achievements[3][0] = gameData.totalSlashCount/300;
				}
			}else{
				GameGlobals.achievements[2][0] = gameData.totalSlashCount/20;
				GameGlobals.achievements[3][0] = gameData.totalSlashCount/300;
			}			
		}else{
			GameGlobals.achievements[1][0] = gameData.totalSlashCount;
			GameGlobals.achievements[2][0] = gameData.totalSlashCount/20;
			GameGlobals.achievements[3][0] = gameData.totalSlashCount/300;
		}
			
		// In the same way, 3600 and 24*3600 divide to 100 through 36 and 864; e.g. totalTime 1800
		// gives entry 4 at 50 and entry 5 at 2.
		if(gameData.totalTime>3600){
			achievementPoints+=15;
			gameData.gameInfo.set(4, 1);
			GameGlobals.achievements[4][0] = 100;
			if(gameData.totalTime>24*3600){
				GameGlobals.achievements[5][0] = 100;
				achievementPoints+=30;
				gameData.gameInfo.set(5, 1);
			}else{
				GameGlobals.achievements[5][0] = gameData.totalTime/864;
			}
		}else{
			GameGlobals.achievements[4][0] = gameData.totalTime/36;
			GameGlobals.achievements[5][0] = gameData.totalTime/864;
		}
		
		if(gameData.highScore.get(0)>=20000){
			achievementPoints+=25;
			gameData.gameInfo.set(6, 1);
			GameGlobals.achievements[6][0] = 100;
		}else{
			GameGlobals.achievements[6][0] = gameData.highScore.get(0)/200;
		}
		
		// 600000 can only be reached after 450000, so entry 8 counts only once entry 7 is earned;
		// 450000/4500 and 600000/6000 both equal 100.
		if(gameData.totalHighScore>=450000){
			achievementPoints+=30;
			gameData.gameInfo.set(7, 1);
			GameGlobals.achievements[7][0] = 100;
			if(gameData.totalHighScore>=600000){
				achievementPoints+=60;
				gameData.gameInfo.set(8, 1);
				GameGlobals.achievements[8][0] = 100;
			}else{
				GameGlobals.achievements[8][0] = gameData.totalHighScore/6000;
			}
			
		}else{
			GameGlobals.achievements[7][0] = gameData.totalHighScore/4500;
			GameGlobals.achievements[8][0] = gameData.totalHighScore/6000;
		}
		
		// Each rank holds from its threshold up to the next one's: 5, 30, 60, 90, 140 and 200, the
		// points of all eight achievements together.
		if(achievementPoints>=5&&achievementPoints<30){
			// Reached for 5 to 29 points. Below 5, no branch of this chain runs, so gameInfo[9]
			// and the rank text keep their earlier values.
			gameData.gameInfo.set(9, 1);
			GameGlobals.achievements[0][0] = "Level 2: Primary Ninja";
		}else if(achievementPoints/30==1){
			// By integer division, points/30 == 1 covers 30 to 59.
			gameData.gameInfo.set(9, 2);
			GameGlobals.achievements[0][0] = "Level 3: Missing Ninja";
		}else if(achievementPoints>=60&&achievementPoints<90){
			gameData.gameInfo.set(9, 3);
			GameGlobals.achievements[0][0] = "Level 4: Lighting Ninja";
		}else if(achievementPoints>=90&&achievementPoints<140){
			gameData.gameInfo.set(9, 4);
			GameGlobals.achievements[0][0] = "Level 5: Sky Ninja";
		}else if(achievementPoints>=140&&achievementPoints<200){
			gameData.gameInfo.set(9, 5);
			GameGlobals.achievements[0][0] = "Level 6: Ninja King";
		}else if(achievementPoints/200==1){
			// points/200 == 1 can match only exactly 200 here, since no higher total exists.
			gameData.gameInfo.set(9, 6);
			GameGlobals.achievements[0][0] = "Level 7: God of Dart Ninja";
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Only a GameScene has its frame counter reset on resume; other scenes resume unchanged.
		if(currentScene!=null&&currentScene instanceof GameScene){
			((GameScene)currentScene).resetFrameCounter();
		}
	}
	
	
}
