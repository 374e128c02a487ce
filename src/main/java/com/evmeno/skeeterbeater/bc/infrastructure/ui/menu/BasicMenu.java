/*
 * A vertical, centered column of buttons. Each addItem call appends one wrap-sized button, with
 * the given text and click listener, below the ones added before.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.ui.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class BasicMenu extends LinearLayout {

  private Context mContext;
  /**
   * Background alpha out of 255, so 200 leaves the button about 78 percent opaque.
   */
  private int mAlpha = 200;

  public BasicMenu(Context context) {
    super(context);
    mContext = context;
    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.CENTER);
  }

  public void addItem(String pText, OnClickListener pClickListener) {

    Button button = new Button(mContext);
    button.setText(pText);
    
    // make the button background partly transparent
    Drawable drawable = button.getBackground();
    drawable.setAlpha(mAlpha);
    
    // Clicks go straight to the caller's listener; the menu keeps no reference to it.
    button.setOnClickListener(pClickListener);
    addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));
  }

  public void setBackgroundView(View pView) {
    
  }

}
