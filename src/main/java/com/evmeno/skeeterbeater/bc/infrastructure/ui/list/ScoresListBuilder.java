/*
 * Inflates the scores list layout and binds the given rows to its list view. Each map's name,
 * level and score strings go to the matching views in a scorerow.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.ui.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evmeno.skeeterbeater.R;

import java.util.List;
import java.util.Map;

public class ScoresListBuilder {
  public View buildScoresList(Activity pActivity, List<Map<String, String>> data){
    LayoutInflater vi = pActivity.getLayoutInflater();
    View view = vi.inflate(R.layout.scoreslist, null);
    ListView listView = (ListView) view.findViewById(R.id.scoreslist);
    SimpleAdapter mScores = new SimpleAdapter(pActivity, data, R.layout.scorerow,
        new String[] { "name", "level", "score" }, new int[] { R.id.name, R.id.level, R.id.score });
    listView.setAdapter(mScores);
    // The returned root has no parent; the caller places it, as ScoresDialog does.
    return view;
  }
}
