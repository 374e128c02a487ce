/*
 * Controller subclass whose players don't loop, unlike the other two subclasses.
 */
package com.evmeno.skeeterbeater.kg.hw.sound.controller;

import android.content.Context;

public class FxController extends ControllerAbs {
    
    public FxController(Context pContext){
        super(pContext,false);
    }
}
