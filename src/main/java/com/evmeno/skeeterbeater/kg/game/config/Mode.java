package com.evmeno.skeeterbeater.kg.game.config;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.Config;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Settings for one game mode, read from XML. Every element except dimensions is required.
 */
@Root
public class Mode extends Config{

    @Element
    private int id;

    @Element
    private String displayName;

    @Element(required = false)
    private String dimensions;

    /**
     * ScoreController reads this in its constructor and again on every newRound, so a mode without
     * scoring cannot be used for play.
     */
    @Element
    private Scoring scoring;

    /**
     * Required element; nothing in this class checks that the list is non-empty.
     */
    @ElementList
    private List<EnemyGroup> distributions;

    /**
     * In this mode, how many seconds should the targets stay on screen for initially?
     */
    @Element
    private int initialSecondsPerRound;

    /**
     * In order to increase the difficulty, numRoundsTillChange is the number of rounds to change at.
     * You need this because the secondsChangePerRound is only the amount of seconds to remove.
     */
    @Element
    private int numRoundsTillChange;

    /**
     * This number is how much time to remove from the initialSecondsPerRound based on the number of rounds played and
     * the numRoundsTillChange.
     */
    @Element
    private int secondsChangePerRound;

    /**
     * When increasing the difficulty, the minimumSecondsPerRound is the minimum amount of time the targets will
     * stick around.
     */
    @Element
    private int minimumSecondsPerRound;

    /**
     * A required element, so a missing missPenalty fails the read instead of defaulting to zero.
     */
    @Element
    private int missPenalty;

    /**
     * Both bounds are required. Nothing in this class checks that minimumEnemies is at most
     * maximumEnemies.
     */
    @Element
    private int minimumEnemies;
    @Element
    private int maximumEnemies;

    public int getSecondsChangePerRound() {
        return secondsChangePerRound;
    }

    public void setSecondsChangePerRound(int pSecondsChangePerRound) {
        secondsChangePerRound = pSecondsChangePerRound;
    }

    public int getMinimumSecondsPerRound() {
        return minimumSecondsPerRound;
    }

    public void setMinimumSecondsPerRound(int pMinimumSecondsPerRound) {
        minimumSecondsPerRound = pMinimumSecondsPerRound;
    }

    public int getMissPenalty() {
        return missPenalty;
    }

    public void setMissPenalty(int pMissPenalty) {
        missPenalty = pMissPenalty;
    }

    public String getDimensions() {
        return dimensions;
    }

    public void setDimensions(String pDimensions) {
        dimensions = pDimensions;
    }

    public Scoring getScoring() {
        return scoring;
    }

    public void setScoring(Scoring pScoring) {
        scoring = pScoring;
    }

    public int getInitialSecondsPerRound() {
        return initialSecondsPerRound;
    }

    public void setInitialSecondsPerRound(int initialSecondsPerRound) {
        this.initialSecondsPerRound = initialSecondsPerRound;
    }

    public int getNumRoundsTillChange() {
        return numRoundsTillChange;
    }

    public void setNumRoundsTillChange(int pNumRoundsTillChange) {
        numRoundsTillChange = pNumRoundsTillChange;
    }

    /**
     * Nothing to prepare: every field is taken from the XML as it stands.
     */
    @Override
    public void initialize(Context pContext) {
    }

    public int getMinimumEnemies() {
        return minimumEnemies;
    }

    public void setMinimumEnemies(int minimumSpawnedEnemies) {
        this.minimumEnemies = minimumSpawnedEnemies;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String pDisplayName) {
        displayName = pDisplayName;
    }

    public int getMaximumEnemies() {
        return maximumEnemies;
    }

    public void setMaximumEnemies(int pMaximumEnemies) {
        maximumEnemies = pMaximumEnemies;
    }

    public void setDistributions(List<EnemyGroup> pDistributions) {
        distributions = pDistributions;
    }

    public List<EnemyGroup> getDistributions() {
        return distributions;
    }
}
