/*
 * Runs the end-of-game and high-score screens. gameOver reads the score from the game manager,
 * sends a positive score to Scoreloop on the UI thread, and shows a message box whose OK closes
 * the activity. showHighScores loads one mode's scores, sorts them with this class's own
 * descending comparator and shows them in a ScoresDialog. Clicking the name-entry dialog saves a
 * non-blank name and then shows the table. upCounter closes the activity after a fixed number of
 * calls while the table is shown.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.evmeno.skeeterbeater.R;
import com.evmeno.skeeterbeater.bc.infrastructure.activity.IGameManagerProvider;
import com.evmeno.skeeterbeater.bc.infrastructure.ui.dialog.MessageBox;
import com.evmeno.skeeterbeater.bc.infrastructure.ui.dialog.ScoresDialog;
import com.evmeno.skeeterbeater.bc.infrastructure.ui.dialog.UserEntryDialog;
import com.evmeno.skeeterbeater.kg.game.config.HighScore;
import com.evmeno.skeeterbeater.kg.game.config.Mode;
import com.evmeno.skeeterbeater.oz.config.ConfigConstants;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;
import com.evmeno.skeeterbeater.oz.game.IGameManager;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HighScoresController implements DialogInterface.OnClickListener, Comparator<HighScore>, android.view.View.OnClickListener
{
    /**
     * Number of upCounter calls after which a shown table closes the activity.
     */
    private static final int mShowHighScoresSeconds = 5;
    /**
     * Score and mode as they stood at game over, kept so GameFinish can report them later on the
     * UI thread.
     */
    private Double mHighScore;
    private Mode mHighScoreMode;
    private Activity mActivity;
    private GameOverHandler mHandler;
    private int mShowSeconds = 0;
    /**
     * Set by showHighScores and cleared once upCounter has reached the limit, so only a shown
     * table is counted down.
     */
    private boolean mHighScoresShown = false;
    private UserEntryDialog mEntryDialog;
    private ScoresDialog mDialog;
    private IGameManagerProvider mProvider;
    
    
    public HighScoresController(Activity pActivity, IGameManagerProvider pProvider)
    {
        mActivity = pActivity;
        mProvider = pProvider;
        mHandler = new GameOverHandler(mActivity);
    }
    
    public void gameOver(boolean pClosing)
    {
        mHighScore = (double) mProvider.getGameManager().getCurrentScore();
        IGameManager gameManager = mProvider.getGameManager();
        mHighScoreMode = gameManager.getMode();
        // A score of zero is not reported, but the Game Over box is still shown.
        if (mHighScore > 0)
        {
            mActivity.runOnUiThread(new GameFinish());
        }
        MessageBox mb = new MessageBox(mActivity);
        mb.setOnClickListener(mHandler);
        // Only the whole part of the score is shown, so a score of 1200.0 reads "Score: 1200".
        mb.showOk("Game Over - Score: "+mHighScore.longValue());
    }
    
    public void showHighScores(boolean pClosable, String pMode)
    {
        // Each call restarts the countdown, so upCounter counts from the newest table.
        this.mShowSeconds = 0;
        this.mHighScoresShown = true;
        IGameManager gameManager = mProvider.getGameManager();
        Mode mode;
        // With a null mode the current game's mode is used; otherwise the named mode is read from
        // the stored mode configuration.
        if (pMode == null)
        {
        	mode = gameManager.getMode();
        }
        else
        {
        	mode = ConfigStorage.read(mActivity, Mode.class, ConfigConstants.MODE_PATH, pMode);
        }
        List<HighScore> scores = gameManager.getHighScores(mode.getName());
        
        // The list from the manager is sorted in place, highest score first.
        Collections.sort(scores, this);
        List<Map<String, String>> listScores = new ArrayList<Map<String,String>>();
        for (HighScore score : scores)
        {
            // Each row is keyed by "name" and "score", the keys the dialog's rows read.
            HashMap<String, String> row = new HashMap<String, String>();
            row.put("name", score.getUserName());
            row.put("score", Long.valueOf(score.getScore()).toString());
            listScores.add(row);
        }
        mDialog = new ScoresDialog(mActivity,mode.getDisplayName(), listScores, pClosable);
        mDialog.show();
    }
    
    public void showHighScores(String pMode)
    {
    	showHighScores(false, pMode);
    }
    
    /**
     * With the table shown, the fifth call closes the activity: the counter goes 1, 2, 3, 4, 5,
     * and 5 reaches the limit.
     */
    public void upCounter()
    {
        if (mHighScoresShown)
        {
            mShowSeconds = mShowSeconds + 1;
            if (mShowSeconds >= mShowHighScoresSeconds)
            {
                mHighScoresShown = false;
                mActivity.finish();
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
       // The name is read from the clicked entry dialog, whichever UserEntryDialog built it.
       String userName = ((EditText) ((Dialog) dialog).findViewById(R.id.username_edit)).getText().toString();
       // Blank or whitespace-only names save nothing, but the table is still shown.
       if (userName != null && !userName.trim().equals(""))
       {
    	   mProvider.getGameManager().saveNewHighScore(userName.trim());
       }
       showHighScores(false, null);
    }

	@Override
	public int compare(HighScore object1, HighScore object2) {
		Long one = object1.getScore();
		Long two = object2.getScore();
		// Arguments are swapped for a descending order: for 300 and 500 it compares 500 with 300
		// and returns a positive value, so 500 comes first.
		return two.compareTo(one);
	}
	
	private class GameFinish implements Runnable
    {
		@Override
        public void run()
        {
		    try
            {
                // Any exception from reporting is caught here, so it cannot stop the game-over
                // flow.
                ScoreloopManagerSingleton.get().onGamePlayEnded(mHighScore, mHighScoreMode.getId());
            } 
		    catch (Exception e)
            {
                
            }
        }
    }

	@Override
	public void onClick(View v) {
		// A view click shows the current mode's table in its closable form.
		showHighScores(true, null);
	}

}
