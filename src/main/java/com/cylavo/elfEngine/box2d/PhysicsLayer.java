/*
 * A group that owns a zero-gravity Box2D world; its calc advances the world one frame and then
 * calculates the children, so each child reads positions from this frame's step.
 */
package com.cylavo.elfEngine.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.cylavo.elfEngine.ElfGroup;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.ElfScene;

import java.util.ArrayList;

/**
 * A group whose elves live in a Box2D world. Positions and sizes are given in pixels, PTM to a
 * metre; velocities are in metres per second. Each calc steps the world by one frame, then
 * calculates the elves, so bodies are only made and destroyed between steps.
 */
public class PhysicsLayer extends ElfGroup {
	/** Pixels per metre. */
	public static final float PTM = 32;
	private final World world = new World(new Vector2(0, 0), true);
	private final ArrayList<PhysicsBody> bodies = new ArrayList<PhysicsBody>();

	public PhysicsLayer(ElfScene scene, ElfType kind, float x, float y, float width, float height) {
		super(scene, kind, x, y, width, height);
	}

	public World getWorld() {
		return world;
	}

	/** Keeps the body, to destroy it with the world. */
	public void addBody(PhysicsBody body) {
		bodies.add(body);
	}

	@Override
	public void calc() {
		// Eight velocity and three position iterations per step.
		world.step(1f / elfScene.getFrameRate(), 8, 3);
		super.calc();
	}

	@Override
	public void destroy() {
		super.destroy();
		// Children's bodies are destroyed by super.destroy, then the registered ones, all before
		// the world is disposed.
		for (PhysicsBody body : bodies) {
			body.destroy();
		}
		world.dispose();
	}
}
