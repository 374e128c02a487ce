package com.evmeno.skeeterbeater.bc.infrastructure.twod.animation;

import android.graphics.Canvas;

/**
 * Something TwoDView draws: a screen position, a has-been-hit flag, a hit test and a way to draw
 * itself.
 */
public abstract class Entity {
  private int mX;
  private int mY;
  private boolean mHasBeenHit = false;

  public int getX() {
    return mX;
  }

  public void setX(int pX) {
    mX = pX;
  }

  public int getY() {
    return mY;
  }

  public void setY(int pY) {
    mY = pY;
  }

  public boolean hasBeenHit() {
    return mHasBeenHit;
  }

  public void setHasBeenHit(boolean pHasBeenHit) {
    mHasBeenHit = pHasBeenHit;
  }

  /**
   * Whether the screen point pX, pY touches this entity.
   */
  public abstract boolean isHit(int pX, int pY);

  public abstract void draw(Canvas pCanvas);
}
