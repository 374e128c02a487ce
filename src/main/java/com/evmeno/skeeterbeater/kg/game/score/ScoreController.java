/*
 * Tracks scoring for one game mode: round and total scores, a required percentage that climbs over
 * rounds, and that mode's high-score table. Per round, callers register each enemy to grow the
 * achievable maximum, call newRound to set the required score from it, add points, then call
 * endRound to learn whether the round passed; resetScores clears the round figures. Rankings are
 * read from storage on first use and cached by mode name. toBundle and the Bundle constructor save
 * and restore the counters across activity re-creation.
 */
package com.evmeno.skeeterbeater.kg.game.score;

import android.content.Context;
import android.os.Bundle;

import com.evmeno.skeeterbeater.kg.game.config.HighScore;
import com.evmeno.skeeterbeater.kg.game.config.Mode;
import com.evmeno.skeeterbeater.kg.game.config.Ranking;
import com.evmeno.skeeterbeater.kg.game.config.Scoring;
import com.evmeno.skeeterbeater.oz.bundle.IBundable;
import com.evmeno.skeeterbeater.oz.config.ConfigConstants;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;
import com.evmeno.skeeterbeater.oz.threedim.enemy.ThreeDEnemy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All scoring as well as overall game scoring should be given to the scorer
 * Like hitting a fly, etc
 */
public class ScoreController implements IBundable {

    /**
     * Every bundle key gets this prefix, e.g. ScoreController_mTotalScore.
     */
    private static final String BUNDLE_NAME = ScoreController.class.getSimpleName() + "_";

    //The score of the current round
    private long mCurrentRoundScore = 0;
    //The total score achievable in the current round
    private long mMaxRoundScoreAchievable = 0;
    //The required score
    private int mRequiredScore = 0;
    //The current level
    private int mCurrentLevel = 1;
    //Total Score
    private long mTotalScore = 0;
    /**
     * Starts at the mode's requiredPercent, on a 0–100 scale, and only rises in newRound.
     */
    private float mRequiredPercent;
    /**
     * Starts at -1 so the first newRound makes it 0. With roundFrequency 3, calls one to three
     * give 0, 1 and 2 at the base percent, and the fourth call reaches 3 and applies the first
     * step.
     */
    private int mRoundPercentCount = -1;
    private final Mode mMode;
    private Map<String, Ranking> mRankings = new HashMap<>();
    private Context mContext;

    public ScoreController(Context pContext, Bundle pBundle, Mode pMode) {
        mMode = pMode;
        mRequiredPercent = mMode.getScoring().getRequiredPercent();
        mContext = pContext;
        //Load the ranking for this mode
        getRanking(mMode.getName());
        // A restored bundle overrides the mode's base percent set above, keeping any increase
        // already earned.
        if (pBundle != null) {
            mCurrentRoundScore = pBundle.getLong(BUNDLE_NAME + "mCurrentRoundScore");
            mTotalScore = pBundle.getLong(BUNDLE_NAME + "mTotalScore");
            mCurrentLevel = pBundle.getInt(BUNDLE_NAME + "mCurrentLevel");
            mMaxRoundScoreAchievable = pBundle.getLong(BUNDLE_NAME + "mMaxRoundScoreAchievable");
            mRequiredScore = pBundle.getInt(BUNDLE_NAME + "mRequiredScore");
            mRequiredPercent = pBundle.getFloat(BUNDLE_NAME + "mRequiredPercent");
            mRoundPercentCount = pBundle.getInt(BUNDLE_NAME + "mRoundPercentCount");
        }
    }

    /**
     * Checks the cache, then checks again while holding a lock on the map before reading the file.
     * If two callers miss at once, the second finds the key already present and does not read
     * again.
     */
    private Ranking getRanking(String pMode) {
        Ranking ranking = mRankings.get(pMode);
        if (ranking == null) {
            synchronized (mRankings) {
                if (!mRankings.containsKey(pMode)) {
                    mRankings.put(pMode,
                            ConfigStorage.read(mContext, Ranking.class, ConfigConstants.SCORE_PATH, getFileName(pMode)));
                }
            }
            ranking = mRankings.get(pMode);
        }
        return ranking;
    }

    /**
     * For example, mode Classic maps to ClassicHighScores.
     */
    private String getFileName(String pMode) {
        return pMode + "HighScores";
    }

