package com.evmeno.skeeterbeater.oz.threedim.move;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.angle.AngleConverter;
import com.evmeno.skeeterbeater.oz.config.Config;
import com.evmeno.skeeterbeater.oz.config.ConfigConstants;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;
import com.evmeno.skeeterbeater.oz.random.RandomUtil;
import com.evmeno.skeeterbeater.oz.threedim.DimensionsConfig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Contains the parameters that describe a speed an enemy will traverse
 * for a specific movement segment.
 */
@Root
public class SpeedConfig extends Config
{
    /** Represents the minimum speed at which the enemy travels. */
    @Element
    private float minSpeed;
    /** Represents the maximum speed at which the enemy travels. */
    @Element
    private float maxSpeed;
    /** The minimum speed converted to angles.  The speed parameters represent the angular speed of the enemy.  */
    private float mMinDegreesSpeed;
    /** The maximum speed converted to angles.  The speed parameters represent the angular speed of the enemy.  */
    private float mMaxDegreesSpeed;
    
    static SpeedConfig create(final Context pContext, final String pName)
    {
        return ConfigStorage.read(pContext, SpeedConfig.class, ConfigConstants.SPEED_PATH, pName);
    }
    
    @Override
    public void initialize(final Context pContext)
    {
        // Converted once here, so the sphere radius is read only at initialize, not on each
        // getSpeed.
        this.mMinDegreesSpeed = calculateDegreesPerSecond(pContext, this.minSpeed);
        this.mMaxDegreesSpeed = calculateDegreesPerSecond(pContext, this.maxSpeed);
    }
    
    private float calculateDegreesPerSecond(final Context pContext, final float pSpeed)
    {
        // Example: radius 100, speed 10 gives 3600 / 628.32, about 5.73 degrees per second.
        return (float) (AngleConverter.MAX_ANGLE * pSpeed / (2 * DimensionsConfig.getInstance(pContext).getSphereRadius() * Math.PI));
    }
    
    /**
     * @return a random angular speed from the configuration (represented as degrees per second).
     */
    public float getSpeed()
    {
        return RandomUtil.randomFloat(this.mMinDegreesSpeed, this.mMaxDegreesSpeed);
    }
}
