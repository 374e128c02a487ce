/*
 * Builds the visible and audible cones around one viewing angle, each with its own width and
 * height spans from DimensionsConfig for the context. Each cone extends half its span on either
 * side of the angle. Azimuths pass through AngleAdjuster.adjustAzimuth and inclinations through
 * adjustInclination.
 */
package com.evmeno.skeeterbeater.oz.threedim.cone;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.threedim.DimensionsConfig;
import com.evmeno.skeeterbeater.oz.threedim.angle.AngleAdjuster;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngle;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngleFactory;

public class ThreeDConeFactory
{
    public static ThreeDCones getCone(Context pContext, SphericalAngle pAngle)
    {
        DimensionsConfig dimensions = DimensionsConfig.getInstance(pContext);

        ThreeDCone visible = getCone(pAngle, dimensions.getVisibleAngleWidth(), dimensions.getVisibleAngleHeight());
        ThreeDCone audible = getCone(pAngle, dimensions.getAudibleAngleWidth(), dimensions.getAudibleAngleHeight());
        
        return new ThreeDCones(visible, audible);
    }

    private static ThreeDCone getCone(SphericalAngle pAngle, float pAngleDeviationWidth, float pAngleDeviationHeight)
    {
        float widthViewingAngleDeviation = pAngleDeviationWidth / 2.0f;
        float heightViewingAngleDeviation = pAngleDeviationHeight / 2.0f;

        float angle = pAngle.getAzimuthAngle();
        float fromAngle = AngleAdjuster.adjustAzimuth(angle - widthViewingAngleDeviation);
        float toAngle = AngleAdjuster.adjustAzimuth(angle + widthViewingAngleDeviation );

        float inclination = pAngle.getInclinationAngle();
        float minInclination = AngleAdjuster.adjustInclination(inclination - heightViewingAngleDeviation);
        float maxInclination = AngleAdjuster.adjustInclination(inclination + heightViewingAngleDeviation);

        // With azimuth 90, width 60, inclination 90 and height 40, lower-left takes azimuth 60 and
        // inclination 110, and upper-right takes azimuth 120 and inclination 70, before
        // adjustment; ConeChecker relies on the larger inclination sitting in lower-left.
        SphericalAngle lowerLeft = SphericalAngleFactory.createUsingInclinationAngle(maxInclination, fromAngle);
        SphericalAngle upperRight = SphericalAngleFactory.createUsingInclinationAngle(minInclination, toAngle);

        // The full spans are stored unadjusted, as the divisors for screen mapping.
        return new ThreeDCone(lowerLeft, upperRight, pAngleDeviationWidth, pAngleDeviationHeight);
    }
}
