/*
 * Full-screen help overlay that picks its page and navigation buttons from a level index and a
 * mode, then zooms and spins in as it is drawn. Mode 100 maps the index to a bonus band and adds a
 * first NavButton only when the bonus is positive. Mode 101 maps a few exact indexes to a stage
 * and always adds a first button, of kind 3 or kind 1. addFirstShot and addSecondShot let other
 * code add more NavButtons later. draw steps the scale and rotation tables once per call, then
 * draws the children.
 */
package com.cylavo.chicken;

import android.graphics.Canvas;

import com.cylavo.elfEngine.ElfScene;
import com.cylavo.elfEngine.ElfGroup;
import com.cylavo.elfEngine.ElfType;

public class HelpLayer extends ElfGroup implements FixtureDefs {

    NavButton secondShot;
    int mode;
    public int stage = 0;
    int bonus = 0;
    NavButton firstShot;

    /**
     * Mode 100 derives bonus from index bands. Mode 101 sets stage only for exact indexes. Any
     * other mode adds just the HelpBackground.
     */
    public HelpLayer(ElfScene g, int index, int m)
    {
        // The group covers the whole game area, GAME_WIDTH by GAME_HEIGHT, starting at the origin.
        super(g, ElfType.MEDIUM_SHOT, 0, 0, GAME_WIDTH, GAME_HEIGHT);
        // The background is added in every mode, before any page or button.
        add(new HelpBackground(this, g));
        mode = m;
        // Example: index 10 gives bonus 4. Indexes below 5 give 0, so no first button is added.
        if(mode == 100) {
            // bonus grows with the level index at fixed thresholds
            if(index < 5)
                bonus += 0;
            else if (index < 6)
                bonus += 2;
            else if (index < 8) {
                bonus += 3;
            }
            else if (index < 12) {
                bonus += 4;
            }
            else if (index < 16) {
                bonus += 5;
            }
            else if (index < 21) {
                bonus += 6;
            }
            else {
                bonus += 7;
            }
            // HelpPage is added only in modes 100 and 101, and only after bonus is known.
            add(new HelpPage(this, g));
            if(bonus > 0) {
                firstShot = new NavButton(this, g, 1);
                add(firstShot);
            }
        }
        else if(mode == 101) {
            // Only indexes 0, 5, 6, 8, 12, 16 and 21 set stage, and they are the lower edges of
            // the mode-100 bands: index 8 gives stage 4, the same as bonus for 8 to 11. Any other
            // index keeps stage 0 and gets button kind 1.
            if(index == 0)
                stage = 0;
            else if(index == 5)
                stage = 2;
            else if(index == 6)
                stage = 3;
            else if(index == 8)
                stage = 4;
            else if(index == 12)
                stage = 5;
            else if(index == 16)
                stage = 6;
            else if(index == 21)
                stage = 7;
            add(new HelpPage(this, g));

            // Example: index 12 gives stage 5 and a kind-3 button; index 3 leaves stage 0 and gets
            // kind 1.
            if(stage > 0) {
                firstShot = new NavButton(this, g, 3);
            }
            else
            {
                firstShot = new NavButton(this, g, 1);
            }
            add(firstShot);
        }
    }

    /**
     * Each call builds a new kind-1 button and adds it. Calling twice leaves two buttons in the
     * group, with firstShot pointing at the newer one.
     */
    public void addFirstShot() {
        firstShot = new NavButton(this, mGame, 1);
        add(firstShot);
    }

    /**
     * Works like addFirstShot with kind 2; secondShot stays null until this runs.
     */
    public void addSecondShot() {
        secondShot = new NavButton(this, mGame, 2);
        add(secondShot);
    }

    int scaleIndex = 0;
    int rotateIndex = 0;
    /**
     * Both tables have seven entries, so the intro takes seven draws. Each step adds .15 to scale
     * and removes 25 from rotation, ending at scale 1 and rotation 0.
     */
    static final float[] scales = new float[]{.1f, .25f, .4f, .55f, .7f, .85f, 1};
    static final float[] rotations = new float[]{150, 125, 100, 75, 50, 25, 0};
    int scaleCount = scales.length;
    int rotateCount = rotations.length;

    // zooms and spins the layer in over its first frames
    @Override
    public void draw(Canvas canvas) {
        // Once a table runs out, its last value stays set. The indexes are never reset, so the
        // intro plays once per instance.
        if (scaleIndex < scales.length) {
            // Both axes take the same value, so the layer keeps its proportions while it grows.
            super.setFrameScale(scales[scaleIndex], scales[scaleIndex]);
                scaleIndex++;
        }
        if (rotateIndex < rotations.length) {
            super.setFrameRotate(rotations[rotateIndex]);
            rotateIndex++;
        }
        super.draw(canvas);
    }
}
