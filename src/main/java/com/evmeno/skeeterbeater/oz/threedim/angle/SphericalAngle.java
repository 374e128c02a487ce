/*
 * Stores a direction as inclination and azimuth in degrees and writes it to an Android Bundle
 * under index-suffixed keys, so several angles can share one Bundle. Constructors keep values as
 * given, while the setters bound inclination and adjust azimuth through AngleConverter. Elevation
 * is read and written by converting through SphericalAngleFactory.
 */
package com.evmeno.skeeterbeater.oz.threedim.angle;

import android.os.Bundle;

import com.evmeno.skeeterbeater.oz.angle.AngleConverter;
import com.evmeno.skeeterbeater.oz.bundle.IIndexedBundable;

/**
 * Describes a spherical angle in 3D space as an inclination angle and an
 * azimuth angle, both measured in degrees.
 */
public class SphericalAngle implements IIndexedBundable {

    /**
     * With index 2 the keys become "SphericalAngle_InclinationAngle2" and
     * "SphericalAngle_AzimuthAngle2".
     */
    private static final String BUNDLE_NAME = SphericalAngle.class.getSimpleName() + "_";

    private float mInclinationAngle;
    private float mAzimuthAngle;

    SphericalAngle(float pInclinationAngle, float pAzimuthAngle) {
        mInclinationAngle = pInclinationAngle;
        mAzimuthAngle = pAzimuthAngle;
    }

    /**
     * Reads the same keys that toBundle writes, so the index must match the one used when saving.
     */
    SphericalAngle(Bundle pBundle, int pIndex) {
        mInclinationAngle = pBundle.getFloat(BUNDLE_NAME + "InclinationAngle" + pIndex);
        mAzimuthAngle = pBundle.getFloat(BUNDLE_NAME + "AzimuthAngle" + pIndex);
    }

    @Override
    public void toBundle(Bundle pBundle, int pIndex) {
        pBundle.putFloat(BUNDLE_NAME + "InclinationAngle" + pIndex, mInclinationAngle);
        pBundle.putFloat(BUNDLE_NAME + "AzimuthAngle" + pIndex, mAzimuthAngle);
    }

    /**
     * Elevation is 90 minus inclination, so inclination 0 gives elevation 90.
     */
    public float getElevationAngle() {
        return SphericalAngleFactory.inclinationAngleToElevationAngle(mInclinationAngle);
    }

    /**
     * Going through setInclinationAngle keeps the bound; elevation 30 becomes inclination 60.
     */
    public void setElevationAngle(float pElevationAngle) {
        setInclinationAngle(SphericalAngleFactory.elevationAngleToInclinationAngle(pElevationAngle));
    }

    public float getInclinationAngle() {
        return mInclinationAngle;
    }

    public void setInclinationAngle(float pInclinationAngle) {
        mInclinationAngle = AngleConverter.boundAngle(pInclinationAngle, 0, AngleAdjuster.MAX_INCLINATION_ANGLE);
    }

    public float getAzimuthAngle() {
        return mAzimuthAngle;
    }

    public void setAzimuthAngle(float pAzimuthAngle) {
        mAzimuthAngle = AngleConverter.adjustAngle(pAzimuthAngle);
    }

    /**
     * @return true if inclination is at either of the two poles, i.e. is either at 0 or 180 degrees
     */
    public boolean inclinationAtBoundary() {
        return mInclinationAngle == 0 || mInclinationAngle == AngleAdjuster.MAX_INCLINATION_ANGLE;
    }
}
