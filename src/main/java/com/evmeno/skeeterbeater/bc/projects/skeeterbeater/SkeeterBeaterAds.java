package com.evmeno.skeeterbeater.bc.projects.skeeterbeater;

/**
 * Holds a single compile-time constant flag, ENABLED, fixed to true.
 */
public class SkeeterBeaterAds {
	
	public static final boolean ENABLED = true;

}
