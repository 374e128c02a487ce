/*
 * Shows a modal level-complete dialog. show posts run to the activity's UI thread, where a Dialog
 * is built from the model's level and score, and hide dismisses it.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.evmeno.skeeterbeater.R;

public class LevelCompleteDialog implements Runnable {


  private Dialog mDialog;
  private LevelCompleteModel mModel;
  private Activity mContext;

  public LevelCompleteDialog(Activity pContext, LevelCompleteModel pModel) {
    mContext = pContext;
    mModel = pModel;
  }

  public void show() {
    mContext.runOnUiThread(this);
  }

  public void hide() {
    mDialog.dismiss();
  }

  public void run() {

    mDialog = new Dialog(mContext);

    // The model's values are read when run executes on the UI thread, not when show is called.
    mDialog.setTitle("Level " + mModel.getCurrentLevel() + " Completed");
    mDialog.setContentView(R.layout.levelcompletedialog);
    TextView view = (TextView) mDialog.findViewById(R.id.text);
    view.setText("Current Score : " + String.valueOf(mModel.getCurrentScore()));
    // Not cancelable, so only hide closes it; hide needs run to have created mDialog first.
    mDialog.setCancelable(false);
    mDialog.show();

  }
}
