package com.evmeno.skeeterbeater.kg.game.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One entry of a Ranking. The natural order puts the highest score first, so the last entry of a
 * sorted ranking is the lowest.
 */
@Root(name = "highScore")
public class HighScore implements Comparable<HighScore> {

    @Element
    private long score;

    @Element(required = false)
    private String userName;

    @Element(required = false)
    private int rank;

    public long getScore() {
        return score;
    }

    public void setScore(long pScore) {
        score = pScore;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String pUserName) {
        userName = pUserName;
    }

    public void setRank(int pRank) {
        rank = pRank;
    }

    @Override
    public int compareTo(HighScore pOther) {
        return Long.compare(pOther.score, score);
    }
}
