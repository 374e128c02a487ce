/*
 * Enemy definition read from XML through the Simple XML framework: scores, health, a required
 * normal move, an optional boundary, and optional lists of moves and sound names. initialize must
 * run before the getters that use derived data, since it builds the boundary and sound configs and
 * initializes each move list with a type. Missed and centered moves become panic moves, and flee
 * and death moves become exit moves, matching how ThreeDEnemy uses them.
 */
package com.evmeno.skeeterbeater.oz.threedim.enemy;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.Config;
import com.evmeno.skeeterbeater.oz.sound.FxSoundConfig;
import com.evmeno.skeeterbeater.oz.threedim.angle.BoundaryConfig;
import com.evmeno.skeeterbeater.oz.threedim.move.AudibleMoveConfig;
import com.evmeno.skeeterbeater.oz.threedim.move.MoveConfigType;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
class ThreeDEnemyConfig extends Config
{
	@Element
	private String alias;

	/**
	 * This element is optional, and its value goes to BoundaryConfig.create as is, so a null
	 * reaches it when the element is absent.
	 */
	@Element(required=false)
    private String boundary;

	@Element
	private int pointValue;

	@Element
	private int timeValue;

	@Element
	private int health;

	@Element
	private AudibleMoveConfig move;

	/**
	 * The move lists are initialized in place and read back by the getters; a missing list stays
	 * null and is passed to AudibleMoveConfig as null.
	 */
	@ElementList(required=false)
    private List<AudibleMoveConfig> missedMoves;

	@ElementList(required=false)
    private List<AudibleMoveConfig> centeredMoves;

	@ElementList(required=false)
    private List<AudibleMoveConfig> fleeMoves;

	@ElementList(required=false)
    private List<AudibleMoveConfig> deathMoves;

	@ElementList(required=false)
	private List<String> hitSounds;

	@ElementList(required=false)
	private List<String> killSounds;

    /**
     * Derived in initialize and null until it runs.
     */
    private BoundaryConfig mBoundary;
	private List<FxSoundConfig> mHitSounds;
	private List<FxSoundConfig> mKillSounds;


	@Override
	public void initialize(Context pContext)
	{
        move.initialize(pContext, MoveConfigType.NORMAL);
        mBoundary = BoundaryConfig.create(pContext, boundary);
		mHitSounds = FxSoundConfig.create(pContext, hitSounds);
		mKillSounds = FxSoundConfig.create(pContext, killSounds);
		AudibleMoveConfig.initialize(pContext, missedMoves, MoveConfigType.PANIC);
		AudibleMoveConfig.initialize(pContext, centeredMoves, MoveConfigType.PANIC);
		AudibleMoveConfig.initialize(pContext, fleeMoves, MoveConfigType.EXIT);
		AudibleMoveConfig.initialize(pContext, deathMoves, MoveConfigType.EXIT);
	}
	
	String getAlias()
	{
		return alias;
	}
	
	int getPointValue()
	{
		return pointValue;
	}
	
	int getTimeValue()
	{
		return timeValue;
	}
	
	int getHealth()
	{
		return health;
	}
	
	AudibleMoveConfig getMove()
	{
		return move;
	}

    BoundaryConfig getBoundary()
    {
        return mBoundary;
    }
	
	/**
	 * Chooses through FxSoundConfig.getSound from the list built in initialize.
	 */
	FxSoundConfig getHitSound()
	{
		return FxSoundConfig.getSound(mHitSounds);
	}
	
	FxSoundConfig getKillSound()
	{
		return FxSoundConfig.getSound(mKillSounds);
	}

    AudibleMoveConfig getMissedMove()
    {
        return AudibleMoveConfig.getMove(missedMoves);
    }
	
	AudibleMoveConfig getCenteredMove()
	{
		return AudibleMoveConfig.getMove(centeredMoves);
	}
	
	AudibleMoveConfig getFleeMove()
	{
		return AudibleMoveConfig.getMove(fleeMoves);
	}
	
	AudibleMoveConfig getDeathMove()
	{
		return AudibleMoveConfig.getMove(deathMoves);
	}
}
