/*
 * Stand-in for the online leaderboard service's screen (the real service cannot be had here).
 * Lists, highest first, the scores that ScoreloopManagerSingleton holds for the "mode" extra.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardsScreenActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int mode = getIntent().getIntExtra("mode", 0);
    setTitle("Leaderboard - mode " + mode);

    List<String> rows = new ArrayList<String>();
    int rank = 1;
    for (Double score : ScoreloopManagerSingleton.get().getScores(mode)) {
      rows.add(rank++ + ". " + score.longValue());
    }
    ListView list = new ListView(this);
    list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    setContentView(list);
  }
}
