package com.evmeno.skeeterbeater;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.Entity;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.FadeAwayBitmapEntity;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.SkeeterStartActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: starts the game's launcher activity under Robolectric (the host here),
 * lets the menu game fly for a few seconds, prints what the screen shows and saves a picture of it.
 * Run it with: mvn -q test-compile exec:exec
 */
public class StartGame {

  public static void main(String[] pArgs) {
    System.setProperty("start.picture", pArgs.length > 0 ? pArgs[0] : "target/screen.png");
    Result result = JUnitCore.runClasses(Screen.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public static class Screen {
    @Test
    public void start() throws Exception {
      SkeeterStartActivity activity = Robolectric.buildActivity(SkeeterStartActivity.class).setup().get();
      View screen = activity.getWindow().getDecorView();
      Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(picture);
      long end = Screens.now() + 4000;
      // The menu game moves its skeeters on every redraw, by the time that really passed.
      while (Screens.now() < end) {
        Screens.idle();
        screen.draw(canvas);
        Thread.sleep(50);
      }
      int skeeters = 0;
      for (Entity entity : Screens.game(activity).getEntities()) {
        if (!(entity instanceof FadeAwayBitmapEntity)) {
          skeeters++;
        }
      }
      screen.draw(canvas);
      String file = System.getProperty("start.picture");
      try (FileOutputStream out = new FileOutputStream(file)) {
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Menu: " + String.join(" | ", Screens.buttonLabels(activity)));
      System.out.println("Skeeters drawn: " + skeeters);
      System.out.println("Picture: " + file);
    }
  }
}
