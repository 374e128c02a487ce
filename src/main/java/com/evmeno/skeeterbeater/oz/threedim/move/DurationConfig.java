package com.evmeno.skeeterbeater.oz.threedim.move;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.Config;
import com.evmeno.skeeterbeater.oz.config.ConfigConstants;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;
import com.evmeno.skeeterbeater.oz.random.RandomUtil;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Contains the parameters that describe a duration an enemy will traverse
 * for a specific movement segment.
 */
@Root
public class DurationConfig extends Config
{
    @Element
    private int minDuration;
    @Element
    private int maxDuration;
    
    /**
     * The name is resolved inside the duration directory.
     */
    static DurationConfig create(final Context pContext, final String pName)
    {
        return ConfigStorage.read(pContext, DurationConfig.class, ConfigConstants.DURATION_PATH, pName);
    }
    
    /**
     * Nothing to derive; both bounds are used as read.
     */
    @Override
    public void initialize(final Context pContext)
    {
        // do nothing
    }
    
    /**
     * @return a random duration based on the parameters.
     */
    public int getDuration()
    {
        // Values are milliseconds, because Mover compares them with elapsed millisecond time.
        return RandomUtil.randomInt(this.minDuration, this.maxDuration);
    }
}
