/*
 * XML-loaded one-shot effect with a sound name and a fixed volume. It is loaded singly or as a
 * list through ConfigStorage, and getSound picks one entry of a list at random so a repeated event
 * can vary its effect. Parsing needs no follow-up, so initialize does nothing.
 */
package com.evmeno.skeeterbeater.oz.sound;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.Config;
import com.evmeno.skeeterbeater.oz.config.ConfigConstants;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;
import com.evmeno.skeeterbeater.oz.random.RandomUtil;

import java.util.List;

import org.simpleframework.xml.Element;

/**
 * Config object loaded by the xml parser
 */
public class FxSoundConfig extends Config {
	@Element
	private String sound;

	@Element
	private float volume;

	public static FxSoundConfig create(final Context pContext, final String pName) {
		return ConfigStorage.read(pContext, FxSoundConfig.class, ConfigConstants.FX_SOUND_PATH, pName);
	}
	
	public static List<FxSoundConfig> create(final Context pContext, final List<String> pNames)  {
		return ConfigStorage.read(pContext, FxSoundConfig.class, ConfigConstants.FX_SOUND_PATH, pNames);
	}
	
	public static FxSoundConfig getSound(final List<FxSoundConfig> pSounds) {
		FxSoundConfig sound = null;
		
		if (pSounds != null) {
			// Each entry is equally likely; a null list yields null, which
			// GameSoundManager.loadSound ignores.
			sound = RandomUtil.randomListItem(pSounds);
		}
		
		return sound;
	}

	@Override
	public void initialize(final Context pContext) {
	}

	public String getSound() {
		return sound;
	}

	public float getVolume() {
		return volume;
	}
}
