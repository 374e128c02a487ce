package com.evmeno.skeeterbeater.oz.enemy;

/**
 * Interface for use by objects that implement an enemy
 * 
 */
public interface IEnemy {
	/**
	 * Get the enemy's unique identifier
	 * 
	 * @return The identifier
	 */
	public int getId();

	/**
	 * Get the point value awarded for defeating the enemy
	 * 
	 * @return The point value
	 */
	public int getPointValue();

	/**
	 * Get the time value awarded for defeating the enemy
	 * 
	 * @return The time value
	 */
	public int getTimeValue();

	/**
	 * Get the enemy's name
	 * 
	 * @return The name
	 */
	public String getAlias();

	/**
	 * Process an attack on the enemy.
	 * 
	 * @param pDamage
	 *            The damage to apply against the enemy
	 * @return True if after the attack the enemy is still alive, false
	 *         otherwise.
	 */
	public boolean attack(int pDamage);

	/**
	 * The enemy wants to run away, let it happen! (Without penalty)
	 */
	public void flee();

	/**
	 * Returns true if the enemy is still alive
	 * 
	 * @return True if the enemy is still alive, false otherwise
	 */
	public boolean isAlive();

	/**
	 * Get the full health of the enemy
	 * 
	 * @return The full health points of the enemy
	 */
	public int getFullHealth();

	/**
	 * Get the current health of the enemy
	 * 
	 * @return The current health points of the enemy
	 */
	public int getHealth();

	/**
	 * Get the health of the enemy as a percentage of its full health.
	 * 
	 * @return Get the health of the enemy as a percentage of its full health.
	 */
	public float getHealthPercentage();
}
