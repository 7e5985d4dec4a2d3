package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Stand-in for AndEngine's Box2D extension, which no registry serves: fills a libGDX FixtureDef
 * from the same arguments.
 */
public class PhysicsFactory {
	public static FixtureDef createFixtureDef(float density, float elasticity, float friction, boolean sensor,
			short category, short mask, short group) {
		FixtureDef fixture = new FixtureDef();
		fixture.density = density;
		fixture.restitution = elasticity;
		fixture.friction = friction;
		fixture.isSensor = sensor;
		fixture.filter.categoryBits = category;
		fixture.filter.maskBits = mask;
		fixture.filter.groupIndex = group;
		return fixture;
	}
}
