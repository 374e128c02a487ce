/*
 * Registration contract for listeners that want data-change callbacks from a model.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.model;

public interface IDataChangedNotifier
{
	void addDataChangedListener (IDataChangedListener pListener);

	void removeDataChangedListener (IDataChangedListener pListener);
}
