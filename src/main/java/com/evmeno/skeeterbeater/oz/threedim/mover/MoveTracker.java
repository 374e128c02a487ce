package com.evmeno.skeeterbeater.oz.threedim.mover;

import com.evmeno.skeeterbeater.oz.angle.AngleConverter;
import com.evmeno.skeeterbeater.oz.sound.AmbientSoundConfig;
import com.evmeno.skeeterbeater.oz.sound.FxSoundConfig;
import com.evmeno.skeeterbeater.oz.sound.GameSoundManager;
import com.evmeno.skeeterbeater.oz.threedim.angle.BoundaryConfig;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngle;
import com.evmeno.skeeterbeater.oz.threedim.move.AudibleMoveConfig;
import com.evmeno.skeeterbeater.oz.threedim.move.MoveConfigType;
import com.evmeno.skeeterbeater.oz.threedim.move.SingleMove;

import java.util.Date;

/**
 * This class contains the logic that tracks the movement of an enemy
 * through a move.
 */
public class MoveTracker
{
    /**
     * The base move; a panic path returns to it after its last group, while an exit path does not.
     */
    private final AudibleMoveConfig mMove;
    /** The date of the last move. */
    private Date mTimeOfMove = new Date();
    /** The index of the current move in the move config. */
    private int mMoveIndex = 0;
    /** The time remaining in the current move (this can vary from the config;
     *  this is the accumulated time that did not apportion to an actual move). */
    private Integer mRemainingTime = null;
    /** The time remaining in the current angle move (this can vary from the config;
     *  this is the accumulated time that did not apportion to an actual move). */
    private Integer mRemainingAngleTime = null;
    /**
     * The path being walked: mMove, a panic path or an exit path. It is null only after
     * exit(null), which ends movement.
     */
    private AudibleMoveConfig mCurrentMove;
    private MoveConfigType mMoveType = MoveConfigType.NORMAL;
    /**
     * Fixed offset used in place of the heading: 0 for exit, the given angle or null for panic.
     */
    private Float mMoveTypeAngle = null;
    private BoundaryConfig mBoundary = null;
    /**
     * Pending FX sound, cleared once loadSound hands it to the sound manager.
     */
    private FxSoundConfig mFxSound = null;
    /**
     * Heading in degrees; getAngle adds relative offsets to it.
     */
    private float mAngle;
    
    /**
     * Construct the move tracker.
     * 
     * @param pMove the details of the move.
     * @param pAngle the first angle pointing towards the player.
     * @param pBoundary the boundary details, if required.
     */
    public MoveTracker(final AudibleMoveConfig pMove, final float pAngle, final BoundaryConfig pBoundary)
    {
        this.mMove = pMove;
        this.mCurrentMove = this.mMove;
        this.mAngle = pAngle;
        this.mBoundary = pBoundary;
    }
    
    /**
     * @return the move detail based on the current position in the move path.
     */
    SingleMove getMove()
    {
        SingleMove move = null;
        if (this.mCurrentMove != null)
        {
            // A null current move yields null, which Mover treats as the object leaving the game.
            move = this.mCurrentMove.getMove().getMove(this.mMoveIndex);
        }
        return move;
    }
    
    /**
     * Move to the next move detail in the path.
     * 
     * @return the next move.
     */
    SingleMove nextMove()
    {
        this.mMoveIndex++;
        // Wraps to the first group; normal and exit paths repeat, while a panic path hands back to
        // the base move.
        if (this.mMoveIndex >= this.mCurrentMove.getMove().getNumberOfMoves())
        {
            this.mMoveIndex = 0;
            if (this.mMoveType == MoveConfigType.PANIC)
            {
                this.mCurrentMove = this.mMove;
                this.mMoveType = MoveConfigType.NORMAL;
                this.mMoveTypeAngle = null;
            }
        }
        // Cleared times make Mover draw a fresh duration and angle for the new segment.
        this.mRemainingTime = null;
        this.mRemainingAngleTime = null;
        return getMove();
    }
    
    /**
     * Get the time difference since the last move and maintain
     * all the required move tracking information.
     * 
     * @return the time difference since the last move.
     */
    int getTimeDifference()
    {
        Date currentTime = new Date();
        // Milliseconds since the previous call; the first call counts from construction. The int
        // cast wraps for gaps beyond about 24 days.
        int difference = (int) (currentTime.getTime() - this.mTimeOfMove.getTime());
        this.mTimeOfMove = currentTime;
        return difference;
    }
    
    /**
     * @return the remaining time in the current move segment,
     *         null if the move segment has not started yet.
     *         The remaining time is the time *not* used by the move,
     *         not specifically the matching time in the move configuration;
     *         it may not be equivalent.
     *         Leftover time from a move segment is added to the next move segment.
     */
    Integer getRemainingTime()
    {
        return this.mRemainingTime;
    }

    /**
     * @return the remaining time in the current angle move segment,
     *         null if the move segment has not started yet.
     *         The remaining time is the time *not* used by the move,
     *         not specifically the matching time in the move configuration;
     *         it may not be equivalent.
     *         Leftover time from a move segment is added to the next move segment.
     */
    Integer getRemainingAngleTime()
    {
        return this.mRemainingAngleTime;
    }
    
