/*
 * Creates an invisible Box2D body from a definition in a layer's world and gives it boxes sized in
 * pixels, converted with PhysicsLayer.PTM; destroy removes the body at most once.
 */
package com.cylavo.elfEngine.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.ElfScene;

/** A body that is not drawn, such as a wall, made of boxes given in pixels. */
public class PhysicsBody {
	private final World world;
	private Body body;

	public PhysicsBody(ElfScene scene, PhysicsLayer layer, ElfType kind, BodyDef definition) {
		world = layer.getWorld();
		body = world.createBody(definition);
	}

	/** Adds a box of the given half sizes, centred at the point and turned by the angle in radians. */
	public void createBox(FixtureDef fixture, float halfWidth, float halfHeight, float centerX, float centerY, float angle) {
		PolygonShape box = new PolygonShape();
		// Sizes and centre are divided by PTM, so a 64-pixel half width becomes 2 metres; the
		// angle is passed on as given.
		box.setAsBox(halfWidth / PhysicsLayer.PTM, halfHeight / PhysicsLayer.PTM,
				new Vector2(centerX / PhysicsLayer.PTM, centerY / PhysicsLayer.PTM), angle);
		fixture.shape = box;
		body.createFixture(fixture);
		// createFixture copies the shape, so it is disposed right away, and clearing it from the
		// definition lets the FixtureDef be reused.
		fixture.shape = null;
		box.dispose();
	}

	public void destroy() {
		if (body != null) {
			world.destroyBody(body);
			body = null;
		}
	}
}
