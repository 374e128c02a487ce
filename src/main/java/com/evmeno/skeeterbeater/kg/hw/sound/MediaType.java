/*
 * The three sound categories that SoundManager routes to separate controllers.
 */
package com.evmeno.skeeterbeater.kg.hw.sound;

public enum MediaType {
    AMBIENT,FX,BACKGROUND;
}
