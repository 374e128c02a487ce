/*
 * Holds a matrix size of 16 and array index positions 0, 1 and 2 for azimuth, pitch and roll, with
 * no instances allowed.
 */
package com.evmeno.skeeterbeater.kg.hw.sensor.util;

public class SensorConstants {

    public static final int MATRIX_SIZE = 16;
    
    public static final int AZIMUTH = 0;
    public static final int PITCH = 1;
    public static final int ROLL = 2;
    
    private SensorConstants(){
    }

}
