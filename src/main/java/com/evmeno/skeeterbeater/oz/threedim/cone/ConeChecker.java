/*
 * Places a spherical coordinate relative to a ThreeDCone: whether it is inside, where it lands on
 * screen, and how loud it should be. Each method reads the cone's two corners. The lower-left
 * corner holds the larger inclination, and the azimuth range wraps when the lower-left azimuth is
 * not below the upper-right one. All methods are static and keep no state.
 */
package com.evmeno.skeeterbeater.oz.threedim.cone;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.coordinate.ScreenLocation;
import com.evmeno.skeeterbeater.oz.threedim.DimensionsConfig;
import com.evmeno.skeeterbeater.oz.threedim.angle.AngleAdjuster;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngle;
import com.evmeno.skeeterbeater.oz.threedim.coordinate.SphericalCoordinate;

public class ConeChecker
{
    /**
     * Every edge is inclusive, and the inclination must lie between the upper-right value and the
     * larger lower-left value.
     */
    public static boolean isInCone(SphericalCoordinate pCoordinate, ThreeDCone pCone)
    {
        boolean inCone = false;
        SphericalAngle lowerLeft = pCone.getLowerLeft();
        SphericalAngle upperRight = pCone.getUpperRight();

        float minInclination = lowerLeft.getInclinationAngle();
        float maxInclination = upperRight.getInclinationAngle();

        SphericalAngle coordinateAngle = pCoordinate.getAngle();
        float inclination = coordinateAngle.getInclinationAngle();

        if (minInclination >= inclination && inclination >= maxInclination)
        {
            float minAzimuth = lowerLeft.getAzimuthAngle();
            float maxAzimuth = upperRight.getAzimuthAngle();
            float azimuth = coordinateAngle.getAzimuthAngle();
            if (minAzimuth < maxAzimuth)
            {
                if (minAzimuth <= azimuth && azimuth <= maxAzimuth)
                {
                    inCone = true;
                }
            }
            else
            {
                // In a wrapped range with edges 350 and 10, the first test accepts 355, the second
                // accepts 5, and 180 is rejected; equal edges accept every azimuth.
                if (minAzimuth <= azimuth || azimuth <= maxAzimuth)
                {
                    inCone = true;
                }
            }
        }

        return inCone;
    }

    /**
     * Scales the offsets from the left and upper edges by the cone's full width and height; a
     * point outside the cone gets coordinates below zero or past the screen size.
     */
    public static ScreenLocation getScreenLocation(Context pContext, SphericalCoordinate pCoordinate, ThreeDCone pVisibleCone)
    {
        DimensionsConfig dimensions = DimensionsConfig.getInstance(pContext);
        SphericalAngle angle = pCoordinate.getAngle();

        SphericalAngle lowerLeft = pVisibleCone.getLowerLeft();
        SphericalAngle upperRight = pVisibleCone.getUpperRight();

        float maxAngle = upperRight.getInclinationAngle();
        // The upper edge maps to y = 0 and y grows downward: with an upper edge of 60, a height of
        // 40 and a point at 70, 10 / 40 puts y a quarter of the way down the screen.
        float angleFromMax = angle.getInclinationAngle() - maxAngle;
        float percentOfAngle = angleFromMax / pVisibleCone.getHeight();
        int y = Math.round( percentOfAngle * dimensions.getScreenHeight() );

        float minAngle = lowerLeft.getAzimuthAngle();
        float angleFromMin;
        float coordinateAngle = angle.getAzimuthAngle();
        if (coordinateAngle >= minAngle)
        {
            angleFromMin = coordinateAngle - minAngle;
        }
        else
        {
            // With a left edge of 350 and a point at 5, the offset counts across the wrap as 5 +
            // (MAX_AZIMUTH_ANGLE − 350).
            angleFromMin = coordinateAngle + (AngleAdjuster.MAX_AZIMUTH_ANGLE - minAngle);
        }
        percentOfAngle = angleFromMin / pVisibleCone.getWidth();
        int x = Math.round( percentOfAngle * dimensions.getScreenWidth() );

        return new ScreenLocation(x, y);
    }

    /**
     * Returns 1 minus the angular distance outside the cone divided by the larger audible
     * extension; the result is not clamped, so distances past the extension give negative values.
     */
    public static float volumePercentage(Context pContext, SphericalCoordinate pCoordinate, ThreeDCone pCone)
    {
        float volumePercentage = 1.0f;

        DimensionsConfig dimensions = DimensionsConfig.getInstance(pContext);
        float width = dimensions.getAudibleWidthExtension();
        float height = dimensions.getAudibleHeightExtension();
        float audibleExtension = Math.max(width, height);

        SphericalAngle lowerLeft = pCone.getLowerLeft();
        SphericalAngle upperRight = pCone.getUpperRight();

        float minInclination = lowerLeft.getInclinationAngle();
        float maxInclination = upperRight.getInclinationAngle();

        float minAzimuth = lowerLeft.getAzimuthAngle();
        float maxAzimuth = upperRight.getAzimuthAngle();

        SphericalAngle coordinateAngle = pCoordinate.getAngle();
        float inclination = coordinateAngle.getInclinationAngle();
        float azimuth = coordinateAngle.getAzimuthAngle();

        // minInclination holds the larger inclination (the lower edge), so greater means below
        // the cone and smaller than maxInclination means above it.
        float difference = AngleAdjuster.MAX_INCLINATION_ANGLE;
        // When the point is inside the vertical range, difference keeps the MAX_INCLINATION_ANGLE
        // constant rather than a distance.
        if (inclination > minInclination)
        {
            difference = inclination - minInclination;
        }
        else if (inclination < maxInclination)
        {
            difference = maxInclination - inclination;
        }

        // The second clause of the outside test can only hold for a wrapped range, and equal edges
        // count as inside, so maxDifference keeps MAX_AZIMUTH_ANGLE.
        float maxDifference = AngleAdjuster.MAX_AZIMUTH_ANGLE;
        // azimuth outside the cone's horizontal range
        if ((minAzimuth < maxAzimuth && (azimuth < minAzimuth || azimuth > maxAzimuth)) ||
                (azimuth > maxAzimuth && azimuth < minAzimuth) )
        {
            // Each edge distance crosses the wrap when needed and the nearer one wins: a range of
            // 350 to 10 with azimuth 20 gives left 330 and right 10, so 10.
            float leftDifference;
            if (azimuth <= minAzimuth)
            {
                leftDifference = minAzimuth - azimuth;
            }
            else
            {
                leftDifference = AngleAdjuster.MAX_AZIMUTH_ANGLE - azimuth + minAzimuth;
            }
            float rightDifference;
            if (azimuth >= maxAzimuth)
            {
                rightDifference = azimuth - maxAzimuth;
            }
            else
            {
                rightDifference = (azimuth + (AngleAdjuster.MAX_AZIMUTH_ANGLE - maxAzimuth));
            }
            maxDifference = Math.min(leftDifference, rightDifference);
        }

        // For a point 5 outside vertically and 8 horizontally, with an extension of 20, the
        // smaller value 5 is used, 5 / 20 = 0.25, and the volume is 0.75.
        difference = Math.min(difference, maxDifference);

        difference /= audibleExtension;
        volumePercentage = 1.0f - difference;

        return volumePercentage;
    }
}
