/*
 * Converts between spherical coordinates and Cartesian x, y, z. Spherical angles are in degrees,
 * with inclination measured from the z axis and azimuth measured in the x-y plane from the x axis.
 */
package com.evmeno.skeeterbeater.oz.threedim.coordinate;

import com.evmeno.skeeterbeater.oz.angle.AngleConverter;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngle;

public class CoordinateConverter
{
    public static CartesianCoordinate sphericalToCartesian(SphericalCoordinate pSpherical)
    {
        float r = pSpherical.getRadialDistance();
        SphericalAngle angle = pSpherical.getAngle();
        float i = AngleConverter.degreesToRadians( angle.getInclinationAngle() );
        float a = AngleConverter.degreesToRadians( angle.getAzimuthAngle() );
        
        double temp = r * Math.sin(i);
        float x = (float)(temp * Math.cos(a));
        float y = (float)(temp * Math.sin(a));
        float z = (float)(r * Math.cos(i));
        
        return new CartesianCoordinate(x, y, z);
    }

    public static SphericalCoordinate cartesianToSpherical(CartesianCoordinate pCartesian)
    {
        float x = pCartesian.getX();
        float y = pCartesian.getY();
        float z = pCartesian.getZ();
        
        double temp = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2));
        
        float r = (float)temp;
        // At the origin z / temp is 0 / 0, which hands NaN to acos.
        float i = AngleConverter.radiansToDegrees( Math.acos(z/temp) );
        // atan2 returns −π to π, so points with negative y get a negative azimuth, and nothing
        // here shifts it into a positive range.
        float a = AngleConverter.radiansToDegrees( Math.atan2(y,x) );
        
        return new SphericalCoordinate(r, i, a);
    }
}
