/*
 * Per-frame tally for one ambient config: requests at full volume count as visible, others as
 * audible with the largest percentage kept. GameSoundManager reads the tally in playSounds and
 * then calls reset.
 */
package com.evmeno.skeeterbeater.oz.sound;

public class LoadedSound {
	private AmbientSoundConfig mConfig;
	private int mVisibleCount = 0;
	private int mAudibleCount = 0;
	private float mVolumePercentage = 0;
	
	LoadedSound(final AmbientSoundConfig pConfig) {
		mConfig = pConfig;
	}

	void reset() {
		mVisibleCount = 0;
		mAudibleCount = 0;
		mVolumePercentage = 0;
	}
	
	void increment(float pVolumePercentage) {
		// Increments of 1.0, 0.3 and 0.6 give 1 visible, 2 audible and a percentage of 0.6.
		if(pVolumePercentage >= 1) {
			++mVisibleCount;
		} else {
			mVolumePercentage = Math.max(mVolumePercentage, pVolumePercentage);
			++mAudibleCount;
		}
	}
	
	public int getVisibleCount() {
		return mVisibleCount;
	}

	public int getAudibleCount() {
		return mAudibleCount;
	}

	public float getVolumePercentage() {
		return mVolumePercentage;
	}

	public AmbientSoundConfig getConfig() {
		return mConfig;
	}
}
