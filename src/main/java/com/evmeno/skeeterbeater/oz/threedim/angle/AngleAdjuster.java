/*
 * Normalises angles in degrees: azimuths wrap into 0 to 360, inclinations clamp to 0 to 180.
 */
package com.evmeno.skeeterbeater.oz.threedim.angle;

public class AngleAdjuster {
    public static final float MAX_INCLINATION_ANGLE = 180;
    public static final float MAX_AZIMUTH_ANGLE = 360;

    /**
     * Wraps by one turn only, so -30 becomes 330 and 370 becomes 10, but -400 stays negative.
     */
    public static float adjustAzimuth(float pAngle) {
        float angle = pAngle;
        if (angle < 0) {
            angle += MAX_AZIMUTH_ANGLE;
        } else if (angle >= MAX_AZIMUTH_ANGLE) {
            angle -= MAX_AZIMUTH_ANGLE;
        }
        return angle;
    }

    public static float adjustInclination(float pAngle) {
        float angle = pAngle;
        if (angle < 0) {
            angle = 0;
        } else if (angle > MAX_INCLINATION_ANGLE) {
            angle = MAX_INCLINATION_ANGLE;
        }
        return angle;
    }
}
