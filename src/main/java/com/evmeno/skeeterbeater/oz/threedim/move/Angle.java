package com.evmeno.skeeterbeater.oz.threedim.move;

import com.evmeno.skeeterbeater.oz.random.RandomUtil;

import org.simpleframework.xml.Attribute;

/**
 * Simple pojo representing the parameters for a movement angle range.
 */
public class Angle
{
    /** The percentage of items using these range parameters to choose from. */
    @Attribute
    private float percent;
    @Attribute
    private float minAngle;
    @Attribute
    private float maxAngle;
    
    /**
     * Package-private; MovementConfig sums these as cumulative fractions that must total exactly
     * 1.0, so values are fractions, not whole percents.
     */
    float getPercent()
    {
        return this.percent;
    }
    
    /**
     * @return a random angle based on the range parameters.
     */
    public float getAngle()
    {
        return RandomUtil.randomFloat(this.minAngle, this.maxAngle);
    }
}
