/*
 * Change-notifying model that exposes a single integer count for display.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.model;

public interface ISingleValueModel extends IDataChangedNotifier
{
	int getCount ();
}
