/*
 * Moves one physics-driven chick with a random start velocity, animates it according to its type,
 * and removes it when it reaches the screen edge. The constructor picks speed, radius and timers
 * from chickType, scales them, attaches a fixture and adds the chick to stage.chicks under five
 * nested locks. destroy takes the same locks in the same order to remove it. Each frame, calc
 * advances frameCount, which drives the egg countdown, the invisibility toggle and the sprite
 * choice in draw. calc clears valid when the egg explodes or the chick reaches the edge, and
 * isValid reports it.
 */
package com.cylavo.chicken.physics;

import android.graphics.Canvas;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.cylavo.chicken.FixtureDefs;
import com.cylavo.chicken.GameScene;
import com.cylavo.chicken.IrritableEffect;
import com.cylavo.chicken.ExplodeEffect;
import com.cylavo.chicken.Metrics;
import com.cylavo.chicken.R;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.box2d.PhysicsElf;

public class Chicken extends PhysicsElf implements FixtureDefs {
	private GameScene game;
	public boolean valid;
	
	private double vx;
	private double vy;
	private int chickType;
	private float radius;
	/**
	 * Frames between visibility toggles; it is set only for type 29 and stays 0 for every other
	 * type.
	 */
	private int invisiblePeriod;
	/**
	 * Frames before the type 32 countdown starts; it stays 0 for other types.
	 */
	private int explodeDelay;
	public boolean damping;
	private int frameCount;
	double angle;
	private LevelWorld stage;
	private boolean invisible;
	/**
	 * Frames since the countdown began. Frames 1 to 74 flash every 7th frame, 75 to 100 also brake
	 * and flash every 3rd frame, and frame 101 sets exploded.
	 */
	private int explodeTimer;
	private boolean exploded;
	/**
	 * Set by calc on each sound frame and cleared by draw after it draws one irritable frame, so
	 * each flash lasts one drawn frame.
	 */
	private boolean flashing;
	float lastX;
	float lastY;
	private float startAngle;
	float startAngleOffset;
	boolean flipped;
	/**
	 * Set from outside; calc consumes it on the next frame.
	 */
	public boolean slowRequested;
	private boolean slowed;
	/**
	 * Counts frames while slowed; a repeat request resets it to 0.
	 */
	private int slowTimer;
	
