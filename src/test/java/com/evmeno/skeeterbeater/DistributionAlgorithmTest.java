/*
 * Feeds DistributionAlgorithm a mode read from a private file, with exactly ten enemies and three
 * groups of one enemy name each, and counts the names it hands out over two runs. The counts show
 * each group taking its percent of the enemies still left, in group order, with the last group
 * taking all that remain; the second run shows the percents shifted by the mode change and the
 * round time cut by secondsChangePerRound but held at the minimum.
 */
package com.evmeno.skeeterbeater;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evmeno.skeeterbeater.kg.game.config.Game;
import com.evmeno.skeeterbeater.kg.game.config.Mode;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;
import com.evmeno.skeeterbeater.oz.game.algorithm.DistributionAlgorithm;
import com.evmeno.skeeterbeater.oz.threedim.enemy.ThreeDEnemy;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DistributionAlgorithmTest {
  /**
   * Minimum and maximum enemies are both 10, fixing the total; numRoundsTillChange of 1 makes the
   * second run a change.
   */
  private static final String MODE = "<mode><id>0</id><displayName>Rules</displayName>"
      + "<scoring><requiredPercent>50</requiredPercent><percentIncrease>0</percentIncrease>"
      + "<roundFrequency>1</roundFrequency><maxPercent>50</maxPercent></scoring><distributions>"
      + group(30, 0, "skeeter") + group(50, 1, "fastSkeeter") + group(20, 2, "lazySkeeter")
      + "</distributions><initialSecondsPerRound>30</initialSecondsPerRound><numRoundsTillChange>1</numRoundsTillChange>"
      + "<secondsChangePerRound>20</secondsChangePerRound><minimumSecondsPerRound>15</minimumSecondsPerRound>"
      + "<missPenalty>3</missPenalty><minimumEnemies>10</minimumEnemies><maximumEnemies>10</maximumEnemies></mode>";

  /**
   * Each group shifts by 10 percent on a change and draws only pEnemy.
   */
  private static String group(int pPercent, int pOrder, String pEnemy) {
    return "<enemyGroup><percent>" + pPercent + "</percent><percentChange>10</percentChange><order>" + pOrder
        + "</order><enemies><string>" + pEnemy + "</string></enemies></enemyGroup>";
  }

  private static Map<String, Integer> count(List<ThreeDEnemy> pEnemies) {
    // A TreeMap lists the names alphabetically in toString, matching the expected strings.
    Map<String, Integer> counts = new TreeMap<String, Integer>();
    for (ThreeDEnemy enemy : pEnemies) {
      counts.merge(enemy.getName(), 1, Integer::sum);
    }
    return counts;
  }

  @Test
  public void groupsShareTheRemainingEnemiesAndShiftEveryChange() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    try (OutputStream out = context.openFileOutput("rulesMode", Context.MODE_PRIVATE)) {
      out.write(MODE.getBytes("UTF-8"));
    }
    Mode mode = ConfigStorage.read(context, Mode.class, "config/game/mode/", "rulesMode", true);
    Game game = ConfigStorage.read(context, Game.class, "config/game/", "skeeterBeater");
    DistributionAlgorithm algorithm = new DistributionAlgorithm(context, game, null, mode);

    // 30 % of 10, 50 % of the 7 left, 20 % of the 4 left is none: the 4 left go to the last group
    assertEquals("{fastSkeeter=3, lazySkeeter=4, skeeter=3}", count(algorithm.runAlgorithm()).toString());
    // The first run keeps initialSecondsPerRound.
    assertEquals(30, algorithm.getTime());
    // the change: 20, 40 and 30 %, so 2, then 3 of 8, then 1 of 5 and the 4 left; 30 - 20 s stops at 15
    assertEquals("{fastSkeeter=3, lazySkeeter=5, skeeter=2}", count(algorithm.runAlgorithm()).toString());
    assertEquals(15, algorithm.getTime());
    // The shifted percents are written back into the Mode's groups: the first drops from 30 to 20,
    // the last rises from 20 to 30.
    assertEquals(20f, mode.getDistributions().get(0).getPercent(), 0f);
    assertEquals(30f, mode.getDistributions().get(2).getPercent(), 0f);
  }
}
