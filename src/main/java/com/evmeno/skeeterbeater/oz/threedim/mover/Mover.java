package com.evmeno.skeeterbeater.oz.threedim.mover;

import com.evmeno.skeeterbeater.oz.angle.AngleConverter;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngle;
import com.evmeno.skeeterbeater.oz.threedim.coordinate.SphericalCoordinate;
import com.evmeno.skeeterbeater.oz.threedim.move.SingleMove;

/**
 * Responsible for all object movement in local/global view where the
 * player is considered the center point of a sphere.
 */
public class Mover
{
    /**
     * Move an object based on the data in the move tracker.
     * <p>Note: returning false will not do any sort of cleanup; it is up
     * to the calling application to determine how to cleanup.</p>
     * 
     * @param pCoordinate the local/global angular coordinate of the object.
     * @param pMoveTracker the move tracker that will be used to describe the move details.
     * @return true if the move is still part of the game; this means movement wasn't stopped, or the
     *         object wasn't removed from the screen.
     */
    public static boolean move(final SphericalCoordinate pCoordinate, final MoveTracker pMoveTracker)
    {
        boolean partOfGame = true;
        // A null segment means the path is gone after exit with no path, so the object leaves the
        // game.
        SingleMove move = pMoveTracker.getMove();
        if (move != null)
        {
            // Elapsed time is consumed even if removal ends the loop early; the unused part is
            // dropped.
            int time = pMoveTracker.getTimeDifference();
            SphericalAngle sphericalAngle = pCoordinate.getAngle();
            
            // movements in multiple phases need to be tracked
            // there could be two remaining times if 
            // the move time does not evenly match
            // the duration.
            // If the duration time is greater than the move time,
            // the smaller time is the one that will be tracked.
            while (time > 0)
            {
                // Speed is drawn again on every pass, even when a segment continues from an
                // earlier call.
                float speed = move.getSpeed();
                float angle;
                Integer duration;
                Integer angleDuration;
                // first check to see if there was any remaining move
                // time in a previous cycle; if not, this is a new cycle,
                // initialize all move related data.
                duration = pMoveTracker.getRemainingTime();
                if (duration == null)
                {
                    duration = move.getDuration();
                    angle = move.getAngle();
                    angleDuration = move.getAngleDuration();
                }
                else
                {
                    // if a remaining duration existed, then check if there was
                    // also an angle duration; if so, keep the current heading;
                    // if not, this is a new angle.
                    angleDuration = pMoveTracker.getRemainingAngleTime();
                    // No hold time left means a new angle; with angleDuration absent this happens
                    // on every call.
                    if (angleDuration == null)
                    {
                        angle = move.getAngle();
                        angleDuration = move.getAngleDuration();
                    }
                    else
                    {
                        // A zero offset keeps the current heading while the hold time lasts.
                        angle = 0;
                    }
                }
                
                // Stored as the new heading, so later zero offsets hold it.
                angle = pMoveTracker.getAngle(angle, sphericalAngle);
                pMoveTracker.setAngle(angle);
                // if the time left exceeds the move duration, compute the difference
                // between the move duration and the time and add the time difference
                // to the next move.
                if (time >= duration)
                {
                    // Example: time 120, duration 100 moves for 100 here; the remaining 20 carries
                    // into the next segment on the next pass.
                    calculateNewCoordinate(sphericalAngle, duration, angle, speed);
                    move = pMoveTracker.nextMove();
                }
                else
                {
                    calculateNewCoordinate(sphericalAngle, time, angle, speed);
                    // compute remaining time; there are no concerns about the next move,
                    // so the durations should be adjusted to reflect the move portion.
                    if (angleDuration != null)
                    {
                        // Example: duration 100, time 30 leaves 70 for the next call; an angle
                        // hold of 20 drops to -10 and becomes null.
                        angleDuration = angleDuration - time;
                        if (angleDuration <= 0)
                        {
                            angleDuration = null;
                        }
                    }
                    pMoveTracker.setRemainingTime(duration - time, angleDuration);
                }
                
                // Checked after each step so the object stops as soon as it reaches the boundary.
                if (pMoveTracker.isRemovable(sphericalAngle))
                {
                    // Exit loop and the method; this is complete.
                    partOfGame = false;
                    break;
                }
                
                // After the partial branch time is below duration, so this goes negative and ends
                // the loop. A zero duration leaves time unchanged, so durations must be positive.
                time -= duration;
            }
        }
        else
        {
            // we have reached the end.
            partOfGame = false;
        }
        return partOfGame;
    }
    
    private static void calculateNewCoordinate(final SphericalAngle pSphericalAngle, final int pDuration, final float pAngle, final float pSpeed)
    {
        // Direction of travel in radians.
        float angleOffset = AngleConverter.degreesToRadians(pAngle);
        // Angular distance covered during the duration (speed is in degrees per second).
        float arcLength = pSpeed * (pDuration / 1000.0f);
        // Split the distance into its azimuth and inclination components.
        float azimuthAngle = pSphericalAngle.getAzimuthAngle();
        // Angle 0 moves straight up: sin 0 adds nothing to azimuth, and cos 0 lowers inclination
        // by the full arc.
        azimuthAngle = (float) (azimuthAngle + (Math.sin(angleOffset) * arcLength));
        pSphericalAngle.setAzimuthAngle(azimuthAngle);
        float inclinationAngle = pSphericalAngle.getInclinationAngle();
        inclinationAngle = (float) (inclinationAngle - (Math.cos(angleOffset) * arcLength));
        pSphericalAngle.setInclinationAngle(inclinationAngle);
    }
}
