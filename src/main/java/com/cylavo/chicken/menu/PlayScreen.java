/*
 * Builds a scene of sceneWidth by sceneHeight with a level background and then a help layer. The
 * one-argument form passes gameInfo's first entry and 100, the stage form stageIndex and 101.
 * Entering sends message 30.
 */
package com.cylavo.chicken.menu;

import com.cylavo.chicken.MainActivity;
import com.cylavo.chicken.FixtureDefs;
import com.cylavo.chicken.HelpLayer;
import com.cylavo.elfEngine.ElfScene;

public class PlayScreen extends ElfScene implements FixtureDefs {
  public PlayScreen(MainActivity activity) {
    super(activity, sceneWidth, sceneHeight);
    add(new LevelBackground(this, this));
    add(new HelpLayer(this, activity.gameData.gameInfo.get(0), 100));
  }

  public PlayScreen(MainActivity com, final int stageIndex) {
    super(com, sceneWidth, sceneHeight);
    add(new LevelBackground(this, this, stageIndex));
    add(new HelpLayer(this, stageIndex, 101));
  }

  @Override
  protected void onEnter() {
    sendMessage(30);
  }

  @Override
  public void onPause() {

  }
}
