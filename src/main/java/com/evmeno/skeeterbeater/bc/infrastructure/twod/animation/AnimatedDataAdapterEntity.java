package com.evmeno.skeeterbeater.bc.infrastructure.twod.animation;

import android.content.Context;

/**
 * Handles animation of an object using a data source
 *
 */
public abstract class AnimatedDataAdapterEntity extends AnimatedBitmapEntity {
  /**
   * Data that controls the animation.
   */
  private IEntityDataAdapter mData;

  /**
   * Returns some data
   * @return
   */
  protected IEntityDataAdapter getData() {
    return this.mData;
  }

  /**
   * Controller and Animation object.
   * @param pContext
   * @param pData
   */
  public AnimatedDataAdapterEntity(Context pContext, IEntityDataAdapter pData) {
    super(pContext);
    mData = pData;
  }

  /**
   * Position and heading come from the adapter, so changing the data moves the entity.
   */
  @Override
  public int getX() {
    return mData.getX();
  }

  @Override
  public int getY() {
    return mData.getY();
  }

  @Override
  public boolean isHit(int pX, int pY) {
    // A hit found by the bitmap bounds check is pushed to the adapter, which hasBeenHit then
    // reports.
    boolean isHit = super.isHit(pX, pY);
    if(isHit) {
      mData.setHit();
    }
    return isHit;
  }

  @Override
  protected int getHeading() {
    return mData.getHeading();
  }

  @Override
  protected int getBitmapResourceId(int pBitmapNumber) {
    return 0;
  }

  @Override
  protected int getNumberOfBitmaps() {
    return 0;
  }

  /**
   * Hit state is read from the adapter, not from the base entity flag.
   */
  @Override
  public boolean hasBeenHit() {
    return mData.isHit();
  }
  
  /**
   * Returns the adapter that this object is using. 
   * @return the adapter that this object is using. 
   */
  public IEntityDataAdapter getAdapter() {
    return this.mData;
  }
}
