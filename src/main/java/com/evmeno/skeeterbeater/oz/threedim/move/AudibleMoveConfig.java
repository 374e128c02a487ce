package com.evmeno.skeeterbeater.oz.threedim.move;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.random.RandomUtil;
import com.evmeno.skeeterbeater.oz.sound.AmbientSoundConfig;
import com.evmeno.skeeterbeater.oz.sound.FxSoundConfig;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * A configuration representing a single move an enemy can complete,
 * linking it to some other required sound related configuration.
 */
public class AudibleMoveConfig
{
    @Element
    private String move;
    /**
     * Resolved from the name in move by initialize; null until then, as are the two sound fields
     * below.
     */
    private MoveConfig mMove;
    @Element(required = false)
    private String ambientSound;
    private AmbientSoundConfig mAmbientSound;
    @ElementList(required = false)
    private List<String> fxSounds;
    private List<FxSoundConfig> mFxSounds;
    
    /**
     * Initialize a list of move configurations.
     * 
     * @param pContext the current context.
     * @param pMoves the list of move configurations to initialize.
     * @param pType the type of move configuration (use to correctly populate panic configs).
     */
    public static void initialize(final Context pContext, final List<AudibleMoveConfig> pMoves, final MoveConfigType pType)
    {
        // A null list is skipped without error, so optional move lists need no check by the
        // caller.
        if (pMoves != null)
        {
            for (AudibleMoveConfig move : pMoves)
            {
                move.initialize(pContext, pType);
            }
        }
    }
    
    /**
     * Get a random move from a list of move configurations.
     * 
     * @param pMoves the list of move configurations to select from.
     * @return a random move.
     */
    public static AudibleMoveConfig getMove(final List<AudibleMoveConfig> pMoves)
    {
        AudibleMoveConfig move = null;
        // A null list gives a null move; callers must handle that result.
        if (pMoves != null)
        {
            move = RandomUtil.randomListItem(pMoves);
        }
        return move;
    }
    
    /**
     * Initialize a move configuration.
     * 
     * @param pContext the current context.
     * @param pType the type of move configuration (use to correctly populate panic configs).
     */
    public void initialize(final Context pContext, final MoveConfigType pType)
    {
        // Must run before any getter; the type picks both the directory and whether a
        // PanicMoveConfig is built.
        this.mMove = MoveConfig.create(pContext, this.move, pType);
        this.mAmbientSound = AmbientSoundConfig.create(pContext, this.ambientSound);
        this.mFxSounds = FxSoundConfig.create(pContext, this.fxSounds);
    }
    
    /**
     * @return the move configuration.
     */
    public MoveConfig getMove()
    {
        return this.mMove;
    }
    
    /**
     * @return the panic move configuration.
     */
    public PanicMoveConfig getPanicMove()
    {
        // The cast holds only if initialize ran with MoveConfigType.PANIC; a plain MoveConfig here
        // throws ClassCastException.
        return (PanicMoveConfig) this.mMove;
    }
    
    /**
     * @return the ambient sound configuration.
     */
    public AmbientSoundConfig getAmbientSound()
    {
        return this.mAmbientSound;
    }
    
    /**
     * Get a random FX sound state from the list.
     * 
     * @return the FX sound state.
     */
    public FxSoundConfig getFxSound()
    {
        return FxSoundConfig.getSound(this.mFxSounds);
    }
}
