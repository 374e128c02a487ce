/*
 * Controller subclass whose players loop, because it passes true upward.
 */
package com.evmeno.skeeterbeater.kg.hw.sound.controller;

import android.content.Context;

public class BackgroundController extends ControllerAbs{
	
	public BackgroundController(Context pContext){
		super(pContext,true);
	}
}
