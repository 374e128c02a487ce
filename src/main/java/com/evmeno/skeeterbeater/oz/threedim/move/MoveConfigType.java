package com.evmeno.skeeterbeater.oz.threedim.move;

/**
 * Represents a type of move.
 */
public enum MoveConfigType
{
    /**
     * Each path is the directory MoveConfig.create reads from; PANIC also selects the
     * PanicMoveConfig class.
     */
    NORMAL("config/enemy/move/normal/"),
    PANIC("config/enemy/move/panic/"),
    EXIT("config/enemy/move/exit/");
    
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
