/*
 * Lets the player slice the level polygon by dragging a rope across it, and draws the clipped
 * background, the edge strokes, the vertex markers and the live rope. onTouch maps touches to
 * logic coordinates. A drag that enters through a non-wall edge sets dragStart; moves inside are
 * tested against chicks by updateRopeState and against wall segments. Leaving the polygon or
 * lifting the finger inside it asks currentPolygon.findPath for the pieces and queues a physics
 * task. applyCut keeps the single piece that holds chicks, rebuilds strokes and area figures from
 * it, and sends the rest off as cutPieces. strokes is shared with draw under strokeLock; world
 * fields are touched under world.frameLock, stateLock and bodyLock.
 */
package com.cylavo.chicken;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.cylavo.geometry.Hit;
import com.cylavo.geometry.Segment;
import com.cylavo.chicken.pathfinding.TypedGraph;
import com.cylavo.chicken.pathfinding.TypedPathIterator;
import com.cylavo.chicken.pathfinding.TypedSegment;
import com.cylavo.chicken.physics.Buff;
import com.cylavo.chicken.physics.Chicken;
import com.cylavo.chicken.physics.LevelWorld;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.ElfType;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public class LineCutLayer extends ChickenBaseElf implements FixtureDefs,
		com.cylavo.elfEngine.TouchListener {

	private GameScene game;
	private LevelWorld world;
	public RectF bounds = new RectF();

	private int levelIndex;

	// the polygon that is currently being cut
	public TypedGraph currentPolygon;
	
	/**
	 * Segments for the edges of type 1 in the starting shape, filled once by loadLevel; applyCut
	 * does not rebuild them, so the same walls keep blocking drags after a cut.
	 */
	private LinkedList walls = new LinkedList();
	/**
	 * Pieces split off by the last accepted cut, emptied and refilled by applyCut while it holds
	 * world.stateLock.
	 */
	public LinkedList cutPieces = new LinkedList();
	/**
	 * Piece list from the latest findPath call; it stays null until a drag completes, and applyCut
	 * reads its size, so applyCut needs onTouch to have set it first.
	 */
	private LinkedList selection;
	
	private LinkedList pendingEdges = new LinkedList();

	// polygon vertices drawn with the large marker
	private LinkedList trailPoints = new LinkedList();
	/**
	 * Guards strokes between applyCut, which rebuilds the list, and draw, which walks it.
	 */
	private Object strokeLock = new Object();

	// used for drawing lines
	LinkedList strokes = new LinkedList();
	/**
	 * Bitmap sizes read once so draw can centre each vertex marker on its point without measuring
	 * every frame.
	 */
	private float vertexWidth;
	private float vertexHeight;
	private float vertex1Width;
	private float vertex1Height;

	// the offset for the background
	int backgroundOffsetY = (int) (-60 * Metrics.scale);

	/**
	 * Caches the marker sizes and loads the level before registering for touches, so
	 * currentPolygon and strokes exist before onTouch can run.
	 */
	public LineCutLayer(GameScene game, LevelWorld world, int rand, int level) {
		super(game, ElfType.LAYER_2);
		this.game = game;
		this.world = world;
		this.levelIndex = level;

		failed = false;
		goalReached = false;

		vertexWidth = BitmapCache.get(this.game, R.drawable.vertextest).getWidth();
		vertexHeight = BitmapCache.get(this.game, R.drawable.vertextest).getHeight();
		vertex1Width = BitmapCache.get(this.game, R.drawable.vertex1).getWidth();
		vertex1Height = BitmapCache.get(this.game, R.drawable.vertex1).getHeight();

		loadLevel();

		game.addTouchListener(this, ElfType.AREA);
	}

	AtomicBoolean busy = new AtomicBoolean();

	public boolean goalReached;
	/**
	 * Acts only when findPath produced two or more pieces. For each piece it checks whether any
	 * chick lies inside. Exactly one occupied piece makes the cut: that piece becomes
	 * currentPolygon and all the others become cut pieces. Any other count adds a rope from
	 * dragStart to cutPoint instead. Example: three pieces with chicks only in the second give
	 * occupied 1 and chickIndex 1.
	 */
	public void applyCut(Segment segment) {
		if (selection.size() > 1) {
			int count = 0;
			int chickIndex = 0;
			int occupied = 0;
			for (TypedGraph t : (LinkedList<TypedGraph>) selection) {
				// frameLock is held per piece so chick positions stay put while they are tested;
				// the inner loop stops at the first chick found inside, so a piece counts once
				// however many chicks it holds.
				synchronized (world.frameLock) {
					boolean hasValue = false;
					for (Chicken c : world.chicks) {
						PointF p = new PointF(c.getX(), c.getY());
						if (t.contains(p)) {
							hasValue = true;
							chickIndex = count;
							break;
						}
					}
					count++;
					if (hasValue) {
						occupied++;
					}
				}
			}

			if (occupied == 1) {
				// a cut has been created
				world.cutArea = 0;
				// Pieces are visited in list order and count matches that order, so chickIndex is
				// the index of the occupied piece in selection.
				currentPolygon = (TypedGraph) selection.get(chickIndex);
				// A null segment keeps the earlier world.lastSegment, which the reflection and
				// buff code below still reads.
				if (segment != null) {
					world.lastSegment = segment;
				}

				synchronized (strokeLock) {
					strokes.clear();

					// rebuild the strokes of the remaining polygon
					TypedPathIterator iterator = currentPolygon.newIterator();
					while (iterator.hasNext()) {
						TypedSegment edge = iterator.nextEdge();

						// Built the same way as in loadLevel, so after this draw shows only the
						// edges of the kept piece.
						PointF midPoint = new PointF((edge.start.x + edge.end.x) / 2,
								(edge.start.y + edge.end.y) / 2);
						strokes.add(new CurvePoints(this, midPoint, edge.start,
								edge.end, edge.type));
					}
				}

				// loadLevel set both remainingArea and startArea to the full starting area.
				world.remainingArea = (float) currentPolygon.getArea();

				// add slash
				world.addSlash();

				// blow up part that is not the selected
				synchronized (world.stateLock) {
					cutPieces.removeAll(cutPieces);
					// collect cut pieces, not selection
					for (TypedGraph check : (LinkedList<TypedGraph>) selection) {
						// equals skips the kept piece, so only discarded pieces reach cutPieces
						// and cutArea.
						if (!check.equals(currentPolygon)) {
							cutPieces.add(check);
							world.cutArea += check.getArea();
						}
					}
					// cutArea is zeroed again before this pass, so it ends as the summed area of
					// the discarded pieces only. Example: pieces of 200 and 100 give 300.
					cutPieces.removeAll(cutPieces);
					world.cutArea = 0;
					for (TypedGraph s : (LinkedList<TypedGraph>) selection) {
						if (!s.equals(currentPolygon)) {
							cutPieces.add(s);
							world.cutArea += s.getArea();
						}
					}

					game.transitionPending = true;
					game.frameResetRequested = true;

					// Runs after cutPieces is filled and while stateLock is still held, with the
					// kept polygon.
					world.buildTrack(currentPolygon);

					// blow up all remaining pieces
					for (TypedGraph im : (LinkedList<TypedGraph>) cutPieces) {

						world.reflectPoint(world.lastSegment, im.getCenter());
						// One sound plays for each discarded piece.
						game.getSoundManager().play(R.raw.liba);
						
						// A buff needs a piece larger than a sixth of the starting area (startArea
						// 600 needs more than 100), an empty debris list and stage 8 or later.
						// Adding to debris keeps it to at most one per cut.
						if (im.getArea() > world.startArea  / 6
								&& world.debris.size()==0 &&game.stageIndex>=8) {
							// launch a buff
							Buff flash = new Buff(game, world,
									world.lastSegment, world.reflectPoint(
											world.lastSegment, im.getCenter()));
							world.add(flash);
							world.debris.add(flash);
						}
					}
				}
				
				// mark the level as finished
				world.finished = true;
			} else {
				// create a rope
				LineSegment line = new LineSegment(this,game, dragStart,cutPoint);
				// The rope is added when the pieces do not split the chicks into exactly one
				// occupied piece.
				world.add(line);
				game.getSoundManager().play(R.raw.wave);
			}
		}
	}
	

	// calculate if a path between points is clear
		private boolean isPathClear(PointF drawingStart, PointF touchMove2) {
			
			// Stops at the first chick whose circle of radius getRadius() the segment hits. It
			// stores the segment's angle, endpoints and length in world fields and returns false.
			// Returns true when no chick is hit.
			Segment segment = new Segment(drawingStart,touchMove2);
			
			// bodyLock keeps world.chicks from changing while each chick is tested against the
			// segment.
			synchronized (world.bodyLock) {
				
				for (Chicken chick : world.chicks) {
					
					if (segment.hitsCircle(new PointF(chick.getX(),chick.getY()),chick.getRadius())) {
						
						// Euclidean distance between the two ends, which is already at least each
						// axis difference. Example: (0,0) to (3,4) gives 5.
						float length = (float) Math
								.sqrt((drawingStart.x - touchMove2.x)
										* (drawingStart.x - touchMove2.x)
										+ (drawingStart.y - touchMove2.y)
										* (drawingStart.y - touchMove2.y));
						if (length < Math.abs(drawingStart.x - touchMove2.x)) {
							length = Math.abs(drawingStart.x - touchMove2.x);
						}
						if (length < Math.abs(drawingStart.y - touchMove2.y)) {
							length = Math.abs(drawingStart.y - touchMove2.y);
						}
						// atan of dy/dx in degrees minus 90, so the result lies between -180 and 0
						// and a horizontal rope gives -90. draw rotates the live rope by the same
						// formula.
						world.ropeAngle=(float) (Math.atan((drawingStart.y - touchMove2.y)/(drawingStart.x - touchMove2.x))
								/Math.PI * 180-90);
						world.ropeEndX=touchMove2.x;
						world.ropeEndY=touchMove2.y;
						world.ropeStartX=drawingStart.x;
						world.ropeStartY=drawingStart.y;
						world.ropeLength=length;
						return false;
					}
					
				}
			}
			
			return true;
		}

	// loads the current level
	private void loadLevel() {
		// Plain field assignment, so currentPolygon refers to the level's own shape object.
		currentPolygon = Metrics.levels[levelIndex].shape;
		// RectF.set copies the four values, so bounds does not follow later changes to the shape's
		// bounds.
		bounds.set(currentPolygon.bounds.left, currentPolygon.bounds.top, currentPolygon.bounds.right,
				currentPolygon.bounds.bottom);
		
		TypedPathIterator iterator = currentPolygon
				.newIterator();
		// One stroke per edge, in path order, for draw to render.
		while (iterator.hasNext()) {
			TypedSegment edge = iterator.nextEdge();

			PointF midPoint = new PointF((edge.start.x + edge.end.x) / 2,
					(edge.start.y + edge.end.y) / 2);
			strokes.add(new CurvePoints(this, midPoint, edge.start, edge.end, edge.type));
		}
		// startArea keeps the starting area. applyCut's flash threshold is a sixth of it.
		world.startArea = (float) currentPolygon.getArea();
		world.remainingArea=world.startArea;
		// No area has been cut off at load time.
		world.cutArea = 0;
		// collect the wall edges
		TypedPathIterator it = currentPolygon.newIterator();
		while (it.hasNext()) {
			TypedSegment edge = it.nextEdge();
			// Only type 1 edges become walls; type 0 edges can be crossed to start a cut.
			if (edge.type==1) {
				Segment segment= new Segment(edge.start,edge.end);
				walls.add(segment);
			}
		}
	}

	// segment of the last cut found by findPath
	Segment cutSegment = new Segment(null, null);

	/**
	 * True when the previous touch point lay inside currentPolygon; onTouch sets it from inBounds
	 * after every move, so a move from outside to inside is what starts a drag.
	 */
	public boolean touchValid = true;
	/**
	 * Whether the latest move point lies inside currentPolygon.
	 */
	boolean inBounds = false;

	/**
	 * Called from both calc and onTouch, and synchronized so the two don't interleave. While a
	 * drag is live inside the polygon, a blocked rope uses an extra life if world.useExtraLife
	 * grants one, otherwise it sets failed and ends the drag. Because && short-circuits,
	 * useExtraLife is called only when the path is blocked. Once failed is set, the rope is not
	 * tested again.
	 */
	private synchronized void updateRopeState() {
		if (touchValid && inBounds && dragging && !failed) {

			pathClear = isPathClear(dragStart, touchMove);
			if (!pathClear && !world.useExtraLife()) {
				failed = true;
				dragging = false;
			}
		}
	}

	/**
	 * Grows the rectangle on every side by one vertextest bitmap width and height, with corners in
	 * the order top-left, top-right, bottom-right, bottom-left. All four are typed 0, so none of
	 * them are walls. Example: a 100 by 50 rectangle at the origin with a 10 by 10 bitmap gives
	 * corners from (-10,-10) to (110,60).
	 */
	public TypedGraph buildPolygon(RectF rectangle) {
		// build corners
		LinkedList points = new LinkedList();
		points.add(new PointF(rectangle.left
				- BitmapCache.get(game, R.drawable.vertextest).getWidth(), rectangle.top
				- BitmapCache.get(game, R.drawable.vertextest).getHeight()));
		points.add(new PointF(rectangle.right
				+ BitmapCache.get(game, R.drawable.vertextest).getWidth(),rectangle.top
				- BitmapCache.get(game, R.drawable.vertextest).getHeight()));
		points.add(new PointF(rectangle.right
				+ BitmapCache.get(game, R.drawable.vertextest).getWidth(), rectangle.bottom
				+ BitmapCache.get(game, R.drawable.vertextest).getHeight()));
		points.add(new PointF(rectangle.left
				- BitmapCache.get(game, R.drawable.vertextest).getWidth(), rectangle.bottom
				+ BitmapCache.get(game, R.drawable.vertextest).getHeight()));

		// build types
		LinkedList types = new LinkedList();
		types.add(0);
		types.add(0);
		types.add(0);
		types.add(0);
		return new TypedGraph(points, types);
	}

	// hit offsets
	public boolean dragging=false;
	/**
	 * Point where the drag crossed into the polygon; the live rope and the cut segment start here.
	 */
	public PointF dragStart = new PointF(0, 0);
	/**
	 * Where the rope left the polygon, used as the far end of the rope applyCut adds.
	 */
	public PointF cutPoint = new PointF(0,0);
	/**
	 * Previous touch point; after each move it is set to touchMove, so crossing tests only use the
	 * latest step.
	 */
	public PointF touchDown = new PointF(0, 0);
	public PointF touchMove = new PointF(0, 0);


	/**
	 * Replaces the objects instead of zeroing them; touchMove is left as it was.
	 */
	public void resetPoints() {
		dragStart = new PointF(0, 0);
		cutPoint = new PointF(0,0);
		touchDown = new PointF(0, 0);
	}

	/**
	 * The move branch depends on the previous state. Outside to inside starts a drag at the
	 * crossed edge. Inside to inside tests the rope and the walls. Inside to outside ends the drag
	 * and computes the cut. Always returns false.
	 */
	@Override
	public boolean onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			dragging = false;
		
			// reset points
			resetPoints();
			
			// Converted to logic coordinates so every test against currentPolygon uses the same
			// space as the shape.
			touchDown.x = ExplodeEffect.screenToLogicX(event.getX(),
					event.getY());
			touchDown.y = ExplodeEffect.screenToLogicY(event.getX(),
					event.getY());

			// whether the touch starts inside the polygon
			touchValid = currentPolygon.contains(touchDown);

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

			touchMove.x = ExplodeEffect.screenToLogicX(event.getX(),
					event.getY());
			touchMove.y = ExplodeEffect.screenToLogicY(event.getX(),
					event.getY());
			inBounds = currentPolygon.contains(touchMove);

			// entering the polygon from outside starts a cut
			if (!touchValid && inBounds) {
				PointF result =null;
				TypedSegment edge = new TypedSegment(new PointF(), new PointF(), 0);
				Segment rope = new Segment(touchDown, touchMove).extend(0,0.1f);
				
				// find the border edge that is crossed
				TypedPathIterator it = currentPolygon.newIterator();
				// The first edge that intersects wins. edge holds the last edge tried, so its type
				// only means something when result is non-null.
				while (it.hasNext()) {
					edge = it.nextEdge();
					result = rope.intersect(edge);
					if (result != null) {
						break;
					}
				}

					if (result == null) {
						// no intersection
						dragging = false;
					} else if (edge.type == 1) {
						// wall edges cannot be cut
						dragging = false;
						// A wall hit gives sound plus a spark at the crossing and no drag.
						game.getSoundManager().play(R.raw.peng);
						SparkEffect effect = new SparkEffect(game,result.x,result.y);
									world.add(effect);
					} else {
						// the rope starts where the drag entered
						dragStart.x = result.x;
						dragStart.y = result.y;
						dragging = true;
					}

			} else if (touchValid && inBounds && dragging) {
				// Tests the rope against chicks on each move, not only once per frame.
				updateRopeState();
				
				for (int i=0; i<walls.size(); i++) {
					
					// The loop does not break, so each wall that fails isClearOf within
					// 10*lineScale adds its own spark and sound, and any one of them ends the
					// drag.
					if (!((Segment) walls.get(i)).isClearOf(touchMove,10*Metrics.lineScale)) {
						dragging=false;
						game.getSoundManager().play(R.raw.peng);
						SparkEffect effect = new SparkEffect(game,touchMove.x,touchMove.y);
							world.add(effect);
					}
				}

			} else if (touchValid && !inBounds && dragging) {
				// Cleared first, so calc stops testing this rope while the cut is resolved.
				dragging = false;

				PointF hit =null;
				// Effectively a connection - complete the polygon
				TypedSegment edge = new TypedSegment(new PointF(), new PointF(), 0);
				// Unlike the entry test, this step segment is not extended. If nothing intersects,
				// cutPoint keeps its earlier value, which is (0,0) after ACTION_DOWN unless it has
				// been set since.
				Segment rope = new Segment(touchDown, touchMove);
				
				TypedPathIterator iterator = currentPolygon.newIterator();
				while (iterator.hasNext()) {
					edge = iterator.nextEdge();
					hit = rope.intersect(edge);
					if (hit != null) {
						break;
					}
					
				}
				
				if (hit!=null) {
				cutPoint.x=hit.x;
				cutPoint.y=hit.y;
				}
					
				// Was in bounds for the last refresh - use connection below to form polygon
				Segment touchSegment = new Segment(dragStart, touchMove)
						.extend(1,0.1f);
				// result[0] is a status read as a number. For 0 and 1, result[2][0] gives the new
				// pieces, and status 1 also carries a Hit in result[1] for the spark. For any
				// other status, selection keeps its previous value.
				Object[] result = currentPolygon.findPath(touchSegment.start,
						touchSegment.end);

				if (Integer.parseInt(result[0].toString()) == 0) {
					selection = (LinkedList) ((Object[]) result[2])[0];
				} else if (Integer.parseInt(result[0].toString()) == 1){
					Hit lastHit= (Hit) result[1];
					game.getSoundManager().play(R.raw.peng);
					SparkEffect effect = new SparkEffect(game,lastHit.point.x,lastHit.point.y);
						world.add(effect);
					selection = (LinkedList) ((Object[]) result[2])[0];	
				}
				// Read for every status, so result[2] has to be present whatever findPath reports.
				cutSegment =(Segment) ((Object[]) result[2])[1];

				// just perform a line cut
				game.queueTask(new PhysicsRefreshTask(this));
			}
			// Done after the branches so they all compare the previous containment with the new
			// one.
			touchValid = inBounds;

			// keep this point for the next step
			touchDown.x = touchMove.x;
			touchDown.y = touchMove.y;

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// A finger lifted inside the polygon cuts along dragStart to the lift point. A single
			// returned piece only plays a sound, and the task is still queued.
			if (inBounds && dragging) {
				touchMove.x =  ExplodeEffect.screenToLogicX(event.getX(),
						event.getY());
				touchMove.y = ExplodeEffect.screenToLogicY(event.getX(),
						event.getY());

				Segment touchSegment = new Segment(dragStart, touchMove)
						.extend(1,0.1f);
				Object[] result = currentPolygon.findPath(touchSegment.start,
						touchSegment.end);

				if (Integer.parseInt(result[0].toString()) == 0) {
					selection = (LinkedList) ((Object[]) result[2])[0];	
					if (selection.size()==1) {
						game.getSoundManager().play(R.raw.wave);
					}
				} else if (Integer.parseInt(result[0].toString()) == 1){
					Hit lastHit= (Hit) result[1];
					game.getSoundManager().play(R.raw.peng);
					SparkEffect effect = new SparkEffect(game,lastHit.point.x,lastHit.point.y);
					world.add(effect);
					selection = (LinkedList) ((Object[]) result[2])[0];	
				}
				cutSegment =(Segment) ((Object[]) result[2])[1];
				
				// just perform a line cut
				game.queueTask(new PhysicsUpdateTask(this));
				// Both flags are cleared so the next gesture must enter the polygon again.
				dragging = false;
				inBounds = false;
			}
		}
		return false;
	}

	boolean pathClear = true;

	public boolean failed;

	/**
	 * Tests the rope every frame as well, so a chick moving into a rope that is held still still
	 * blocks it.
	 */
	@Override
	public void calc() {
		super.calc();

		updateRopeState();

	}

	/**
	 * With touchValid false, the next move inside the polygon is handled as a fresh entry.
	 */
	public void cancelDrag() {
		dragging = false;
		touchValid = false;
	}

	// draw the game stage
	@Override
	public void draw(Canvas c) {
		// The background is clipped to the current polygon, so the cut-off area shows nothing from
		// this layer.
		c.save();
		
		
		c.clipPath(currentPolygon.getClipPath());

		// Each block of twelve stages (stageIndex/12 from 0 to 3) gets its own background; any
		// other value draws none.
		if (game.stageIndex/12==0) {
			c.drawBitmap(BitmapCache.get(game,R.drawable.bg_grass_2),0,
					backgroundOffsetY, paint);
		}else if (game.stageIndex/12==1) {
			c.drawBitmap(BitmapCache.get(game,R.drawable.bg_flower_2),0,
					backgroundOffsetY,paint);
		}else if (game.stageIndex/12==2) {
			c.drawBitmap(BitmapCache.get(game,R.drawable.bg_radish_2),0,
					backgroundOffsetY,paint);
		}else if (game.stageIndex/12==3) {
			c.drawBitmap(BitmapCache.get(game,R.drawable.bg_snow_2),0,
					backgroundOffsetY,paint);
		}
		
		// Restored before the strokes so edges and markers are not clipped to the polygon.
		c.restore();
		synchronized (strokeLock) {
			for (int s = 0; s < strokes.size(); s++) {
				// Stroke length from control to end, used as the height of the strip that is
				// drawn.
				float distance = (float) Math.sqrt(
						(((CurvePoints) strokes.get(s)).control.x - ((CurvePoints) strokes
								.get(s)).end.x)
								* (((CurvePoints) strokes.get(s)).control.x - ((CurvePoints) strokes
										.get(s)).end.x)
								+ (((CurvePoints) strokes.get(s)).control.y - ((CurvePoints) strokes
										.get(s)).end.y)
								* (((CurvePoints) strokes.get(s)).control.y - ((CurvePoints) strokes
										.get(s)).end.y));
				if (distance < Math
						.abs(((CurvePoints) strokes.get(s)).control.x
								- ((CurvePoints) strokes.get(s)).end.x)) {
					distance = Math
							.abs(((CurvePoints) strokes.get(s)).control.x
									- ((CurvePoints) strokes.get(s)).end.x);
				}
				if (distance < Math
						.abs(((CurvePoints) strokes.get(s)).control.y
								- ((CurvePoints) strokes.get(s)).end.y)) {
					distance = Math
							.abs(((CurvePoints) strokes.get(s)).control.y
									- ((CurvePoints) strokes.get(s)).end.y);
				}
				c.save();
				// Turns the canvas about the stroke midpoint by atan(dy/dx) minus 90 degrees, so
				// the strip's vertical axis lies along the stroke. Example: a horizontal stroke
				// turns by -90.
				c.rotate((float) (Math
						.atan((((CurvePoints) strokes.get(s)).control.y
								- ((CurvePoints) strokes.get(s)).end.y)
								/ (((CurvePoints) strokes.get(s)).control.x
								- ((CurvePoints) strokes.get(s)).end.x))
						/ Math.PI * 180 - 90), (((CurvePoints) strokes.get(s)).control.x + ((CurvePoints) strokes
						.get(s)).end.x)/2, (((CurvePoints) strokes.get(s)).control.y + ((CurvePoints) strokes
								.get(s)).end.y)/2);
				// duration 0 draws edgetest in a strip 50*lineScale wide; 1 draws tiesi
				// 28*lineScale wide; other values draw nothing. The clip cuts the bitmap to the
				// stroke's length.
				if (((CurvePoints) strokes.get(s)).duration==0) {
					c.clipRect(new RectF((((CurvePoints) strokes.get(s)).control.x + ((CurvePoints) strokes.get(s)).end.x)/2
							-25*Metrics.lineScale,(((CurvePoints) strokes.get(s)).control.y + ((CurvePoints) strokes.get(s)).end.y)/2
							-distance/2,(((CurvePoints) strokes.get(s)).control.x + ((CurvePoints) strokes.get(s)).end.x)/2
							+25*Metrics.lineScale,(((CurvePoints) strokes.get(s)).control.y + ((CurvePoints) strokes.get(s)).end.y)/2
							+distance/2));
					Bitmap stroke = BitmapCache
							.get(game,R.drawable.edgetest);
					c.drawBitmap(stroke,
							(((CurvePoints) strokes.get(s)).control.x + ((CurvePoints) strokes.get(s)).end.x)/2
							-25*Metrics.lineScale,(((CurvePoints) strokes.get(s)).control.y + ((CurvePoints) strokes.get(s)).end.y)/2
							-distance/2, paint);
				}else if (((CurvePoints) strokes.get(s)).duration==1) {
					c.clipRect(new RectF((((CurvePoints) strokes.get(s)).control.x + ((CurvePoints) strokes.get(s)).end.x)/2
							-14*Metrics.lineScale,(((CurvePoints) strokes.get(s)).control.y + ((CurvePoints) strokes.get(s)).end.y)/2
							-distance/2,(((CurvePoints) strokes.get(s)).control.x + ((CurvePoints) strokes.get(s)).end.x)/2
							+14*Metrics.lineScale,(((CurvePoints) strokes.get(s)).control.y + ((CurvePoints) strokes.get(s)).end.y)/2
							+distance/2));
					Bitmap legend = BitmapCache
							.get(game,R.drawable.tiesi);
					c.drawBitmap(legend,
							(((CurvePoints) strokes.get(s)).control.x + ((CurvePoints) strokes.get(s)).end.x)/2
							-14*Metrics.lineScale,(((CurvePoints) strokes.get(s)).control.y + ((CurvePoints) strokes.get(s)).end.y)/2
							-distance/2, paint);
				}
				c.restore();
			}
		}
		
		// Rebuilt every frame. The first point always gets the large marker. A later point gets
		// the large marker only when its squared distance from the previous point is over
		// 2500*scale, otherwise the small vertex1 marker right away. Example at scale 1: 60 apart
		// gives 3600, large; 40 apart gives 1600, small.
		trailPoints.clear();
		
		PointF lastPoint = new PointF(-1,-1);
		for (PointF point: (LinkedList<PointF>) currentPolygon.getPoints()) {
			if (lastPoint.x==-1) {
				trailPoints.add(point);
			} else {
				// test for distance
				if ((point.x-lastPoint.x)
						*(point.x-lastPoint.x)
						+ (point.y-lastPoint.y)
						*(point.y-lastPoint.y)>2500*Metrics.scale) {
					trailPoints.add(point);
				} else {
					c.drawBitmap(BitmapCache
							.get(game,R.drawable.vertex1),
							point.x
									- vertex1Width / 2,
							point.y
									- vertex1Height
									/ 2, paint);
				}
			}
			lastPoint.x=point.x;
			lastPoint.y=point.y;
		}

		// Large markers are drawn after the loop, so they sit on top of the small ones.
		for (PointF point : (LinkedList<PointF>) trailPoints) {
			c.drawBitmap(BitmapCache
					.get(game, R.drawable.vertextest),
					point.x - vertexWidth / 2,
					point.y - vertexHeight / 2, paint);
		}
		
		c.save();
		// The live rope uses the same rotated, clipped strip as the edges, 50*lineScale wide, and
		// is hidden once failed is set.
		if (dragging && !failed) {
			
		float distance = (float) Math.sqrt(
				(dragStart.x - touchMove.x)
						* (dragStart.x - touchMove.x)
						+ (dragStart.y - touchMove.y)
						* (dragStart.y - touchMove.y));
		if (distance < Math.abs(dragStart.x - touchMove.x)) {
			distance = Math.abs(dragStart.x - touchMove.x);
		}
		if (distance < Math.abs(dragStart.y - touchMove.y)) {
			distance = Math.abs(dragStart.y - touchMove.y);
		}
		c.rotate((float) (Math.atan((dragStart.y - touchMove.y)
				/ (dragStart.x - touchMove.x))
				/ Math.PI * 180 - 90), (dragStart.x + touchMove.x)
				/ 2, (dragStart.y + touchMove.y) / 2);

			c.clipRect(new RectF((dragStart.x + touchMove.x)/2
					-25*Metrics.lineScale,(dragStart.y + touchMove.y)/2
					-distance/2,(dragStart.x + touchMove.x)/2
					+25*Metrics.lineScale,(dragStart.y + touchMove.y)/2
					+distance/2));
		c.drawBitmap(BitmapCache.get(game,R.drawable.edgetest),
				(dragStart.x + touchMove.x)/2
				-25*Metrics.lineScale,(dragStart.y + touchMove.y)/2
				-distance/2, paint);
		}
		// Pairs with the save above, which runs even when no rope is drawn.
		c.restore();
	}
}
