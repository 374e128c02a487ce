package com.evmeno.skeeterbeater.oz.threedim.move;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.random.RandomUtil;

import java.util.List;

import org.simpleframework.xml.ElementList;

/**
 * A simple pojo that contains a list of individual SingleMove configurations.
 * A single move is randomly selected from this list when the move is requested.
 */
public class SingleMoveGroup
{
    @ElementList
    private List<SingleMove> moves;
    /**
     * Set only when the group has exactly one move; while null, getMove draws at random on each
     * call.
     */
    private SingleMove mMove = null;
    
    /**
     * Initialize the move configurations.
     * 
     * @param pContext the current context.
     */
    public void initialize(final Context pContext)
    {
        // Every segment is initialized, not only the cached one.
        for (SingleMove move : this.moves)
        {
            move.initialize(pContext);
        }
        // Save a trip to the random number factory if there is only one item in the list.
        if (this.moves.size() == 1)
        {
            this.mMove = this.moves.get(0);
        }
    }
    
    /**
     * @return a random move segment from the list.
     */
    public SingleMove getMove()
    {
        SingleMove move = this.mMove;
        if (this.mMove == null)
        {
            move = RandomUtil.randomListItem(this.moves);
        }
        return move;
    }
}
