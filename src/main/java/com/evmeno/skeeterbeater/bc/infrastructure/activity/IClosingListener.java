/*
 * Single onClosing callback for listeners given to IActivityClosing implementations.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.activity;

public interface IClosingListener {
  void onClosing();
}
