package com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.view;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.controller.OptionsMenuController;
import com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.model.IModelAdapter;

public abstract class OptionsActivity extends PreferenceActivity {

	private OptionsMenuController mController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getModelAdapter is called here, so a subclass must set up its adapter before calling
		// super.onCreate.
		mController = new OptionsMenuController(this, getModelAdapter());
		setPreferenceScreen(mController.buildPreferenceScreen());
	}

	/**
	 * Returns the model adapter which needs to be supplied in subclasses
	 * 
	 * @return the model adapted to work with the optionsactivity class
	 */
	protected abstract IModelAdapter getModelAdapter();

}
