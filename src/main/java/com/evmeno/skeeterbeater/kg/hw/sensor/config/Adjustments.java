package com.evmeno.skeeterbeater.kg.hw.sensor.config;

import org.simpleframework.xml.Element;

/**
 * Smallest change in degrees of each angle that OrientationController takes over from the sensors;
 * smaller changes are treated as jitter.
 */
public class Adjustments
{
	@Element
	private float azimuth;
	@Element
	private float pitch;
	@Element
	private float roll;
	@Element
	private float inclination;

	public float getAzimuth()
	{
		return azimuth;
	}

	public float getPitch()
	{
		return pitch;
	}

	public float getRoll()
	{
		return roll;
	}

	public float getInclination()
	{
		return inclination;
	}
}
