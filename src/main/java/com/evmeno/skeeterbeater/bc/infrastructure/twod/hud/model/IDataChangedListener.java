/*
 * Callback a notifier invokes, passing itself as sender, after its data changes.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.model;

public interface IDataChangedListener
{
	void onDataChanged (Object sender);
}
