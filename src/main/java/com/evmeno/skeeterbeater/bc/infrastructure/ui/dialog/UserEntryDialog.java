/*
 * Asks for a player's name after a new high score, in an alert built on the UI thread. The Ok and
 * Cancel clicks go to the listeners passed in, and the Ok handler can read the typed name through
 * getUserName.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface.OnClickListener;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.SimpleAdapter;

import com.evmeno.skeeterbeater.R;

public class UserEntryDialog implements Runnable {

  private Activity mContext;
  private OnClickListener mController;
  private OnClickListener mCancelListener;
  private long mScore;
  /**
   * The inflated view that holds the name field; it is null until run has executed.
   */
  private View mView; 
  
  SimpleAdapter mScores;

  public UserEntryDialog(Activity pContext, OnClickListener pController, OnClickListener pCancelListener, long pScore) {
    mContext = pContext;
    mController = pController;
    mCancelListener =pCancelListener;
    mScore = pScore;
  }
  
  public void show() {
    mContext.runOnUiThread(this);
  }

  /**
   * Call this only after run, since mView is set there. It returns the field's current text, which
   * may be empty.
   */
  public String getUserName(){ 
    EditText userName = (EditText)mView.findViewById(R.id.username_edit);
    return userName.getText().toString();
  }
  
  public void run() {

    Builder b = new AlertDialog.Builder(mContext);
    b.setTitle("New High Score: "+mScore);
    b.setPositiveButton("Ok", mController);
    b.setNegativeButton("Cancel", mCancelListener);
    
    LayoutInflater vi = mContext.getLayoutInflater();
    mView = vi.inflate(R.layout.userentrydialog, null);
    b.setView(mView);
    b.setCancelable(false);

    EditText userName = (EditText)mView.findViewById(R.id.username_edit);
    InputFilter[] FilterArray = new InputFilter[1];
    // Names are cut to at most three characters as they are typed.
    FilterArray[0] = new InputFilter.LengthFilter(3);
    userName.setFilters(FilterArray);

    b.show();

  }

}
