/*
 * Base of everything drawn: each elf has a kind that fixes its layer, a per-frame calc hook and a
 * draw. The static helpers keep lists sorted by kind, draw them and drop invalid ones; scenes and
 * groups call insert when elves join, calc then purge while running, and drawAll every frame. A
 * destroyed elf is marked dead and, if it listens for touches, unregistered from its scene.
 */
package com.cylavo.elfEngine;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything a scene draws. The scene-reference fields are all the scene that built the elf, under
 * the names the game uses. Each elf has its own Paint, whose settings persist between draws.
 */
public abstract class Elf extends GameConfig {

	/** The view's mapping from screen pixels to logic coordinates: logic = (screen - offset) / scale. */
	static float viewScale = 1, viewX = 0, viewY = 0;

	protected Paint paint = new Paint();
	protected ElfScene context, elfScene, scene, game, elfGame, screen, viewport;
	final ElfType kind;
	private boolean alive = true;

	public Elf(ElfScene scene, ElfType kind) {
		this.context = this.elfScene = this.scene = this.game = this.elfGame = this.screen = this.viewport = scene;
		this.kind = kind;
	}

	public abstract void draw(Canvas canvas);

	public void calc() {
	}

	/** Asked once per frame while the scene runs; false removes and destroys the elf. */
	public boolean isValid() {
		return alive;
	}

	/** An elf that is not alive is no longer drawn, even before it is removed. */
	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	/**
	 * Unregistering here means a TouchableElf gets no more events once purged; ElfGroup and
	 * PhysicsElf finish their overrides with this call.
	 */
	public void destroy() {
		alive = false;
		if (this instanceof TouchListener) {
			scene.removeTouchListener((TouchListener) this);
		}
	}

	public static float screenToLogicX(float x, float y) {
		return (x - viewX) / viewScale;
	}

	public static float screenToLogicY(float x, float y) {
		return (y - viewY) / viewScale;
	}

	/** Inserts after every elf of the same or a lower kind, so a list stays in drawing order. */
	static void insert(List<Elf> elves, Elf elf) {
		int i = elves.size();
		// Walks back from the end past higher kinds only: with ordinals [0, 0, 3, 5], a kind-3 elf
		// goes in at index 3, after the existing 3, so equal kinds keep their adding order.
		while (i > 0 && elves.get(i - 1).kind.ordinal() > elf.kind.ordinal()) {
			i--;
		}
		elves.add(i, elf);
	}

	/** Draws the living elves, each with its own canvas state. */
	static void drawAll(Canvas canvas, List<Elf> elves) {
		// Iterating a copy lets a draw change the list without breaking the loop, and
		// restoreToCount undoes any transform an elf leaves behind, such as ElfButton's rotate.
		for (Elf elf : new ArrayList<Elf>(elves)) {
			if (elf.alive) {
				int saved = canvas.save();
				elf.draw(canvas);
				canvas.restoreToCount(saved);
			}
		}
	}

	/** Removes and destroys each elf that is not valid, asking each one once. */
	static void purge(List<Elf> elves) {
		// Iterating a copy lets the loop remove elves, and lets destroy change the list, as it
		// goes.
		for (Elf elf : new ArrayList<Elf>(elves)) {
			if (!elf.isValid()) {
				elves.remove(elf);
				elf.destroy();
			}
		}
	}
}
