/*
 * Turns Android sensor events into an Orientation snapshot in one of two modes chosen at
 * construction. The orientation sensor mode copies its degrees directly. The fused mode turns
 * accelerometer and magnetometer readings into radians through a rotation matrix. Sensor callbacks
 * write the shared angle fields under the instance lock, and getOrientation reads them under the
 * same lock into one reused Orientation object. In fused mode a new angle replaces the stored one
 * only when it moves by at least the configured adjustment.
 */
package com.evmeno.skeeterbeater.kg.hw.sensor.controller;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.evmeno.skeeterbeater.kg.hw.sensor.Orientation;
import com.evmeno.skeeterbeater.kg.hw.sensor.config.SensorConfig;
import com.evmeno.skeeterbeater.kg.hw.sensor.util.Ordinal;
import com.evmeno.skeeterbeater.kg.hw.sensor.util.SensorConstants;
import com.evmeno.skeeterbeater.oz.angle.AngleConverter;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngleFactory;

public class OrientationController implements SensorEventListener
{

	/**
	 * Written by the sensor callbacks; in orientation mode both values are degrees, while in fused
	 * mode inclination holds radians.
	 */
	private float azimuth;
	private float inclination;
	private final SensorManager mSensorManager;

	private float[] mRotationMatrix = new float[SensorConstants.MATRIX_SIZE];

	private float[] mRemapCoordMatrix = new float[SensorConstants.MATRIX_SIZE];

	private float[] mInclinationMatrix = new float[SensorConstants.MATRIX_SIZE];

	/** value returned from Sensor in radians */
	private float[] mOrientationValuesRadians = new float[3];	
	
    private float[] mMagneticValues;
    private float[] mAccelerationValues;
	
	/**
	 * The same instance is returned from every getOrientation call, so callers share it and later
	 * calls overwrite its values. In fused mode its previous values are also the baseline for
	 * acceptNew, starting at 0.
	 */
	private final Orientation mOrientation = new Orientation();
	
    private final SensorConfig mSensorConfig;
    
    private boolean mOrientationSensors;
	
