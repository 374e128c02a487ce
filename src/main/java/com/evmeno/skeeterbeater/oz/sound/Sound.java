/*
 * XML-loaded sound entry holding a name and a minimum and maximum volume, exposed read-only;
 * unlike CountedSound it has no count and no interpolation.
 */
package com.evmeno.skeeterbeater.oz.sound;

import org.simpleframework.xml.Element;

/**
 * Config object loaded by the xml parser
 */
public class Sound {
	@Element
	private String sound;

	@Element
	private float volumeMin;

	@Element
	private float volumeMax;

	public String getSound() {
		return sound;
	}

	public float getVolumeMin() {
		return volumeMin;
	}

	public float getVolumeMax() {
		return volumeMax;
	}
}
