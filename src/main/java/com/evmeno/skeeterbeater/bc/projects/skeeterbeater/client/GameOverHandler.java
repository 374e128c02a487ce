/*
 * Closes the activity when any button of the dialog this listener is attached to is clicked.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client;

import android.app.Activity;
import android.content.DialogInterface;

public class GameOverHandler implements DialogInterface.OnClickListener
{
    private Activity mActivity;
    
    public GameOverHandler(Activity pActivity)
    {
        mActivity = pActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        mActivity.finish();
    }

}
