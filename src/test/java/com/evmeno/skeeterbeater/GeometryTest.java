/*
 * Checks the 3D geometry against fixed numbers. It tests whether points lie in a view's visible
 * cone, where they land on a 640 x 360 screen and how loud they are. It also tests which way the
 * screen boundary turns a skeeter, and how a configured speed becomes an angle per second. Each
 * cone is built after the shared DimensionsConfig has been reset and given the resolution, so
 * every cone here rests on the same screen size.
 */
package com.evmeno.skeeterbeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.ConfigStorage;
import com.evmeno.skeeterbeater.oz.coordinate.ScreenLocation;
import com.evmeno.skeeterbeater.oz.threedim.DimensionsConfig;
import com.evmeno.skeeterbeater.oz.threedim.angle.BoundaryConfig;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngleFactory;
import com.evmeno.skeeterbeater.oz.threedim.cone.ConeChecker;
import com.evmeno.skeeterbeater.oz.threedim.cone.ThreeDCone;
import com.evmeno.skeeterbeater.oz.threedim.cone.ThreeDConeFactory;
import com.evmeno.skeeterbeater.oz.threedim.coordinate.SphericalCoordinate;
import com.evmeno.skeeterbeater.oz.threedim.move.SpeedConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GeometryTest {
  private final Context mContext = RuntimeEnvironment.getApplication();

  private static SphericalCoordinate at(float pInclination, float pAzimuth) {
    // Radius 100 matches the sphere radius the speed test works with.
    return new SphericalCoordinate(100, pInclination, pAzimuth);
  }

  /** The visible cone of a view: 60 degrees wide, 33.75 high on a 640 x 360 screen. */
  private ThreeDCone view(float pInclination, float pAzimuth) {
    DimensionsConfig.setInstance(mContext, null);
    DimensionsConfig.getInstance(mContext).setScreenResolution(mContext, 640, 360);
    return ThreeDConeFactory.getCone(mContext, SphericalAngleFactory.createUsingInclinationAngle(pInclination, pAzimuth)).getVisible();
  }

  @Test
  public void coneWrapsPastNorthAndPlacesOnTheScreen() {
    // Centred on azimuth 350 with 30 degrees each side, the view spans 320 to 20 across north.
    // Azimuths 5 and 325 are inside and 180 is not; inclination 110 is 20 degrees off centre,
    // beyond the 16.875 degree half height.
    ThreeDCone north = view(90, 350);
    assertTrue(ConeChecker.isInCone(at(90, 5), north));
    assertTrue(ConeChecker.isInCone(at(90, 325), north));
    assertFalse(ConeChecker.isInCone(at(90, 180), north));
    assertFalse(ConeChecker.isInCone(at(110, 350), north));
    ScreenLocation east = ConeChecker.getScreenLocation(mContext, at(90, 5), north);
    // Azimuth 5 is 15 of the 30 degrees right of centre, so x = 320 + 320 * 15 / 30 = 480;
    // inclination 90 gives the middle row, y = 180.
    assertEquals(480, east.getX());
    assertEquals(180, east.getY());

    ThreeDCone south = view(90, 180);
    assertTrue(ConeChecker.isInCone(at(80, 200), south));
    assertFalse(ConeChecker.isInCone(at(90, 5), south));
    // Azimuth 150 is the left edge of the 150 to 210 view, so x is 0.
    assertEquals(0, ConeChecker.getScreenLocation(mContext, at(90, 150), south).getX());
    // half the audible extension out of view: half the volume
    assertEquals(0.5f, ConeChecker.volumePercentage(mContext, at(90, 225), south), 0.001f);
  }

  @Test
  public void screenBoundaryTurnsSkeetersBackFromEverySide() {
    BoundaryConfig boundary = BoundaryConfig.create(mContext, "screen");
    assertNull(boundary.getAngle(SphericalAngleFactory.createUsingInclinationAngle(90, 0)));
    assertNull(boundary.getAngle(SphericalAngleFactory.createUsingInclinationAngle(90, 340)));
    float down = boundary.getAngle(SphericalAngleFactory.createUsingInclinationAngle(60, 0));
    // Headings are accepted within 10 degrees of the expected direction, so the boundary need not
    // return it exactly.
    assertTrue(down >= 170 && down <= 190);
    float up = boundary.getAngle(SphericalAngleFactory.createUsingInclinationAngle(120, 0));
    assertTrue(up >= -10 && up <= 10);
    // past the left edge, and the far side nearer the left: fly right
    for (float azimuth : new float[] {300, 180}) {
      float right = boundary.getAngle(SphericalAngleFactory.createUsingInclinationAngle(90, azimuth));
      assertTrue(right >= 80 && right <= 100);
    }
    // past the right edge: fly left
    for (float azimuth : new float[] {40, 170}) {
      float left = boundary.getAngle(SphericalAngleFactory.createUsingInclinationAngle(90, azimuth));
      assertTrue(left >= 260 && left <= 280);
    }
  }

  @Test
  public void speedIsTheArcCoveredEachSecondOnTheSphere() {
    // exit: 200 to 240 a second on the sphere of radius 100, 114.6 to 137.5 degrees a second
    SpeedConfig exit = ConfigStorage.read(mContext, SpeedConfig.class, "config/enemy/move/attributes/speed/", "exit");
    for (int i = 0; i < 20; i++) {
      float speed = exit.getSpeed();
      // The bounds reach 0.1 past 114.6 and 137.5 to allow for rounding.
      assertTrue(String.valueOf(speed), speed >= 114.5f && speed <= 137.6f);
    }
  }
}
