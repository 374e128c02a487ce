/*
 * Pairs the visible and audible cones that ThreeDConeFactory builds from one viewing angle; the
 * package-private constructor leaves their creation to that package.
 */
package com.evmeno.skeeterbeater.oz.threedim.cone;

public class ThreeDCones
{
	private final ThreeDCone mVisible;
    private final ThreeDCone mAudible;
    
    ThreeDCones(ThreeDCone pVisible, ThreeDCone pAudible)
    {
    	mVisible = pVisible;
    	mAudible = pAudible;
    }
    
    public ThreeDCone getVisible()
    {
    	return mVisible;
    }
    
    public ThreeDCone getAudible()
    {
    	return mAudible;
    }
}
