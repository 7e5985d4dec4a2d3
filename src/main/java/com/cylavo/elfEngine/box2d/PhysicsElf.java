/*
 * Base for elves backed by a Box2D body: setPosition writes a pixel position into the body,
 * addFixture gives it circles, and each calc reads the stepped position back into centerX and
 * centerY for draw. destroy removes the body from the world before the elf is marked dead.
 */
package com.cylavo.elfEngine.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.ElfScene;
import com.cylavo.elfEngine.Elf;

/** A sprite with a body in its layer's world; centerX and centerY follow the body, in pixels. */
public abstract class PhysicsElf extends Elf {
	protected Body body;
	protected float centerX, centerY;
	/**
	 * Read from GameConfig once, when the elf is built.
	 */
	protected int screenWidth = GAME_WIDTH, screenHeight = GAME_HEIGHT;
	private final World world;

	public PhysicsElf(ElfScene scene, PhysicsLayer layer, ElfType kind) {
		super(scene, kind);
		world = layer.getWorld();
		body = world.createBody(new BodyDef());
	}

	public void setPosition(float x, float y, float angle) {
		body.setTransform(x / PhysicsLayer.PTM, y / PhysicsLayer.PTM, angle);
		centerX = x;
		centerY = y;
	}

	/** Gives the body a circle of the fixture's kind. */
	public void addFixture(FixtureDef fixture, float radius) {
		CircleShape circle = new CircleShape();
		// Radius in pixels over PTM: 16 pixels make a 0.5-metre circle.
		circle.setRadius(radius / PhysicsLayer.PTM);
		fixture.shape = circle;
		body.createFixture(fixture);
		fixture.shape = null;
		circle.dispose();
	}

	@Override
	public void calc() {
		centerX = body.getPosition().x * PhysicsLayer.PTM;
		centerY = body.getPosition().y * PhysicsLayer.PTM;
	}

	@Override
	public void destroy() {
		// The null check makes a second destroy leave the world alone.
		if (body != null) {
			world.destroyBody(body);
			body = null;
		}
		super.destroy();
	}
}
