/*
 * Holds a width and height behind getters; TwoDView builds one from the new size in onSizeChanged.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.animation;

public class SizeChangedEventArgs {
  private int mWidth;
  private int mHeight;
  
  public SizeChangedEventArgs(int pWidth, int pHeight) {
    mWidth = pWidth;
    mHeight = pHeight;
  }
  
  public int getWidth() {
    return this.mWidth;
  }
  
  public int getHeight() {
    return this.mHeight;
  }
}
