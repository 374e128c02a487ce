/*
 * ActivityStarter calls this on its context just before starting an activity.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.activity;

public interface IBeforeActivityStartListener {
  void onBeforeActivityStart();
}
