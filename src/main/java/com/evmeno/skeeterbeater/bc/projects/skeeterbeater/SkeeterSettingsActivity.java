/*
 * Settings screen that OptionsActivity builds from this project's ModelAdapter, with the search
 * key swallowed.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater;

import android.os.Bundle;
import android.view.KeyEvent;

import com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.model.IModelAdapter;
import com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.view.OptionsActivity;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.menu.model.ModelAdapter;

public class SkeeterSettingsActivity extends OptionsActivity {

	private ModelAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate, because OptionsActivity.onCreate calls getModelAdapter
		// to build its controller and preference screen; swapping these lines would give it null.
		mAdapter = new ModelAdapter(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected IModelAdapter getModelAdapter() {
		return mAdapter;
	}
	
	/**
	 * Ignores the search key, other keys are handled as usual
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;
		// Returning true marks the search key as consumed, so it is not passed on.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}
}
