/*
 * Plays one easyBash2D round through GameManager with misses only, checking how the miss counter
 * and the point penalty respond before scoring, while scoring and after the needed score is
 * reached. Every miss goes through locationAttack on a fixed screen spot, and each assertion
 * depends on the exact order of the calls before it.
 */
package com.evmeno.skeeterbeater;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evmeno.skeeterbeater.kg.game.config.Game;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;
import com.evmeno.skeeterbeater.oz.coordinate.ScreenLocation;
import com.evmeno.skeeterbeater.oz.game.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {

  @Test
  public void missesCountOnlyWhileScoringAndTheirPenaltyStopsAtThePass() {
    Context context = RuntimeEnvironment.getApplication();
    Game game = ConfigStorage.read(context, Game.class, "config/game/", "skeeterBeater");
    // easyBash2D: a point off at every fourth miss
    GameManager manager = new GameManager(context, null, game, "easyBash2D");
    manager.startRound();
    ScreenLocation sky = new ScreenLocation(1, 1);
    long needed = manager.getNeededScore();

    // Before any points are registered, this miss leaves the count at 3, so it is not counted.
    manager.locationAttack(sky, false);
    assertEquals(3, manager.getRemainingMisses());
    manager.registerPoints(10);
    for (int miss = 2; miss >= 0; miss--) {
      manager.locationAttack(sky, false);
      assertEquals(miss, manager.getRemainingMisses());
    }
    // The fourth counted miss resets the count to 3 and costs one point: 10 scored less 1 lowers
    // the needed score by 9.
    manager.locationAttack(sky, false);
    assertEquals(3, manager.getRemainingMisses());
    assertEquals(needed - 9, manager.getNeededScore());

    manager.registerPoints((int) manager.getNeededScore());
    assertEquals(-2, manager.getRemainingMisses());
    assertEquals(-needed, manager.getDisplayScore());
    for (int miss = 0; miss < 5; miss++) {
      manager.locationAttack(sky, false);
    }
    assertEquals(-2, manager.getRemainingMisses());
    assertEquals(0, manager.getNeededScore());
    manager.close();
  }
}
