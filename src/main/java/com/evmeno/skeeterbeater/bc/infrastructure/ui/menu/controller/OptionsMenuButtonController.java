/*
 * Opens a Settings dialog with one checkbox for each public set method of the adapter's model. A
 * button click fetches the model, builds labels from the setter names, reads each box's starting
 * state from the matching get method, and shows the dialog. Ticking a box calls the setter at
 * once, and Save hands the same model to the adapter.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.model.IModelAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class OptionsMenuButtonController implements View.OnClickListener, DialogInterface.OnMultiChoiceClickListener,
    DialogInterface.OnClickListener {

  private Context mContext;
  /**
   * The model that the open dialog edits; it is replaced on each button click.
   */
  private Object mTempModel;
  private IModelAdapter mAdapter;
  /**
   * Setters in the same order as the dialog items, so a list position maps straight to its setter.
   */
  private Method[] mItems;

  private static final String tag = "OptionsController";
  private static final String get = "get";
  private static final String set = "set";

  public OptionsMenuButtonController(Context pContext, IModelAdapter pAdapter) {
    mContext = pContext;
    mAdapter = pAdapter;
  }

  private CharSequence[] getItems(Object pModel) {

    ArrayList<CharSequence> items = new ArrayList<CharSequence>();
    ArrayList<Method> methodItems = new ArrayList<Method>();

    for (Method m : pModel.getClass().getMethods()) {
      if (m.getName().startsWith(set)) {
        String displayName = getDisplayName(m.getName());
        items.add(displayName);
        methodItems.add(m);
      }
    }

    mItems = new Method[methodItems.size()];
    // getMethods gives no fixed order, but the labels and mItems both come from this one pass, so
    // they stay aligned.
    mItems = methodItems.toArray(mItems);

    CharSequence[] arrayItems = new CharSequence[items.size()];
    return items.toArray(arrayItems);
  }

  private String getDisplayName(String pMethodName) {
    // For example, "setSound_On" becomes "Sound On".
    return pMethodName.replace("set", "").replace("_", " ");
  }

  private boolean[] getCheckedValues(Object pModel) {

    ArrayList<Boolean> items = new ArrayList<Boolean>();

    String methodName = null;

    for (Method m : mItems) {
      // "setMusic" becomes "getMusic". A getter that is missing, fails or does not return a
      // Boolean leaves its box unchecked.
      methodName = m.getName().replaceFirst(set, get);
      try {
        items.add((Boolean) pModel.getClass().getMethod(methodName, null).invoke(pModel, null));
      } catch (Exception e) {
        if (Log.isLoggable(tag, Log.ERROR)) {
          Log.e(tag, e.getMessage(), e);
        }
        items.add(false);
      }
    }

    boolean[] arrayItems = new boolean[items.size()];
    int index = 0;
    for (Boolean i : items) {
      arrayItems[index] = i.booleanValue();
      ++index;
    }

    return arrayItems;
  }

  public void onClick(View v) {

    mTempModel = mAdapter.getModel();
    CharSequence[] items = getItems(mTempModel);
    // Must follow getItems, which fills the mItems array that this reads.
    boolean[] itemsBool = getCheckedValues(mTempModel);

    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setTitle("Settings");
    builder.setMultiChoiceItems(items, itemsBool, this);
    builder.setPositiveButton("Save", new SaveButtonController(mAdapter, mTempModel));
    builder.setNegativeButton("Cancel", this);
    AlertDialog alert = builder.create();
    alert.show();
  }

  public void onClick(DialogInterface dialog, int which, boolean isChecked) {
    Method setMethod = mItems[which];
    Object[] parameters = new Object[1];
    parameters[0] = isChecked;
    try {
      // which is the item's position, so mItems[which] is its setter; a failing call is only
      // logged.
      setMethod.invoke(mTempModel, parameters);
    } catch (Exception e) {
      if (Log.isLoggable(tag, Log.ERROR)) {
        Log.e(tag, e.getMessage(), e);
      }
    }
  }

  public void onClick(DialogInterface dialog, int which) {
    // if we get here its a cancel
  }
}
