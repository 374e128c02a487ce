/*
 * Per-mode high-score table loaded from XML: maxHighScores is the cap and highScores holds the
 * entries. initialize replaces a missing list with an empty one before sorting, so sort never runs
 * on a null list after initialize.
 */
package com.evmeno.skeeterbeater.kg.game.config;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Ranking extends Config {

    @Element
    private int maxHighScores;

    @ElementList
    private List<HighScore> highScores;

    public List<HighScore> getHighScores() {
        return highScores;
    }

    public void setHighScores(List<HighScore> pHighScores) {
        highScores = pHighScores;
    }

    public int getMaxHighScores() {
        return maxHighScores;
    }

    public void setMaxHighScores(int pMaxHighScores) {
        maxHighScores = pMaxHighScores;
    }

    @Override
    public void initialize(Context pContext) {
        if (highScores == null) {
            highScores = new ArrayList<>();
        }
        sort();
    }

    /**
     * Sorts in place by HighScore's natural ordering, so callers that add an entry must call this
     * again.
     */
    public void sort() {
        Collections.sort(highScores);
    }
}
