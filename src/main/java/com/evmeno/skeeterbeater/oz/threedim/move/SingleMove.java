package com.evmeno.skeeterbeater.oz.threedim.move;

import android.content.Context;

import org.simpleframework.xml.Attribute;

/**
 * Represents all the details required for a single segment of a move.
 */
public class SingleMove
{
    /** Represents the name of the duration configuration file. */
    @Attribute
    private String duration;
    /** Represents the name of the speed configuration file. */
    @Attribute
    private String speed;
    /** Represents the name of the movement configuration file. */
    @Attribute
    private String movement;
    /**
     * Optional; when absent, Mover draws a new angle on every call within the segment instead of
     * holding the heading.
     */
    @Attribute(required = false)
    private String angleDuration;
    /**
     * Resolved by initialize; null until then, and mAngleDuration stays null when angleDuration is
     * absent.
     */
    private DurationConfig mDuration;
    private SpeedConfig mSpeed;
    private MovementConfig mMovement;
    private DurationConfig mAngleDuration;
    
    /**
     * Initialize all the configurations necessary to compute
     * the parameters for this move segment.
     * 
     * @param pContext the current context.
     */
    void initialize(final Context pContext)
    {
        this.mDuration = DurationConfig.create(pContext, this.duration);
        this.mSpeed = SpeedConfig.create(pContext, this.speed);
        this.mMovement = MovementConfig.create(pContext, this.movement);
        // Only the optional file is guarded; the other three names are required attributes.
        if (this.angleDuration != null)
        {
            this.mAngleDuration = DurationConfig.create(pContext, this.angleDuration);
        }
    }
    
    /**
     * @return a random duration from the duration configuration.
     */
    public int getDuration()
    {
        return this.mDuration.getDuration();
    }
    
    /**
     * @return a random speed from the speed configuration.
     */
    public float getSpeed()
    {
        return this.mSpeed.getSpeed();
    }
    
    /**
     * @return a random angle from the movement configuration.
     */
    public float getAngle()
    {
        return this.mMovement.getAngle();
    }
    
    /**
     * @return a random angle duration from the angle duration configuration, if present,
     *         else return null.
     */
    public Integer getAngleDuration()
    {
        // Null tells Mover there is no time to hold the heading.
        Integer duration = null;
        if (this.mAngleDuration != null)
        {
            duration = this.mAngleDuration.getDuration();
        }
        return duration;
    }
}
