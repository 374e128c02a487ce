/*
 * A fused-only variant that derives orientation from accelerometer and magnetometer readings,
 * guarded by a private lock object instead of the instance monitor. Sensor callbacks keep the
 * latest raw readings and recompute the radian angles and the inclination. All conversion to
 * degrees and all thresholding happen in getOrientation, which updates and returns one reused
 * Orientation2. Each angle, inclination included, replaces the stored value only when it changes
 * by at least its configured adjustment. debug logs the current converted angles without storing
 * them.
 */
package com.evmeno.skeeterbeater.kg.hw.sensor.controller;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.evmeno.skeeterbeater.kg.hw.sensor.Orientation2;
import com.evmeno.skeeterbeater.kg.hw.sensor.config.SensorConfig;
import com.evmeno.skeeterbeater.kg.hw.sensor.util.Ordinal;
import com.evmeno.skeeterbeater.kg.hw.sensor.util.SensorConstants;
import com.evmeno.skeeterbeater.oz.angle.AngleConverter;

public class OrientationController2 implements SensorEventListener
{

	private final SensorManager mSensorManager;

	/**
	 * Held by both onSensorChanged and getOrientation, so a reader never sees a half-updated set
	 * of radians.
	 */
	private final Object mLock = new Object();
	
	private float[] mRotationMatrix = new float[SensorConstants.MATRIX_SIZE];
	
	private float[] mRemapCoordMatrix = new float[SensorConstants.MATRIX_SIZE];

	private float[] mInclinationMatrix = new float[SensorConstants.MATRIX_SIZE];

	/**
	 * value returned from Sensor in radians
	 */
	private float[] mOrientationValuesRadians = new float[3];

	/**
	 * Radians from getInclination, converted to degrees only when read.
	 */
	private float mInclination;
	
	/**
	 * Shared result object; its fields start at 0 and serve as the previous values compared in
	 * acceptNew.
	 */
	private final Orientation2 mOrientation = new Orientation2();
	
    private float[] mMagneticValues;
    private float[] mAccelerationValues;	

    private final SensorConfig mSensorConfig;
    
	
	public OrientationController2(final SensorManager sensorManager, final SensorConfig pConfig)
	{
		
		
		mSensorManager = sensorManager;
				
        
        Sensor accelerationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                
        mSensorManager.registerListener(this, accelerationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
        
        mSensorConfig = pConfig;		
		
	}
	
    @Override
    public void onSensorChanged(SensorEvent event)
    {
        synchronized (mLock)
        {
            // Events flagged unreliable are logged and skipped, so the previous angles stay in
            // force.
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
			// The clones keep each sensor's latest reading independent of the event's array.
			mMagneticValues = pEvent.values.clone();
			break;
		case Sensor.TYPE_ACCELEROMETER: 
			mAccelerationValues = pEvent.values.clone();
			break;
		}
		
		// Waits until both sensors have reported at least once; until then getOrientation reports
		// 0 for every angle.
		if(mMagneticValues != null && mAccelerationValues != null)
		{
			boolean success = SensorManager.getRotationMatrix(mRotationMatrix, mInclinationMatrix, mAccelerationValues, mMagneticValues);
		
			if(success)
			{
	            // Remaps so the device's Z axis plays the role of world Y, giving angles for a
	            // device held upright.
	            SensorManager.remapCoordinateSystem(mRotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, mRemapCoordMatrix);
	            SensorManager.getOrientation(mRemapCoordMatrix, mOrientationValuesRadians);			
	            
	            mInclination = SensorManager.getInclination(mInclinationMatrix);
	            
			}
			else
			{
				// A failed matrix leaves the earlier radians and inclination in place.
				Log.w(getClass().getSimpleName(), "Error obtaining rotation matrix");
			}
		}
		
	}
	
	private void debug()
	{
		// Same conversions as getOrientation, but the results are only logged and the stored
		// Orientation2 is left untouched.
		float __azimuth = AngleConverter.radiansToDegrees(mOrientationValuesRadians[SensorConstants.AZIMUTH]);

		// Use [0, +360] for azimuth, rather than [-180, +180]
		if(__azimuth < 0F)
		{
			__azimuth += 360F;
		}
		float __pitch = AngleConverter.radiansToDegrees(mOrientationValuesRadians[SensorConstants.PITCH]);
		float __roll = AngleConverter.radiansToDegrees(mOrientationValuesRadians[SensorConstants.ROLL]);
		float __inclination = AngleConverter.radiansToDegrees(mInclination);

		Log.w(getClass().getSimpleName(), "Azimuth: " + __azimuth);
		Log.w(getClass().getSimpleName(), "Pitch: " + __pitch);
		Log.w(getClass().getSimpleName(), "Roll: " + __roll);           
		Log.w(getClass().getSimpleName(), "Inclination: " + __inclination);
	}	
	
	public Orientation2 getOrientation()
	{
		synchronized (mLock)
		{
			float __azimuth = AngleConverter.radiansToDegrees(mOrientationValuesRadians[SensorConstants.AZIMUTH]);

			// Use [0, +360] for azimuth, rather than [-180, +180]
			if(__azimuth < 0F)
			{
				// Example: -45 degrees becomes 315.
				__azimuth += 360F;
			}
			float __pitch = AngleConverter.radiansToDegrees(mOrientationValuesRadians[SensorConstants.PITCH]);
			float __roll = AngleConverter.radiansToDegrees(mOrientationValuesRadians[SensorConstants.ROLL]);
			float __inclination = AngleConverter.radiansToDegrees(mInclination);
			
			
        	float __lastPitch = mOrientation.getPitch();
        	float __lastAzimuth = mOrientation.getAzimuth();
        	float __lastRoll = mOrientation.getRoll();
        	// These are the previously accepted values; an angle whose change is below its
        	// threshold keeps this value.
        	float __lastInclination = mOrientation.getInclination();
			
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
				__lastInclination = __inclination;
			}
			
			mOrientation.setAzimuth(__lastAzimuth);
			mOrientation.setPitch(__lastPitch);
			mOrientation.setInclination(__lastInclination);
			mOrientation.setRoll(__lastRoll);
			
			
			// Returned while still inside the lock, but the object is shared, so later calls
			// overwrite what callers hold.
			return mOrientation;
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
      	  // This is an absolute difference with no wrap at 360, so old 359 and new 1 give 358 and
      	  // pass. Example with an azimuth adjustment of 2: old 10 and new 11 give 1 and are
      	  // rejected, so 10 stays.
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
			// An ordinal with no case leaves accept true, so the new value is taken.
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
    	// Unregisters both sensors this instance registered.
    	mSensorManager.unregisterListener(this);
    }	


}
