/*
 * XML-loaded ambient sound config that maps how many sources are present to a CountedSound.
 * initialize fills a lookup for every count from 1 up to the largest configured count, so getSound
 * can clamp larger counts to that maximum. Each count resolves to the sound configured for the
 * nearest count at or below it.
 */
package com.evmeno.skeeterbeater.oz.sound;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.Config;
import com.evmeno.skeeterbeater.oz.config.ConfigConstants;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Config object loaded by the xml parser
 */
@Root
public class AmbientSoundConfig extends Config {
	@ElementList
	private List<CountedSound> sounds;

	/**
	 * Filled by initialize; getSound reads it, so initialize must run first.
	 */
	private Map<Integer, CountedSound> mCountSounds = new HashMap<Integer, CountedSound>();
	private int mMaxCount = 0;

	public static AmbientSoundConfig create(final Context pContext, final String pName) {
		return ConfigStorage.read(pContext, AmbientSoundConfig.class, ConfigConstants.AMBIENT_SOUND_PATH, pName);
	}

	@Override
	public void initialize(final Context pContext) {
		for (CountedSound sound : sounds) {
			int count = sound.getCount();
			mMaxCount = Math.max(mMaxCount, count);
			mCountSounds.put(count, sound);
		}

		CountedSound sound = null;
		// Fill in missing counts below the maximum with the sound of the
		// nearest lower configured count
		for (int i = 1; i < mMaxCount; i++) {
			CountedSound tempSound = mCountSounds.get(i);

			if (tempSound == null) {
				// sound stays null until the first configured count is met, so counts below the
				// lowest one map to null: with counts 2 and 5 configured, 1 gives null and 3 and 4
				// give the count-2 sound.
				mCountSounds.put(i, sound);
			} else {
				sound = tempSound;
			}
		}
	}

	public CountedSound getSound(int pCount) {
		int count = pCount;
		if (count > mMaxCount) {
			// Counts above the maximum use the maximum's sound.
			count = mMaxCount;
		}

		// Returns null for counts of zero or below unless a sound is configured for that count.
		return mCountSounds.get(count);
	}
}
