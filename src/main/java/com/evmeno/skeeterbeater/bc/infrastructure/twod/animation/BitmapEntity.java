package com.evmeno.skeeterbeater.bc.infrastructure.twod.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 
 * Base implementation for an entity. 
 *
 */
public abstract class BitmapEntity extends Entity {
  /** 
   * How large the 'hit' buffer is. 
   */
  private static int mBuffer = 10;
  /** 
   * Context of the application. 
   */
  private Context mContext = null;
 
  /**
   * Constructor.
   * @param pContext
   */
  public BitmapEntity(Context pContext) {
    this.mContext = pContext;
  }

  @Override
  public boolean isHit(int pX, int pY) {
    boolean isHit = false;
    // The hit box is the bitmap for the current heading, grown by mBuffer on every side. For
    // example, a 40x30 bitmap at (100,50) accepts x 90..150 and y 40..90 inclusive.
    Bitmap bitmap = BitmapGenerator.getInstance().getBitmap(getBitmapResource(), mContext, getHeading());
    int x = getX() - mBuffer;
    int y = getY() - mBuffer;
    int xRange = bitmap.getWidth() + this.getX() + mBuffer;
    int yRange = bitmap.getHeight() + this.getY() + mBuffer;
    //Check if the coordinates are within the hit bounds of the bitmap.
    if(pX >= x && pX <= xRange && pY >= y &&pY <=  yRange) {
      isHit = true;
      // Only a hit sets the flag; a miss never clears it.
      this.setHasBeenHit(isHit);
    }
    return isHit;
  }

  protected Bitmap getBitmap(){
    return BitmapGenerator.getInstance().getBitmap(getBitmapResource(), mContext, getHeading());
  }

  @Override
  public void draw(Canvas pCanvas) {
    Bitmap bitmap = getBitmap();
    if(bitmap != null){
      pCanvas.drawBitmap(bitmap, this.getX(), this.getY(), null);
    }
  }

  /**
   * Method to be implemented to supply the bitmap resource for the derived object.
   * @return
   */
  protected abstract int getBitmapResource(); 

  /**
   * Method to be implemented to supply the angle (in degrees) that this bitmap should be rotated to.
   * @return
   */
  protected abstract int getHeading();
}
