/*
 * Plays SkeeterBeaterActivity under Robolectric through menus, taps and the game clock to check
 * the game's flow. Menu choices must reach the activity as intent extras and pick the mode; every
 * game and difficulty must start a round within its mode's limits; hits lower the needed score
 * while misses count down to a penalty. A passed round shows the level dialog and starts the next
 * level, a failed one ends the game and hands on the score, back asks before quitting, and a
 * recreated activity carries the game over. settings() runs before each test and close() ends the
 * activities kept in mOpen after it.
 */
package com.evmeno.skeeterbeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.AnimatedDataAdapterEntity;
import com.evmeno.skeeterbeater.bc.infrastructure.ui.dialog.UserEntryDialog;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.SkeeterBeaterActivity;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.SkeeterStartActivity;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.HighScoresController;
import com.evmeno.skeeterbeater.kg.game.config.Mode;
import com.evmeno.skeeterbeater.oz.game.GameFactory;
import com.evmeno.skeeterbeater.oz.game.GameManager;
import com.evmeno.skeeterbeater.oz.game.IGameManager;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
  /**
   * Holds both start-menu and game controllers, hence the wildcard type.
   */
  private final List<ActivityController<?>> mOpen = new ArrayList<ActivityController<?>>();

  @Before
  public void settings() {
    // Camera and sound are off here; DeviceTest covers their effects.
    Screens.options(false, true, false);
    // Initialised before any activity starts, so ScoreloopManagerSingleton.get() has an instance
    // when a test reads the submitted scores.
    ScoreloopManagerSingleton.init(RuntimeEnvironment.getApplication());
  }

  @After
  public void close() {
    for (ActivityController<?> controller : mOpen) {
      controller.pause().stop().destroy();
    }
  }

  private SkeeterBeaterActivity play(String pGame, String pDifficulty, boolean pSensors) {
    ActivityController<SkeeterBeaterActivity> controller = Screens.startGame(pGame, pDifficulty, pSensors);
    mOpen.add(controller);
    return controller.get();
  }

  private static IGameManager manager(SkeeterBeaterActivity pActivity) {
    return Screens.game(pActivity).getGameManager();
  }

  @Test
  public void newGameMenusStartTheChosenMode() {
    // setup() takes the activity through create, start and resume.
    ActivityController<SkeeterStartActivity> start = Robolectric.buildActivity(SkeeterStartActivity.class).setup();
    mOpen.add(start);
    // Menu items are picked by their labels, in the order a player would.
    Screens.click(start.get(), "New Game");
    Screens.click(start.get(), "Bash 2D");
    Screens.click(start.get(), "Easy");
    Intent intent = shadowOf(start.get()).getNextStartedActivity();
    assertEquals(SkeeterBeaterActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("Bash2D", intent.getStringExtra("game"));
    assertEquals("Easy", intent.getStringExtra("difficulty"));
    // The sensors extra is the string "false", not a boolean.
    assertEquals("false", intent.getStringExtra("sensors"));

    // The game is built from the intent the menu fired, as Android would start it.
    ActivityController<SkeeterBeaterActivity> game = Robolectric.buildActivity(SkeeterBeaterActivity.class, intent).setup();
    mOpen.add(game);
    Mode mode = manager(game.get()).getMode();
    assertEquals("easyBash2D", mode.getName());
    // 9 = 3 * 3 + 0: Bash2D is the fourth game and Easy the first difficulty, by the id rule of
    // the next test.
    assertEquals(9, mode.getId());
  }

  @Test
  public void everyModeOfTheMenusStartsARound() {
    // The expected mode id is 3 * game index + difficulty index, which holds for three
    // difficulties per game.
    String[] games = {"Hunt3D", "Search3D", "Bash3D", "Bash2D"};
    List<String> difficulties = GameFactory.getInstance(RuntimeEnvironment.getApplication(), "skeeterBeater").getModes();
    for (int g = 0; g < games.length; g++) {
      for (int d = 0; d < difficulties.size(); d++) {
        // Only the three 3D games run with sensors.
        ActivityController<SkeeterBeaterActivity> controller = Screens.startGame(games[g], difficulties.get(d), g < 3);
        IGameManager manager = manager(controller.get());
        Mode mode = manager.getMode();
        // The mode name is the lower-cased difficulty plus the game, such as "easy" + "Bash2D" =
        // "easyBash2D".
        assertEquals(difficulties.get(d).toLowerCase() + games[g], mode.getName());
        assertEquals(3 * g + d, mode.getId());
        assertTrue(mode.getName(), manager.getEnemyCount() >= mode.getMinimumEnemies());
        assertTrue(mode.getName(), manager.getEnemyCount() <= mode.getMaximumEnemies());
        // The third HUD field is the round clock; it may have ticked one second already.
        int clock = Integer.parseInt(Screens.hud(controller.get()).get(2));
        assertTrue(clock <= mode.getInitialSecondsPerRound() && clock >= mode.getInitialSecondsPerRound() - 1);
        assertTrue(((GameManager) manager).getNeededScore() > 0);
        // Each game ends at once rather than through mOpen, so at most one runs at a time.
        controller.pause().stop().destroy();
      }
    }
  }

  @Test
  public void hitsScoreAndMissesCountDownToThePenalty() {
    SkeeterBeaterActivity activity = play("Bash2D", "Easy", false);
    IGameManager manager = manager(activity);
    long needed = ((GameManager) manager).getNeededScore();
    // The first HUD field shows the score still needed.
    assertEquals(String.valueOf(needed), Screens.hud(activity).get(0));

    AnimatedDataAdapterEntity skeeter = Screens.beat(activity);
    int points = skeeter.getAdapter().getPointValue();
    assertTrue(skeeter.getAdapter().isHit());
    // one tap may beat several skeeters that overlap
    long scored = manager.getCurrentScore();
    assertTrue(scored >= points);
    // The needed score drops by exactly what was scored.
    assertEquals(needed - scored, ((GameManager) manager).getNeededScore());
    assertEquals(String.valueOf(needed - scored), Screens.hud(activity).get(0));
    // The second HUD field is the misses left, 3 at the start.
    assertEquals("3", Screens.hud(activity).get(1));

    Screens.tapSky(activity);
    Screens.tapSky(activity);
    Screens.tapSky(activity);
    // Three misses take it from 3 down to 0 without touching the needed score.
    assertEquals("0", Screens.hud(activity).get(1));
    assertEquals(needed - scored, ((GameManager) manager).getNeededScore());
    Screens.tapSky(activity);
    assertEquals("3", Screens.hud(activity).get(1));
    // The fourth miss costs one point of needed score and resets the count to 3.
    assertEquals(needed - scored + 1, ((GameManager) manager).getNeededScore());
  }

  @Test
  public void passedRoundShowsLevelCompletedThenStartsTheNext() throws Exception {
    // An 8 second round, with 5 percent required, so one beaten skeeter meets the target, as the
    // zero needed score below confirms.
    Screens.override("config/game/mode/", "easyBash2D",
        "<initialSecondsPerRound>30<", "<initialSecondsPerRound>8<", "<requiredPercent>40<", "<requiredPercent>5<");
    SkeeterBeaterActivity activity = play("Bash2D", "Easy", false);
    IGameManager manager = manager(activity);
    Screens.beat(activity);
    long score = manager.getCurrentScore();
    assertEquals(0, ((GameManager) manager).getNeededScore());

    // Plays up to 15 seconds of game time, enough for the 8 second round to end.
    Screens.playUntil(activity, 15000, () -> ShadowDialog.getLatestDialog() != null);
    Dialog level = ShadowDialog.getLatestDialog();
    assertEquals("Level 1 Completed", shadowOf(level).getTitle().toString());
    assertEquals("Current Score : " + score, ((TextView) level.findViewById(R.id.text)).getText().toString());

    // The level dialog closes by itself; the next level starts after it.
    Screens.playUntil(activity, 20000, () -> !level.isShowing());
    assertEquals(2, manager.getCurrentLevel());
    assertTrue(manager.getEnemyCount() > 0);
    // The score carries over to the new level.
    assertEquals(score, manager.getCurrentScore());
    assertTrue(((GameManager) manager).getNeededScore() > 0);
    assertTrue(Integer.parseInt(Screens.hud(activity).get(2)) >= 2);
    assertFalse(activity.isFinishing());
  }

  @Test
  public void failedRoundEndsTheGameAndHandsOnTheScore() throws Exception {
    // 100 percent required, so one beaten skeeter cannot pass the round.
    Screens.override("config/game/mode/", "easyBash2D",
        "<initialSecondsPerRound>30<", "<initialSecondsPerRound>8<", "<requiredPercent>40<", "<requiredPercent>100<");
    SkeeterBeaterActivity activity = play("Bash2D", "Easy", false);
    Screens.beat(activity);
    long score = manager(activity).getCurrentScore();
    assertTrue(score > 0);

    Screens.playUntil(activity, 15000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    AlertDialog gameOver = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Game Over - Score: " + score, shadowOf(gameOver).getMessage().toString());
    // 9 is easyBash2D's mode id; the scores are held as doubles.
    assertTrue(ScoreloopManagerSingleton.get().getScores(9).contains((double) score));
    // the controller as the name-entry dialog's listener saves the name with the score
    new UserEntryDialog(activity, new HighScoresController(activity, Screens.game(activity)), null, score).run();
    AlertDialog entry = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) entry.findViewById(R.id.username_edit)).setText("ABC");
    // Confirming the entry should store "ABC" with the score.
    entry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Runs the queued looper work so the save has happened before the check.
    Screens.idle();
    assertTrue(manager(activity).getHighScores("easyBash2D").stream()
        .anyMatch(high -> high.getUserName().equals("ABC") && high.getScore() == score));
    // Confirming Game Over finishes the activity.
    gameOver.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Screens.idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void backAsksBeforeEndingTheGame() {
    SkeeterBeaterActivity activity = play("Bash2D", "Easy", false);
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    Screens.idle();
    AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(activity.getString(R.string.exit_question), shadowOf(question).getMessage().toString());
    // Answering no goes on playing: after 1.5 seconds the same dialog is still the latest one and
    // skeeters are still in play.
    question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    Screens.play(activity, 1500);
    assertEquals(question, ShadowAlertDialog.getLatestAlertDialog());
    assertTrue(manager(activity).getEnemyCount() > 0);
    assertFalse(activity.isFinishing());

    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    Screens.idle();
    // Answering yes ends the game, which then shows Game Over with a score of 0, as nothing was
    // hit.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Screens.playUntil(activity, 5000, () -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
        && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Game Over"));
    assertEquals("Game Over - Score: 0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Screens.idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void recreatedGameKeepsScoreLevelAndSkeeters() {
    // Started directly so the controller stays at hand for recreate().
    ActivityController<SkeeterBeaterActivity> controller = Screens.startGame("Bash2D", "Easy", false);
    mOpen.add(controller);
    Screens.beat(controller.get());
    IGameManager before = manager(controller.get());
    long score = before.getCurrentScore();
    int skeeters = before.getEnemyCount();
    int beaten = 0;
    for (int id : before.getEnemyIds()) {
      // Counts the skeeters beaten before recreation, which the new game must still remove.
      beaten += before.getEnemy(id).isAlive() ? 0 : 1;
    }

    // Destroys the activity and builds a new one through the same controller, passing the saved
    // state.
    controller.recreate();
    IGameManager after = manager(controller.get());
    assertNotNull(after);
    // A new manager instance, but with the same score, level and skeeters.
    assertTrue(before != after);
    assertEquals(score, after.getCurrentScore());
    assertEquals(1, after.getCurrentLevel());
    assertEquals(skeeters, after.getEnemyCount());
    // the skeeters beaten before go on leaving the game
    final int left = skeeters - beaten;
    // Waits until the count drops by the beaten skeeters.
    Screens.playUntil(controller.get(), 5000, () -> after.getEnemyCount() == left);
  }
}
