/*
 * Reads a named set of up to four angle limits from XML storage. Given a spherical angle, it
 * returns the replacement angle of the first limit crossed, or null if none is crossed. initialize
 * normalises the limits and builds their movements before getAngle uses them. Inclination limits
 * are checked before azimuth ones.
 */
package com.evmeno.skeeterbeater.oz.threedim.angle;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.Config;
import com.evmeno.skeeterbeater.oz.config.ConfigConstants;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class BoundaryConfig extends Config {
    @Element(required = false)
    private AngleBoundary inclinationUp;
    @Element(required = false)
    private AngleBoundary inclinationDown;
    @Element(required = false)
    private AngleBoundary azimuthLeft;
    @Element(required = false)
    private AngleBoundary azimuthRight;

    public static BoundaryConfig create(Context pContext, String pName) {
        return ConfigStorage.read(pContext, BoundaryConfig.class, ConfigConstants.BOUNDARY_PATH, pName);
    }

    /**
     * Inclination limits stand alone, but the azimuth limits form one arc and must be given
     * together; either one alone throws IllegalStateException.
     */
    @Override
    public void initialize(Context pContext) {
        if (inclinationUp != null) {
            inclinationUp.initialize(pContext, AngleType.INCLINATION);
        }
        if (inclinationDown != null) {
            inclinationDown.initialize(pContext, AngleType.INCLINATION);
        }
        if (azimuthLeft != null) {
            if (azimuthRight == null) {
                throw new IllegalStateException("The right azimuth boundary must be specified in order to bound the left azimuth angle");
            }
            azimuthLeft.initialize(pContext, AngleType.AZIMUTH);
        }
        if (azimuthRight != null) {
            if (azimuthLeft == null) {
                throw new IllegalStateException("The left azimuth boundary must be specified in order to bound the right azimuth angle");
            }
            azimuthRight.initialize(pContext, AngleType.AZIMUTH);
        }
    }

    public Float getAngle(SphericalAngle pSphericalAngle) {
        Float boundedAngle = null;

        float inclination = pSphericalAngle.getInclinationAngle();

        // Up is tested before down, so an angle matching both takes the up boundary's new angle.
        if (inclinationUp != null && inclination <= inclinationUp.getAngle()) {
            boundedAngle = inclinationUp.getNewAngle();
        } else if (inclinationDown != null && inclination >= inclinationDown.getAngle()) {
            boundedAngle = inclinationDown.getNewAngle();
        } else if (azimuthLeft != null && azimuthRight != null) {
            float azimuth = pSphericalAngle.getAzimuthAngle();
            float left = azimuthLeft.getAngle();
            float right = azimuthRight.getAngle();

            // When left <= right, the allowed arc lies between them: left 90 and right 270 bound
            // any azimuth at or below 90 or at or above 270. Otherwise the arc wraps through 0, so
            // left 300 and right 60 bound 60 to 300.
            if (left <= right) {
                if (azimuth <= left || azimuth >= right) {
                    boundedAngle = getBoundedAngle(azimuth);
                }
            } else {
                if (azimuth <= left && azimuth >= right) {
                    boundedAngle = getBoundedAngle(azimuth);
                }
            }
        }
        return boundedAngle;
    }

    /**
     * Picks the limit with the smaller wrapped distance, with ties going left. With left 90 and
     * right 270, azimuth 30 is 60 from left and 120 from right, so left's new angle is used.
     */
    private float getBoundedAngle(float pAzimuth) {
        float boundedAngle;
        if (AngleAdjuster.adjustAzimuth(azimuthLeft.getAngle() - pAzimuth) <= AngleAdjuster.adjustAzimuth(pAzimuth - azimuthRight.getAngle())) {
            boundedAngle = azimuthLeft.getNewAngle();
        } else {
            boundedAngle = azimuthRight.getNewAngle();
        }
        return boundedAngle;
    }
}
