/*
 * Four orientation constants as an enum, from AZIMUTH through INCLINATION.
 */
package com.evmeno.skeeterbeater.kg.hw.sensor.util;

public enum Ordinal {
    AZIMUTH,PITCH,ROLL,INCLINATION;
}
