/*
 * Runs one orientation sensor pipeline for a Context. The constructor gets the SensorManager,
 * loads the sensor configuration and builds an OrientationController in the chosen mode, and
 * callers then poll getOrientation. It also listens for screen-on broadcasts and builds a fresh
 * controller each time one arrives, so the sensor listeners are registered again. close releases
 * both the sensor listeners and the broadcast receiver.
 */
package com.evmeno.skeeterbeater.kg.hw.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;

import com.evmeno.skeeterbeater.kg.hw.sensor.config.SensorConfig;
import com.evmeno.skeeterbeater.kg.hw.sensor.controller.OrientationController;
import com.evmeno.skeeterbeater.oz.config.ConfigConstants;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;

public class SensorController extends BroadcastReceiver
{

	private final Context mContext;
	private final SensorManager mSensorManager;
	private final SensorConfig mSensorConfig;
	private OrientationController mOrientationController;
	/**
	 * Kept so that a rebuilt controller uses the same mode as the first one.
	 */
	private boolean mOrientationSensors;

	public SensorController(Context context, boolean pOrientationSensors)
	{
		mContext = context;
		mOrientationSensors = pOrientationSensors;
		mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		mContext.registerReceiver(this, new IntentFilter(Intent.ACTION_SCREEN_ON));
		// Read once here and reused by every controller built later in onReceive.
		mSensorConfig = ConfigStorage.read(context, SensorConfig.class, ConfigConstants.SENSOR_PATH, "sensor");
		mOrientationController = new OrientationController(mSensorManager, mSensorConfig, pOrientationSensors);
	}

	public void close()
	{
		// Unregisters the sensor listeners and the screen-on receiver registered in the
		// constructor; a repeated close finds the receiver already gone.
		mOrientationController.close();
		try {
			mContext.unregisterReceiver(this);
		} catch (IllegalArgumentException e) {
		}
	}

	public Orientation getOrientation()
	{
		// Delegates to whichever controller is current; after a screen-on rebuild this is the new
		// one, whose stored angles start again from zero.
		return mOrientationController.getOrientation();
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Re-register the sensor listeners when the screen comes back on
		if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))
		{
			mOrientationController.close();
			mOrientationController = new OrientationController(mSensorManager, mSensorConfig, mOrientationSensors);
		}
	}

}
