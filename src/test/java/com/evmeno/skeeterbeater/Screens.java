package com.evmeno.skeeterbeater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.AnimatedDataAdapterEntity;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.Entity;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.TwoDView;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.view.BitmapTextView;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.SkeeterBeaterActivity;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.animation.MosquitoProvider;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.menu.model.ModelAdapter;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.menu.model.OptionsModel;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tests see of a screen: its views, buttons and game, and redraws by the time that
 * really passes (the game moves its skeeters by elapsed time on every redraw).
 */
public final class Screens {
  private Screens() {
  }

  public static <T extends View> List<T> views(View pRoot, Class<T> pType) {
    List<T> found = new ArrayList<T>();
    List<View> open = new ArrayList<View>();
    open.add(pRoot);
    while (!open.isEmpty()) {
      View view = open.remove(0);
      if (pType.isInstance(view)) {
        found.add(pType.cast(view));
      }
      if (view instanceof ViewGroup) {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
          open.add(((ViewGroup) view).getChildAt(i));
        }
      }
    }
    return found;
  }

  public static List<String> buttonLabels(Activity pActivity) {
    List<String> labels = new ArrayList<String>();
    for (Button button : views(pActivity.getWindow().getDecorView(), Button.class)) {
      labels.add(button.getText().toString());
    }
    return labels;
  }

  public static void click(Activity pActivity, String pLabel) {
    for (Button button : views(pActivity.getWindow().getDecorView(), Button.class)) {
      if (button.getText().toString().equals(pLabel)) {
        button.performClick();
        idle();
        return;
      }
    }
    throw new AssertionError("no button " + pLabel + " in " + buttonLabels(pActivity));
  }

  public static TwoDView gameView(Activity pActivity) {
    return views(pActivity.getWindow().getDecorView(), TwoDView.class).get(0);
  }

  /** The game behind a TwoDView: its provider is the view's touch listener. */
  public static MosquitoProvider game(Activity pActivity) {
    return (MosquitoProvider) shadowOf(gameView(pActivity)).getOnTouchListener();
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Real time in milliseconds: the game's moves and round clock run by it. */
  public static long now() {
    return System.nanoTime() / 1000000;
  }

  /** Redraws the game for pMillis of real time, running what the looper holds. */
  public static void play(Activity pActivity, long pMillis) {
    TwoDView view = gameView(pActivity);
    Canvas canvas = new Canvas(Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888));
    long end = now() + pMillis;
    do {
      idle();
      view.draw(canvas);
      sleep(20);
    } while (now() < end);
    idle();
  }

  /** Saves the settings as the settings screen does. */
  public static void options(boolean pCamera, boolean pSensors, boolean pSound) {
    OptionsModel model = new OptionsModel();
    model.setCamera_Background(pCamera);
    model.setOrientation_Sensors(pSensors);
    model.setSound(pSound);
    new ModelAdapter(RuntimeEnvironment.getApplication()).saveModel(model);
  }

  /** The game activity as the difficulty menu starts it. */
  public static ActivityController<SkeeterBeaterActivity> startGame(String pGame, String pDifficulty, boolean pSensors) {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(context, SkeeterBeaterActivity.class);
    intent.putExtra(context.getString(R.string.game_selection), pGame);
    intent.putExtra(context.getString(R.string.difficulty_selection), pDifficulty);
    intent.putExtra(context.getString(R.string.sensors_selection), Boolean.toString(pSensors));
    return Robolectric.buildActivity(SkeeterBeaterActivity.class, intent).setup();
  }

  /**
   * Writes a local copy of a config file with some text replaced; ConfigStorage reads it before
   * the asset.
   */
  public static void override(String pAsset, String pName, String... pReplacements) throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    String text;
    try (InputStream in = context.getAssets().open(pAsset + pName + ".xml"); Scanner scanner = new Scanner(in, "UTF-8")) {
      text = scanner.useDelimiter("\\A").next();
    }
    for (int i = 0; i < pReplacements.length; i += 2) {
      text = text.replace(pReplacements[i], pReplacements[i + 1]);
    }
    try (OutputStream out = context.openFileOutput(pName, Context.MODE_PRIVATE)) {
      out.write(text.getBytes("UTF-8"));
    }
  }

  /** Plays until a live skeeter is drawn and returns it. */
  public static AnimatedDataAdapterEntity visibleSkeeter(Activity pActivity) {
    long end = now() + 15000;
    while (now() < end) {
      for (Entity entity : game(pActivity).getEntities()) {
        if (entity instanceof AnimatedDataAdapterEntity && !entity.hasBeenHit()) {
          return (AnimatedDataAdapterEntity) entity;
        }
      }
      play(pActivity, 50);
    }
    throw new AssertionError("no skeeter came into view");
  }

  public static void tap(Activity pActivity, int pX, int pY) {
    long now = SystemClock.uptimeMillis();
    gameView(pActivity).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pX, pY, 0));
    idle();
  }

  /** Taps the middle of the skeeter's picture. */
  public static void tap(Activity pActivity, Entity pSkeeter) {
    tap(pActivity, pSkeeter.getX() + 20, pSkeeter.getY() + 20);
  }

  /**
   * Taps skeeters in view until one is beaten, as a player does when a fast one gets away, and
   * returns it.
   */
  public static AnimatedDataAdapterEntity beat(Activity pActivity) {
    for (int tries = 0; tries < 5; tries++) {
      AnimatedDataAdapterEntity skeeter = visibleSkeeter(pActivity);
      tap(pActivity, skeeter);
      if (skeeter.hasBeenHit()) {
        return skeeter;
      }
      System.err.println("missed a skeeter at " + skeeter.getX() + "," + skeeter.getY());
    }
    throw new AssertionError("no skeeter could be beaten");
  }

  /** Taps a spot of sky far from every skeeter on the screen. */
  public static void tapSky(Activity pActivity) {
    for (int y = 20; y < 360; y += 40) {
      for (int x = 20; x < 640; x += 40) {
        boolean clear = true;
        for (Entity entity : game(pActivity).getEntities()) {
          clear &= Math.abs(entity.getX() + 20 - x) > 80 || Math.abs(entity.getY() + 20 - y) > 80;
        }
        if (clear) {
          tap(pActivity, x, y);
          return;
        }
      }
    }
    throw new AssertionError("no free sky");
  }

  /**
   * The HUD's texts: needed score, remaining misses, then the round clock. Robolectric's shadow of
   * ViewAnimator keeps the shown child apart from the switcher's own count, so TextSwitcher.setText
   * always writes the same child: that one holds the latest text here.
   */
  public static List<String> hud(Activity pActivity) {
    idle();
    List<String> texts = new ArrayList<String>();
    for (BitmapTextView view : views(pActivity.getWindow().getDecorView(), BitmapTextView.class)) {
      texts.add(((TextView) view.getNextView()).getText().toString());
    }
    return texts;
  }

  /** Plays until the condition holds, at most pMillis of real time. */
  public static void playUntil(Activity pActivity, long pMillis, java.util.function.BooleanSupplier pCondition) {
    long end = now() + pMillis;
    while (!pCondition.getAsBoolean()) {
      if (now() > end) {
        throw new AssertionError("waited " + pMillis + " ms in vain");
      }
      play(pActivity, 100);
    }
  }

  public static void sleep(long pMillis) {
    try {
      Thread.sleep(pMillis);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }
}