    /**
     * Save the remaining time for the move segment and angle move segment (both,
     * or just the move segment).
     * 
     * @param pTime the time used for the move segment.
     * @param pAngleTime the time used for the angle move segment.
     */
    void setRemainingTime(final int pTime, final Integer pAngleTime)
    {
        // A null pAngleTime makes the next call pick a new angle.
        this.mRemainingTime = pTime;
        this.mRemainingAngleTime = pAngleTime;
    }
    
    
    /**
     * @return the heading of the object.
     */
    public float getHeading()
    {
        return this.mAngle;
    }
    
    /**
     * Get the adjusted angle based on the current position of the enemy.
     * 
     * @param pAngle the direction chosen from the move configuration.
     * @param pSphericalAngle the current angle of the enemy.
     * @return the adjusted angle.
     */
    float getAngle(final float pAngle, final SphericalAngle pSphericalAngle)
    {
        float angle;
        // With a fixed offset the heading and boundary are ignored; while a hold is active pAngle
        // is 0, so the offset alone is used.
        if (this.mMoveTypeAngle != null)
        {
            angle = pAngle + this.mMoveTypeAngle;
        }
        else if (this.mBoundary != null)
        {
            // A non-null boundary angle replaces the configured direction entirely, not relative
            // to the heading.
            Float boundedAngle = this.mBoundary.getAngle(pSphericalAngle);
            if (boundedAngle != null)
            {
                angle = boundedAngle;
            }
            else
            {
                angle = this.mAngle + pAngle;
            }
        }
        else
        {
            angle = this.mAngle + pAngle;
        }
        return AngleConverter.adjustAngle(angle);
    }
    
    /**
     * Set the current angle the enemy is facing.
     * 
     * @param pAngle the current angle.
     */
    void setAngle(final float pAngle)
    {
        this.mAngle = pAngle;
    }
    
    /**
     * Tell the enemy it should exit the screen (only applies to enemies flying
     * up, off of the screen).
     * 
     * @param pMove the move path to use 
     */
    public void exit(final AudibleMoveConfig pMove)
    {
        // exiting currently forces the enemy in the upwards direction,
        // the angle will be 0.
        this.mCurrentMove = pMove;
        // exit(null) leaves mCurrentMove null, so the next getMove returns null and Mover ends the
        // object.
        if (this.mCurrentMove != null)
        {
            this.mFxSound = this.mCurrentMove.getFxSound();
        }
        else
        {
            this.mFxSound = null;
        }
        // Exit always wins, even over a panic in progress, and turns on the removal check in
        // isRemovable.
        this.mMoveType = MoveConfigType.EXIT;
        this.mMoveTypeAngle = 0.0f;
        // start at the beginning of the path.
        this.mMoveIndex = 0;
        // Cleared so the first segment of the new path starts with fresh durations.
        this.mRemainingTime = null;
        this.mRemainingAngleTime = null;
    }
    
    /**
     * Tell the enemy to panic and change the direction they are moving.
     * 
     * @param pMove the move path to use.
     * @param pPanicAngle the direction to move.  If null, use the move path to decide.
     * @param pSound Play the FX sound associated with the move.
     */
    public void panic(final AudibleMoveConfig pMove, final Float pPanicAngle, final boolean pSound)
    {
        // Only a normal move can start a panic; calls during a panic or an exit are ignored.
        if (this.mMoveType == MoveConfigType.NORMAL)
        {
            this.mCurrentMove = pMove;
            if (pSound)
            {
                // pMove is dereferenced here, so it must not be null when pSound is true.
                this.mFxSound = this.mCurrentMove.getFxSound();
            }
            else
            {
                this.mFxSound = null;
            }
            this.mMoveType = MoveConfigType.PANIC;
            // A null angle leaves the boundary or heading-relative angle in control.
            this.mMoveTypeAngle = pPanicAngle;
            // start at the beginning of the path.
            this.mMoveIndex = 0;
            this.mRemainingTime = null;
            this.mRemainingAngleTime = null;
        }
    }
    
    /**
     * Determines if the move sequence has completed and, therefore,
     * the enemy should be removed from the player's perspective.
     * 
     * @param pAngle the current angle of the enemy.
     * @return whether the enemy should be removed.
     */
    boolean isRemovable(final SphericalAngle pAngle)
    {
        // Only exit paths remove the object, and only once inclination reaches the boundary.
        return (this.mMoveType == MoveConfigType.EXIT && pAngle.inclinationAtBoundary());
    }
    
    /**
     * Load the sound associated with this move into memory.
     * @param pSound the GameSoundManager
     * @param pVolumePercentage the volume percentage for the ambient sound.
     */
    public void loadSound(final GameSoundManager pSound, final float pVolumePercentage)
    {
        // mCurrentMove must not be null here.
        AmbientSoundConfig ambient = this.mCurrentMove.getAmbientSound();
        pSound.loadSound(ambient, pVolumePercentage);
        pSound.loadSound(this.mFxSound);
        // The FX sound is handed over once per panic or exit, while the ambient sound is passed on
        // every call.
        this.mFxSound = null;
    }
}
