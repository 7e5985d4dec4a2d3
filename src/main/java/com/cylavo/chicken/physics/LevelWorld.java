/*
 * Runs one level's physics layer with zero gravity. The constructor builds the progress backdrop,
 * the line-cutting cannon, the level's chicks and static walls along the level shape. Each calc
 * advances a tick counter, plays a chick sound on a fixed period, compares the remaining-area
 * ratio with the level target and runs the fail or win sequence once. After a delay it then shows
 * the failure dialog or calls addInitialLayers, before the base layer's own calc. Buff and other
 * elves reach the shared lists and flags here, some under the lock objects declared below.
 */
package com.cylavo.chicken.physics;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.cylavo.geometry.Polygon;
import com.cylavo.geometry.Segment;
import com.cylavo.chicken.FixtureDefs;
import com.cylavo.chicken.GameScene;
import com.cylavo.chicken.LineCutLayer;
import com.cylavo.chicken.Metrics;
import com.cylavo.chicken.ProgressBar;
import com.cylavo.chicken.R;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.box2d.PhysicsBody;
import com.cylavo.elfEngine.box2d.PhysicsLayer;

import java.util.Iterator;
import java.util.LinkedList;

public class LevelWorld extends PhysicsLayer implements FixtureDefs{
	/**
	 * Neither area is assigned in this class; calc compares their ratio with the level's
	 * targetRatio.
	 */
	public float startArea;
	public float remainingArea;
	public float cutArea;
	public float ropeAngle;
	public float ropeEndX;
	public float ropeEndY;
	public float ropeStartX;
	public float ropeStartY;
	/**
	 * ropeLength sets how many falling pieces the fail sequence adds.
	 */
	public float ropeLength;
	public boolean finished = false;
	private boolean gameOverShown = false;
	public boolean paused = false;
	public Segment lastSegment = new Segment(null, null);
	/**
	 * The sound rotation here reads this list, and Buff's explode effect removes from it under
	 * buffLock; the fail branch walks it under chickLock.
	 */
	public LinkedList<Chicken> chicks = new LinkedList<Chicken>();
	/**
	 * Walls from the current buildTrack pass wait here until the previous walls in bodies are
	 * destroyed, then move over.
	 */
	private LinkedList<PhysicsBody> pendingBodies = new LinkedList<PhysicsBody>();
	private LinkedList<PhysicsBody> bodies = new LinkedList<PhysicsBody>();
	/**
	 * Buffs remove themselves from debris when isValid finds them dead.
	 */
	public LinkedList<Buff> debris = new LinkedList<Buff>();
	/**
	 * useExtraLife takes the most recently added item from the end.
	 */
	public LinkedList<BuffItem> buffs = new LinkedList<BuffItem>();
	public Object chickLock = new Object();
	public Object bodyLock = new Object();
	public Object frameLock = new Object();
	public Object buffLock = new Object();
	public Object slashLock = new Object();
	public Object stateLock = new Object();
	/**
	 * With period 190 and phase 189, a chick sound plays on ticks 189, 379, 569 and so on.
	 */
	private int chickPeriod = 190;
	private int chickPeriodPhase = chickPeriod-1;
	private int nextChickIndex = 0;
	int failTicks = 0;
	int winTicks = 0;
	boolean running = true;
	public boolean shakeRequested = false;
	/**
	 * Raised by the extra-life buff and spent by useExtraLife.
	 */
	private int extraLives;
	private int chickKind;
	private int levelIndex;
	private GameScene game;
	private int ticks;
	private int slashCount;
	public ProgressBar backdrop;
	public LineCutLayer cannon;
    public LevelWorld(GameScene game, int chickKind, int levelIndex) {
        super(game, ElfType.MEDIUM_SHOT, 0, 0, GAME_WIDTH+0, GAME_HEIGHT+0);
        getWorld().setGravity(new Vector2(0, 0));
        extraLives = 0;
        this.chickKind = chickKind;
        this.levelIndex = levelIndex;
        this.game = game;
        ticks=0;
        slashCount = 0;
		// The backdrop exists before any chick or Buff is created; Buff's constructor adjusts
		// backdrop.pendingFrames.
		backdrop = new ProgressBar(this.game);
		add(backdrop);
		cannon = new LineCutLayer(this.game, this, this.chickKind, this.levelIndex);
		add(cannon);
		spawnChicks();
    }
    private void spawnChicks(){
    	// Chick i takes position i and type i from the level's parallel lists, so chickTypes needs
    	// at least as many entries as chickPositions; walls are built only after all chicks are
    	// added.
    	for(int i = 0; i<Metrics.levels[levelIndex].chickPositions.size();i++){
    		add(new Chicken(game, this, ((PointF) Metrics.levels[levelIndex].chickPositions.get(i)).x, ((PointF) Metrics.levels[levelIndex].chickPositions.get(i)).y, (Integer) Metrics.levels[levelIndex].chickTypes.get(i)));
    	}
    	buildTrack(Metrics.levels[levelIndex].shape);
    }
    public int getTicks(){
    	return ticks;
    }
    /**
     * Returns a segment from the perpendicular foot to point. a is made non-negative by flipping b
     * and c with it, which leaves the line unchanged. For the line (0,0)-(10,0) and the point
     * (3,5): a=0, b=-10, c=0, d=30, giving the foot (3,0). When start and end are the same PointF
     * object, a fixed segment from (0,0) to (1,1) is returned.
     */
    public Segment reflectPoint(Segment line, PointF point){
    	Segment result; 
    	if(line.start!=line.end){
	    	float a = (line.end.y-line.start.y);
	    	int sign;
	    	if(a<0){
	    		sign = -1;
	    		a*=-1;
	    	}else{
	    		sign = 1;
	    	}
	    	float b = sign*(line.start.x-line.end.x);
	    	float c = sign*(line.start.y*line.end.x-line.start.x*line.end.y);
	    	float d = point.y*a-point.x*b;
	    	// foot of the perpendicular from point onto the line a*x+b*y+c=0
	    	PointF projection = new PointF((-d*b-a*c)/(a*a+b*b),(d*a-c*b)/(a*a+b*b));
	    	result = new Segment(projection, point);
    	}else{
    		PointF entry = new PointF(0,0);
    		PointF projection = new PointF(1,1);
    		result = new Segment(entry, projection);
    	}
    	return result;
    }
    