	public OrientationController(final SensorManager sensorManager, final SensorConfig pConfig, boolean pOrientationSensors)
	{
		mSensorManager = sensorManager;
		mOrientationSensors = pOrientationSensors;

		
		// Orientation mode registers one sensor at the faster game rate; fused mode needs both the
		// accelerometer and the magnetometer at the normal rate.
		if(mOrientationSensors)
		{
	        Sensor orientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
	        mSensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);			
		}
		else
		{
	        Sensor accelerationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	        Sensor magneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	        mSensorManager.registerListener(this, accelerationSensor, SensorManager.SENSOR_DELAY_NORMAL);
	        mSensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);		}
		

        
        
        mSensorConfig = pConfig;		
		
	}
	
	@Override
	public void onSensorChanged(SensorEvent event)
	{
		if(mOrientationSensors)
		{
			onSensorChangedOrientation(event);
		}
		else
		{
			onSensorChangedFused(event);
		}		
	}

	private void onSensorChangedOrientation(SensorEvent event)
	{
		Sensor sensor = event.sensor;

		synchronized (this)
		{
			switch(sensor.getType())
			{
			case Sensor.TYPE_ORIENTATION:
				// The orientation sensor already supplies degrees; pitch and roll are read here
				// only to derive inclination.
				float __roll = event.values[SensorConstants.ROLL];
				float __pitch = event.values[SensorConstants.PITCH];
				azimuth = event.values[SensorConstants.AZIMUTH];
				// Derive the inclination from the roll, mirrored while the pitch is within [-90, +90]
				if((-90F<=__pitch) && (__pitch<=90F))
				{
					// Example: pitch 30 and roll 20 give inclination 160, while pitch 120 with
					// roll 20 gives 20.
					inclination = 180F - __roll;
				}
				else
				{
					inclination = __roll;
				}				
				break;
			}
		}
	}
	
    
    public void onSensorChangedFused(SensorEvent event)
    {
        synchronized (this)
        {
            // Unreliable readings are logged and dropped, leaving the last computed values in
            // place.
            if(event.accuracy != SensorManager.SENSOR_STATUS_UNRELIABLE)
            {
            	processSensorEvent(event);
            }
            else
            {
            	Log.w(getClass().getSimpleName(), "Sensor accuracy unreliable for sensor " + event.sensor);
            }            
        }
    }	

	private void processSensorEvent(SensorEvent pEvent)
	{
		Sensor sensor = pEvent.sensor;
		
		switch (sensor.getType())
		{
		case Sensor.TYPE_MAGNETIC_FIELD:
			mMagneticValues = pEvent.values.clone();
			break;
		case Sensor.TYPE_ACCELEROMETER: 
			mAccelerationValues = pEvent.values.clone();
			break;
		}
		
		// Nothing is computed until at least one reading from each sensor has arrived; until then
		// the radians stay at 0.
		if(mMagneticValues != null && mAccelerationValues != null)
		{
			boolean success = SensorManager.getRotationMatrix(mRotationMatrix, mInclinationMatrix, mAccelerationValues, mMagneticValues);
		
			// getRotationMatrix returns false when it cannot build a matrix, and the previous
			// angles are then kept.
			if(success)
			{
	            // Swaps the roles of the device Y and Z axes before extracting angles, so azimuth,
	            // pitch and roll are measured for an upright device rather than one lying flat.
	            SensorManager.remapCoordinateSystem(mRotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, mRemapCoordMatrix);
	            SensorManager.getOrientation(mRemapCoordMatrix, mOrientationValuesRadians);
	            // This value is in radians. updateFusedOrientation converts it.
	            inclination = SensorManager.getInclination(mInclinationMatrix);			
			}
		}
		
	}	
	
	public Orientation getOrientation()
	{
		
		// Orientation mode copies only azimuth and inclination; pitch and roll in the returned
		// object are not updated here.
		if(mOrientationSensors)
		{
			synchronized(this)
			{
				mOrientation.setAzimuth(azimuth);
				mOrientation.setInclination(inclination);
			}
		}
		else
		{
			updateFusedOrientation();
		}
		
		return mOrientation;
	}
	
    public void updateFusedOrientation()
    {
		synchronized (this)
		{
			float __azimuth = AngleConverter.radiansToDegrees(mOrientationValuesRadians[SensorConstants.AZIMUTH]);

			// Use [0, +360] for azimuth, rather than [-180, +180]
			if(__azimuth < 0F)
			{
				// Example: -90 degrees becomes 270.
				__azimuth += 360F;
			}
			float __pitch = AngleConverter.radiansToDegrees(mOrientationValuesRadians[SensorConstants.PITCH]);
			float __roll = AngleConverter.radiansToDegrees(mOrientationValuesRadians[SensorConstants.ROLL]);
			float __inclination = AngleConverter.radiansToDegrees(inclination);
			
			
        	float __lastPitch = mOrientation.getPitch();
        	float __lastAzimuth = mOrientation.getAzimuth();
        	float __lastRoll = mOrientation.getRoll();
        	float __lastInclination = mOrientation.getRoll();
			
			// Each angle is checked against its own threshold; a rejected angle keeps the value
			// from the previous call.
			if(acceptNew(__lastAzimuth, __azimuth, Ordinal.AZIMUTH))
			{
				__lastAzimuth = __azimuth;
			}
			if(acceptNew(__lastPitch, __pitch, Ordinal.PITCH))
			{
				__lastPitch = __pitch;
			}				
			if(acceptNew(__lastRoll, __roll, Ordinal.ROLL))
			{
				__lastRoll = __roll;
			}			
			if(acceptNew(__lastInclination, __inclination, Ordinal.INCLINATION))
			{
				
			}
			
			mOrientation.setAzimuth(__lastAzimuth);
			mOrientation.setPitch(__lastPitch);
			mOrientation.setRoll(__lastRoll);
			// The stored inclination is derived from the negated accepted pitch rather than from
			// the sensor inclination.
			mOrientation.setInclination(SphericalAngleFactory.elevationAngleToInclinationAngle(-1F*__lastPitch));
			
		}
    }	
	
	// Accepts the new value only if it differs from the old one by at least the configured adjustment
	private boolean acceptNew(float pOld, float pNew, Ordinal pOrdinal)
	{
    	boolean accept = true;
    	float difference;
    	
    	switch (pOrdinal)
		{
		case AZIMUTH:
      	  // This is a plain absolute difference with no wrap at 360, so old 359 and new 1 differ
      	  // by 358 and are accepted. Example with an azimuth adjustment of 2: old 10 and new 11
      	  // differ by 1 and are rejected.
      	  difference = Math.abs(pOld - pNew);
    	  if (difference < mSensorConfig.getAdjustments().getAzimuth())
    	  {
    		  accept = false;
    	  }			
			break;
		case PITCH:
        	  difference = Math.abs(pOld - pNew);
        	  if (difference < mSensorConfig.getAdjustments().getPitch())
        	  {
        		  accept = false;
        	  }			
			break;
		case ROLL:
			  difference = Math.abs(pOld - pNew);
        	  if (difference < mSensorConfig.getAdjustments().getRoll())
        	  {
        		  accept = false;
        	  }	
			
			break;
		case INCLINATION:
			  difference = Math.abs(pOld - pNew);
			  
        	  if (difference < mSensorConfig.getAdjustments().getInclination())
        	  {
        		  accept = false;
        	  }				
			break;
		default:
			break;
		
		}

    	return accept;
    }    
    

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
		
	}
	
    public void close()
    {
    	// Removes this listener from every sensor it was registered for, in either mode.
    	mSensorManager.unregisterListener(this);
    }	


}
