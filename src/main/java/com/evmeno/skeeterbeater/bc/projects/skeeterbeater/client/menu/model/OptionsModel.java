/*
 * Three boolean options stored as Simple XML elements. The accessor names differ from the field
 * names; for example, Camera_Background reads and writes cameraView. Cloning is a shallow
 * Object.clone, which copies everything here because all fields are primitives.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.menu.model;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.Config;

import org.simpleframework.xml.Element;

public class OptionsModel extends Config implements Cloneable {
	@Element
	private boolean cameraView;
	@Element
	private boolean orientationSensors;
	@Element
	private boolean sound;
	
	public boolean getCamera_Background() {
		return cameraView;
	}
	public void setCamera_Background(boolean pCameraView) {
		cameraView = pCameraView;
	}
	public boolean getSound() {
		return sound;
	}
	public void setSound(boolean pSound) {
		sound = pSound;
	}
	public boolean getOrientation_Sensors() {
		return orientationSensors;
	}
	public void setOrientation_Sensors(boolean pOrientationSensors) {
		orientationSensors = pOrientationSensors;
	}
	
	@Override
	public void initialize(Context pContext) {
	}

	@Override
	public OptionsModel clone() {
		// Returns null only if super.clone throws.
		OptionsModel o = null;
		try {
			o = (OptionsModel)super.clone();
		} catch (CloneNotSupportedException ex) {}
		return o;
	}
}
