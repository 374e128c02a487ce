/*
 * Simple XML mapped sensor configuration holding the Adjustments thresholds that the orientation
 * controllers read through getAdjustments to decide whether a new angle replaces the old.
 */
package com.evmeno.skeeterbeater.kg.hw.sensor.config;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.Config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class SensorConfig extends Config
{

	@Element
	private Adjustments adjustments;
	
    @Override
    public void initialize(Context pContext)
    {
        //Do nothing at the moment
    }

	public Adjustments getAdjustments()
	{
		return adjustments;
	}

	public void setAdjustments(Adjustments adjustments)
	{
		this.adjustments = adjustments;
	}
   
}
