package com.evmeno.skeeterbeater.kg.hw.sensor;

/**
 * Value holder filled in place by OrientationController2. getOrientation returns this same
 * instance on every call, so a held reference changes on the next read.
 */
public class Orientation2
{

	private float mAzimuth;
	private float mPitch;
	private float mRoll;
	private float mInclination;

	/**
	 * All angles start at 0. The first threshold comparison in OrientationController2 measures
	 * against these zeros.
	 */
	public Orientation2()
	{

	}

	/**
	 * Arguments come in azimuth, pitch, roll, inclination order.
	 */
	public Orientation2(float pAzimuth, float pPitch, float pRoll, float pInclination)
	{
		mAzimuth = pAzimuth;
		mPitch = pPitch;
		mRoll = pRoll;
		mInclination = pInclination;
	}

	public float getInclination()
	{
		return mInclination;
	}

	public void setInclination(float pInclination)
	{
		this.mInclination = pInclination;
	}

	/**
	 * Returns the compass direction that the device is pointing (North = 0 to 360)
	 * @return float the Azimuth
	 */
	public float getAzimuth()
	{
		return mAzimuth;
	}

	/**
	 * Sets the compass direction that the device is pointing (North = 0 to 360)
	 * @param pAzimuth the Azimuth
	 */
	public void setAzimuth(float pAzimuth)
	{
		this.mAzimuth = pAzimuth;
	}

	/**
	 * Returns the pitch angle between the frontal plane and the physical ground
	 */
	public float getPitch()
	{
		return mPitch;
	}

	/**
	 * Sets the pitch
	 */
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
