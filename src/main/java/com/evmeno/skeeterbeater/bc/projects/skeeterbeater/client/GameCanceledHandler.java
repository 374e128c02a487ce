/*
 * Closes the activity when the dialog button this listener is attached to is clicked, whichever
 * button it was.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client;

import android.app.Activity;
import android.content.DialogInterface;

public class GameCanceledHandler implements DialogInterface.OnClickListener
{
    private Activity mActivity;
    
    public GameCanceledHandler(Activity pActivity)
    {
        mActivity = pActivity;
    }
    
    @Override
    public void onClick(DialogInterface pDialog, int pWhich)
    {
        mActivity.finish();
    }
}
