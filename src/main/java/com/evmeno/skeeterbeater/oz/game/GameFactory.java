package com.evmeno.skeeterbeater.oz.game;

import android.content.Context;
import android.os.Bundle;

import com.evmeno.skeeterbeater.kg.game.config.Game;
import com.evmeno.skeeterbeater.oz.config.ConfigConstants;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates a game based on a configured game file.
 * 
 * 
 */
public class GameFactory {
	/** A collection of game factories indexed by the game config */
	private static Map<String, GameFactory> sFactories = new HashMap<String, GameFactory>();

	/** The configuration data for the game */
	private final Game mGameConfig;

	/**
	 * Create a factory for the specified game
	 * 
	 * @param pContext
	 *            The current application context
	 * @param pGame
	 *            The game configuration file to use when creating new games
	 */
	private GameFactory(Context pContext, String pGame) {
		// The config is read once here and shared by every game this factory creates.
		mGameConfig = ConfigStorage.read(pContext, Game.class,
				ConfigConstants.GAME_PATH, pGame);
	}

	/**
	 * Returns the game factory for the specified game config. If one has already
	 * been created, it is returned; otherwise a new one is created.
	 * 
	 * @param pContext
	 *            The current application context
	 * @param pGame
	 *            The name of the game config file
	 * @return The game factory
	 */
	public static synchronized GameFactory getInstance(Context pContext,
			String pGame) {
		// One factory per config name for the life of the process; entries are never removed. Only
		// the first caller's context is used to read the config. The method is synchronized so
		// that two threads cannot build two factories for the same name.
		if (!sFactories.containsKey(pGame)) {
			sFactories.put(pGame, new GameFactory(pContext, pGame));
		}
		return sFactories.get(pGame);
	}

	/**
	 * Create a new game to play
	 * 
	 * @param pContext
	 *            The current application context
	 * @param pBundle
	 *            A bundle with information to reconstruct the object. Pass in
	 *            null if you are creating a fresh board.
	 * @param pMode
	 *            The game mode's file name in assets/config/game/mode.
	 * @return A new game
	 */
	public IGameManager createGame(Context pContext, Bundle pBundle,
			String pMode) {
		// Each call builds a new manager, so state is never shared between games, only the config.
		return new GameManager(pContext, pBundle, mGameConfig, pMode);
	}

	/**
	 * Get the modes configured such that the GameFactory can make them
	 * 
	 * @return The list of configured modes
	 */
	public List<String> getModes() {
		return mGameConfig.getModes();
	}
}
