/*
 * Mutable holder for four orientation angles (azimuth, inclination, pitch and roll) with plain
 * getters and setters and no range checks; each field starts at 0. toString prints one labelled
 * line per angle, with pitch and roll listed before inclination.
 */
package com.evmeno.skeeterbeater.kg.hw.sensor;

public class Orientation
{

	private float mAzimuth;
	private float mInclination;
	private float mPitch;
	private float mRoll;
	
	public float getAzimuth()
	{
		return mAzimuth;
	}
	
	public void setAzimuth(float pAzimuth)
	{
		this.mAzimuth = pAzimuth;
	}
	
	public float getInclination()
	{
		return mInclination;
	}

	public void setInclination(float pInclination)
	{
		this.mInclination = pInclination;
	}
	
	public float getPitch()
	{
		return mPitch;
	}
	
	public void setPitch(float pPitch)
	{
		this.mPitch = pPitch;
	}

	public float getRoll()
	{
		return mRoll;
	}

	public void setRoll(float pRoll)
	{
		this.mRoll = pRoll;
	}
	
	@Override
	public String toString()
	{
		String s = "Azimuth: " + mAzimuth + "\n";
		s += "Pitch: " + mPitch + "\n";
		s += "Roll: " + mRoll + "\n";
		s += "Inclination: " + mInclination + "\n";
		return s;
	}
}
