/*
 * Immutable angular window built by ThreeDConeFactory, holding two corner angles plus the full
 * width and height spans. The lower-left corner carries the larger inclination, and the stored
 * spans are the divisors ConeChecker.getScreenLocation uses.
 */
package com.evmeno.skeeterbeater.oz.threedim.cone;

import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngle;

public class ThreeDCone
{
	private final SphericalAngle mLowerLeft;
    private final SphericalAngle mUpperRight;
    private final float mWidth;
    private final float mHeight;
    
    ThreeDCone(SphericalAngle pLowerLeft, SphericalAngle pUpperRight, float pWidth, float pHeight)
    {
    	mLowerLeft = pLowerLeft;
    	mUpperRight = pUpperRight;
    	
    	mWidth = pWidth;
    	mHeight = pHeight;
    }
    
    public SphericalAngle getLowerLeft()
    {
    	return mLowerLeft;
    }
    
    public SphericalAngle getUpperRight()
    {
    	return mUpperRight;
    }
    
    public float getWidth()
    {
    	return mWidth;
    }
    
    public float getHeight()
    {
    	return mHeight;
    }
}
