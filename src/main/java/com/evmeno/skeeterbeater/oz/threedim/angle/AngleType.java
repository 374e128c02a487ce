/*
 * Picks azimuth wrapping or inclination clamping for a boundary angle.
 */
package com.evmeno.skeeterbeater.oz.threedim.angle;

public enum AngleType {
    INCLINATION, AZIMUTH
}
