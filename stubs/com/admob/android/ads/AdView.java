/*
 * Stand-in for the ad service's banner view (the real service cannot be had here). A plain,
 * empty view with the members the game calls; it requests and shows no ads.
 */
package com.admob.android.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

  public AdView(Activity pActivity) {
    super(pActivity);
  }

  /** No ad service is reached: the banner stays empty. */
  public void requestFreshAd() {
  }

  /** Seconds between ad requests; there are none to time. */
  public void setRequestInterval(int pSeconds) {
  }
}
