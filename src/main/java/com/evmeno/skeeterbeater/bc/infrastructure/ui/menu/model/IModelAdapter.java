/*
 * Contract for reading a model, saving one back, and registering a change listener.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.model;

public interface IModelAdapter {

	public Object getModel();

	public void setModelChangedListener(IModelChangedListener pListener);

	public void saveModel(Object pModel);

}
