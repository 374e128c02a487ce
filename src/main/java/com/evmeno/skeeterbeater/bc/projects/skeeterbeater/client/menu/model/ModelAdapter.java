/*
 * Loads and saves OptionsModel through ConfigStorage, using the options path and the name
 * "options", and notifies one listener after each save. If reading throws, getModel builds
 * defaults with all three options on and tries to store them, ignoring a second failure.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.menu.model;

import android.content.Context;

import com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.model.IModelAdapter;
import com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.model.IModelChangedListener;
import com.evmeno.skeeterbeater.oz.config.ConfigConstants;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;

public class ModelAdapter implements IModelAdapter {
	private Context mContext;
	private IModelChangedListener mListener;
	
	public ModelAdapter(Context pContext) {
		mContext = pContext;
	}
	
	@Override
	public Object getModel() {
		OptionsModel model = null;
		try {
			model = ConfigStorage.read(mContext, OptionsModel.class, ConfigConstants.OPTIONS_PATH, "options");
		} catch (Exception e) {
			model = new OptionsModel();
			model.setCamera_Background(true);
			model.setSound(true);
			model.setOrientation_Sensors(true);
			try {
				ConfigStorage.write(mContext, model, ConfigConstants.OPTIONS_PATH, "options");
			} catch (Exception ex) {}
		}
		// Callers get a shallow copy, so their edits reach storage only through saveModel.
		return model.clone();
	}

	@Override
	public void saveModel(Object model) {
		// The listener is notified only after the write returns.
		ConfigStorage.write(mContext, (OptionsModel)model, ConfigConstants.OPTIONS_PATH, "options");
		if (mListener != null) {
			mListener.onModelChanged();
		}
	}

	@Override
	public void setModelChangedListener(IModelChangedListener pListener) {
		mListener = pListener;
	}
}
