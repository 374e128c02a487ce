/*
 * TwoDView calls this with its new width and height when its size changes.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.animation;

public interface ISizeChangedListener {
  void onSizeChanged(Object pSender, SizeChangedEventArgs pArgs);
}
