package com.evmeno.skeeterbeater.bc.infrastructure.twod.animation;

import android.view.View;

/**
 * 
 * Refresh the view, called periodically by the RefreshThread.
 *
 */
public class RefreshHandler implements Runnable {
  /**
   * View to refresh.
   */
  private View mView;

  /**
   * Constructor.
   * @param pView
   */
	public RefreshHandler(View pView) {
		this.mView = pView;
	}

  /**+
   * Forces the view to redraw.
   */
	public void run() {
		// invalidate must run on the UI thread, so RefreshThread posts this runnable instead of
		// calling it.
		mView.invalidate();
	}
}
