/*
 * Arranges up to four corner views in a LinearLayout; each setter sets its view's gravity and
 * appends it, so the child order follows the order in which the setters are called. The getters
 * cast the stored views back to IHudCornerView and return null for any corner never set.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class HUDView extends LinearLayout
{
	private View mTopLeft;
	private View mTopRight;
	private View mBottomLeft;
	private View mBottomRight;

	public HUDView (Context context)
	{
		super (context);
	}

	public void setTopLeft (IHudCornerView pView)
	{
		// The cast requires every corner view to also be an Android View, as BitmapTextView is.
		this.mTopLeft = (View) pView;
		pView.setGravity (Gravity.LEFT);
		// Calling a setter twice adds a second child, while the field keeps only the latest view.
		this.addView (this.mTopLeft, new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public void setTopRight (IHudCornerView pView)
	{
		this.mTopRight = (View) pView;
		pView.setGravity (Gravity.RIGHT);
		this.addView (this.mTopRight, new LinearLayout.LayoutParams (LinearLayout.LayoutParams.FILL_PARENT,
		        LinearLayout.LayoutParams.FILL_PARENT));
	}

	public void setBottomLeft (IHudCornerView pView)
	{
		this.mBottomLeft = (View) pView;
		// The bottom corners combine vertical and horizontal gravity flags with a bitwise or.
		pView.setGravity (Gravity.BOTTOM | Gravity.LEFT);
		this.addView (this.mBottomLeft, new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,
		        LinearLayout.LayoutParams.FILL_PARENT));
	}

	public IHudCornerView getTopLeft ()
	{
		return (IHudCornerView) this.mTopLeft;
	}

	public IHudCornerView getTopRight ()
	{
		return (IHudCornerView) this.mTopRight;
	}

	public IHudCornerView getBottomLeft ()
	{
		return (IHudCornerView) this.mBottomLeft;
	}

	public IHudCornerView getBottomRight ()
	{
		return (IHudCornerView) this.mBottomRight;
	}

	public void setBottomRight (IHudCornerView pView)
	{
		this.mBottomRight = (View) pView;
		pView.setGravity (Gravity.BOTTOM | Gravity.RIGHT);
		this.addView (this.mBottomRight, new LinearLayout.LayoutParams (LinearLayout.LayoutParams.FILL_PARENT,
		        LinearLayout.LayoutParams.FILL_PARENT));
	}
}
