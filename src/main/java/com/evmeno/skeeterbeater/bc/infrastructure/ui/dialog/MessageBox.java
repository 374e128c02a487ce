/*
 * Shows a Yes/No or an Ok alert on the activity's UI thread and records whether the positive
 * button was pressed. showYesNo or showOk stores the message and the mode, then run builds the
 * matching dialog. Each button updates yesClicked before passing the click on to the listener.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public class MessageBox implements Runnable {

  private Activity mContext;
  private String mMessage;
  private boolean yesClicked = false;
  private boolean isYesNo = true;
  private OnClickListener mListener;

  public MessageBox(Activity pContext) {
    mContext = pContext;
    // An activity that itself implements DialogInterface.OnClickListener becomes the default
    // listener; setOnClickListener replaces it.
    if (pContext instanceof OnClickListener) {
      mListener = (OnClickListener) pContext;
    }
  }

  public boolean isYesClicked() {
    return yesClicked;
  }

  public void showYesNo(String pMessage) {
    mMessage = pMessage;
    isYesNo = true;
    // mMessage and isYesNo are read only when run executes, so a second show call made before then
    // overrides the first.
    mContext.runOnUiThread(this);
  }

  public void showOk(String pMessage) {
    mMessage = pMessage;
    isYesNo = false;
    mContext.runOnUiThread(this);
  }
  
  public void setOnClickListener(OnClickListener pListener){
    mListener = pListener;
  }

  public void run() {
    if (isYesNo) {
      buildYesNo();
    } else {
      buildOk();
    }
  }

  private void buildYesNo() {

    // Reset for each dialog so that isYesClicked reports only the latest answer.
    yesClicked = false;
    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setMessage(mMessage).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
      public void onClick(final DialogInterface dialog, final int id) {
        yesClicked = true;
        if (mListener != null) {
          // The listener receives the button id, so it can tell Yes from No itself.
          mListener.onClick(dialog, id);
        }
      }
    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
      public void onClick(final DialogInterface dialog, final int id) {
        yesClicked = false;
        if (mListener != null) {
          mListener.onClick(dialog, id);
        }
      }
    });

    AlertDialog alert = builder.create();
    alert.setCancelable(false);
    alert.show();
  }

  private void buildOk() {

    yesClicked = false;
    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setMessage(mMessage).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
      public void onClick(final DialogInterface dialog, final int id) {
        yesClicked = true;
        if (mListener != null) {
          mListener.onClick(dialog, id);
        }
      }


    });

    AlertDialog alert = builder.create();
    alert.show();
  }
}
