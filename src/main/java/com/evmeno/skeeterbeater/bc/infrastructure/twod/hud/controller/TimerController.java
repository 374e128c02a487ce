/*
 * Counts a model down once a second on a background Timer, started by a restore and stopped by a
 * save.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.controller;

import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.model.CountModel;

import java.util.Timer;

public class TimerController implements ISaveRestoreState
{
	private static int sTimeDelay = 1000;
	private TimerCounter mCounter;
	private CountModel mModel;
	private Timer mTimer;

	public TimerController (CountModel pModel)
	{
		this.mModel = pModel;
	}

	@Override
	public void onRestoreInstanceState ()
	{
		this.mTimer = new Timer ();
		this.mCounter = new TimerCounter (this);
		// A fresh Timer and task are needed on each start, since cancelled or used ones cannot be
		// scheduled again; the first tick fires at once.
		this.mTimer.scheduleAtFixedRate (this.mCounter, 0, TimerController.sTimeDelay);
	}

	@Override
	public void onSaveInstanceState ()
	{
		if (this.mTimer != null)
		{
			this.mTimer.cancel ();
			this.mTimer.purge ();
		}
	}

	protected void run ()
	{
		int previousCount = this.mModel.getCount ();
		// 1000 / 1000 subtracts 1 per tick, e.g. 30 becomes 29.
		int newCount = previousCount - (TimerController.sTimeDelay / 1000);
		this.mModel.setCount (newCount);
	}
}
