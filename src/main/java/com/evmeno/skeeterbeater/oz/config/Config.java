/*
 * Base for loaded configurations: it holds a name and requires subclasses to implement initialize
 * with a Context.
 */
package com.evmeno.skeeterbeater.oz.config;

import android.content.Context;

public abstract class Config {
    protected String mName;
    
    void setName(String pName){
        mName = pName;
    }
    
    public String getName(){
        return mName;
    }
    public abstract void initialize(Context pContext);
}
