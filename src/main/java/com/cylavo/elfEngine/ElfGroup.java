/*
 * Holds child elves and queues additions until the next calc, draw or destroy merges them in kind
 * order; calc calculates then purges the children, and draw maps them through the frame transform.
 */
package com.cylavo.elfEngine;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * Elves drawn together inside a frame, in the layer of the group's own kind. The frame is a rect
 * whose centre can be moved, and which can be scaled and rotated about that centre; touches are not
 * transformed by it. Children added during a pass join at the next calc or draw.
 */
public class ElfGroup extends Elf {

	/** The scene, for the group's callers. */
	public ElfScene mGame;
	private final ArrayList<Elf> children = new ArrayList<Elf>();
	private final ArrayList<Elf> pending = new ArrayList<Elf>();
	private final float frameX, frameY, frameWidth, frameHeight;
	private float centreX, centreY, scaleX = 1, scaleY = 1, rotation = 0;

	public ElfGroup(ElfScene scene, ElfType kind, float x, float y, float width, float height) {
		super(scene, kind);
		mGame = scene;
		frameX = x;
		frameY = y;
		frameWidth = width;
		frameHeight = height;
		centreX = x + width / 2;
		centreY = y + height / 2;
	}

	public void add(Elf elf) {
		pending.add(elf);
	}

	private void merge() {
		for (Elf elf : pending) {
			insert(children, elf);
		}
		pending.clear();
	}

	@Override
	public void calc() {
		merge();
		for (Elf elf : new ArrayList<Elf>(children)) {
			elf.calc();
		}
		purge(children);
	}

	@Override
	public void draw(Canvas canvas) {
		merge();
		canvas.save();
		canvas.translate(centreX, centreY);
		canvas.rotate(rotation);
		canvas.scale(scaleX, scaleY);
		// The last translate moves the frame's first centre to the origin, so frame 0,0,100,100
		// centred at 200,300 puts a child at 50,50 on 200,300, and with scaleX 2 one at 60,50 on
		// 220,300.
		canvas.translate(-(frameX + frameWidth / 2), -(frameY + frameHeight / 2));
		drawAll(canvas, children);
		canvas.restore();
	}

	@Override
	public void destroy() {
		// Merging first makes children that are still pending get destroyed too.
		merge();
		for (Elf elf : children) {
			elf.destroy();
		}
		children.clear();
		super.destroy();
	}

	public void setFrameScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setFrameRotate(float degrees) {
		rotation = degrees;
	}

	public void setFrameCentre(float x, float y) {
		centreX = x;
		centreY = y;
	}

	public void translateFrame(float dx, float dy) {
		centreX += dx;
		centreY += dy;
	}
}
