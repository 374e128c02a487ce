/*
 * Controller subclass that turns looping on for every player it creates.
 */
package com.evmeno.skeeterbeater.kg.hw.sound.controller;

import android.content.Context;

public class AmbienceController extends ControllerAbs {
   
    public AmbienceController(Context pContext){
        super(pContext,true);
    }
}
