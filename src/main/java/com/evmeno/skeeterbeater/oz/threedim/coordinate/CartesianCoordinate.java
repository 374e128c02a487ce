package com.evmeno.skeeterbeater.oz.threedim.coordinate;

/**
 * A point in 3D space, the player at the origin and z towards the upper pole.
 */
public class CartesianCoordinate
{
    private final float mX;
    private final float mY;
    private final float mZ;

    public CartesianCoordinate(float pX, float pY, float pZ)
    {
        mX = pX;
        mY = pY;
        mZ = pZ;
    }

    public float getX()
    {
        return mX;
    }

    public float getY()
    {
        return mY;
    }

    public float getZ()
    {
        return mZ;
    }
}
