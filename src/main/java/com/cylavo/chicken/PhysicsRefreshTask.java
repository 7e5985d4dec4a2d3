package com.cylavo.chicken;

class PhysicsRefreshTask implements Runnable
{
	final LineCutLayer owner;
	PhysicsRefreshTask(LineCutLayer o)
	{
		owner=o;
	}
	
	/**
	 * Reads owner.cutSegment when run, not when built, so it uses the line current at execution.
	 */
	public void run()
	{
		owner.applyCut(owner.cutSegment);
	}

}
