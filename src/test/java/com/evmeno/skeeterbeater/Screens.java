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

import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.TwoDView;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.animation.MosquitoProvider;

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

  /** Redraws the game every 50 ms for pMillis of real time, running what the looper holds. */
  public static void play(Activity pActivity, long pMillis) {
    TwoDView view = gameView(pActivity);
    Canvas canvas = new Canvas(Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888));
    long end = SystemClock.uptimeMillis() + pMillis;
    do {
      idle();
      view.draw(canvas);
      sleep(50);
    } while (SystemClock.uptimeMillis() < end);
    idle();
  }

  public static void sleep(long pMillis) {
    try {
      Thread.sleep(pMillis);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }
}
