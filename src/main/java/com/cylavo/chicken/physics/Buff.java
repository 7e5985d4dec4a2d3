/*
 * A tappable power-up that starts at the midpoint of topLine, hops in a rotating arc and, when
 * touched, gives one of three effects: slowing every chick, exploding one random chick, or an
 * extra life. calc advances frameCount and derives the jump, rotation and hit centre. draw copies
 * scale, offset and rotation into the odd or even snapshot set chosen by frameCount parity and
 * draws with that set. The BuffBackground created in the constructor reads the same set to clip
 * its ground image. onTouch handles taps, and isValid undoes the constructor's registrations once
 * the buff dies.
 */
package com.cylavo.chicken.physics;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.cylavo.geometry.Segment;
import com.cylavo.chicken.ChickenBaseElf;
import com.cylavo.chicken.ExplodeEffect;
import com.cylavo.chicken.FixtureDefs;
import com.cylavo.chicken.GameScene;
import com.cylavo.chicken.Metrics;
import com.cylavo.chicken.R;
import com.cylavo.chicken.pathfinding.TypedGraph;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.TouchListener;

import java.util.Iterator;
import java.util.LinkedList;

public class Buff extends ChickenBaseElf implements FixtureDefs, TouchListener {
	private float speedX;
	private float speedY;
	private float jumpOffset;
	private float rotation;
	private float speedFactor;
	private float centerX;
	private float centerY;
	/**
	 * Cleared when the buff falls past screenHeight, shrinks away, or delivers the slow or
	 * extra-life effect; BuffBackground reads it to decide its own lifetime.
	 */
	boolean alive = true;
	int frameCount = 0;
	private GameScene game;
	private LevelWorld world;
	private Segment topLine;
	private Segment trackLine;
	private float scaleX = 1;
	private float scaleY = 1;
	/**
	 * Set by the explode effect instead of alive; calc then drops the touch listener and shrinks
	 * the buff until it dies.
	 */
	boolean triggered = false;
	// transform snapshots, written on odd and even frames alternately
	float oddFrameScaleX = 1;
	float oddFrameScaleY = 1;
	float oddFrameX;
	float oddFrameY;
	float oddFrameRotation;
	float oddFrameCentreX;
	float oddFrameCentreY;
	float evenFrameScaleX = 1;
	float evenFrameScaleY = 1;
	float evenFrameX;
	float evenFrameY;
	float evenFrameRotation;
	float evenFrameCentreX;
	float evenFrameCentreY;
	RectF bounds = new RectF();
	/**
	 * Increased on each calc after triggering and subtracted from 1.2 to give the shrinking scale.
	 */
	float growthX = 0;
	float growthY = 0;
	private int buffType;
	private float bitmapWidth;
	private float bitmapHeight;
	private int hitRadius;
	/**
	 * Vertical offset for BuffBackground's ground image, 60 density-scaled units upward; at
	 * density 2 this is -120.
	 */
	int groundOffset = (int) (Metrics.density*-60);
	public Buff(GameScene activity, LevelWorld world, Segment topLine, Segment trackLine){
		super(activity, world, ElfType.FROEGROUND);
		this.game = activity;
		this.world = world;
		this.topLine = topLine;
		this.trackLine = trackLine;
		// The stage picks the effect: 8 to 11 slow (500), 12 extra life (501), 13 to 15 slow or
		// extra life at random, 16 explode (502), and any other stage above 1 one of the three at
		// random. Stages 0 and 1 leave buffType at 0, so nothing is drawn and hitRadius stays 0,
		// which no distance can be below.
		if(activity.stageIndex>=8&&activity.stageIndex<12){
			buffType = 500;
		}else if(activity.stageIndex==12){
			buffType = 501;
		}else if(activity.stageIndex>12&&activity.stageIndex<16){
			buffType = (int) (500+2*Math.random());
		}else if(activity.stageIndex==16){
			buffType = 502;
		}else if(activity.stageIndex>1){
			buffType = (int) (500+3*Math.random());
		}
		// The size comes from the explode bitmap for every type; it sets both the drawn offset and
		// the clip rectangle.
		bitmapWidth = BitmapCache.get(game, R.drawable.explodebuff).getWidth();
		bitmapHeight = BitmapCache.get(game, R.drawable.explodebuff).getHeight();
		if(buffType==500){
			hitRadius = 50;
		}else if(buffType==502){
			hitRadius = 50;
		}else if(buffType==501){
			hitRadius = 50;
		}
		// speedFactor is 700 over the squared track length, so speedX and speedY form a vector
		// along trackLine with length sqrt(700), about 26.5, whatever the track's length. A track
		// from (0,0) to (100,0) gives a factor of 0.07 and speedX 26.46. calc adds this as a fixed
		// offset from the midpoint and does not accumulate it per frame.
		speedFactor = 700/((this.trackLine.start.x-this.trackLine.end.x)*(this.trackLine.start.x-this.trackLine.end.x)
				+(this.trackLine.start.y-this.trackLine.end.y)*(this.trackLine.start.y-this.trackLine.end.y));
		speedX = (float) ((this.trackLine.end.x-this.trackLine.start.x)*Math.sqrt(speedFactor));
		speedY = (float) ((this.trackLine.end.y-this.trackLine.start.y)*Math.sqrt(speedFactor));
		// Registered so that onTouch receives taps; it is removed again in calc after triggering
		// and in isValid once the buff is dead.
		activity.addTouchListener(this, ElfType.LAYER_BUTTON_1);
		// Clip rectangle the size of the bitmap, centred on topLine's midpoint; the scale is still
		// 1 at this point.
		bounds = new RectF((this.topLine.start.x+this.topLine.end.x)/2/scaleX-bitmapWidth/2,(this.topLine.start.y+this.topLine.end.y)/2/scaleY-bitmapHeight/2,
				(this.topLine.start.x+this.topLine.end.x)/2/scaleX+bitmapWidth/2,(this.topLine.start.y+this.topLine.end.y)/2/scaleY+bitmapHeight/2);
		// pendingFrames is raised here and lowered again in isValid when the buff dies.
		world.add(new BuffBackground(this, activity));
		world.backdrop.pendingFrames++;
		// Both snapshot sets start equal, so BuffBackground has values whichever parity it reads
		// before the first draw.
		oddFrameScaleX = scaleX;
		oddFrameScaleY = scaleY;
		oddFrameX = speedX/scaleX;
		oddFrameY = (speedY+jumpOffset)/scaleY;
		oddFrameRotation = rotation;
		oddFrameCentreX = (this.topLine.start.x+this.topLine.end.x)/2/scaleX;
		oddFrameCentreY = (this.topLine.start.y+this.topLine.end.y)/2/scaleY;
		evenFrameScaleX = oddFrameScaleX;
		evenFrameScaleY = oddFrameScaleY;
		evenFrameX = oddFrameX;
		evenFrameY = oddFrameY;
		evenFrameRotation = oddFrameRotation;
		evenFrameCentreX = oddFrameCentreX;
		evenFrameCentreY = oddFrameCentreY;
	}
	/**
	 * The distance is truncated to an int before the strict comparison. From the centre, (30,40)
	 * is exactly 50 and misses a radius of 50, while (30,39) is about 49.2, truncated to 49, and
	 * hits.
	 */
	private boolean isHit(float x, float y){
		if((int) (float) Math.sqrt((x-centerX)*(x-centerX)+(y-centerY)*(y-centerY))<hitRadius){
			return true;
		}
		return false;
	}
	/**
	 * Sets slowRequested on every chick in world.chicks while holding slashLock.
	 */
	private void wakeChicks(){
		synchronized(world.slashLock){
			Iterator<Chicken> chickIter = world.chicks.iterator();
			while(chickIter.hasNext()){
				Chicken chick = chickIter.next();
				chick.slowRequested = true;
			}
		}
	}
	/**
	 * The corners go top-left, top-right, bottom-right, bottom-left, each paired with point type
	 * 0; BuffBackground turns the result into its clip path.
	 */
	public TypedGraph rectToShape(RectF rect){
	      LinkedList<PointF> partition = new LinkedList<PointF>();
	      partition.add(new PointF(rect.left,rect.top));
	      partition.add(new PointF(rect.right,rect.top));
	      partition.add(new PointF(rect.right,rect.bottom));
	      partition.add(new PointF(rect.left,rect.bottom));
	      LinkedList<Integer> pointTypes = new LinkedList<Integer>();
	      pointTypes.add(0);
	      pointTypes.add(0);
	      pointTypes.add(0);
	      pointTypes.add(0);
	      return new TypedGraph(partition,pointTypes);
	}
	@Override
    public boolean onTouch(MotionEvent me) {
    	switch(me.getAction()) {
    	case MotionEvent.ACTION_DOWN:
    		float x = me.getX();
    		float y = me.getY();
    		// The touch is converted to logic coordinates so it can be compared with centerX and
    		// centerY, which calc derives from topLine.
    		if(isHit(LevelWorld.screenToLogicX(x, y), LevelWorld.screenToLogicY(x, y))){
    			if(buffType==500){
    				game.getSoundManager().play(R.raw.slowtime);
    				BuffItem item = new BuffItem(game, 1, centerX, centerY);
    				world.add(item);
    				wakeChicks();
    				alive = false;
    			}else if(buffType==502){
    				game.getSoundManager().play(R.raw.explode);
    				synchronized(world.buffLock){
	    				// The effect needs more than one chick, so the last chick is never
	    				// exploded. The victim is removed from the list, marked invalid and
	    				// replaced by an ExplodeEffect at its position, and a screen shake is
	    				// requested. triggered is set even when no chick was removed.
	    				if(world.chicks.size()>1){
	    					int randIndex = (int) (world.chicks.size()*Math.random());
	    					Chicken victim = world.chicks.get(randIndex);
	    					world.chicks.remove(randIndex);
	    					ExplodeEffect explode = new ExplodeEffect(game, victim.getX(), victim.getY());
	    					world.add(explode);
	    					victim.valid = false;
	    					world.shakeRequested = true;
	    				}
    				}
    				triggered = true;
    			}else if(buffType==501){
    				world.addExtraLife();
    				game.getSoundManager().play(R.raw.pick);
    				// Passes the updated extra-life count, read after addExtraLife.
    				BuffItem item = new BuffItem(game, 2, world.getExtraLives(), centerX, centerY);
    				world.add(item);
    				alive = false;
    			}
    		}
    		break; 
    	}
    	// Returns false for every event.
    	return false;
	}
	@Override
	public void calc(){
		// Integer division on frameCount squared shapes the arc: frame 10 gives -120+25 = -95, the
		// peak of -144 comes at frame 24, and the offset is back to 0 at frame 48 before it grows
		// positive.
		jumpOffset = -12f*frameCount+frameCount*frameCount/4;
		rotation = frameCount;
		// On the first frame the speed offset is left out; from then on the centre includes the
		// fixed track offset and the jump.
		if(frameCount==0){
			centerX = (topLine.start.x+topLine.end.x)/2;
			centerY = (topLine.start.y+topLine.end.y)/2;
		}else{
			centerX = speedX+(topLine.start.x+topLine.end.x)/2;
			centerY = speedY+jumpOffset+(topLine.start.y+topLine.end.y)/2;
		}
		frameCount++;
		// The buff dies once the arc has dropped more than screenHeight below the start, or once
		// the trigger shrink has taken the scale under 0.1.
		if(jumpOffset>screenHeight||scaleX<0.1f){
			alive = false;
		}
		// After triggering, the scale runs 1.2, 0.8, 0.4 and then about 0 on successive calls; the
		// following call sees it below 0.1 and clears alive.
		if(triggered){
			game.removeTouchListener(this);
			scaleX = 1.2f-growthX;
			scaleY = 1.2f-growthY;
			growthX+=0.4f;
			growthY+=0.4f;
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// The parity of frameCount chooses which snapshot set this draw writes and uses;
		// BuffBackground reads the set for the same parity.
		if(frameCount%2==1){
			oddFrameScaleX = scaleX;
			oddFrameScaleY = scaleY;
			// Offsets and centre are divided by the scale because the canvas is scaled before
			// translating and rotating. A centre at m/s scaled by s lands on m, so the bitmap
			// shrinks in place and moves by the unscaled speed offset.
			oddFrameX = speedX/scaleX;
			oddFrameY = (speedY+jumpOffset)/scaleY;
			oddFrameRotation = rotation;
			oddFrameCentreX = (topLine.start.x+topLine.end.x)/2/scaleX;
			oddFrameCentreY = (topLine.start.y+topLine.end.y)/2/scaleY;
		}else{
			evenFrameScaleX = scaleX;
			evenFrameScaleY = scaleY;
			evenFrameX = speedX/scaleX;
			evenFrameY = (speedY+jumpOffset)/scaleY;
			evenFrameRotation = rotation;
			evenFrameCentreX = (topLine.start.x+topLine.end.x)/2/scaleX;
			evenFrameCentreY = (topLine.start.y+topLine.end.y)/2/scaleY;
		}
		if(frameCount%2==1){
			// A non-positive scale is skipped rather than passed to the canvas.
			if(oddFrameScaleX>0&&oddFrameScaleY>0){
				canvas.scale(oddFrameScaleX, oddFrameScaleY);
			}
			canvas.translate(oddFrameX, oddFrameY);
			canvas.rotate(oddFrameRotation,oddFrameCentreX,oddFrameCentreY);
			if(buffType==500){
				canvas.drawBitmap(BitmapCache.get(game, R.drawable.slowbuff),oddFrameCentreX-bitmapWidth/2,oddFrameCentreY-bitmapHeight/2, paint);
			}else if(buffType==502){
				canvas.drawBitmap(BitmapCache.get(game, R.drawable.explodebuff),oddFrameCentreX-bitmapWidth/2,oddFrameCentreY-bitmapHeight/2, paint);
			}else if(buffType==501){
				canvas.drawBitmap(BitmapCache.get(game, R.drawable.extralifebuff),oddFrameCentreX-bitmapWidth/2,oddFrameCentreY-bitmapHeight/2, paint);
			}
		}else{
			if(evenFrameScaleX>0&&evenFrameScaleY>0){
				canvas.scale(evenFrameScaleX, evenFrameScaleY);
			}
			canvas.translate(evenFrameX, evenFrameY);
			canvas.rotate(evenFrameRotation,evenFrameCentreX,evenFrameCentreY);
			if(buffType==500){
				canvas.drawBitmap(BitmapCache.get(game, R.drawable.slowbuff),evenFrameCentreX-bitmapWidth/2,evenFrameCentreY-bitmapHeight/2, paint);
			}else if(buffType==502){
				canvas.drawBitmap(BitmapCache.get(game, R.drawable.explodebuff),evenFrameCentreX-bitmapWidth/2,evenFrameCentreY-bitmapHeight/2, paint);
			}else if(buffType==501){
				canvas.drawBitmap(BitmapCache.get(game, R.drawable.extralifebuff),evenFrameCentreX-bitmapWidth/2,evenFrameCentreY-bitmapHeight/2, paint);
			}
		}
		canvas.restore();
	}
	@Override
	public boolean isValid() {
    	// On death this removes the touch listener, drops the buff from world.debris and lowers
    	// backdrop.pendingFrames, balancing the constructor's increment.
    	if(!alive){
    		game.removeTouchListener(this);
    		world.debris.remove(this);
    		world.backdrop.pendingFrames--;
    	}
		return alive;
	}
}
