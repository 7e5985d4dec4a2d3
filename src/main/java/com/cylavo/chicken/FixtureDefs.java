/*
 * Shared Box2D fixture settings whose category and mask bits decide what collides. Walls (category
 * 1, mask 7) meet walls, chickens and blades. Chickens (2, mask 3) meet walls and chickens. Blades
 * (4, mask 1) meet only walls, so blades and chickens pass through each other.
 */
package com.cylavo.chicken;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;

public interface FixtureDefs {

	final FixtureDef wallFixture = PhysicsFactory.createFixtureDef(2000f,
			1f, 0, false, (short) 1,
			(short) 7, (short) 0);

	final FixtureDef chickenFixture = PhysicsFactory.createFixtureDef(1.0f, 1f, 0f, false, 
			(short) 2, (short) 3, (short)0);
	
	final FixtureDef bladeFixture = PhysicsFactory.createFixtureDef(1.0f, 1f, 0f, false, 
			(short) 4, (short) 1, (short)0);
}
