/*
 * One XML-loaded ambient sound entry: the sound name, the source count it applies to, and a volume
 * range that getVolume interpolates.
 */
package com.evmeno.skeeterbeater.oz.sound;

import org.simpleframework.xml.Element;

/**
 * Config object loaded by the xml parser
 */
public class CountedSound {
	@Element
	private String sound;

	@Element
	private float minVolume;

	@Element
	private float maxVolume;

	@Element
	private int count;

	public String getSound() {
		return sound;
	}

	public int getCount() {
		return count;
	}

	public float getVolume(Float pVolumePercentage) {
		float volume;

		// GameSoundManager passes null for fully visible sources, which therefore play at
		// maxVolume.
		if (pVolumePercentage == null) {
			volume = maxVolume;
		} else {
			// Linear interpolation: min 0.2, max 0.8 and percentage 0.5 give 0.5.
			volume = minVolume + ((maxVolume - minVolume) * pVolumePercentage);
		}

		return volume;
	}
}
