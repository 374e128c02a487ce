/*
 * Shows a model's count as text in a TextSwitcher, optionally with a drawable to the right of the
 * text. Model changes may arrive on a timer thread, so they are posted to the Handler created
 * here, and run then sets the text on that handler's thread. A threshold set through setSpecial
 * can swap in other text and a color at or below a given count. start and stop forward to the
 * controller's restore and save hooks when it implements them.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.controller.ISaveRestoreState;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.model.IDataChangedListener;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.model.IDataChangedNotifier;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.model.ISingleValueModel;

import java.util.ArrayList;
import java.util.List;

public class BitmapTextView extends TextSwitcher implements IDataChangedListener, ViewSwitcher.ViewFactory,
        IHudCornerView, Runnable
{
	private int mGravity;
	private Integer mSpecialColor;
	private Integer mSpecialCountValue;
	private String mSpecialValue;
	private List<TextView> mTextViews = new ArrayList<TextView> ();
	private boolean mSpecialColorActive = false;
	private Object mController;
	private Handler mUIHandler;
	private Context mContext;
	private ISingleValueModel mModel;
	private float mFontSize;
	private int mFontColor;
	private Integer mBitmapId;

	public BitmapTextView (Context context, ISingleValueModel pModel, Integer pBitmapResourceId, float pFontSize,
	        int pFontColor, Object pController)
	{
		super (context);
		this.mController = pController;
		// The no-argument Handler binds to the looper of the constructing thread, so the view must
		// be built on the UI thread.
		this.mUIHandler = new Handler ();
		this.mContext = context;
		this.mModel = pModel;
		this.mFontSize = pFontSize;
		this.mFontColor = pFontColor;
		if (this.mModel instanceof IDataChangedNotifier)
		{
			this.mModel.addDataChangedListener (this);
		}
		this.mBitmapId = pBitmapResourceId;
		// setFactory calls makeView to create the switcher's child TextViews, so the fields it
		// reads must already be set; the onDataChanged call that follows posts the first text.
		this.setFactory (this);
		this.onDataChanged (this);
	}

	public void setSpecial (int pCountValue, String pValue, Integer pColor)
	{
		this.mSpecialCountValue = pCountValue;
		this.mSpecialValue = pValue;
		this.mSpecialColor = pColor;
	}

	@Override
	protected void onRestoreInstanceState (Parcelable state)
	{
		super.onRestoreInstanceState (state);
	}

	@Override
	public void onDataChanged (Object sender)
	{
		this.mUIHandler.post (this);
	}

	/**
	 * Views the factory has already made are updated too, since makeView applies only the gravity
	 * current when each view is created.
	 */
	public void setGravity (int pGravity)
	{
		this.mGravity = pGravity;
		for (TextView view : this.mTextViews)
		{
			view.setGravity (this.mGravity);
		}
	}

	@Override
	public View makeView ()
	{
		TextView textView = new TextView (this.mContext);
		textView.setGravity (this.mGravity);
		textView.setTextSize (this.mFontSize);
		textView.setTextColor (this.mFontColor);
		if (this.mBitmapId != null)
		{
			Drawable drawable = this.getResources ().getDrawable (this.mBitmapId);
			textView.setCompoundDrawablesWithIntrinsicBounds (null, null, drawable, null);
		}
		// Each child is tracked so that color and gravity changes reach every view the switcher
		// holds.
		this.mTextViews.add (textView);
		return textView;
	}

	@Override
	public void run ()
	{
		int count = this.mModel.getCount ();
		String value = count + "";
		// Special display applies at or below the threshold; e.g. with threshold 0, count -2 and
		// no special string, the text is "2", shown in the special color if one is set.
		if (this.mSpecialCountValue != null && count <= this.mSpecialCountValue)
		{
			if (this.mSpecialValue != null)
			{
				value = this.mSpecialValue;
			}
			else
			{
				value = (count * -1) + "";
			}
			if (this.mSpecialColor != null)
			{
				this.mSpecialColorActive = true;
				for (TextView view : this.mTextViews)
				{
					view.setTextColor (this.mSpecialColor);
				}
			}
		}
		else if (this.mSpecialColorActive)
		{
			for (TextView view : this.mTextViews)
			{
				view.setTextColor (this.mFontColor);
			}
			this.mSpecialColorActive = false;
		}
		this.setText (value);
	}

	public void start ()
	{
		if (this.mController instanceof ISaveRestoreState)
		{
			ISaveRestoreState state = (ISaveRestoreState) this.mController;
			state.onRestoreInstanceState ();
		}
	}

	public void stop ()
	{
		if (this.mController instanceof ISaveRestoreState)
		{
			ISaveRestoreState state = (ISaveRestoreState) this.mController;
			state.onSaveInstanceState ();
		}
	}
}
