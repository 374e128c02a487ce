/*
 * Saves settings, shows them as checkboxes on the settings screen and toggles Camera Background by
 * a row tap. It then checks the saved model and what the next game shows. The row index found for
 * the first tap is reused for the second, after the screen has been rebuilt with the same rows.
 */
package com.evmeno.skeeterbeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceGroup;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evmeno.skeeterbeater.bc.infrastructure.camera.view.CameraView;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.SkeeterBeaterActivity;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.SkeeterSettingsActivity;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.menu.model.ModelAdapter;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.menu.model.OptionsModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  @Test
  public void checkboxesShowAndSaveEachSettingForTheNextGame() {
    Screens.options(false, true, true);
    ActivityController<SkeeterSettingsActivity> controller = Robolectric.buildActivity(SkeeterSettingsActivity.class).setup();
    SkeeterSettingsActivity settings = controller.get();
    PreferenceGroup category = (PreferenceGroup) settings.getPreferenceScreen().getPreference(0);
    assertEquals("Settings", category.getTitle().toString());
    List<String> shown = new ArrayList<String>();
    CheckBoxPreference camera = null;
    for (int i = 0; i < category.getPreferenceCount(); i++) {
      CheckBoxPreference box = (CheckBoxPreference) category.getPreference(i);
      shown.add(box.getTitle() + "=" + box.isChecked());
      if (box.getTitle().toString().equals("Camera Background")) {
        camera = box;
      }
    }
    // The titles are sorted so the check does not depend on the order of the checkboxes.
    shown.sort(null);
    assertEquals("[Camera Background=false, Orientation Sensors=true, Sound=true]", shown.toString());

    // a tap on the Camera Background row, as the player does it
    ListView rows = settings.getListView();
    // The row is looked up in the list's adapter, since its position there need not match the
    // preference's index in the category.
    int row = 0;
    while (rows.getAdapter().getItem(row) != camera) {
      row++;
    }
    rows.performItemClick(null, row, row);
    assertTrue(camera.isChecked());
    OptionsModel saved = (OptionsModel) new ModelAdapter(RuntimeEnvironment.getApplication()).getModel();
    assertTrue(saved.getCamera_Background());
    // Sound keeps its saved value after the tap.
    assertTrue(saved.getSound());
    // The settings are stored in the app file named options.
    assertTrue(RuntimeEnvironment.getApplication().getFileStreamPath("options").exists());
    controller.pause().stop().destroy();

    ActivityController<SkeeterBeaterActivity> game = Screens.startGame("Bash2D", "Easy", false);
    ViewGroup content = game.get().findViewById(android.R.id.content);
    // With camera background on, the game puts a CameraView first in its content.
    assertTrue(content.getChildAt(0) instanceof CameraView);
    game.pause().stop().destroy();

    controller = Robolectric.buildActivity(SkeeterSettingsActivity.class).setup();
    rows = controller.get().getListView();
    // A second tap on the same row turns the setting off again.
    rows.performItemClick(null, row, row);
    assertFalse(((OptionsModel) new ModelAdapter(RuntimeEnvironment.getApplication()).getModel()).getCamera_Background());
    controller.pause().stop().destroy();
  }
}
