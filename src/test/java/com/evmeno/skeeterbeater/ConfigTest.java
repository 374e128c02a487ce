/*
 * Checks two rules of config loading with Robolectric's application context: MovementConfig
 * refuses angle percents that do not add up to one and draws an angle from a valid file, and
 * ConfigStorage reads a file in the app's private storage before the bundled asset of the same
 * name, falling back to the asset once that file is deleted.
 */
package com.evmeno.skeeterbeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.config.ConfigStorage;
import com.evmeno.skeeterbeater.oz.sound.FxSoundConfig;
import com.evmeno.skeeterbeater.oz.threedim.move.MovementConfig;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
  private final Context mContext = RuntimeEnvironment.getApplication();

  /**
   * Writes pXml as UTF-8 into the private file pName, replacing any earlier content, so a later
   * read under that name finds this file.
   */
  private void local(String pName, String pXml) throws Exception {
    try (OutputStream out = mContext.openFileOutput(pName, Context.MODE_PRIVATE)) {
      out.write(pXml.getBytes("UTF-8"));
    }
  }

  @Test
  public void movementPercentsMustAddUpToOne() throws Exception {
    // 0.5 + 0.25 = 0.75, so the error message is expected to carry that sum.
    local("uneven", "<movementConfig><angles><angle percent=\"0.5\" minAngle=\"0\" maxAngle=\"10\"/>"
        + "<angle percent=\"0.25\" minAngle=\"90\" maxAngle=\"100\"/></angles></movementConfig>");
    try {
      MovementConfig.create(mContext, "uneven");
      fail("percents adding up to 0.75 were taken");
    } catch (IllegalStateException e) {
      assertTrue(e.getMessage().contains("0.75"));
    }
    // The bundled "right" config must give an angle between 80 and 100 degrees.
    float angle = MovementConfig.create(mContext, "right").getAngle();
    assertTrue(angle >= 80 && angle <= 100);
  }

  @Test
  public void aLocalFileIsReadBeforeTheAsset() throws Exception {
    // The asset alone gives 0.8; the private file then gives 0.1; once it is deleted the asset
    // gives 0.8 again.
    assertEquals(0.8f, ConfigStorage.read(mContext, FxSoundConfig.class, "config/enemy/sound/fx/", "whoa", true).getVolume(), 0f);
    local("whoa", "<fxSoundConfig><sound>whoa</sound><volume>0.1</volume></fxSoundConfig>");
    assertEquals(0.1f, ConfigStorage.read(mContext, FxSoundConfig.class, "config/enemy/sound/fx/", "whoa", true).getVolume(), 0f);
    mContext.deleteFile("whoa");
    assertEquals(0.8f, ConfigStorage.read(mContext, FxSoundConfig.class, "config/enemy/sound/fx/", "whoa", true).getVolume(), 0f);
  }
}
