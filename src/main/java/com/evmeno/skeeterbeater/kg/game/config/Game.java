/*
 * Holds game-wide settings read from XML by Simple XML: the mode names, plus an optional
 * countdown, optional sound names and an optional minimum screen move distance, which stay null
 * when their element is absent. The sound getters return null until initialize has run. After
 * that, they return a sound built from the context for each name that was given, and stay null for
 * any name that was missing.
 */
package com.evmeno.skeeterbeater.kg.game.config;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.Config;
import com.evmeno.skeeterbeater.oz.sound.FxSoundConfig;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Game extends Config {

    @ElementList
    private List<String> modes;

    public List<String> getModes() {
        return modes;
    }

    public void setModes(List<String> modes) {
        this.modes = modes;
    }

    @Element(required = false)
    private Integer countdown;

    @Element(required = false)
    private String missSound;
    /**
     * Filled only by initialize from missSound; it carries no XML annotation.
     */
    private FxSoundConfig mMissSound;

    @Element(required = false)
    private String missPenaltySound;
    private FxSoundConfig mMissPenaltySound;

    @Element(required = false)
    private String passSound;
    private FxSoundConfig mPassSound;

    @Element(required = false)
    private Float minScreenMoveDistance;

    @Override
    public void initialize(Context pContext) {
        // Each sound is built only when its name was given, because create is never called with a
        // null name.
        if (missSound != null) {
            mMissSound = FxSoundConfig.create(pContext, missSound);
        }
        if (missPenaltySound != null) {
            mMissPenaltySound = FxSoundConfig.create(pContext, missPenaltySound);
        }
        if (passSound != null) {
            mPassSound = FxSoundConfig.create(pContext, passSound);
        }
    }

    public FxSoundConfig getMissSound() {
        return mMissSound;
    }

    public FxSoundConfig getMissPenaltySound() {
        return mMissPenaltySound;
    }

    public FxSoundConfig getPassSound() {
        return mPassSound;
    }

    public Integer getCountdown() {
        return countdown;
    }

    public Float getMinScreenMoveDistance() {
        return minScreenMoveDistance;
    }
}
