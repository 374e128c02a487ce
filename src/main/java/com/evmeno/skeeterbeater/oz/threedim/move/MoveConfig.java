package com.evmeno.skeeterbeater.oz.threedim.move;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.Config;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Describes the movement an enemy will execute.
 */
@Root
public class MoveConfig extends Config
{
    /**
     * Ordered groups; MoveTracker walks them by index and wraps to the first after the last.
     */
    @ElementList
    private List<SingleMoveGroup> moves;

    /**
     * Build a move configuration.
     * 
     * @param pContext the current context.
     * @param pName the name of the configuration.
     * @param pMoveType the type of move configuration (use to correctly populate panic configs).
     * @return the move configuration.
     */
    public static MoveConfig create(final Context pContext, final String pName, final MoveConfigType pMoveType)
    {
        // Panic configs are read as PanicMoveConfig so that their extra
        // parameters are deserialized as well.
        MoveConfig move;
        if (pMoveType == MoveConfigType.PANIC)
        {
            move = ConfigStorage.read(pContext, PanicMoveConfig.class, pMoveType.getPath(), pName);
        }
        else
        {
            // NORMAL and EXIT share this class and differ only by the directory read.
            move = ConfigStorage.read(pContext, MoveConfig.class, pMoveType.getPath(), pName);
        }
        return move;
    }
    
    @Override
    public void initialize(final Context pContext)
    {
        // Each group initializes its segments, which load their own duration, speed and movement
        // files.
        for (SingleMoveGroup move : this.moves)
        {
            move.initialize(pContext);
        }
    }
    
    /**
     * @return the number of move groups in this configuration.
     */
    public int getNumberOfMoves()
    {
        return this.moves.size();
    }
    
    /**
     * Get a random move from the specified move group.
     * 
     * @param pIndex the index of the move group to use.
     * @return a random move from the move group.
     */
    public SingleMove getMove(int pIndex)
    {
        // pIndex must be below getNumberOfMoves, or the list throws IndexOutOfBoundsException.
        return this.moves.get(pIndex).getMove();
    }
}
