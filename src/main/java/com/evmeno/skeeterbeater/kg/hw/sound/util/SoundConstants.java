/*
 * Holds the resource type "raw", which ControllerAbs passes to getIdentifier when it looks up
 * sounds.
 */
package com.evmeno.skeeterbeater.kg.hw.sound.util;

public class SoundConstants {
    public static final String MEDIA_RESOURCE_TYPE = "raw";
    
    private SoundConstants(){
    };
}
