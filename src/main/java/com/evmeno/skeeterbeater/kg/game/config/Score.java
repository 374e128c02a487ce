/*
 * Config holding one required float, percentForSuccess, read from XML. Its initialize does nothing
 * because there is nothing to build from the context.
 */
package com.evmeno.skeeterbeater.kg.game.config;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.Config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Score extends Config {
    @Element
    private float percentForSuccess;

    public float getPercentForSuccess() {
        return percentForSuccess;
    }

    public void setPercentForSuccess(float pPercentForSuccess) {
        percentForSuccess = pPercentForSuccess;
    }

    @Override
    public void initialize(Context pContext) {
    }

}
