/*
 * Runs the round clock and ends rounds. On each run call the base run advances the count only
 * while it is positive, and the remaining time is reported to the game manager. When time reaches
 * zero, no enemies are left, or the activity is closing, the round is ended once. On success the
 * level-complete dialog is shown; on failure or closing, HighScoresController takes over. After
 * the round ends, run counts ticks until the next round starts. onRestoreInstanceState must run
 * before a round can end, because it creates the high-score controller.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.hud.controller;

import android.app.Activity;
import android.util.Log;

import com.evmeno.skeeterbeater.bc.infrastructure.activity.IActivityClosing;
import com.evmeno.skeeterbeater.bc.infrastructure.activity.IClosingListener;
import com.evmeno.skeeterbeater.bc.infrastructure.activity.IGameManagerProvider;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.controller.TimerController;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.model.CountModel;
import com.evmeno.skeeterbeater.bc.infrastructure.ui.dialog.LevelCompleteDialog;
import com.evmeno.skeeterbeater.bc.infrastructure.ui.dialog.LevelCompleteModel;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.HighScoresController;
import com.evmeno.skeeterbeater.oz.game.IGameManager;

public class SkeeterTimerController extends TimerController implements IClosingListener {
	/**
	 * Makes sure the clock is filled from seconds-per-round only on the first restore, so later
	 * restores keep the remaining time.
	 */
	private boolean mModelTimerSet = false;
	private IGameManagerProvider mProvider;
	private CountModel mModel;
	private Activity mActivity;
	private SkeeterCountPointController mPartner;
	private HighScoresController mHighScoreController;
	/**
	 * Makes the end-of-round block run once per round; it is cleared only when a successful round
	 * moves on.
	 */
	private boolean endRoundCalled = false;
	private LevelCompleteModel mLevelModel;
	private LevelCompleteDialog mLevelDialog;
	private boolean mSuccess = false;
	/**
	 * Counts run calls after the round ends. It starts at -1 and becomes 0 on the call that ends
	 * the round.
	 */
	private int levelCompletedSeconds = -1;
	private boolean mClosing = false;
	
	/**
	 * Trace: the ending call moves the counter from -1 to 0, and calls two to six move it up to 5.
	 * The seventh call sees 5 >= 5, so the next round starts six calls after the round ended.
	 */
	private static final int levelCompleteShowSeconds = 5;
	
	public SkeeterTimerController(CountModel pModel, IGameManagerProvider pProvider, Activity pActivity, SkeeterCountPointController pPartner) {
		super(pModel);
		mProvider = pProvider;
		mModel = pModel;
		mActivity = pActivity;
		// Closing sets mClosing, which forces the end-of-round path on the next run.
		if (mActivity instanceof IActivityClosing) {
			((IActivityClosing)mActivity).setClosingListener(this);
		}
		mPartner = pPartner;
		mLevelModel = new LevelCompleteModel();
		mLevelDialog = new LevelCompleteDialog(pActivity, mLevelModel);	
	}
	
	@Override
	public void onRestoreInstanceState() {
		if (!mModelTimerSet) {
			setCount();
			mModelTimerSet = true;
		}
		// Recreated on every restore; run's end path calls it when a round fails or the activity
		// closes.
		mHighScoreController = new HighScoresController(mActivity, mProvider);
		super.onRestoreInstanceState();
	}
	
	private void setCount() {
		// Despite its name, this holds the seconds per round.
		int rounds = mProvider.getGameManager().getSecondsPerRound();
		mModel.setCount(rounds);
	}
	
	@Override
	public void onSaveInstanceState() {
		super.onSaveInstanceState();
	}
	
	@Override
	public void run() {
		if (mModel.getCount() > 0) {
			super.run();
		}
		// Any of the three triggers ends the round, each only while endRoundCalled is false.
		if ((mModel.getCount() <= 0 && !endRoundCalled) || (mProvider.getGameManager().getEnemyCount() <= 0 && !endRoundCalled)
				|| (mClosing && !endRoundCalled)) {
				// Filled before resetScores below, so the dialog shows the score of the round that
				// just ended.
				populateLevelModel();
				// The closing flag goes to endRound, and the result picks between the dialog and
				// game over.
				mSuccess = mProvider.getGameManager().endRound(mClosing);
				Log.i("SkeeterTimeController", "Success : " + mSuccess);
				if (mSuccess && !mClosing) {
					mLevelDialog.show();
				} else if (!mSuccess || mClosing) {
					mHighScoreController.gameOver(mClosing);
				}
				//reset game
				mProvider.getGameManager().resetScores();
				endRoundCalled = true;
		}
		if (endRoundCalled) {
			// The move on waits for both zero enemies and the display delay. A failed or closing
			// game calls upCounter on every tick that meets these conditions.
			if (mProvider.getGameManager().getEnemyCount() <= 0 && levelCompletedSeconds >= levelCompleteShowSeconds) {
				if (mSuccess && !mClosing) {
					mLevelDialog.hide();
					mProvider.getGameManager().startRound();
					//reset game
					mPartner.newRound();
					mSuccess = false;
					endRoundCalled = false;
					levelCompletedSeconds = -1;
					//reset the "clock"
					setCount();
				} else {
					mHighScoreController.upCounter();
				}
			}
			levelCompletedSeconds++;
		} else {
			// Reported only while a round is running.
			mProvider.getGameManager().reportTime(mModel.getCount());
		}
	}
	
	private void populateLevelModel() {
		IGameManager gameManager = mProvider.getGameManager();
		long score = gameManager.getCurrentScore();
		mLevelModel.setCurrentScore(score);
		int level = gameManager.getCurrentLevel();
		mLevelModel.setCurrentLevel(level);
	}

	@Override
	public void onClosing() {
		// Only sets the flag; run does the round-ending work on its next call.
		mClosing = true;
	}
}
