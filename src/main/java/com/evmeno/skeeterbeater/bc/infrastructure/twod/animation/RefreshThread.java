package com.evmeno.skeeterbeater.bc.infrastructure.twod.animation;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.evmeno.skeeterbeater.R;

/**
 * 
 * This handles the redraw of the canvas periodically.
 *
 */
public class RefreshThread extends Thread {
  /**
   * Control variable for the thread
   */
	private volatile boolean mRunning = true;
	/**
	 * Handler
	 */
	private Handler mHandler = new Handler();
	/**
	 * Refresher.
	 */
	private RefreshHandler mRefresher;
	
	/**
	 * Context
	 */
	private Context mContext = null;
	
	/**+
	 * Tag, used in debug.
	 */
	private static String TAG = "RefreshThread";

  public RefreshThread(Context pContext, View pView) {
		mRefresher = new RefreshHandler(pView);
		mContext = pContext;
	}

  /**+
   * Thread method, runs until stopped, periodically calls the refresher.
   */
	public void run() {
		while(mRunning) {
		  try {
        // The delay is reread from resources on every pass. The Handler belongs to the thread that
        // built this object, normally the UI thread, so redraws run there.
        Thread.sleep(mContext.getResources().getInteger(R.string.RefreshRate)); 
        mHandler.post(mRefresher);
      } catch(InterruptedException e) {
        // ignore but log
        if(Log.isLoggable(TAG, Log.ERROR)) {
          // An interrupt does not end the loop; only setRunning(false) does, taking effect after
          // the current sleep.
          Log.e(TAG, e.getMessage(), e);
        }
      }
		}
	}

  /**+
   * Control method.
   * @param pRunning
   */
	public void setRunning(boolean pRunning) {
		mRunning = pRunning;
	}
}