    /**
     * Each pair of consecutive polygon points becomes a static box centred on their midpoint,
     * passed half the segment length and 5, and a closing box joins the last point back to the
     * first. Zero-length edges are skipped, and the new walls replace any walls from an earlier
     * call.
     */
    public void buildTrack(Polygon track){
      BodyDef body = new BodyDef();
      body.type = BodyType.StaticBody;
      PointF startPoint = new PointF();
      PointF endPoint = new PointF();
      Iterator<PointF> ptIter = track.getPoints().iterator();
      if(ptIter.hasNext()){
          PointF point1 = ptIter.next();
          startPoint.x = point1.x;
          startPoint.y = point1.y;
          double length = 0;
          double angle = 0;
          float x, y;
          while(ptIter.hasNext()){
              PointF point2 = ptIter.next();
              x = Math.abs(point1.x-point2.x);
              y = Math.abs(point1.y-point2.y);
              length = Math.sqrt(x*x+y*y);
              if(length!=0){
	              // The angle comes from asin of |dy|/length: it is used as is when both
	              // coordinates change in the same direction, otherwise mirrored to pi minus it.
	              // (0,0) to (3,4) gives about 0.927 rad; (0,4) to (3,0) gives about 2.214. The
	              // ratio is clamped to 1 to keep asin's argument in range against rounding.
	              if((point1.x<=point2.x&&point1.y<=point2.y)||(point2.x<=point1.x&&point2.y<=point1.y)){
	                  angle = Math.asin(y/length<=1?y/length:1);
	              }else
	              {
	                  angle = -Math.asin(y/length<=1?y/length:1)+Math.PI;
	              }
	              PhysicsBody wall = new PhysicsBody(game, this, ElfType.FROEGROUND, body);
	              wall.createBox(wallFixture, (float)length/2, 5, (point1.x+point2.x)/2, (point1.y+point2.y)/2,(float)angle);
	              addBody(wall);
	              pendingBodies.add(wall);
              }
              if(!ptIter.hasNext()){
            	  endPoint.x = point2.x;
            	  endPoint.y = point2.y;
              }else{
            	  point1 = point2;
              }
          }
          if(startPoint != endPoint){
	          x = Math.abs(startPoint.x-endPoint.x);
	          y = Math.abs(startPoint.y-endPoint.y);
	          length = Math.sqrt(x*x+y*y);
	          angle = 0;
	          if(length!=0){
		          if((startPoint.x<=endPoint.x&&startPoint.y<=endPoint.y)||(endPoint.x<=startPoint.x&&endPoint.y<=startPoint.y)){
		              angle = Math.asin(y/length<=1?y/length:1);
		          }else
		          {
		              angle = -Math.asin(y/length<=1?y/length:1)+Math.PI;
		          }
		          PhysicsBody wall = new PhysicsBody(game, this, ElfType.FROEGROUND, body);
		          // The closing wall gets one extra unit of half-length.
		          wall.createBox(wallFixture, (float)length/2+1, 5, (startPoint.x+endPoint.x)/2, (startPoint.y+endPoint.y)/2,(float)angle);
		          addBody(wall);
		          pendingBodies.add(wall);
	          }
          }
          // Old walls are destroyed before the new ones are recorded, so bodies holds only the
          // latest track.
          destroyBodies();
          while(pendingBodies.size() > 0) {
              bodies.add(pendingBodies.get(0));
              pendingBodies.remove(0);
          }
      }
    }
    public int getSlashCount(){
    	return slashCount;
    }
    public void addSlash(){
    	slashCount=slashCount+1;
    }
    @Override
    public void calc(){
    	ticks++;
    	// Chicks are visited in turn, wrapping to the first once the index passes the end,
    	// including after chicks have been removed. Types without a listed sound stay silent but
    	// still use up their turn.
    	if(ticks%chickPeriod==chickPeriodPhase&&chicks.size()>0){
    		if(nextChickIndex>chicks.size()-1){
    			nextChickIndex = 0;
    		}
    		Chicken nextChick = chicks.get(nextChickIndex);
    		if(nextChick.getType()==22){
    			game.getSoundManager().play(R.raw.chick4);
    		}else if(nextChick.getType()==23){
    			game.getSoundManager().play(R.raw.chick1);
    		}else if(nextChick.getType()==24){
    			game.getSoundManager().play(R.raw.chick);
    		}else if(nextChick.getType()==31){
    			game.getSoundManager().play(R.raw.chick2);
    		}else if(nextChick.getType()==32){
    			game.getSoundManager().play(R.raw.explode1);
    		}else if(nextChick.getType()==29){
    			game.getSoundManager().play(R.raw.chick3);
    		}
    		nextChickIndex++;
    	}
    	// Below the level's target ratio the goal is reached; without failure, this leads
    	// to the win branch below.
    	if((remainingArea/startArea)<Metrics.levels[levelIndex].targetRatio){
    		cannon.goalReached = true;
    	}
    	// running turns false at the end of this branch, so the fail sequence runs once;
    	// gameOverShown does the same for the win branch, which also needs the cannon not to have
    	// failed.
    	if(cannon.failed&&running){
    		this.game.removeTouchListener(cannon);
    		game.getSoundManager().play(R.raw.gamefail);
    		game.overlayVisible = true;
    		synchronized(chickLock){
	    		Iterator<Chicken> chickIter = chicks.iterator();	    		
				while(chickIter.hasNext()){
					Chicken chick = chickIter.next();					
					chick.damping = true;
				}
    		}
    		// The failed rope is split into pieces of 22. For example, 50 gives two StreakLines
    		// and a FallingLine with 6.
    		int line = (int) (ropeLength/22.0f);
    		int extra = (int) (ropeLength%22.0f);
    		for(int i=0; i<line;i++){
    			add(new StreakLine(this, game, i, extra));
    		}
    		if(extra>0){
    			add(new FallingLine(this, game, line, extra));
    		}
    		// Statistics are recorded here, in the fail branch only.
    		recordStats();
    		running = false;
    	}else if(!cannon.failed&&cannon.goalReached&&!gameOverShown){
    		game.getSoundManager().play(R.raw.gamesucc);
    		game.overlayVisible = true;
    		Iterator<Chicken> chickIter = chicks.iterator();
			while(chickIter.hasNext()){
				Chicken chick = chickIter.next();
				chick.damping = true;
			}
    		gameOverShown = true;
    		this.game.removeTouchListener(cannon);
    	}
    	// The failure dialog comes once more than 40 ticks have passed after failing. addInitialLayers
    	// comes after more than 60 ticks past a win.
    	if(!running){
    		failTicks++;
    		// Once past the threshold, the call repeats on every later tick.
    		if(failTicks>40){
    			game.showDialog(23);
    		}
    	}
    	if(gameOverShown){
    		winTicks++;
    		if(winTicks>60){
    			game.addInitialLayers();
    		}
    	}
    	super.calc();
    }
    public void addExtraLife(){
    	extraLives++;
    }
    @Override
    public void draw(Canvas canvas) {
    	// shakeRequested is set by Buff's explode effect and consumed here. One draw has its
    	// centre moved by GAME_WIDTH/480 and three times GAME_HEIGHT/800, then the device
    	// vibrates, and the next draw recentres.
    	if(shakeRequested){
    		// shift the frame slightly for one draw to shake the screen
    		super.setFrameCentre(GAME_WIDTH/2+GAME_WIDTH/480, GAME_HEIGHT/2+GAME_HEIGHT/800*3);
    		shakeRequested = false;
    		game.vibrate();
    	}else{
    		super.setFrameCentre(GAME_WIDTH/2, GAME_HEIGHT/2);
    	}
    	super.draw(canvas);
    } 
    public int getExtraLives(){
    	return extraLives;
    }
    /**
     * Returns false and changes nothing when no lives remain. Otherwise it cancels any drag,
     * resets the cannon's points, spends a life, and removes the newest BuffItem from buffs and
     * marks it collected.
     */
    public boolean useExtraLife(){
    	if(extraLives>0){
    		cannon.cancelDrag();
    		cannon.resetPoints();
    		extraLives--;
    		if(buffs.size()>0){
    			BuffItem lastItem = buffs.getLast();
    			buffs.remove(lastItem);
    			lastItem.collected = true;
    		}
    		return true;
    	}
    	return false;
    }
    public void recordStats(){
    	game.activity.gameData.totalSlashCount+=slashCount;
    	// Integer division: 700 ticks add 50 to totalTime.
    	game.activity.gameData.totalTime+=ticks/14;
    }
    public void destroyBodies(){
        if(bodies.size()>0){
            Iterator<PhysicsBody> bodyIt=bodies.iterator();
            while(bodyIt.hasNext()){
              bodyIt.next().destroy();
            }
          }
          bodies.removeAll(bodies);
    }
}
