/*
 * Game screen that stacks a mosquito 2D view, with an optional camera view behind it, under a
 * full-window HUD, then passes launch settings from the intent to the entity provider.
 * createEverything builds all of this once, from onCreate or onRestoreInstanceState. onStart
 * reinitializes ResourceManager, starts the provider and starts each present HUD corner, while
 * onStop and onDestroy both run closeDown to close them again. Back shows a yes/no box, and a yes
 * answer notifies the registered closing listener. On save, the HUD is stopped and the provider
 * writes its state if it is IBundable.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evmeno.skeeterbeater.R;
import com.evmeno.skeeterbeater.bc.infrastructure.activity.IActivityClosing;
import com.evmeno.skeeterbeater.bc.infrastructure.activity.IClosingListener;
import com.evmeno.skeeterbeater.bc.infrastructure.camera.view.CameraView;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.IEntityProvider;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.TwoDView;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.view.HUDView;
import com.evmeno.skeeterbeater.bc.infrastructure.ui.dialog.MessageBox;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.animation.MosquitoProvider;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.hud.HUDGenerator;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.menu.model.ModelAdapter;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.menu.model.OptionsModel;
import com.evmeno.skeeterbeater.oz.bundle.IBundable;
import com.evmeno.skeeterbeater.oz.game.ResourceManager;

public class SkeeterBeaterActivity extends Activity implements DialogInterface.OnClickListener, IActivityClosing {

	/**
	 * Also acts as the built-once marker for createEverything, since it is set on the first build.
	 */
	private MessageBox yesNoBox;
	private View mCameraView, mSkeeterView;
	
	private HUDView mHudView;
	private ModelAdapter mAdapter;
	private IEntityProvider mEntityProvider;
	private IClosingListener mClosingListener;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.createEverything(savedInstanceState);

	}

	private void createEverything(Bundle pBundle) {
		// Because onCreate already built everything, the later call from onRestoreInstanceState
		// skips this block, so views and provider are not created twice.
		if (yesNoBox == null) {
			yesNoBox = new MessageBox(this);
			ResourceManager.setContext(this);
			
			mAdapter = new ModelAdapter(this);
			// The saved-state bundle goes to the provider; on a fresh launch Android passes null
			// here.
			mEntityProvider = new MosquitoProvider(this, mAdapter, pBundle);
			mSkeeterView = new TwoDView(this, mEntityProvider);
			
			// requestWindowFeature has to come before the first setContentView below, or Android
			// throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			OptionsModel model = (OptionsModel) mAdapter.getModel();
			// With the camera option the camera view is the content and the mosquito view is
			// layered over it; otherwise the mosquito view alone is the content, on a cloud
			// background drawable.
			if (model.getCamera_Background()) {
				mCameraView = new CameraView(this);
				this.setContentView(mCameraView);
				this.addContentView(mSkeeterView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			} else {
				mSkeeterView.setBackgroundResource(R.drawable.backgroundcloud);
				setContentView(mSkeeterView);
			}
			// Added after the game views so the HUD draws on top of them.
			mHudView = HUDGenerator.getInstance().generateHud(this, mEntityProvider);
			addContentView(mHudView,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// force landscape orientation
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			Intent intent = this.getIntent();
			// Each extra is looked up by a key from string resources; a missing extra gives null,
			// which is passed on unchanged.
			String game = intent.getStringExtra(getString(R.string.game_selection));
			String difficulty = intent.getStringExtra(getString(R.string.difficulty_selection));
			String sensors = intent.getStringExtra(getString(R.string.sensors_selection));
			mEntityProvider.settings(game, difficulty, sensors);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		ResourceManager.reinitialize();
		mEntityProvider.onStart();
		startHud();
	}
	
	/**
	 * Any of the four HUD corners may be absent, so each is null-checked before start.
	 */
	private void startHud() {
		if (mHudView.getTopLeft() != null)
			mHudView.getTopLeft().start();
		if (mHudView.getTopRight() != null)
			mHudView.getTopRight().start();
		if (mHudView.getBottomLeft() != null)
			mHudView.getBottomLeft().start();
		if (mHudView.getBottomRight() != null)
			mHudView.getBottomRight().start();
	}
	
	private void stopHud() {
		if (mHudView.getTopLeft() != null)
			mHudView.getTopLeft().stop();
		if (mHudView.getTopRight() != null)
			mHudView.getTopRight().stop();
		if (mHudView.getBottomLeft() != null)
			mHudView.getBottomLeft().stop();
		if (mHudView.getBottomRight() != null)
			mHudView.getBottomRight().stop();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		this.createEverything(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeDown();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// This undoes onStart's work; when the activity returns to the foreground, onStart
		// reinitializes resources and restarts the provider and HUD.
		closeDown();
	}

	/**
	 * Ask question if sure to quit when back is clicked
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and search report the key as handled, so back opens the exit question instead of
		// finishing the activity.
		boolean returnValue = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			yesNoBox.showYesNo(getString(R.string.exit_question));
		} else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			// search key is ignored
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	private void closeDown() {
		ResourceManager.close();
		mEntityProvider.close();
		stopHud();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored and the answer is read from the MessageBox; with no
		// listener registered, a yes does nothing.
		if (yesNoBox.isYesClicked()) {
			if (mClosingListener != null)
				mClosingListener.onClosing();
		}
	}

	@Override
	public void setClosingListener(IClosingListener pListener) {
		mClosingListener = pListener;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		stopHud();
		// State is written only for IBundable providers; on recreation this bundle returns through
		// onCreate to the MosquitoProvider constructor.
		if (mEntityProvider instanceof IBundable) {
			IBundable bundable = (IBundable)mEntityProvider;
			bundable.toBundle(outState);
		}
	}

}
