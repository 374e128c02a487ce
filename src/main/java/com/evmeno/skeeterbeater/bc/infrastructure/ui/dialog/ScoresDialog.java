/*
 * Shows a high-scores dialog for a given mode on the UI thread. Its list is filled from a list of
 * maps, each holding name, level and score strings. run builds the view through ScoresListBuilder
 * and then binds the rows itself.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evmeno.skeeterbeater.R;
import com.evmeno.skeeterbeater.bc.infrastructure.ui.list.ScoresListBuilder;

import java.util.List;
import java.util.Map;

public class ScoresDialog implements Runnable {

  private Dialog mDialog;
  private boolean mCancelable = false;
  private Activity mContext;
  private List<Map<String, String>> mModel;
  private String mMode;
  SimpleAdapter mScores;

  public ScoresDialog(Activity pContext, String pMode, List<Map<String, String>> pModel, boolean pCancelable) {
    mContext = pContext;
    mMode = pMode;
    mModel = pModel;
    // When false, the back key does not close the dialog, so only hide does.
    mCancelable = pCancelable;
  }

  public void show() {
    mContext.runOnUiThread(this);
  }

  public void hide() {
    mDialog.dismiss();
  }

	public void run() {

    mDialog = new Dialog(mContext);
    mDialog.setTitle("High Scores - " + mMode);
    
    ScoresListBuilder slb = new ScoresListBuilder();
    View view = slb.buildScoresList(mContext, mModel);
    
    mDialog.setContentView(view);
    mDialog.setCancelable(mCancelable);

    ListView listView = (ListView) view.findViewById(R.id.scoreslist);
    // This adapter replaces the one ScoresListBuilder attached to the same list view. It maps each
    // row's name, level and score values to the views with those ids in scorerow.
    mScores = new SimpleAdapter(mContext, mModel, R.layout.scorerow,
        new String[] { "name", "level", "score" }, new int[] { R.id.name, R.id.level, R.id.score });

    listView.setAdapter(mScores);
    mDialog.show();

  }

}
