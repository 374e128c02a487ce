package com.evmeno.skeeterbeater.bc.infrastructure.twod.animation;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Bitmap entity that fades away.
 *
 */
public class FadeAwayBitmapEntity extends AnimatedBitmapEntity {
  /**
   * Current Transparency.
   */
  private int mAlpha = 255;
  /**
   * Context of the application.
   */
  private Context mContext;
  /**
   * The bitmap to fade away. 
   */
  private int mBitmapId;

  /**
   * Constructor
   * @param pContext
   * @param pBitmapId
   */
  public FadeAwayBitmapEntity(Context pContext, int pBitmapId) {
    super(pContext);
    this.mContext = pContext;
    this.mBitmapId = pBitmapId;
  }

  /**+
   * This is the bitmap to fade away.
   */
  @Override
  protected int getBitmapResourceId(int pBitmapNumber) {
    return this.mBitmapId;
  }

  @Override
  protected int getNumberOfBitmaps() {
    // A single frame, and getBitmapResourceId ignores the index, so mBitmapId is always used.
    return 1;
  }

  /**
   * The bitmap is never rotated.
   */
  @Override
  protected int getHeading() {
    return 0;
  }

  /**
   * Returns the transparency for the object.
   * @return
   */
  public int getAlpha() {
    // Ranges from 255 down to 0.
    return this.mAlpha;
  }

  /**
   * Override that fades the bitmap a step each time it is fetched.
   */
  @Override
  protected Bitmap getBitmap(){
    // Each fetch lowers alpha by one until 0, so from 255 the image is fully clear after 255
    // draws. Each level is cached separately. The base hit test bypasses this override and fetches
    // at full alpha.
    if(this.mAlpha > 0) {
      --this.mAlpha; // fade
    }
    return BitmapGenerator.getInstance().getBitmap(getBitmapResource(), mContext, getHeading(), this.mAlpha);
  }
}
