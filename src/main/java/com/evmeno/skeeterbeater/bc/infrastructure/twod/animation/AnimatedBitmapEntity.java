package com.evmeno.skeeterbeater.bc.infrastructure.twod.animation;

import android.content.Context;

/**
 * 
 * Class that handles frame based animated bitmaps.
 *
 */
public abstract class AnimatedBitmapEntity extends BitmapEntity {
  /**
   * Index of the current bitmap.
   */
	private int mPreviousBitmap = -1;
	/**
	 * The current frame.
	 */
	private int mCurrentFrame = 0;

  /**
   * Constructor.
   * @param pContext
   */
	public AnimatedBitmapEntity(Context pContext) {
		super(pContext);
	}

	/**+
	 * How fast to animate the object, can be overriden.
	 * @return
	 */
	protected int animateFrameRate(){
		// Number of getBitmapResource calls that each frame is held for.
		return 5;
	}

	/**+
	 * This gets the resource id for the object, we use this to pick the frame defined in the derived class.
	 */
	@Override
	protected int getBitmapResource() {
		// Every call counts one fetch; after animateFrameRate() fetches the index moves on and
		// wraps to 0 at getNumberOfBitmaps(). With rate 5, frames change every fifth call.
		if(mCurrentFrame >=  animateFrameRate()){
			mPreviousBitmap++;
			if(mPreviousBitmap >= getNumberOfBitmaps()){
				mPreviousBitmap = 0;
			}
			mCurrentFrame = 0;
		}
		mCurrentFrame ++;
		return getBitmapResourceId(mPreviousBitmap);
	}

  /**+
   * A method used to pick the resource id for the frame.
   * @param pBitmapNumber
   * @return
   */
	protected abstract int getBitmapResourceId(int pBitmapNumber);

  /**+
   * A method used to work out the maximum number of frames.
   * @return
   */
	protected abstract int getNumberOfBitmaps();
}
