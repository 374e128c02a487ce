/*
 * Runs SkeeterBeaterActivity under Robolectric with shadow sensors, camera and media players to
 * check the device-facing side of the game. Orientation readings, or accelerometer and magnetic
 * field readings, must turn the view onto a skeeter and away from it; Bash2D must register no
 * sensor listener, and a stopped 3D game must keep none. The camera option must put a previewing
 * CameraView beneath the TwoDView, and the sound option decides whether any media player is made.
 * Every game started through play() is kept in mOpen so close() can tear it down after each test;
 * the preview's camera and the sound controllers' player maps are read by reflection.
 */
package com.evmeno.skeeterbeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.evmeno.skeeterbeater.bc.infrastructure.camera.view.CameraView;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.TwoDView;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.SkeeterBeaterActivity;
import com.evmeno.skeeterbeater.kg.hw.sound.MediaType;
import com.evmeno.skeeterbeater.kg.hw.sound.SoundManager;
import com.evmeno.skeeterbeater.oz.game.IGameManager;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
  private final Context mContext = RuntimeEnvironment.getApplication();
  private final SensorManager mSensors = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
  /**
   * Games started by play(); close() ends each one so no activity, listener or player outlives its
   * test.
   */
  private final List<ActivityController<SkeeterBeaterActivity>> mOpen = new ArrayList<ActivityController<SkeeterBeaterActivity>>();

  @After
  public void close() {
    for (ActivityController<SkeeterBeaterActivity> controller : mOpen) {
      // Pause, stop, destroy: the order Android runs them in.
      controller.pause().stop().destroy();
    }
  }

  /**
   * Starts pGame on Easy, passing pSensors through, and registers its controller for teardown.
   */
  private SkeeterBeaterActivity play(String pGame, boolean pSensors) {
    ActivityController<SkeeterBeaterActivity> controller = Screens.startGame(pGame, "Easy", pSensors);
    mOpen.add(controller);
    return controller.get();
  }

  private Sensor sensor(int pType) {
    // The shadow SensorManager only reports sensors added to it; each test adds its sensors before
    // play(), so they are present when the game starts.
    Sensor sensor = ShadowSensor.newInstance(pType);
    shadowOf(mSensors).addSensor(sensor);
    return sensor;
  }

  private void send(Sensor pSensor, float... pValues) {
    // Sends one event to every listener registered with the shadow manager; pValues are in the
    // order the sensor type defines.
    shadowOf(mSensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(pSensor)
        .setValues(pValues).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
  }

  /** The lone skeeter is drawn after the phone turns to it, and not after it turns away. */
  private void turnTo(SkeeterBeaterActivity pActivity, Runnable[] pLooks) {
    // Each look is followed by 300 ms of play before the check, so the readings have been taken
    // into account.
    IGameManager manager = Screens.game(pActivity).getGameManager();
    pLooks[0].run();
    Screens.play(pActivity, 300);
    // Both the manager's visible list and the view's entities must hold exactly the one skeeter.
    assertEquals(1, manager.getVisible().size());
    assertEquals(1, Screens.game(pActivity).getEntities().size());
    pLooks[1].run();
    Screens.play(pActivity, 300);
    assertTrue(manager.getVisible().isEmpty());
  }

  /**
   * One slow skeeter alone on the horizon: the one nearest to it is put there, the others far below
   * every view that these tests turn to.
   */
  private static SphericalAngle loneSkeeter(IGameManager pManager) {
    // Picks the enemy whose inclination is closest to 90; for inclinations 80, 95 and 120 the
    // distances are 10, 5 and 30, so the one at 95 wins and is moved least.
    int nearest = -1;
    for (int id : pManager.getEnemyIds()) {
      if (nearest < 0 || Math.abs(pManager.getEnemy(id).getLocation().getAngle().getInclinationAngle() - 90)
          < Math.abs(pManager.getEnemy(nearest).getLocation().getAngle().getInclinationAngle() - 90)) {
        nearest = id;
      }
    }
    for (int id : pManager.getEnemyIds()) {
      // An inclination of 178 puts an enemy 2 degrees from the lower pole.
      pManager.getEnemy(id).getLocation().getAngle().setInclinationAngle(id == nearest ? 90 : 178);
    }
    // The caller reads the azimuth of the returned angle to aim the phone.
    return pManager.getEnemy(nearest).getLocation().getAngle();
  }

  @Test
  public void orientationSensorTurnsTheView() {
    // With the second option on the game takes TYPE_ORIENTATION readings; the next test turns it
    // off and sends accelerometer and magnetic readings instead.
    Screens.options(false, true, false);
    Sensor orientation = sensor(Sensor.TYPE_ORIENTATION);
    SkeeterBeaterActivity activity = play("Search3D", true);
    float azimuth = loneSkeeter(Screens.game(activity).getGameManager()).getAzimuthAngle();
    // azimuth, pitch, roll: upright, looking 15 degrees right of the skeeter, then behind it
    turnTo(activity, new Runnable[] {
        () -> send(orientation, (azimuth + 15) % 360, 0, 90),
        () -> send(orientation, (azimuth + 180) % 360, 0, 90)});
  }

  @Test
  public void accelerometerAndMagneticFieldTurnTheView() {
    Screens.options(false, false, false);
    Sensor gravity = sensor(Sensor.TYPE_ACCELEROMETER);
    Sensor magnetic = sensor(Sensor.TYPE_MAGNETIC_FIELD);
    SkeeterBeaterActivity activity = play("Search3D", true);
    // In radians, because Math.sin and Math.cos below take radians.
    double azimuth = Math.toRadians(loneSkeeter(Screens.game(activity).getGameManager()).getAzimuthAngle());
    // the phone held upright, its camera facing the given azimuth; the field points north and down
    Runnable[] looks = new Runnable[2];
    for (int i = 0; i < 2; i++) {
      // i = 0 aims 15 degrees right of the skeeter, i = 1 behind it; a is a new local on each
      // pass, so each lambda captures its own angle.
      double a = azimuth + Math.toRadians(i == 0 ? 15 : 180);
      looks[i] = () -> {
        // Gravity along the device's +y axis: the phone stands upright, its top edge up.
        send(gravity, 0, 9.81f, 0);
        // 20 units of field point north and 40 down (-y); at a = 0 the camera looks along -z, so
        // north is (0, -40, -20); at a = 90 degrees north lies to the left, giving (-20, -40, 0).
        send(magnetic, (float) (-20 * Math.sin(a)), -40, (float) (-20 * Math.cos(a)));
      };
    }
    turnTo(activity, looks);
  }

  @Test
  public void bash2dUsesNoSensors() {
    // An orientation sensor is available, so only Bash2D's own choice keeps it from registering a
    // listener.
    sensor(Sensor.TYPE_ORIENTATION);
    Screens.options(false, true, false);
    play("Bash2D", false);
    assertTrue(shadowOf(mSensors).getListeners().isEmpty());
    // A 3D game with sensors must add exactly one listener.
    ActivityController<SkeeterBeaterActivity> hunt = Screens.startGame("Hunt3D", "Easy", true);
    assertEquals(1, shadowOf(mSensors).getListeners().size());
    // Pause and stop alone, before destroy, must take the listener away.
    hunt.pause().stop();
    assertTrue(shadowOf(mSensors).getListeners().isEmpty());
    // the screen turning on later starts no sensors for the stopped game
    mContext.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
    // Runs the queued looper work so the broadcast has been handled before the check.
    Screens.idle();
    assertTrue(shadowOf(mSensors).getListeners().isEmpty());
    // This controller is not in mOpen, so it is destroyed here.
    hunt.destroy();
  }

  @Test
  public void cameraBackgroundShowsThePreviewUnderTheGame() {
    // First option on: the camera background.
    Screens.options(true, true, false);
    SkeeterBeaterActivity activity = play("Bash2D", false);
    ViewGroup content = activity.findViewById(android.R.id.content);
    // The preview is child 0, so the game view is drawn over it.
    assertTrue(content.getChildAt(0) instanceof CameraView);
    assertTrue(content.getChildAt(1) instanceof TwoDView);
    CameraView preview = (CameraView) content.getChildAt(0);
    SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
    // Calls surfaceCreated on every callback of the fake holder, CameraView among them, which
    // opens the camera and starts its preview.
    for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceCreated(holder);
    }
    // Held in a local, since surfaceDestroyed sets mCamera to null while the check below still
    // needs the released camera.
    Camera camera = ReflectionHelpers.getField(preview, "mCamera");
    assertTrue(shadowOf(camera).isPreviewing());
    for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceDestroyed(holder);
    }
    assertTrue(shadowOf(camera).isReleased());

    Screens.options(false, true, false);
    activity = play("Bash2D", false);
    content = activity.findViewById(android.R.id.content);
    // Without the camera option no preview view is added.
    assertEquals(2, content.getChildCount()); // the game and its HUD
    View game = content.getChildAt(0);
    assertTrue(game instanceof TwoDView);
    // The game view itself carries the cloud background instead.
    assertEquals(R.drawable.backgroundcloud, shadowOf(game.getBackground()).getCreatedFromResId());
  }

  /**
   * Follows the game manager's sound manager to the controller field named pController, then to
   * its mPlayers map, keyed by sound name.
   */
  private static Map<String, MediaPlayer> players(SkeeterBeaterActivity pActivity, String pController) {
    Object sounds = Screens.game(pActivity).getGameManager().getSoundManager().getManager();
    return ReflectionHelpers.getField(ReflectionHelpers.getField(sounds, pController), "mPlayers");
  }

  private static boolean started(MediaPlayer pPlayer) {
    ShadowMediaPlayer.State state = shadowOf(pPlayer).getState();
    // PLAYBACK_COMPLETED counts too, since a 100 ms clip may have ended before the check.
    return state == ShadowMediaPlayer.State.STARTED || state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED;
  }

  @Test
  public void soundSettingTurnsEverySoundOnAndOff() throws Exception {
    // Every media source reports a 100 ms length and no preparation delay, so clips prepare at
    // once and end quickly.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    // An 8 second round and 5 percent required make the round end with a pass and its countdown
    // sounds within the wait below.
    Screens.override("config/game/mode/", "easyBash2D",
        "<initialSecondsPerRound>30<", "<initialSecondsPerRound>8<", "<requiredPercent>40<", "<requiredPercent>5<");
    Screens.options(false, true, true);
    SkeeterBeaterActivity activity = play("Bash2D", false);
    Screens.beat(activity);
    Screens.tapSky(activity);
    // the tap on the sky may come after the fourth second when a skeeter took long to beat
    Screens.playUntil(activity, 10000, () -> players(activity, "mFXController").keySet().containsAll(List.of("countdown4", "miss")));
    Map<String, MediaPlayer> effects = players(activity, "mFXController");
    // Either splat sound may be picked for the hit.
    assertTrue(effects.keySet().toString(), effects.containsKey("splat") || effects.containsKey("splat2"));
    for (String sound : new String[] {"pass", "miss", "countdown5", "countdown4"}) {
      assertTrue(sound + " in " + effects.keySet(), effects.containsKey(sound) && started(effects.get(sound)));
    }
    Map<String, MediaPlayer> ambient = players(activity, "mAmbientController");
    assertTrue(ambient.keySet().toString(), ambient.containsKey("buzz") || ambient.containsKey("buzz2") || ambient.containsKey("buzz3"));

    Screens.options(false, true, false);
    SkeeterBeaterActivity quiet = play("Bash2D", false);
    Screens.beat(quiet);
    Screens.tapSky(quiet);
    Screens.play(quiet, 500);
    // With sound off no player is made at all, neither for effects nor for buzzes.
    assertTrue(players(quiet, "mFXController").isEmpty());
    assertTrue(players(quiet, "mAmbientController").isEmpty());

    Screens.options(false, true, true);
    SkeeterBeaterActivity loud = play("Bash2D", false);
    Screens.visibleSkeeter(loud);
    // the buzz for the number of skeeters in view plays; the others wait paused
    Map<String, MediaPlayer> buzzes = players(loud, "mAmbientController");
    Screens.playUntil(loud, 5000, () -> buzzes.values().stream().anyMatch(DeviceTest::started));
    // The name of the buzz that is playing, to turn it off and on below.
    String buzz = buzzes.keySet().stream().filter(name -> started(buzzes.get(name))).findFirst().get();
    // sound off and on again resumes the buzz; a buzz stopped while the sound is off stays stopped
    SoundManager sounds = Screens.game(loud).getGameManager().getSoundManager().getManager();
    sounds.enableAmbientSound(false);
    sounds.enableAmbientSound(true);
    // Turning ambient sound off and on resumes the buzz that was playing.
    assertTrue(started(buzzes.get(buzz)));
    sounds.enableAmbientSound(false);
    sounds.stop(MediaType.AMBIENT, buzz);
    sounds.enableAmbientSound(true);
    // A buzz stopped while ambient sound is off is not resumed when it comes back on.
    assertFalse(started(buzzes.get(buzz)));
  }
}
