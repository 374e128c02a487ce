package com.evmeno.skeeterbeater.oz.threedim.move;

import com.evmeno.skeeterbeater.oz.config.ConfigConstants;

/**
 * Represents a type of move.
 */
public enum MoveConfigType
{
    /**
     * Each path is the directory MoveConfig.create reads from; PANIC also selects the
     * PanicMoveConfig class.
     */
    NORMAL(ConfigConstants.NORMAL_MOVE_PATH),
    PANIC(ConfigConstants.PANIC_MOVE_PATH),
    EXIT(ConfigConstants.EXIT_MOVE_PATH);
    
    private String mPath;
    
    MoveConfigType(String pPath)
    {
        this.mPath = pPath;
    }
    
    /**
     * Get the path fragment for this move type.
     * 
     * @return the path fragment.
     */
    String getPath()
    {
        return this.mPath;
    }
}
