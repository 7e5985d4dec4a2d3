package com.cylavo.chicken;

import com.cylavo.elfEngine.ClickListener;

/**
 * Choices for the confirm dialog. Index 0 sets skipDialogClosing, index 1 spends a skip point to
 * unlock the next stage, and any other index does nothing.
 */
class LevelAction extends ClickListener {
    final SkipDialog owner;

    LevelAction(SkipDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public void onClick(int index) {
        switch(index) {
            case 0:
                owner.scene.getSoundManager().play(R.raw.click);
                owner.scene.skipDialogClosing = true;
                break;
            case 1:
                owner.scene.getSoundManager().play(R.raw.click);
                // The point count, the pass flag, and gameInfo[0] set to the next stage are all
                // updated before saveGameData(), so the unlock is stored before level select opens.
                owner.scene.activity.gameData.skipPointNum = owner.scene.activity.gameData.skipPointNum - 1;
                owner.scene.activity.gameData.passLevel.set(owner.scene.stageIndex + 1, 1);
                owner.scene.activity.gameData.gameInfo.set(0, owner.scene.stageIndex + 1);
                owner.scene.activity.saveGameData();
                owner.scene.sendMessage(25);
            default:
                break;
        }
    }
}
