/*
 * Per-mode rules for the required score percentage: the starting percent, the step added, how many
 * rounds pass between steps, and the cap. ScoreController reads these when it is built and in each
 * newRound.
 */
package com.evmeno.skeeterbeater.kg.game.config;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.Config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Scoring extends Config {
    @Element
    private float requiredPercent;

    @Element
    private float percentIncrease;

    @Element
    private int roundFrequency;

    @Element
    private float maxPercent;

    public float getRequiredPercent() {
        return requiredPercent;
    }

    public float getPercentIncrease() {
        return percentIncrease;
    }

    /**
     * roundFrequency is stored as an int but returned widened to float, so callers compare with it
     * in float.
     */
    public float getRoundFrequency() {
        return roundFrequency;
    }

    public float getMaxPercent() {
        return maxPercent;
    }

    public void setRequiredPercent(float pRequiredPercent) {
        requiredPercent = pRequiredPercent;
    }

    @Override
    public void initialize(Context pContext) {
    }
}
