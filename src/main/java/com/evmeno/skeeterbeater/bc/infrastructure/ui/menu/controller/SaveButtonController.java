/*
 * Dialog button listener that hands the model it was built with back to the adapter for saving,
 * whichever button it is attached to.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.controller;

import android.content.DialogInterface;

import com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.model.IModelAdapter;

public class SaveButtonController implements DialogInterface.OnClickListener {

  private IModelAdapter mAdapter;
  private Object mModel;

  public SaveButtonController(IModelAdapter pAdapter, Object pModel) {
    mAdapter = pAdapter;
    mModel = pModel;
  }

  public void onClick(DialogInterface dialog, int which) {
    mAdapter.saveModel(mModel);
  }
}
