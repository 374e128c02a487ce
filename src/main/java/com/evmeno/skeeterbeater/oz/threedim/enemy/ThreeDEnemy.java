/*
 * Enemy living on the sphere, with a spherical location moved by a MoveTracker, a screen position
 * set from outside, and a sound manager for hits, kills and movement sound. move runs a panic
 * check against the screen centre, then advances the location through Mover. missedPanicCheck lets
 * a missed tap near the enemy trigger a panic move, while flee and killed switch the tracker to
 * exit moves. setSoundManager must be called before any hit, kill or loadSound, because mSound is
 * used without a null check.
 */
package com.evmeno.skeeterbeater.oz.threedim.enemy;

import android.content.Context;
import android.os.Bundle;

import com.evmeno.skeeterbeater.kg.game.config.Game;
import com.evmeno.skeeterbeater.oz.bundle.IIndexedBundable;
import com.evmeno.skeeterbeater.oz.coordinate.CoordinateCalculator;
import com.evmeno.skeeterbeater.oz.coordinate.ScreenLocation;
import com.evmeno.skeeterbeater.oz.enemy.Enemy;
import com.evmeno.skeeterbeater.oz.sound.GameSoundManager;
import com.evmeno.skeeterbeater.oz.threedim.DimensionsConfig;
import com.evmeno.skeeterbeater.oz.threedim.coordinate.SphericalCoordinate;
import com.evmeno.skeeterbeater.oz.threedim.move.AudibleMoveConfig;
import com.evmeno.skeeterbeater.oz.threedim.move.PanicMoveConfig;
import com.evmeno.skeeterbeater.oz.threedim.mover.MoveTracker;
import com.evmeno.skeeterbeater.oz.threedim.mover.Mover;

public class ThreeDEnemy extends Enemy implements IThreeDEnemy, IIndexedBundable
{
    private static final String BUNDLE_NAME = ThreeDEnemy.class.getSimpleName() + "_";

    private final ThreeDEnemyConfig mConfig;
    private final SphericalCoordinate mLocation;
    private final MoveTracker mMoveTracker;

    private ScreenLocation mScreenLocation;
    private GameSoundManager mSound;
    /**
     * Stays 0 when no Game config or no minimum is given, so every new screen position is
     * accepted.
     */
    private float mMinScreenMoveDistance = 0.0f;

    
    ThreeDEnemy(Game pGameConfig, ThreeDEnemyConfig pConfig, Bundle pIn, int pSequence)
	{
		// Base state comes from the same bundle and sequence; the location and heading below use
		// the keys that toBundle writes.
		super(pIn, pSequence);
        setMinScreenMoveDistance(pGameConfig);

		mConfig = pConfig;
		mLocation = new SphericalCoordinate(pIn, pSequence);
		float heading = pIn.getFloat( BUNDLE_NAME + "Heading" + pSequence );
		mMoveTracker = new MoveTracker(pConfig.getMove(), heading, pConfig.getBoundary());
		// A skeeter killed before the save goes on leaving the game.
		if (!isAlive())
		{
			mMoveTracker.exit(pConfig.getDeathMove());
		}
	}

	ThreeDEnemy(Game pGameConfig, ThreeDEnemyConfig pConfig, SphericalCoordinate pStartingLocation, float pStartingAngle)
	{
		super(pConfig.getAlias(), pConfig.getPointValue(), pConfig.getTimeValue(), pConfig.getHealth());
        setMinScreenMoveDistance(pGameConfig);

		mConfig = pConfig;
		mLocation = pStartingLocation;
		mMoveTracker = new MoveTracker(pConfig.getMove(), pStartingAngle, pConfig.getBoundary());
	}

    private void setMinScreenMoveDistance(Game pGameConfig)
    {
        // The factory overload without a Game passes null here.
        if (pGameConfig != null)
        {
            Float minScreenMoveDistance = pGameConfig.getMinScreenMoveDistance();
            if (minScreenMoveDistance != null)
                mMinScreenMoveDistance = minScreenMoveDistance;
        }
    }

