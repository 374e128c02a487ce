/*
 * Drives the start activity's menus: the main menu's buttons over a running menu game, the How To
 * Play dialog, and back-key navigation from difficulty to game choice to the main menu. A fresh
 * activity is set up for each test through the field and torn down after it, so no test sees
 * another's menu state.
 */
package com.evmeno.skeeterbeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.SkeeterStartActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
  private ActivityController<SkeeterStartActivity> mStart = Robolectric.buildActivity(SkeeterStartActivity.class).setup();

  @After
  public void close() {
    // Runs the activity through pause, stop and destroy so each test ends with it finished.
    mStart.pause().stop().destroy();
  }

  @Test
  public void mainMenuShowsOverTheMenuGame() {
    SkeeterStartActivity activity = mStart.get();
    assertEquals(Arrays.asList("New Game", "How To Play", "High Scores", "Settings"), Screens.buttonLabels(activity));
    assertEquals("menu", Screens.game(activity).getGameManager().getMode().getName());
    // The menu game has skeeters as soon as setup returns.
    assertTrue(Screens.game(activity).getGameManager().getEnemyCount() > 0);
  }

  @Test
  public void howToPlayOpensItsDialog() {
    Screens.click(mStart.get(), "How To Play");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals("How To Play", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
    // The message must name Hunt 3D, one of the games.
    assertTrue(org.robolectric.Shadows.shadowOf(dialog).getMessage().toString().contains("Hunt 3D"));
  }

  @Test
  public void backGoesFromDifficultyToGameToMainMenu() {
    SkeeterStartActivity activity = mStart.get();
    Screens.click(activity, "New Game");
    assertEquals(Arrays.asList("Hunt 3D", "Search 3D", "Bash 3D", "Bash 2D"), Screens.buttonLabels(activity));
    Screens.click(activity, "Bash 2D");
    assertEquals(Arrays.asList("Easy", "Medium", "Hard"), Screens.buttonLabels(activity));
    // onKeyDown is called directly, so the back key reaches the activity's own handler without
    // dispatch; each press steps back one menu level within the same activity.
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertEquals(Arrays.asList("Hunt 3D", "Search 3D", "Bash 3D", "Bash 2D"), Screens.buttonLabels(activity));
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertEquals(Arrays.asList("New Game", "How To Play", "High Scores", "Settings"), Screens.buttonLabels(activity));
  }
}