    @Override
    public void toBundle(Bundle pBundle) {
        pBundle.putLong(BUNDLE_NAME + "mCurrentRoundScore", mCurrentRoundScore);
        pBundle.putLong(BUNDLE_NAME + "mTotalScore", mTotalScore);
        pBundle.putInt(BUNDLE_NAME + "mCurrentLevel", mCurrentLevel);
        pBundle.putLong(BUNDLE_NAME + "mMaxRoundScoreAchievable", mMaxRoundScoreAchievable);
        pBundle.putInt(BUNDLE_NAME + "mRequiredScore", mRequiredScore);
        pBundle.putFloat(BUNDLE_NAME + "mRequiredPercent", mRequiredPercent);
        pBundle.putInt(BUNDLE_NAME + "mRoundPercentCount", mRoundPercentCount);
    }

    public void registerEnemy(final ThreeDEnemy pEnemy) {
        mMaxRoundScoreAchievable += pEnemy.getPointValue();
    }

    public void newRound() {
        mRoundPercentCount++;
        Scoring scoring = mMode.getScoring();
        // With percent 70, step 5 and cap 80, successive steps give 75, then 80, then stay at 80.
        if (mRoundPercentCount >= scoring.getRoundFrequency()) {
            //reset
            mRoundPercentCount = 0;
            mRequiredPercent =
                    Math.min(mRequiredPercent + scoring.getPercentIncrease(), scoring.getMaxPercent());
        }
        // Uses only the enemies registered so far, so enemies registered after this call are not
        // counted. For example, 60 percent of 250 gives 150.
        mRequiredScore = Math.round((mRequiredPercent / 100.0f) * mMaxRoundScoreAchievable);
    }

    public long getNeededScore() {
        // Clamped at zero, so a score of 170 against a required 150 gives 0 rather than -20.
        return Math.max(0, mRequiredScore - mCurrentRoundScore);
    }

    public long getCurrentRoundScore() {
        return mCurrentRoundScore;
    }

    /**
     * Positive points always add to both totals. Zero or negative points apply only while the
     * round score is above zero, so a penalty can push it below zero once (5 plus -10 gives -5),
     * and later penalties are then ignored.
     */
    public void registerPoints(final int pNumPoints) {
        if (pNumPoints > 0) {
            mCurrentRoundScore += pNumPoints;
            mTotalScore += pNumPoints;
        }
        else {
            if (mCurrentRoundScore > 0) {
                mCurrentRoundScore += pNumPoints;
                mTotalScore += pNumPoints;
            }
        }
    }

    public boolean endRound() {
        // Compares against the required score from the last newRound. The level rises whether the
        // round passed or failed.
        boolean successfulRound = mCurrentRoundScore >= mRequiredScore;
        mCurrentLevel++;
        return successfulRound;
    }

    /**
     * Total score, level and required percent are kept, so the difficulty carries into the next
     * round.
     */
    public void resetScores() {
        mMaxRoundScoreAchievable = 0;
        mRequiredScore = 0;
        mCurrentRoundScore = 0;
    }

    public List<HighScore> getHighScores(String pMode) {
        return getRanking(pMode).getHighScores();
    }

    public long getCurrentScore() {
        return mTotalScore;
    }

    public int getCurrentLevel() {
        return mCurrentLevel;
    }

    public boolean isNewHighScore() {
        boolean isHigh = false;
        // A zero total never qualifies. While the table has room, any other total does; once the
        // table is full, the total must beat at least one entry.
        if (mTotalScore != 0) {
            Ranking ranking = getRanking(mMode.getName());
            if (ranking.getHighScores().size() < ranking.getMaxHighScores()) {
                isHigh = true;
            }
            else {
                for (HighScore h : ranking.getHighScores()) {
                    if (h.getScore() < mTotalScore) {
                        isHigh = true;
                        break;
                    }
                }
            }
        }
        return isHigh;
    }

    public void saveNewHighScore(final String pName) {
        HighScore newScore = new HighScore();
        newScore.setScore(mTotalScore);
        newScore.setUserName(pName);

        Ranking ranking = getRanking(mMode.getName());
        // Adds the entry, re-sorts, and when the list is over the cap removes only the final
        // entry, then renumbers ranks from 1 in list order.
        ranking.getHighScores().add(newScore);
        ranking.sort();
        if (ranking.getHighScores().size() > ranking.getMaxHighScores()) {
            ranking.getHighScores().remove(ranking.getHighScores().size() - 1);
        }
        for (int i = 0; i < ranking.getHighScores().size(); i++) {
            HighScore score = ranking.getHighScores().get(i);
            score.setRank(i + 1);
        }

        // Writes the whole ranking back to this mode's file, replacing the stored table.
        ConfigStorage.write(mContext, ranking, ConfigConstants.SCORE_PATH,
                getFileName(mMode.getName()));
    }
}