    @Override
	public void toBundle(Bundle pOut, int pSequence)
	{
		// Mirrors the keys the bundle constructor reads: base state, then location, then heading.
		super.toBundle(pOut, pSequence);

		mLocation.toBundle(pOut, pSequence);
		pOut.putFloat(BUNDLE_NAME + "Heading" + pSequence, mMoveTracker.getHeading() );
	}

    public void setSoundManager(GameSoundManager pSound)
    {
        mSound = pSound;
    }

	@Override
    public SphericalCoordinate getLocation()
	{
		return mLocation;
	}

    @Override
    public ScreenLocation getScreenLocation()
    {
        return mScreenLocation;
    }

	@Override
    public float getHeading()
	{
		return mMoveTracker.getHeading();
	}

    public boolean move(Context pContext)
    {
        // No screen position exists until the first setScreenLocation, and panicCheck measures
        // from it, so the centre check waits until one is set.
        if (mScreenLocation != null)
        {
            ScreenLocation center = DimensionsConfig.getInstance(pContext).getCenterScreenLocation();
            panicCheck(mConfig.getCenteredMove(), center, true);
        }

        return Mover.move(mLocation, mMoveTracker);
    }

    /**
     * Ignores positions closer to the current one than mMinScreenMoveDistance, while the first
     * position is always taken. With a minimum of 5, a new position that
     * CoordinateCalculator.distance puts 3 away is dropped and the old one stays.
     */
    public void setScreenLocation(ScreenLocation pScreenLocation)
    {
        boolean move = true;
        if (mScreenLocation != null)
        {
            float distance = CoordinateCalculator.distance(mScreenLocation, pScreenLocation);
            if (distance < mMinScreenMoveDistance)
                move = false;
        }
        if (move)
            mScreenLocation = pScreenLocation;
    }

	@Override
    protected void killed()
	{
		mSound.loadSound( mConfig.getKillSound() );
		// The bundle constructor repeats this exit for enemies that are restored already dead.
		mMoveTracker.exit( mConfig.getDeathMove() );
	}

	@Override
    protected void damaged()
	{
		mSound.loadSound( mConfig.getHitSound() );
	}

    @Override
    public void flee()
    {
        mMoveTracker.exit( mConfig.getFleeMove() );
    }

    public void missedPanicCheck(ScreenLocation pMissedLocation, boolean pMakesSound)
    {
        panicCheck(mConfig.getMissedMove(), pMissedLocation, pMakesSound);
    }

    /**
     * Panics only when a panic move is configured, its timeToPanic allows it, and the trigger lies
     * within its panic distance of the enemy's screen position. The angle from the enemy's screen
     * position to the trigger goes to the tracker. Sound needs both the caller's flag and
     * panicWithSound.
     */
    private void panicCheck(AudibleMoveConfig pAudibleMoveConfig, ScreenLocation pTriggerLocation, boolean pMakesSound)
    {
        if (pAudibleMoveConfig != null)
        {
            PanicMoveConfig panicMove = pAudibleMoveConfig.getPanicMove();
            if (panicMove != null)
            {
                if (panicMove.timeToPanic())
                {
                    float panicDistance = panicMove.getPanicDistance();
                    float distanceFromMiss = CoordinateCalculator.distance(pTriggerLocation, mScreenLocation);
                    if ( distanceFromMiss <= panicDistance )
                    {
                        Float distanceAngle = CoordinateCalculator.angle(mScreenLocation, pTriggerLocation);
                        boolean makesSound = pMakesSound;
                        if (makesSound)
                        {
                            // panicWithSound is consulted only when the caller allows sound.
                            makesSound = panicMove.panicWithSound();
                        }
                        mMoveTracker.panic(pAudibleMoveConfig, distanceAngle, makesSound);
                    }
                }
            }
        }
    }

    public void loadSound(float pVolumePercentage)
    {
        mMoveTracker.loadSound(mSound, pVolumePercentage);
    }

	public String getName()
	{
		return mConfig.getName();
	}
}
