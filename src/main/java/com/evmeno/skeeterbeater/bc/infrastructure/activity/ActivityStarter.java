/*
 * Starts the given activity class when a view is clicked. It first adds the mode id to the
 * high-score mode object, if one was given, and copies the stored string extras into the intent. A
 * context that implements IBeforeActivityStartListener is told before the start.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.SkeeterStartActivity;

import java.util.HashMap;
import java.util.Map;

public class ActivityStarter implements View.OnClickListener {
  private Map<String, String> mExtras = new HashMap<String, String>();
  private Context mContext;
  private Class<?> mActivityClass;
  private int mModeId;
  private SkeeterStartActivity.HighScoreMode mMode;

  public ActivityStarter(Context pContext, Class<?> pClass, SkeeterStartActivity.HighScoreMode pMode, int pModeId) {
    mContext = pContext;
    mActivityClass = pClass;
    mMode = pMode;
    mModeId = pModeId;
  }

  public void addExtra(String pName, String pValue) {
    // Extras are kept in a map, so a repeated name replaces the earlier value.
    mExtras.put(pName, pValue);
  }

  @Override
  public void onClick(View v) {
    if(mMode != null) {
      // The id is added on every click, not assigned: a highScoreMode of 0 with id 2 becomes 2,
      // then 4.
      mMode.highScoreMode += mModeId;
    }
    Intent intent = new Intent();
    intent.setClass(mContext, mActivityClass);
    for(Map.Entry<String, String> entry : mExtras.entrySet()) {
      intent.putExtra(entry.getKey(), entry.getValue());
    }
    // A context that must let go of its resources first is told before the activity starts.
    if(mContext instanceof IBeforeActivityStartListener) {
      ((IBeforeActivityStartListener) mContext).onBeforeActivityStart();
    }
    mContext.startActivity(intent);
  }
}
