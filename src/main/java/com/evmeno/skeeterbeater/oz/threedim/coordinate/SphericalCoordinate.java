/*
 * Mutable point on a sphere, made of a radial distance plus a SphericalAngle, saved to and
 * restored from an Android Bundle. Keys combine the class-name prefix, a field name and a sequence
 * number, so several coordinates can share one bundle. The angle writes its own keys under the
 * same sequence, so the bundle constructor must receive the sequence that toBundle used.
 */
package com.evmeno.skeeterbeater.oz.threedim.coordinate;

import android.os.Bundle;

import com.evmeno.skeeterbeater.oz.bundle.IIndexedBundable;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngle;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngleFactory;

public class SphericalCoordinate implements IIndexedBundable
{
	private static final String BUNDLE_NAME = SphericalCoordinate.class.getSimpleName() + "_";
	
    private float mRadialDistance;
	private SphericalAngle mAngle;

    public SphericalCoordinate(float pRadialDistance, float pInclinationAngle, float pAzimuthAngle)
    {
        mRadialDistance = pRadialDistance;

        mAngle = SphericalAngleFactory.createUsingInclinationAngle(pInclinationAngle, pAzimuthAngle);
    }
    
    /**
     * Keeps a reference to the passed angle object rather than a copy.
     */
    public SphericalCoordinate(float pRadialDistance, SphericalAngle pAngle)
    {
        mRadialDistance = pRadialDistance;
        
        mAngle = pAngle;
    }
        
    /**
     * A missing key reads as 0, which is what Bundle.getFloat returns by default.
     */
    public SphericalCoordinate(Bundle pIn, int pSequence)
    {
    	mRadialDistance = pIn.getFloat( BUNDLE_NAME + "RadialDistance" + pSequence );
    	mAngle = SphericalAngleFactory.createUsingBundle(pIn, pSequence);
    }
    
    @Override
    public void toBundle(Bundle pOut, int pSequence)
    {
    	pOut.putFloat( BUNDLE_NAME + "RadialDistance" + pSequence, mRadialDistance );
    	mAngle.toBundle(pOut, pSequence);
    }
    
    public float getRadialDistance()
    {
    	return mRadialDistance;
    }
    
    public void setRadialDistance(float pInDistance)
    {
    	mRadialDistance = pInDistance;
    }

    public SphericalAngle getAngle()
    {
    	return mAngle;
    }
    
    public void setAngle(SphericalAngle pAngle)
    {
    	mAngle = pAngle;
    }
}
