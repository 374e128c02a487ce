/*
 * Lets an object accept an IClosingListener through setClosingListener.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.activity;

public interface IActivityClosing {
  void setClosingListener(IClosingListener pListener);
}
