/*
 * Holds shared screen and viewing-angle geometry as one lazily loaded instance read from XML
 * storage. Only the visible and audible width angles and the sphere radius come from the file.
 * initialize derives every other value from them and the static screen resolution, and
 * setScreenResolution updates that resolution and then recomputes.
 */
package com.evmeno.skeeterbeater.oz.threedim;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.Config;
import com.evmeno.skeeterbeater.oz.config.ConfigConstants;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;
import com.evmeno.skeeterbeater.oz.coordinate.ScreenLocation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DimensionsConfig extends Config {
    private static DimensionsConfig sInstance;

    /**
     * Static, so the resolution survives setInstance swapping in a new instance; both values stay
     * 0 until setScreenResolution runs.
     */
    private static int resolutionWidth;
    private static int resolutionHeight;
    @Element
    private float visibleAngleWidth;
    private float visibleAngleHeight;
    private float screenDiagonal;
    private ScreenLocation centerLocation;
    @Element
    private float audibleAngleWidth;
    private float audibleAngleHeight;
    @Element
    private float sphereRadius;
    private float audibleWidthExtension;
    private float audibleHeightExtension;

    /**
     * Reads the default file on the first call only; later calls return the same instance until
     * setInstance replaces it.
     */
    public static DimensionsConfig getInstance(Context pContext) {
        if (sInstance == null) {
            setInstance(pContext, null);
        }
        return sInstance;
    }

    public static void setInstance(Context pContext, String pFile) {
        String fileName = pFile == null ? ConfigConstants.DIMENSIONS_FILE_NAME : pFile;
        sInstance = ConfigStorage.read(pContext, DimensionsConfig.class, ConfigConstants.DIMENSIONS_PATH, fileName);
        sInstance.initialize(pContext);
    }

    private DimensionsConfig() {}

    /**
     * Derived values need a nonzero resolution; with width 0 the height angles come out as NaN.
     * For 1920x1080, visible width 60 and audible width 90 give heights 33.75 and 50.625, diagonal
     * about 2202.9, centre (960, 540), and extensions 15 and 8.4375.
     */
    @Override
    public void initialize(Context pContext) {
        visibleAngleHeight = calculateHeightAngle(visibleAngleWidth);
        audibleAngleHeight = calculateHeightAngle(audibleAngleWidth);
        screenDiagonal = (float) Math.sqrt(Math.pow(resolutionWidth, 2.0) + Math.pow(resolutionHeight, 2.0));
        centerLocation = new ScreenLocation(Math.round(resolutionWidth / 2.0f), Math.round(resolutionHeight / 2.0f));
        // Half the gap between the audible and visible angles, i.e. how far the audible field
        // reaches past each edge of the visible one.
        audibleWidthExtension = (audibleAngleWidth - visibleAngleWidth) / 2.0f;
        audibleHeightExtension = (audibleAngleHeight - visibleAngleHeight) / 2.0f;
    }

    public void setScreenResolution(Context pContext, int pWidth, int pHeight) {
        resolutionWidth = pWidth;
        resolutionHeight = pHeight;
        initialize(pContext);
    }

    /**
     * Scales a width angle by the height-to-width ratio; casting first keeps the ratio from being
     * cut by integer division.
     */
    private float calculateHeightAngle(float pWidth) {
        return (float) resolutionHeight / resolutionWidth * pWidth;
    }

    public int getScreenWidth() {
        return resolutionWidth;
    }

    public int getScreenHeight() {
        return resolutionHeight;
    }

    public float getScreenDiagonal() {
        return screenDiagonal;
    }

    public ScreenLocation getCenterScreenLocation() {
        return centerLocation;
    }

    public float getVisibleAngleHeight() {
        return visibleAngleHeight;
    }

    public float getVisibleAngleWidth() {
        return visibleAngleWidth;
    }

    public float getAudibleAngleHeight() {
        return audibleAngleHeight;
    }

    public float getAudibleAngleWidth() {
        return audibleAngleWidth;
    }

    public float getSphereRadius() {
        return sphereRadius;
    }

    public float getAudibleWidthExtension() {
        return audibleWidthExtension;
    }

    public float getAudibleHeightExtension() {
        return audibleHeightExtension;
    }

}
