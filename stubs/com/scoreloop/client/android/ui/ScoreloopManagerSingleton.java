/*
 * Stand-in for the online leaderboard service (the real service cannot be had here). It keeps
 * every score the game submits under its mode id for the life of the process;
 * LeaderboardsScreenActivity lists them.
 */
package com.scoreloop.client.android.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScoreloopManagerSingleton {

  private static ScoreloopManagerSingleton sInstance;

  private final Map<Integer, List<Double>> mScores = new HashMap<Integer, List<Double>>();

  private ScoreloopManagerSingleton() {
  }

  public static synchronized void init(Context pContext) {
    if (sInstance == null) {
      sInstance = new ScoreloopManagerSingleton();
    }
  }

  public static synchronized ScoreloopManagerSingleton get() {
    if (sInstance == null) {
      throw new IllegalStateException("ScoreloopManagerSingleton.init has not been called");
    }
    return sInstance;
  }

  /** Submits the score of a finished game under the given mode id. */
  public synchronized void onGamePlayEnded(Double pScore, Integer pMode) {
    List<Double> scores = mScores.get(pMode);
    if (scores == null) {
      scores = new ArrayList<Double>();
      mScores.put(pMode, scores);
    }
    scores.add(pScore);
  }

  /** The scores submitted under the mode id, highest first. */
  public synchronized List<Double> getScores(int pMode) {
    List<Double> scores = new ArrayList<Double>();
    if (mScores.containsKey(pMode)) {
      scores.addAll(mScores.get(pMode));
    }
    Collections.sort(scores, Collections.reverseOrder());
    return scores;
  }
}
