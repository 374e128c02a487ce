/*
 * Button subclass with no added behaviour; BasicMenu creates it instead of a plain Button.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.view;

import android.content.Context;
import android.widget.Button;

public class OptionsMenuButton extends Button {

	public OptionsMenuButton(Context pContext) {
		super(pContext);
	}

}
