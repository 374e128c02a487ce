package com.evmeno.skeeterbeater.oz.game;

import com.evmeno.skeeterbeater.kg.game.config.HighScore;
import com.evmeno.skeeterbeater.kg.game.config.Mode;
import com.evmeno.skeeterbeater.oz.coordinate.ScreenLocation;
import com.evmeno.skeeterbeater.oz.sound.GameSoundManager;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngle;
import com.evmeno.skeeterbeater.oz.threedim.enemy.IThreeDEnemy;

import java.util.List;
import java.util.Set;

/**
 * Interface for classes that implement a game. For example, InvaderZapper,
 * SkeeterBeater, etc...
 * 
 */
public interface IGameManager {
	/**
	 * Move all the enemies and update which of them are visible or audible
	 * from the current viewing angle.
	 * 
	 */
	public void move(SphericalAngle pViewingAngle);

	/**
	 * Get the number of enemies that are currently in play.
	 * 
	 * @return The number of enemies
	 */
	public int getEnemyCount();

	/**
	 * Get the score to display to the user
	 * 
	 * @return The score the user thinks is left this round
	 */
	public long getDisplayScore();

	/**
	 * Get the number of misses left before a miss penalty is applied
	 * 
	 * @return The number of remaining misses in this round
	 */
	public int getRemainingMisses();

	/**
	 * Get all the enemy ids in the game
	 * 
	 * @return All the enemy ids in the game
	 */
	public Set<Integer> getEnemyIds();

	/**
	 * Get the specified enemy
	 * 
	 * @param pId
	 *            The id of the enemy to get
	 * @return The enemy with the specified id
	 */
	public IThreeDEnemy getEnemy(int pId);

	/**
	 * Get the collection of enemy ids that are currently visible
	 * 
	 * @return The collection of visible enemy ids
	 */
	public List<Integer> getVisible();

	/**
	 * Get the collection of enemy ids that are currently audible
	 * 
	 * @return The collection of audible enemy ids
	 */
	public List<Integer> getAudible();

	/**
	 * Pass the location of the attempt. This will allow the game to perform
	 * enemy behavior based on attempts
	 * 
	 * @param pLocation
	 *            The location of the attempt
	 * @param pHit
	 *            True if the attempt was successful, false otherwise
	 */
	public void locationAttack(ScreenLocation pLocation, boolean pHit);

	/**
	 * Close any resources used by the game. Be sure to call this method when
	 * the game is no longer in use.
	 */
	public void close();

	/**
	 * Report the amount of time remaining so the game can take appropriate
	 * action such as showing a remaining time signal
	 * 
	 * @param pRemainingTime
	 *            The number of seconds left in the round
	 */
	public void reportTime(int pRemainingTime);

	/**
	 * Begin a new round of the game
	 */
	public void startRound();

	/**
	 * Get the length of the current round
	 * 
	 * @return The number of seconds the round lasts
	 */
	public int getSecondsPerRound();

	/**
	 * Provide points to update the user's score
	 * 
	 * @param pNumPoints
	 *            The points to add
	 */
	public void registerPoints(int pNumPoints);

	/**
	 * Clean up at the end of a round of the game
	 * 
	 * @param pClosing
	 *            True if the game is closing, false to continue on to the next
	 *            round
	 * @return The result of ending the round
	 */
	public boolean endRound(boolean pClosing);

	/**
	 * Reset the scores for the game
	 */
	public void resetScores();

	/**
	 * Get the current score for the game
	 * 
	 * @return The current score for the game
	 */
	public long getCurrentScore();

	/**
	 * Get the current level for the game
	 * 
	 * @return The current level for the game
	 */
	public int getCurrentLevel();

	/**
	 * Get the high scores for this game mode
	 * 
	 * @param pGame
	 *            Filter the scores based on this name
	 * @return The high scores
	 */
	public List<HighScore> getHighScores(String pGame);

	/**
	 * Get the selected game mode
	 * 
	 * @return The game mode
	 */
	public Mode getMode();

	/**
	 * Returns true if the final score was a new high score.
	 */
	public boolean isNewHighScore();

	/**
	 * Save the new high score
	 * 
	 * @param pName
	 *            The name to save with the high score
	 */
	public void saveNewHighScore(String pName);

	/**
	 * Get the sound manager for this game
	 * 
	 * @return The sound manager for this game
	 */
	public GameSoundManager getSoundManager();
}
