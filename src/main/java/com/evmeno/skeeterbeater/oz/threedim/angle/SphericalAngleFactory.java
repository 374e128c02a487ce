/*
 * Creates SphericalAngle instances from elevation, inclination, Bundle data or random values, and
 * holds the elevation-inclination conversion. Factory methods pass values to the constructor
 * without bounding or wrapping them.
 */
package com.evmeno.skeeterbeater.oz.threedim.angle;

import android.os.Bundle;

import com.evmeno.skeeterbeater.oz.random.RandomUtil;

public class SphericalAngleFactory {
    public static SphericalAngle createUsingElevationAngle(float pElevationAngle, float pAzimuthAngle) {
        float inclinationAngle = elevationAngleToInclinationAngle(pElevationAngle);
        return createUsingInclinationAngle(inclinationAngle, pAzimuthAngle);
    }

    public static SphericalAngle createUsingInclinationAngle(float pInclinationAngle, float pAzimuthAngle) {
        return new SphericalAngle(pInclinationAngle, pAzimuthAngle);
    }

    public static SphericalAngle createUsingBundle(Bundle pBundle, int pIndex) {
        return new SphericalAngle(pBundle, pIndex);
    }

    /**
     * Draws each part independently, between 0 and its maximum.
     */
    public static SphericalAngle randomAngle() {
        float inclination = RandomUtil.randomFloat(0, AngleAdjuster.MAX_INCLINATION_ANGLE);
        float azimuth = RandomUtil.randomFloat(0, AngleAdjuster.MAX_AZIMUTH_ANGLE);

        return new SphericalAngle(inclination, azimuth);
    }

    /*package*/ static float inclinationAngleToElevationAngle(float pInclinationAngle) {
        return 90 - pInclinationAngle;
    }

    /**
     * Uses the same formula as the reverse direction, since 90 - (90 - x) = x; elevation 30 gives
     * inclination 60.
     */
    public static float elevationAngleToInclinationAngle(float pElevationAngle) {
        return 90 - pElevationAngle;
    }
}
