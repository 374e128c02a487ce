/*
 * Start and stop hooks that HUD views forward to their controllers.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.controller;

public interface ISaveRestoreState
{
	void onRestoreInstanceState ();
	
	void onSaveInstanceState ();
}
