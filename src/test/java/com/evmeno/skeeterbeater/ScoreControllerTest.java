/*
 * Checks ScoreController's needed score, levels and penalties under the easyHunt3D mode. Each
 * round registers ten skeeters of 10 points, so a round is worth 100 and the needed score equals
 * the required percent. JUnit builds a fresh instance, and so a fresh controller, for each test.
 */
package com.evmeno.skeeterbeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evmeno.skeeterbeater.kg.game.config.Mode;
import com.evmeno.skeeterbeater.kg.game.score.ScoreController;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;
import com.evmeno.skeeterbeater.oz.threedim.enemy.ThreeDEnemyFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreControllerTest {
  private final Context mContext = RuntimeEnvironment.getApplication();
  // easyHunt3D: required 40 %, +5 every second round, at most 60 %
  private final Mode mMode = ConfigStorage.read(mContext, Mode.class, "config/game/mode/", "easyHunt3D", true);
  private final ScoreController mScores = new ScoreController(mContext, null, mMode);

  /** Registers ten skeeters of 10 points each and starts a round. */
  private void round() {
    mScores.resetScores();
    for (int i = 0; i < 10; i++) {
      mScores.registerEnemy(ThreeDEnemyFactory.create(mContext, null, "skeeter"));
    }
    mScores.newRound();
  }

  @Test
  public void requiredScoreIsThePercentOfTheRoundsPoints() {
    round();
    assertEquals(40, mScores.getNeededScore());
    mScores.registerPoints(30);
    assertEquals(10, mScores.getNeededScore());
    // 30 of the 40 needed is not enough, so the round is not passed.
    assertFalse(mScores.endRound());
    round();
    mScores.registerPoints(40);
    assertEquals(0, mScores.getNeededScore());
    assertTrue(mScores.endRound());
    assertEquals(3, mScores.getCurrentLevel());
    // The current score keeps both rounds' 30 and 40 points, although round() calls resetScores
    // before each.
    assertEquals(70, mScores.getCurrentScore());
  }

  @Test
  public void requiredPercentRisesEverySecondRoundUpToItsCap() {
    // Percent by round: 40 for rounds one and two, 5 more every second round, held at 60 from
    // round nine on.
    int[] needed = {40, 40, 45, 45, 50, 50, 55, 55, 60, 60, 60, 60};
    for (int expected : needed) {
      round();
      assertEquals(expected, mScores.getNeededScore());
    }
  }

  @Test
  public void penaltiesApplyOnlyWhileTheRoundScoreIsPositive() {
    round();
    mScores.registerPoints(-1);
    // A penalty at a round score of 0 changes nothing; after 10 points it lowers the round score
    // to 9 and the needed score to 40 - 9 = 31.
    assertEquals(0, mScores.getCurrentRoundScore());
    mScores.registerPoints(10);
    mScores.registerPoints(-1);
    assertEquals(9, mScores.getCurrentRoundScore());
    assertEquals(9, mScores.getCurrentScore());
    assertEquals(31, mScores.getNeededScore());
  }
}