	public Chicken(GameScene gameScene, LevelWorld game, float startX, float startY, int chickType) {
		super(gameScene, game, ElfType.LAYER_2);
		this.valid = true;
		this.explodeTimer = 0;
		this.lastX = 0.0f;
		this.lastY = 0.0f;
		this.startAngleOffset = 0.0f;
		this.flipped = false;
		this.slowed = false;
		this.slowTimer = 0;
		
		this.game = gameScene;
		this.stage = game;
		body.setType(BodyType.DynamicBody);
		this.startAngle = 0;
		this.chickType = chickType;


		damping = false;
		frameCount = 1;
		invisible = false;
		exploded = false;
		flashing = false;
		slowRequested = false;
		
		setPosition(startX,startY,startAngle);

		// random direction on a circle whose radius depends on the chick type
		if (this.chickType == 22) {
			// vx is uniform in [-8, 8) and vy takes the remaining magnitude with a random sign, so
			// the start speed is always 8 before scaling; e.g. vx 4.8 gives vy ±6.4. Any other
			// chickType leaves vx, vy and radius at zero.
			vx = Math.random()*8*2 - 8;
			vy = Math.sqrt((8)*(8) - (vx)*(vx))*(Math.random()>0.5?1:-1);
			radius = 21.08f;
		} else if (this.chickType == 23) {
			vx = Math.random()*10*2 - 10;
			vy = Math.sqrt((10)*(10) - (vx)*(vx))*(Math.random()>0.5?1:-1);
			radius = 21.08f;
		} else if (this.chickType == 24) {
			vx = Math.random()*12*2 - 12;
			vy = Math.sqrt((12)*(12) - (vx)*(vx))*(Math.random()>0.5?1:-1);
			radius = 20.61f;
		} else if (this.chickType == 31) {
			vx = Math.random()*7*2 - 7;
			vy = Math.sqrt((7)*(7) - (vx)*(vx))*(Math.random()>0.5?1:-1);
			radius = 22.08f;
		} else if (this.chickType == 29) {
			invisiblePeriod = 275;
			vx = Math.random()*9*2 - 9;
			vy = Math.sqrt((9)*(9) - (vx)*(vx))*(Math.random()>0.5?1:-1);
			radius = 23.286f;
		} else if (this.chickType == 32) {
			// The result lies in [500, 750); for example, a random value of 0.4 gives 500 + 100 =
			// 600 frames.
			explodeDelay = (int) (500 + (Math.random()*10*25));
			vx = Math.random()*7*2 - 7;
			vy = Math.sqrt((7)*(7) - (vx)*(vx))*(Math.random()>0.5?1:-1);
			radius = 37.34f;
		}
		// Scaling follows the type branch so every type is scaled once; addBodyCircle must come
		// after, as it reads the scaled radius.
		vx *= Metrics.scale;
		vy *= Metrics.scale;
		radius *= Metrics.scale;
		addBodyCircle();
		Vector2 vel = new Vector2((float) vx,(float) vy);
		body.setLinearVelocity(vel);

		// The locks nest in the same order as in destroy, so two threads cannot each hold one lock
		// while waiting for the other.
		synchronized(stage.chickLock) {
			synchronized(stage.bodyLock) {
				synchronized(stage.frameLock) {
					synchronized(stage.buffLock) {
						synchronized(stage.slashLock) {
							stage.chicks.add(this);
						}
					}
				}
			}
		}
	}
	
	private void addBodyCircle() {
		// The fixture is 5 scaled units smaller than radius; for example, radius 21.08 at scale 1
		// passes 16.08.
		float testStart = radius - 5*Metrics.scale;
		super.addFixture(bladeFixture,testStart);
	}

	public void setVelocity(Vector2 velocity) {
		body.setLinearVelocity(velocity);
	}

	@Override
	public void calc() {
		frameCount++;
		super.calc();
		if (damping) {
			// Each damped frame keeps 19/20 of the speed.
			slowDown();
		}

		// The heading in degrees is mapped into [0, 360); for example, velocity (0, -1) gives -90,
		// which becomes 270.
		angle = Math.atan2(getVelocity().y, getVelocity().x)/Math.PI*180;
		if (angle < 0) {
			angle += 360;
		}

		if (getVelocity().x < 0) {
			flipped = true;
		}else {
			flipped = false;
		}
		// The type check keeps other types out, because their explodeDelay of 0 would otherwise
		// start a countdown at once.
		if (explodeDelay < frameCount && chickType == 32 && !exploded) {
			explodeTimer++;
			// 100*.75 is 75.
			if (explodeTimer < 100*.75) {
				if (explodeTimer % 7 == 0) {
					game.getSoundManager().play(R.raw.explode1);
					flashing = true;
				}
			} else if (explodeTimer  >= 100*.75 && explodeTimer <= 100) {
				slowDown();
				if (explodeTimer % 3 == 0) {
					game.getSoundManager().play(R.raw.explode1);
					flashing = true;
				}
			}
			if (explodeTimer > 100 && !exploded) {
				exploded = true;
			}
		}
		// The irritable effect spawns on the same calc that sets exploded, and the chick is
		// invalidated.
		if (exploded && chickType == 32) {
			IrritableEffect irrit = new IrritableEffect(game, getX(), getY());
			stage.add(irrit);
			valid = false;
		}

		// The type check comes first, so the modulo never divides by the zero invisiblePeriod of
		// other types. Type 29 toggles every 275 frames.
		if (chickType == 29 && frameCount % invisiblePeriod == 0) {
			invisible = !invisible;
			game.getSoundManager().play(R.raw.invisible);
		}

		// The edge band is 1% of the screen on each side; crossing it spawns an explosion,
		// requests a screen shake and invalidates the chick.
		if (getX() > screenWidth * .99f || getX() < screenWidth * .01f || getY() < screenHeight * .01f || getY() > screenHeight * .99f) {
			ExplodeEffect explode = new ExplodeEffect(game, getX(), getY());
			stage.add(explode);
			game.getSoundManager().play(R.raw.explode);
			stage.shakeRequested = true;
			valid = false;
		}

		// The first request divides linear and angular velocity by 3 once; a request while already
		// slowed only restarts the timer below.
		if (slowRequested && !slowed) {
			float rot = body.getAngularVelocity();
			body.setAngularVelocity(rot/3f);
			Vector2 vel = getVelocity();
			vel.x = vel.x/3f;
			vel.y = vel.y/3f;
			setVelocity(vel);
			slowRequested = false;
			slowed = true;
		} else if (slowRequested && slowed) {
			slowRequested = false;
			slowTimer = 0;
		}

		if (slowed) {
			slowTimer++;
			// 25 * 3 - 1 is 74, so the speed is multiplied back by 3 on the 75th slowed frame.
			if (slowTimer > 25 * 3 -1) {
				slowTimer = 0;
				Vector2 vel = getVelocity();
				vel.x = vel.x*3;
				vel.y = vel.y*3;
				setVelocity(vel);
				float rot = body.getAngularVelocity();
				body.setAngularVelocity(rot*3);
				slowed = false;
			}
		}

		
	}



