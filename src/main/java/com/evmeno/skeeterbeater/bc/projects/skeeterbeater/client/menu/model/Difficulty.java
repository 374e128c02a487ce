/*
 * Three difficulty levels, declared in order from Easy to Hard.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.menu.model;

public enum Difficulty {
	Easy,
	Medium,
	Hard
}
