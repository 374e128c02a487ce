/*
 * HUD corner element that takes text gravity and can be started and stopped.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.view;

public interface IHudCornerView
{
	void setGravity (int pGravity);

	void start ();

	void stop ();
}
