/*
 * Timer task that runs on the Timer's thread and forwards each tick to its controller's run.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.controller;

import java.util.TimerTask;

public class TimerCounter extends TimerTask
{
	private TimerController mController;

	public TimerCounter (TimerController controller)
	{
		this.mController = controller;
	}

	@Override
	public void run ()
	{
		this.mController.run ();
	}
}
