/*
 * Holds one player's saved progress, which MainActivity serializes as a whole: six lists of 48
 * integers, one of which MainActivity uses for achievement flags and rank, plus running totals.
 */
package com.cylavo.chicken;

import java.io.Serializable;
import java.util.LinkedList;

public class GameData implements Serializable{
	public LinkedList<Integer> highScore;
	public LinkedList<Integer> starNum;
	public LinkedList<Integer> passLevel;
	public LinkedList<Integer> gameInfo;
	public LinkedList<Integer> levelMinTime;
	public LinkedList<Integer> levelMinSlash;
	public int totalTime;
	public int totalSlashCount;
	public int skipJumpNum = 10;
	public int totalHighScore;
	public int skipPoint;
	public int skipPointNum;
	
	
	public GameData(){
		totalTime = 0;
		totalSlashCount = 0;
		totalHighScore = 0;
		skipPoint = 0;
		skipPointNum = 0;
		levelMinTime = new LinkedList <Integer> ();
		levelMinSlash = new LinkedList <Integer> ();
		gameInfo = new LinkedList();
		highScore = new LinkedList();
		starNum = new LinkedList();
		passLevel = new LinkedList();
		// Fills each list with 48 entries. Minimum time and slash start at 9999, so any first real
		// result is lower. Only entry 0 of passLevel starts at 1.
		for(int i=0;i<48;i++){
			levelMinTime.add(9999);
			levelMinSlash.add(9999);
			gameInfo.add(0);
			highScore.add(0);
			starNum.add(0);
			if(i==0)
				passLevel.add(1);
			else
				passLevel.add(0);
		}
	}
}
