/*
 * Callback with a single no-argument method, registered on an IModelAdapter through
 * setModelChangedListener.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.model;

public interface IModelChangedListener {
	
	public void onModelChanged();

}
