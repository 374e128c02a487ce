package com.evmeno.skeeterbeater.oz.game;

import android.content.Context;

import com.evmeno.skeeterbeater.kg.hw.sound.SoundManager;

/**
 * Resources that are cached across traditional activity life cycles
 * 
 */
public class ResourceManager {
	private static Context sContext;
	private static SoundManager sSound;

	public static void setContext(Context pContext) {
		sContext = pContext;
		// Every call builds a new sound manager for the given context.
		sSound = new SoundManager(sContext);
	}
	
	/**
	 * Closes and re-instantiates the sound manager.
	 */
	public static void reinitialize() {
		if (sSound != null) {
			sSound.close();
		}
		// Uses the last context set; checkInitialization reports when none has been.
		sSound = new SoundManager(sContext);
	}

	public static void checkInitialization() {
		if (sContext == null) {
			throw new IllegalStateException(
					"Resources have not been set. Call ResourceManager.setContext");
		}
	}

	public static Context getContext() {
		return sContext;
	}

	public static SoundManager getSound() {
		return sSound;
	}

	public static void close() {
		// The closed manager stays referenced, so getSound still returns it until reinitialize or
		// setContext replaces it.
		if (sSound != null) {
			sSound.close();
		}
	}
}
