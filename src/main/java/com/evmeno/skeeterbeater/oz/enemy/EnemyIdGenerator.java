package com.evmeno.skeeterbeater.oz.enemy;

/**
 * Generates unique ids for an enemy object
 * 
 * 
 */
class EnemyIdGenerator {
	/** The next id to use */
	private static int sId = 1;

	/**
	 * Returns the next id to use.
	 * 
	 * @return The next id to use
	 */
	static synchronized int getId() {
		// Synchronized so that concurrent constructors never share an id; ids start at 1.
		int id = sId;
		sId++;
		return id;
	}
}
