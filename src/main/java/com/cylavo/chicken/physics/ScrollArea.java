/*
 * Turns horizontal drags into changes of board.progress. After release, calc moves progress 54
 * units per frame either back to 0 or on past a full page, then steps board.activity.lastStage.
 * onTouch adds each move's x delta to progress and sets released on up or cancel; calc acts only
 * while released is true. onTouch returns false for every event.
 */
package com.cylavo.chicken.physics;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.chicken.FixtureDefs;
import com.cylavo.chicken.menu.LevelSelect;
import com.cylavo.elfEngine.ElfGroup;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.TouchListener;

/**
 * Strip of 48 level buttons over pages 0 to 3; dragging shifts board.progress and calc snaps
 * back or turns the page after release.
 */
public class ScrollArea extends ElfGroup implements FixtureDefs, TouchListener {
	LevelSelect board;
	int index;
	public PointF touchStart;
	private PointF touchCurrent;
	private boolean released;
	
	public ScrollArea(LevelSelect gameScene, int item) {
		super(gameScene, ElfType.MEDIUM_SHOT, 0, 0, GAME_WIDTH*5, GAME_HEIGHT);
		index = item;
		board = gameScene;
		released = false;
		
		initPoints();
		board.addTouchListener(this, ElfType.AREA);
	}

	private void initPoints() {
		touchCurrent = new PointF(-1,-1);
		touchStart = new PointF(-1,-1);
		
		
		for (int i = 0; i < 48; i++) {
			add(new LevelButton(this,board, i));
		}		

	}


	@Override
	public boolean onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) 
		{
			released = false;
			// Touch points are converted to logical coordinates before use.
			touchStart.x = screenToLogicX(event.getX(),event.getY());
			touchStart.y = screenToLogicY(event.getX(),event.getY());
		}

		else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			touchCurrent.x = screenToLogicX(event.getX(),event.getY());
			touchCurrent.y = screenToLogicY(event.getX(),event.getY());
			// Only the delta since the previous move is added, because touchStart is moved to the
			// current point afterwards.
			board.progress += touchCurrent.x - touchStart.x;
			touchStart.x = touchCurrent.x;
			touchStart.y = touchCurrent.y;
		}

		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			released = true;
			// -1 marks no active touch.
			touchCurrent.x = -1;
			touchCurrent.y = -1;
			touchStart.x = -1;
			touchStart.y = -1;
		}
			return false;

		
	}
	
	@Override
	public void calc() {
		super.calc();
		int direction = 0;
		
		//snap back
		if (released) {
			// Within 80 units of rest, progress steps 54 toward 0 and is clamped on overshoot. For
			// example, -60 goes to -6, then to 48, which is clamped to 0 and stops the snap.
			if (board.progress >= -80 && board.progress < 0) {
				board.progress = board.progress + 54;
				direction = -3;
			}
			else if (board.progress <= 80 && board.progress > 0) {
				board.progress = board.progress - 54;
				direction = -2;
			}
			if (direction == -2 && board.progress < 0) {
				board.progress = 0;
				released = false;
			}
			if (direction == -3 && board.progress > 0) {
				board.progress = 0;
				released = false;
			}
			
			// Past 80 to the right, progress keeps moving while an earlier page exists; on page 0
			// it bounces back. The left side works the same way with page 3 as the limit.
			if (board.progress > 80 && board.activity.lastStage  > 0) {
				board.progress = board.progress + 54;
					direction = 1;
			}
			else if (board.progress > 80 && board.activity.lastStage  == 0) {
				board.progress = board.progress - 54;
				direction = -2;
			}
			else if (board.progress < -80 && board.activity.lastStage  < 3) {
				direction = -1;
				board.progress = board.progress - 54;
			}
			else if (board.progress < -80 && board.activity.lastStage  == 3) {
				board.progress = board.progress + 54;
				direction = -3;
			}
			
			// Once the drag carries past a full page width, progress resets to 0 and lastStage
			// steps down, never below 0.
			if (board.progress > GAME_WIDTH && direction == 1) {
				board.progress = 0; 
				
				if (board.activity.lastStage  > 0) {
					board.activity.lastStage --;
				}	
				released = false;
			}
			
			else if (board.progress < - GAME_WIDTH && direction == -1) {
				board.progress = 0; 
				if (board.activity.lastStage  < 3) {
					board.activity.lastStage ++;
				}
				released = false;
			}
		}
		


	}



}
