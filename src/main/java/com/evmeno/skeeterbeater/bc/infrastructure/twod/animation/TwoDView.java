/*
 * Draws each entity from an IEntityProvider on every redraw. A RefreshThread created when the view
 * is attached keeps requesting redraws until the view is detached. The constructor checks once
 * whether the provider should also get touch events or size changes.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * 
 * Container class for the 2d objects.
 *
 */
public class TwoDView extends View {

	private RefreshThread mRefresher;
	private IEntityProvider mEntityProvider;
	private Context mContext;
	private ISizeChangedListener mSizeListener;

  public TwoDView(Context pContext, IEntityProvider pProvider) {
		super(pContext);
		mEntityProvider = pProvider;
		if(mEntityProvider instanceof OnTouchListener) {
      this.setOnTouchListener((OnTouchListener) mEntityProvider);
    }
		if(mEntityProvider instanceof ISizeChangedListener) {
		  mSizeListener = (ISizeChangedListener)mEntityProvider;
		}
		mContext = pContext;
	}
	
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if(mSizeListener != null) {
      mSizeListener.onSizeChanged(this, new SizeChangedEventArgs(w, h));
    }
  }

  @Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new thread is made on each attach, since a finished thread cannot be restarted.
		// setDaemon must precede start.
		mRefresher = new RefreshThread(mContext, this);
		mRefresher.setDaemon(true);
		mRefresher.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// for sure disable the refresher
		if (mRefresher != null) {
			// The loop sees this only after its current sleep, so one more redraw may still be
			// posted.
			mRefresher.setRunning(false);
			mRefresher = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Entities are drawn in list order, so later ones paint over earlier ones.
		for(Entity entity : mEntityProvider.getEntities()) {
			entity.draw(canvas);
		}
	}
}
