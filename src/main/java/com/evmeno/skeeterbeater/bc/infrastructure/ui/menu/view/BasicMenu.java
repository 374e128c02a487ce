package com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;

/**
 * Shows menu items as buttons laid out in table rows.
 * 
 */
public class BasicMenu extends LinearLayout {
	/** used to set transparency of menu */
	private int mAlpha = 200;
	private Context mContext;
	private int mColumns = 1;
	/** what column we are adding components to */
	private int mCurrentColumn = 1;
	private TableRow mRow;

	/**
	 * Class constructor, lays out the menu vertically and centered.
	 * 
	 * @param context
	 *            the activity hosting the menu
	 */
	public BasicMenu(Activity context) {
		super(context);
		mContext = context;
		this.setOrientation(VERTICAL);
		this.setGravity(Gravity.CENTER);
	}

	/**
	 * Number of colums, good for scrolling
	 * 
	 * @param pColumns
	 */
	public void reset(int pColumns) {
		this.removeAllViews();
		mColumns = pColumns;
		mCurrentColumn = 1;
		createTableRow();
	}

	/**
	 * Adds a button with the given text and click listener.
	 */
	public void addItem(String pText, OnClickListener pClickListener) {
		// The -1 is boxed to a non-null Object, so every button added through here is an
		// OptionsMenuButton.
		addItem(pText, pClickListener, -1);
	}

	/**
	 * reset must run before the first addItem, because mRow is only created in createTableRow.
	 */
	private void addItem(String pText, OnClickListener pClickListener, Object pMenuModel) {
		Button button = null;
		if (pMenuModel == null) {
			button = new Button(mContext);
		} else {
			button = new OptionsMenuButton(mContext);
		}
		button.setText(pText);
		Drawable drawable = button.getBackground();
		// Drawable alpha runs 0 to 255, so 200 leaves the button background partly transparent.
		drawable.setAlpha(mAlpha);
		button.setOnClickListener(pClickListener);
		button.setWidth(200);
		// start a new row once the current one is full
		if (mCurrentColumn++ > mColumns) {
			createTableRow();
			// This button takes column 1 of the new row, so the next one is column 2. With 2
			// columns, the counter goes 1, 2, 3, and the third button starts row two.
			mCurrentColumn = 2;
		}
		mRow.addView(button);
	}

	/**
	 * Background views are not supported; this method does nothing.
	 * 
	 * @param pView
	 *            the background view
	 */
	public void setBackgroundView(View pView) {
	}

	/**
	 * Each new row is appended to this layout at once and becomes the target for later buttons.
	 */
	private void createTableRow() {
		mRow = new TableRow(mContext);
		mRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(mRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

}
