/*
 * Plays a shortened Medium Search 3D game from the start menu to its end, then opens High Scores
 * and checks that the leaderboard screen lists the score just earned. The config override must be
 * written before the game starts, since ConfigStorage reads the local copy in place of the asset.
 * The start activity is stopped while the game runs and restarted afterwards, as it would be on
 * returning to it.
 */
package com.evmeno.skeeterbeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.SkeeterBeaterActivity;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.SkeeterStartActivity;
import com.evmeno.skeeterbeater.oz.game.IGameManager;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngle;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

  @Test
  public void highScoresListsTheScoreOfTheLastChosenGame() throws Exception {
    Screens.options(false, true, false);
    // Cuts the round from 40 to 8 seconds and raises the required share from 50 to 100 percent, so
    // the game reaches its end dialog within the 15 seconds playUntil waits.
    Screens.override("config/game/mode/", "mediumSearch3D",
        "<initialSecondsPerRound>40<", "<initialSecondsPerRound>8<", "<requiredPercent>50<", "<requiredPercent>100<");
    ActivityController<SkeeterStartActivity> start = Robolectric.buildActivity(SkeeterStartActivity.class).setup();
    Screens.click(start.get(), "New Game");
    Screens.click(start.get(), "Search 3D");
    Screens.click(start.get(), "Medium");
    // Robolectric does not launch the next activity itself; the intent the difficulty button sent
    // is taken here and used to build the game.
    Intent chosen = shadowOf(start.get()).getNextStartedActivity();
    start.pause().stop();

    ActivityController<SkeeterBeaterActivity> game = Robolectric.buildActivity(SkeeterBeaterActivity.class, chosen).setup();
    // no sensor events: the phone looks straight up, so one skeeter is brought into that view
    IGameManager manager = Screens.game(game.get()).getGameManager();
    SphericalAngle skeeter = manager.getEnemy(manager.getEnemyIds().iterator().next()).getLocation().getAngle();
    // Inclination 8 puts the skeeter close to straight up, inside the default view.
    skeeter.setInclinationAngle(8);
    skeeter.setAzimuthAngle(0);
    Screens.beat(game.get());
    long score = manager.getCurrentScore();
    assertTrue(score > 0);
    Screens.playUntil(game.get(), 15000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    // The positive button of the end dialog finishes the game activity.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Screens.idle();
    assertTrue(game.get().isFinishing());
    game.pause().stop().destroy();

    start.restart().resume();
    Screens.click(start.get(), "High Scores");
    Intent leaderboard = shadowOf(start.get()).getNextStartedActivity();
    assertEquals(LeaderboardsScreenActivity.class.getName(), leaderboard.getComponent().getClassName());
    assertEquals(4, leaderboard.getIntExtra("mode", -1));
    ActivityController<LeaderboardsScreenActivity> screen = Robolectric.buildActivity(LeaderboardsScreenActivity.class, leaderboard).setup();
    ListView list = Screens.views(screen.get().getWindow().getDecorView(), ListView.class).get(0);
    assertEquals("1. " + score, list.getAdapter().getItem(0));
    screen.pause().stop().destroy();
    start.pause().stop().destroy();
  }
}
