package com.evmeno.skeeterbeater.oz.threedim.move;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.Config;
import com.evmeno.skeeterbeater.oz.config.ConfigConstants;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;
import com.evmeno.skeeterbeater.oz.random.RandomUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Used to chose a random angle based on the configuration.
 */
@Root
public class MovementConfig extends Config
{
    @ElementList
    private List<Angle> angles;
    /**
     * Keyed by cumulative fraction; the TreeMap keeps keys ascending so getAngle can take the
     * first key above the draw.
     */
    private Map<Float, Angle> mAngleMap = new TreeMap<Float, Angle>();
    
    /**
     * Build a movement configuration.
     * 
     * @param pContext the current context.
     * @param pName the name of the configuration.
     * @return the movement configuration.
     */
    public static MovementConfig create(final Context pContext, final String pName)
    {
        return ConfigStorage.read(pContext, MovementConfig.class, ConfigConstants.MOVEMENT_PATH, pName);
    }
    
    @Override
    public void initialize(final Context pContext)
    {
        float percent = 0;
        for (Angle range : this.angles)
        {
            percent += range.getPercent();
            // Example: percents 0.25 and 0.75 give keys 0.25 and 1.0.
            this.mAngleMap.put(percent, range);
        }
        
        // Ensure that the percentages add up to exactly 1.
        if (percent != 1.0f)
        {
            // The float sum must equal 1.0f exactly, so use fractions that add without rounding,
            // such as 0.25 and 0.75.
            throw new IllegalStateException("Movement configuration: " + this.mName + ", range percentages do not add up to 1.0: " + percent);
        }
    }
    
    /**
     * Get an angle based on this movement configuration.
     * 
     * @return the angle.
     */
    public float getAngle()
    {
        double percentage = RandomUtil.RANDOM.nextDouble();
        Angle angle = null;
        for (Map.Entry<Float, Angle> entry : this.mAngleMap.entrySet())
        {
            // The last key is 1.0, so any draw below 1.0 finds an entry.
            if (percentage < entry.getKey())
            {
                angle = entry.getValue();
                break;
            }
        }
        return angle.getAngle();
    }
}
