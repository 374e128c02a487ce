/*
 * Collects sound requests during a frame and applies them in playSounds. Effect requests are
 * merged by name, keeping the loudest volume, played once and then dropped. Ambient requests are
 * tallied per config in LoadedSound, resolved to CountedSounds, and compared with what played last
 * call to decide which sounds to start, keep or stop. The tallies are then reset, so ambient
 * sounds continue only while they are loaded every frame. The public entry points are synchronized
 * so loads cannot interleave with playSounds.
 */
package com.evmeno.skeeterbeater.oz.sound;

import android.content.Context;

import com.evmeno.skeeterbeater.kg.hw.sound.MediaType;
import com.evmeno.skeeterbeater.kg.hw.sound.SoundManager;

import java.util.HashMap;
import java.util.Map;

public class GameSoundManager {
	private Map<String, LoadedSound> mAmbientSounds = new HashMap<String, LoadedSound>();
	private Map<String, Float> mFxSounds = new HashMap<String, Float>();
	/**
	 * Holds what played after the last call; whatever is still here once requests are applied gets
	 * stopped.
	 */
	private Map<String, Float> mPreviousPlayingSounds = new HashMap<String, Float>();
	private Map<String, Float> mPlayingSounds = new HashMap<String, Float>();
	/**
	 * Sounds to start, or restart at a new volume.
	 */
	private Map<String, Float> mSoundsToPlay = new HashMap<String, Float>();
	/**
	 * Sounds already playing at exactly the requested volume, kept without a restart.
	 */
	private Map<String, Float> mSoundsToPreserve = new HashMap<String, Float>();
	private SoundManager mManager;
	
	public GameSoundManager(final Context pContext) {
		mManager = new SoundManager(pContext);
	}
	
	public void close() {
		mManager.close();
	}
	
	public synchronized void playSounds() {
		for (Map.Entry<String, Float> sound : mFxSounds.entrySet()) {
			float volume = sound.getValue();
			mManager.play(MediaType.FX, sound.getKey(), volume, volume);
		}

		mFxSounds.clear();
		
		for (LoadedSound loadedSound : mAmbientSounds.values()) {
			// Audible sources use their loudest percentage and visible ones use full volume; if
			// both resolve to the same sound name, updateSounds keeps the louder.
			updateSounds(loadedSound, loadedSound.getAudibleCount(), loadedSound.getVolumePercentage());
			updateSounds(loadedSound, loadedSound.getVisibleCount(), null);
		}
		
		for(Map.Entry<String, Float> preserved : mSoundsToPreserve.entrySet()) {
			String sound = preserved.getKey();
			// Removing it from the previous map keeps it from being stopped below.
			mPreviousPlayingSounds.remove(sound);
			mPlayingSounds.put(sound, preserved.getValue());
		}
		
		mSoundsToPreserve.clear();
		
		for(Map.Entry<String, Float> soundToPlay : mSoundsToPlay.entrySet()) {
			String sound = soundToPlay.getKey();
			float volume = soundToPlay.getValue();

			mManager.play(MediaType.AMBIENT, sound, volume, volume);
			mPreviousPlayingSounds.remove(sound);
			mPlayingSounds.put(sound, volume);
		}
		
		mSoundsToPlay.clear();
		
		// Anything left here was not requested this frame.
		for(String soundToStop : mPreviousPlayingSounds.keySet()) {
			mManager.stop(MediaType.AMBIENT, soundToStop);
		}
		
		mPreviousPlayingSounds.clear();
		
		// Swap, so this call's sounds become the previous set and the emptied map is reused for
		// the next call.
		Map<String, Float> temp = mPreviousPlayingSounds;
		mPreviousPlayingSounds = mPlayingSounds;
		mPlayingSounds = temp;
		
		for(LoadedSound sound : mAmbientSounds.values()) {
			sound.reset();
		}
	}
	
	private void updateSounds(LoadedSound pLoadedSound, int pCount, Float pVolumePercentage) {
		CountedSound countedSound = pLoadedSound.getConfig().getSound(pCount);
		
		if (countedSound != null) {
			float volume = countedSound.getVolume(pVolumePercentage);
			String sound = countedSound.getSound();
			
			// Louder wins: the pending volume comes from either map. A previous 0.5 re-requested
			// at 0.5 is preserved, while a request at 0.7 is scheduled to play.
			Float soundToPlayVolume = mSoundsToPlay.containsKey(sound) ? mSoundsToPlay.get(sound) : mSoundsToPreserve.get(sound);
			Float currentVolume = mPreviousPlayingSounds.get(sound);
			
			if (soundToPlayVolume == null || soundToPlayVolume < volume) {
				// Exact float equality, so any volume change causes a replay.
				if (currentVolume != null && currentVolume == volume) {
					mSoundsToPlay.remove(sound);
					mSoundsToPreserve.put(sound, currentVolume);
				} else {
					mSoundsToPlay.put(sound, volume);
					mSoundsToPreserve.remove(sound);
				}
			}
		}
	}
	
	public SoundManager getManager() {
		return mManager;
	}

	public synchronized void loadSound(final AmbientSoundConfig pSound, final float pVolumePercentage) {
		if (pSound != null) {
			String name = pSound.getName();
			LoadedSound sound = mAmbientSounds.get(name);
			
			if (sound == null) {
				sound = new LoadedSound(pSound);
				mAmbientSounds.put(name, sound);
			}

			// Counts this frame's request; playSounds resets it.
			sound.increment(pVolumePercentage);
		}
	}

	public synchronized void loadSound(final FxSoundConfig pSound) {
		if (pSound != null) {
			String sound = pSound.getSound();
			Float currentVolume = mFxSounds.get(sound);
			float volume = pSound.getVolume();

			// Within one frame only the loudest request for a sound name is kept.
			if (currentVolume == null || currentVolume < volume) {
				mFxSounds.put(sound, volume);
			}
		}
	}
}