	@Override
	public void destroy() {
		// Same lock order as the constructor.
		synchronized(stage.chickLock) {
			synchronized(stage.bodyLock) {
				synchronized(stage.frameLock) {
					synchronized(stage.buffLock) {
						synchronized(stage.slashLock) {
							stage.chicks.remove(this);
						}
					}
				}
			}
		}
		super.destroy();
	}

	@Override
	public void draw(Canvas c) {
		
		c.save();
		paint.setFilterBitmap(true);
		
		
		// The canvas turns to the heading and is always mirrored in x. When moving left it is also
		// mirrored in y, which keeps the sprite upright at headings near 180.
		c.rotate((float)angle,centerX,centerY);
		c.scale(-1.0f, 1.0f,centerX,centerY);
		if (flipped) {
			c.scale(1.0f, -1.0f,centerX,centerY);
		}


		
		if (chickType == 22 || chickType == 23) {

			// frameCount mod 6 shows each image for three frames: frames 1 to 3 show the first
			// image and 4 to 6 the second.
			if (frameCount % 6 == 1 || frameCount % 6 == 2 || frameCount % 6 == 3) {
				c.drawBitmap(BitmapCache.get(game, R.drawable.slowchick1), centerX - BitmapCache.get(game, R.drawable.slowchick1).getWidth()/2, centerY - BitmapCache.get(game, R.drawable.slowchick1).getHeight()/2, paint);
			} else if (frameCount % 6 == 4 || frameCount % 6 == 5 || frameCount % 6 == 0) {
				c.drawBitmap(BitmapCache.get(game, R.drawable.slowchick2), centerX - BitmapCache.get(game, R.drawable.slowchick2).getWidth()/2, centerY - BitmapCache.get(game, R.drawable.slowchick2).getHeight()/2, paint);
			}
		} else if (chickType == 24) {
			// Mod 4 alternates the two images every two frames.
			if (frameCount % 4 == 1 || frameCount % 4 == 2) {
				c.drawBitmap(BitmapCache.get(game, R.drawable.fastchick1),centerX - BitmapCache.get(game, R.drawable.fastchick1).getWidth()/2, centerY - BitmapCache.get(game, R.drawable.fastchick1).getHeight()/2, paint);
			} else if (frameCount % 4 == 3 || frameCount % 4 == 0) {
				c.drawBitmap(BitmapCache.get(game, R.drawable.fastchick2),centerX - BitmapCache.get(game, R.drawable.fastchick2).getWidth()/2 , centerY - BitmapCache.get(game, R.drawable.fastchick2).getHeight()/2, paint);
			}
		} else if (chickType == 31) {
			if (frameCount % 6 == 1 || frameCount % 6 == 2 || frameCount % 6 == 3) {
				c.drawBitmap(BitmapCache.get(game, R.drawable.bigchick1),centerX - BitmapCache.get(game, R.drawable.bigchick1).getWidth()/2 , centerY - BitmapCache.get(game, R.drawable.bigchick1).getHeight()/2, paint);
			} else if (frameCount % 6 == 4 || frameCount % 6 == 5 || frameCount % 6 == 0) {
				c.drawBitmap(BitmapCache.get(game, R.drawable.bigchick2),centerX - BitmapCache.get(game, R.drawable.bigchick2).getWidth()/2, centerY - BitmapCache.get(game, R.drawable.bigchick2).getHeight()/2, paint);
			}
		} else if (chickType == 32) {
			if (!flashing) {
				if (frameCount % 4 == 1 || frameCount % 4 == 2) {
					c.drawBitmap(BitmapCache.get(game, R.drawable.eggchick1),centerX - BitmapCache.get(game, R.drawable.eggchick1).getWidth()/2 , centerY - BitmapCache.get(game, R.drawable.eggchick1).getHeight()/2, paint);
				} else if (frameCount % 4 == 3 || frameCount % 4 == 0) {
					c.drawBitmap(BitmapCache.get(game, R.drawable.eggchick2), centerX - BitmapCache.get(game, R.drawable.eggchick2).getWidth()/2, centerY - BitmapCache.get(game, R.drawable.eggchick2).getHeight()/2, paint);
				}
			} else {
				c.drawBitmap(BitmapCache.get(game, R.drawable.irritable_1), centerX - BitmapCache.get(game, R.drawable.irritable_1).getWidth()/2, centerY - BitmapCache.get(game, R.drawable.irritable_1).getHeight()/2, paint);
				flashing = false;
			}
		} else if (chickType == 29) {
			if (!invisible) {
				paint.setAlpha(255);

			} else {
				// While invisible the sprite is drawn at alpha 127.
				paint.setAlpha(255/2);
			}

			if (frameCount % 4 == 1 || frameCount % 4 == 2) {
				c.drawBitmap(BitmapCache.get(game, R.drawable.yunchick1), centerX - BitmapCache.get(game, R.drawable.yunchick1).getWidth()/2, centerY - BitmapCache.get(game, R.drawable.yunchick1).getHeight()/2, paint);
			} else if (frameCount % 4 == 3 || frameCount % 4 == 0) {
				c.drawBitmap(BitmapCache.get(game, R.drawable.yunchick2), centerX - BitmapCache.get(game, R.drawable.yunchick2).getWidth()/2, centerY - BitmapCache.get(game, R.drawable.yunchick2).getHeight()/2, paint);
			}
		}

		

		paint.setFilterBitmap(false);
		// Restores the rotation and mirroring from save so later elves draw unaffected.
		c.restore();
		
	}
	
	/**
	 * Cuts linear and angular velocity to 19/20; for example, a speed of 10 becomes 9.5.
	 */
	public void slowDown() {
		float rot = body.getAngularVelocity();

		Vector2 vel = body.getLinearVelocity();
		vel.x = (vel.x/20)*19;
		vel.y = (vel.y/20)*19;

		body.setAngularVelocity(rot/20*19);
		body.setLinearVelocity(vel);
	}
	
	public Vector2 getVelocity() {
		return body.getLinearVelocity();
	}
	
	public float getRadius() {
		return radius;
	}
	
	public float getX() {
		return centerX;
	}
	
	public float getY() {
		return centerY;
	}

	@Override
	public boolean isValid() {
		return valid;
	}
	
	public int getType() {
		return chickType;
	}

}
