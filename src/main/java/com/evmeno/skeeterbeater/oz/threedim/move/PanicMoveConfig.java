package com.evmeno.skeeterbeater.oz.threedim.move;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.random.RandomUtil;
import com.evmeno.skeeterbeater.oz.threedim.DimensionsConfig;

import org.simpleframework.xml.Element;

/**
 * Contains parameters used when an enemy is panicking.
 */
public class PanicMoveConfig extends MoveConfig
{
    @Element
    private float panicScreenPercentage;
    /**
     * Derived in initialize; zero until then.
     */
    private float panicDistance;
    @Element(required = false)
    private Float chancePercentage;
    @Element(required = false)
    private Float soundPercentage;
    
    @Override
    public void initialize(final Context pContext)
    {
        super.initialize(pContext);
        float diagonal = DimensionsConfig.getInstance(pContext).getScreenDiagonal();
        // Example: 0.25 of a 1000-unit diagonal gives a panic distance of 250.
        this.panicDistance = this.panicScreenPercentage * diagonal;
    }
    
    /**
     * Get the panic distance, computed as the configured fraction
     * of the screen diagonal.
     * 
     * @return the panic distance.
     */
    public float getPanicDistance()
    {
        return this.panicDistance;
    }
    
    /**
     * @return whether is time to panic.
     */
    public boolean timeToPanic()
    {
        boolean panic = true;
        // With the element absent, every call returns true.
        if (this.chancePercentage != null)
        {
            panic = RandomUtil.percentageChance(this.chancePercentage);
        }
        return panic;
    }
    
    /**
     * Should the FX sound be played?  This allows for playing the panic
     * move and not the panic sound.
     * 
     * @return should the FX sound be played.
     */
    public boolean panicWithSound()
    {
        boolean sound = true;
        // With the element absent, the sound is always played.
        if (this.soundPercentage != null)
        {
            sound = RandomUtil.percentageChance(this.soundPercentage);
        }
        return sound;
    }
}
