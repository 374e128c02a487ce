/*
 * Runs the game's start screen: an animated 2D view with a cloud background, an ad banner, and a
 * text menu layered on top. One shared BasicMenu is cleared and refilled by the menu builder
 * methods and by the click listeners, and mMenuType records which menu is showing so the back key
 * can return to its parent. Choosing a game mode and then a difficulty builds ActivityStarter
 * items that carry the game, difficulty and sensor choice as extras. The shared mMode object
 * carries the chosen high-score mode id into those starters and into the leaderboard intent.
 * Starting or resuming rebuilds the main menu, and stopping, destroying or launching another
 * activity closes the entity provider.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.admob.android.ads.AdView;
import com.evmeno.skeeterbeater.R;
import com.evmeno.skeeterbeater.bc.infrastructure.activity.ActivityStarter;
import com.evmeno.skeeterbeater.bc.infrastructure.activity.IBeforeActivityStartListener;
import com.evmeno.skeeterbeater.bc.infrastructure.activity.IGameManagerProvider;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.IEntityProvider;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.TwoDView;
import com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.view.BasicMenu;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.HighScoresController;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.animation.MenuProvider;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.menu.model.ModelAdapter;
import com.evmeno.skeeterbeater.oz.game.GameFactory;
import com.evmeno.skeeterbeater.oz.threedim.DimensionsConfig;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class SkeeterStartActivity extends Activity implements IBeforeActivityStartListener{

	/**
	 * Tracks the menu now showing; onKeyDown maps each value to the menu that back should rebuild.
	 */
	private enum MenuType{
		MAIN, GAME, DIFFICULTY, HIGH_SCORES_GAME, HIGH_SCORES_DIFFICULTY;
	}
	
	/**
	 * Handles a game-mode choice by replacing the menu with one item per difficulty, each of which
	 * starts the game activity.
	 */
	private class DifficultyListener implements android.view.View.OnClickListener
	{
		private Context mContext;
        private String mGame;
        private boolean mSensors;
        private int mModeId;

        DifficultyListener(Context pContext, String pGame, boolean pSensors, int pModeId )
		{
			mContext	= pContext;
			mGame = pGame;
			mSensors = pSensors;
			mModeId = pModeId;
		}
		
		/**
		 * The mode id is written into the shared mMode before the starters are built, so every
		 * starter and any later leaderboard intent see it.
		 */
		public void onClick(View aView) {
            mMode.highScoreMode = mModeId;
			mMenu.reset(1);
			mMenuType = MenuType.DIFFICULTY;

            GameFactory factory = GameFactory.getInstance(mContext, mContext.getString(R.string.game_name));

            // Counts from 0 in the order getModes returns, so each difficulty starter gets its own
            // index; with three modes they get 0, 1 and 2.
            int modeId = 0;
            // One menu item is added per mode name; an empty mode list leaves the menu with
            // nothing added after the reset.
            for(String mode : factory.getModes()){
                ActivityStarter gameStarter = new ActivityStarter(	mContext,
                                                                    SkeeterBeaterActivity.class,
                                                                    mMode,
                                                                    modeId++);

                gameStarter.addExtra(mContext.getString(R.string.game_selection),
                                    mGame);
                gameStarter.addExtra(mContext.getString(R.string.difficulty_selection),
                                    mode);
                // The sensor flag travels as the string "true" or "false", not as a boolean extra.
                gameStarter.addExtra(mContext.getString(R.string.sensors_selection),
                                     Boolean.toString(mSensors));

                mMenu.addItem(  mode, gameStarter );
            }
		}
	}

    /**
     * Opens the high-score screen for one game and difficulty pair.
     */
    private class HighScoresDifficultyListener implements android.view.View.OnClickListener
	{
		private String mDifficulty;
        private String mGame;

        HighScoresDifficultyListener( String pGame, String pDifficulty )
		{
			mDifficulty = pDifficulty;
            mGame = pGame;
		}

		public void onClick(View aView) {
            // The score key is the difficulty lowercased and joined with the game id with no
            // separator; for example, difficulty "Hard" and game "g" give "hardg".
            mScoreController.showHighScores(true, mDifficulty.toLowerCase() + mGame);
		}
	}

    /**
     * Handles a game choice on the high-score path by listing the factory's modes as difficulty
     * items.
     */
    private class HighScoresGameListener implements android.view.View.OnClickListener
	{
		private Context mContext;
        private String mGame;
        HighScoresGameListener( Context pContext, String pGame)
		{
			mContext = pContext;
            mGame = pGame;
		}

		public void onClick(View aView) {
            mMenu.reset(1);
			// Sets the state before the items are added, so back from this list rebuilds the
			// high-score game menu.
			mMenuType = MenuType.HIGH_SCORES_DIFFICULTY;
            GameFactory factory = GameFactory.getInstance(mContext, mContext.getString(R.string.game_name));

            for(String mode : factory.getModes()){
                mMenu.addItem(  mode, new HighScoresDifficultyListener( mGame, mode ) );
            }
		}
	}

    private class NewGameListener implements android.view.View.OnClickListener
	{
		public void onClick(View aView) {
			gameMenu();
		}
	}

    private class HowToPlayListener implements android.view.View.OnClickListener
    {
        public void onClick(View aView) {
            howToPlay();
        }
    }
	
	/**
	 * Opens the leaderboard screen with the mode id from the last difficulty choice, or 0 if no
	 * game mode was picked yet.
	 */
	private class HighScoresListener implements android.view.View.OnClickListener
	{
		public void onClick(View aView) {
            Intent i = new Intent(SkeeterStartActivity.this, LeaderboardsScreenActivity.class);
            i.putExtra("mode", mMode.highScoreMode);
            i.putExtra("leaderboard", 0);
            startActivity(i);
		}
	}

    /**
     * Starts at MAIN, so back on a fresh screen exits.
     */
    private MenuType mMenuType = MenuType.MAIN;
    public static final int SHOW_RESULT = 0;
    public static final int POST_SCORE = 1;

    private View mSkeeterView;

    private BasicMenu mMenu;

    private ActivityStarter mSettingsStarter;

    private IEntityProvider mProvider;

    private ModelAdapter mModelAdapter;

    /**
     * Static, so Scoreloop is initialized once per process even when the activity is created
     * again.
     */
    private static boolean once = false;

    /**
     * Passed by reference to every game starter, so a later change to highScoreMode is visible
     * through all of them.
     */
    private HighScoreMode mMode = new HighScoreMode();

    private HighScoresController mScoreController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before any content is set, so it stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        mMenu = new BasicMenu(this);

        // Reused for the settings item each time the main menu is rebuilt.
        mSettingsStarter  = new ActivityStarter(	this,
                                                    SkeeterSettingsActivity.class,
                                                    null, 0 );

        mModelAdapter = new ModelAdapter(this);

        mProvider = new MenuProvider(this, mModelAdapter);

        mSkeeterView = new TwoDView(this, mProvider);

        mSkeeterView.setBackgroundResource(R.drawable.backgroundcloud);

        // The cast relies on the MenuProvider built above also implementing IGameManagerProvider;
        // if it does not, a ClassCastException is thrown here.
        mScoreController = new HighScoresController( this, (IGameManagerProvider) mProvider);

        if(!once){
            ScoreloopManagerSingleton.init(this);
            once = true;
        }

        // The animated view goes in first, so the banner and then the full-size menu added below
        // are layered over it.
        setContentView( mSkeeterView, new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );

        // Ad banner
        final AdView ad = new AdView(this);

        ad.setGravity( android.view.Gravity.CENTER );

        // initiate a request to download an ad
        ad.requestFreshAd();

        // request a new ad every 60 seconds
        ad.setRequestInterval( 60 );

        ad.setVisibility(View.VISIBLE);

        // Create Layout related parameter settings
        final LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
        		 LayoutParams.WRAP_CONTENT);

        // Add the adView as a new child to the layout
        addContentView(ad, params);

        // Added last, so the menu fills the window above the animation and the banner.
        addContentView( mMenu, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT ) );

        //Set screen resolution in Dimensions config
        final DisplayMetrics metrics = new DisplayMetrics();

        // Reads the display size in pixels and stores it in DimensionsConfig.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;

        DimensionsConfig.getInstance(this).setScreenResolution(this, width, height);
    }

    private void mainMenu(){
        // Clears the shared menu before the main items are added.
        mMenu.reset(1);

        // Each time the main menu is built, the DimensionsConfig instance is set to null.
        DimensionsConfig.setInstance(this, null);
        mMenuType = MenuType.MAIN;
        mMenu.addItem(  getString(R.string.new_game_label), new NewGameListener() );
        mMenu.addItem(  getString(R.string.how_to_play_label), new HowToPlayListener() );
        mMenu.addItem(  getString(R.string.high_scores_label), new HighScoresListener() );
        // The ActivityStarter itself serves as the click listener for the settings item.
        mMenu.addItem(  getString(R.string.settings_label), mSettingsStarter );
    }

    private void gameMenu(){
        mMenu.reset(1);

        mMenuType = MenuType.GAME;

        // Mode ids step by three: 0, 3, 6 and 9. Only Bash 2D passes false for sensors.
        mMenu.addItem(  getString(R.string.hunt_3d_label), new DifficultyListener( this, getString(R.string.hunt_3d_mode), true, 0 ));
        mMenu.addItem(  getString(R.string.search_3d_label), new DifficultyListener( this, getString(R.string.search_3d_mode), true, 3 ));
        mMenu.addItem(  getString(R.string.bash_3d_label), new DifficultyListener( this, getString(R.string.bash_3d_mode), true, 6 ));
        mMenu.addItem(  getString(R.string.bash_2d_label), new DifficultyListener( this, getString(R.string.bash_2d_mode), false, 9 ));
    }

    /**
     * Sets state HIGH_SCORES_GAME, so back goes to the main menu. Each item leads to that game's
     * difficulty list.
     */
    private void highScoresMenu(){
        mMenu.reset(1);

        mMenuType = MenuType.HIGH_SCORES_GAME;

        mMenu.addItem(  getString(R.string.hunt_3d_label), new HighScoresGameListener( this, getString(R.string.hunt_3d_mode) ));
        mMenu.addItem(  getString(R.string.search_3d_label), new HighScoresGameListener( this, getString(R.string.search_3d_mode) ));
        mMenu.addItem(  getString(R.string.bash_3d_label), new HighScoresGameListener( this, getString(R.string.bash_3d_mode) ));
        mMenu.addItem(  getString(R.string.bash_2d_label), new HighScoresGameListener( this, getString(R.string.bash_2d_mode) ));
    }

    /**
     * Builds the help text in one StringBuilder and shows it in a dialog. The OK handler is empty,
     * so pressing it just closes the dialog.
     */
    private void howToPlay(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("How To Play");
        StringBuilder message = new StringBuilder();

        message.append("- Gameplay -")
                .append("\n\nUse the touch screen to beat the Skeeters. ")
                .append("Beat enough Skeeters within the time limit to advance to the next round.")
                .append("\n\nA point is deducted after a level specific number of missing touches.")
                .append("\n\nEach round becomes increasingly more difficult with faster Skeeters, shorter time limits, and higher required scores.")
                .append("\n\nBonus Mode is entered when enough points to pass a round has been obtained. Bonus Mode lasts for the remainder of the round, allowing for additional points without the risk of point deductions.")
                .append("\n\nEach round ends when the time is up or when all Skeeters for the round have been beaten.");

        message.append("\n\n- 3D Mode -")
                .append("\n\nUtilize phone sensors to track Skeeters in full 360 degree range of motion. Move the phone up, down, left, and right to track and find Skeeters. When no Skeeters are visible, use the sounds to determine their location.");

        message.append("\n\n- 2D Mode -")
                .append("\n\nRetricts Skeeter movements in proximity to the screen. Phone movement has no effect on the game.");

        message.append("\n\n- HUD -")
                .append("\n\nTop Left:")
                .append("\n\tNumber of Skeeters required & Remaining Misses (red)")
                .append("\nTop Right:")
                .append("\n\tRemaining round time")
                .append("\n\nBonus Mode Top Left:")
                .append("\n\tTotal Round Score (green)");

        message.append("\n\n- Game Modes -")
                .append("\n\nHunt 3D: Move the phone to Hunt flying Skeeters.")
                .append("\n\nSearch 3D: Move the phone to Search for \"motionless\" Skeeters.")
                .append("\n\nBash 3D: Move the phone to Bash a large number of Skeeters.")
                .append("\n\nBash 2D: Bash the Skeeters without using phone sensors.");

        message.append("\n\n- Settings -")
                   .append("\n\nCamera Background: Use the phone camera as the background in place of the sky image.")
                   .append("\n\nOrientation Sensors: Orientation sensors are used in place of the Accelerometer and Magnetic Field sensors. Sensor performance varies on each phone. Choose the setting that provides the smoothest experience.")
                   .append("\n\nSound: Play sounds when enabled");

        message.append("\n\n- Known Issues -")
                .append("\n\nPlacing the phone in sleep mode while playing can cause the phone sensors to stop reporting the horizontal direction.")
                .append(" If this happens, rotating the phone in a full circle can sometimes restart the sensors.");

        message.append("\n\n- Strategy -")
                   .append("\n\nCarefully beat Skeeters until reaching the required number for the round. Then take a more aggressive approach as misses no longer result in point loss.")
                   .append("\n\nFocus on slower Skeeters first sometimes resulting in a combo on a passing by fast Skeeter.")
                   .append("\n\nHold the phone steady while attempting to beat them so that they don't suddenly move at the last second due to the sensors");

        alertDialog.setMessage(message);
        alertDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }});
        alertDialog.show();
    }

    /**
     * The menu is rebuilt before the provider starts, so each return to this screen lands on the
     * main menu.
     */
    @Override
    protected void onStart() {
        super.onStart();

        mainMenu();

        mProvider.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // closeDown runs from onStop, onDestroy and onBeforeActivityStart, so provider.close can
        // be called more than once in one lifecycle.
        closeDown();
    }

    @Override
	protected void onStop() {
		super.onStop();

        closeDown();
	}

    /**
     * Called before another activity is started, so the provider closes before the new screen
     * opens.
     */
    public void onBeforeActivityStart() {
		closeDown();
	}

	private void closeDown(){
        mProvider.close();
	}

    /**
     * The search key is consumed and does nothing. Back steps to the parent menu, or ends the
     * whole process with System.exit(0) from the main menu. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        boolean returnValue = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_SEARCH:
                break;
            case KeyEvent.KEYCODE_BACK:
                switch (mMenuType) {
                    case MAIN:
                        System.exit(0);
                        break;
                    case GAME:
                        mainMenu();
                        break;
                    case DIFFICULTY:
                        gameMenu();
                        break;
                    case HIGH_SCORES_GAME:
                        mainMenu();
                        break;
                    case HIGH_SCORES_DIFFICULTY:
                        highScoresMenu();
                        break;
                    default:
                        ;
                }

                break;
            default:
                returnValue = super.onKeyDown(keyCode, msg);
                break;
        }

        return returnValue;
    }

    @Override
    public void onResume(){
        super.onResume();

        // onStart already built the main menu; building it again here means the screen also shows
        // the main menu after a pause without a stop.
        mainMenu();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A mutable holder, so the listeners and the game starters share one int value.
     */
    public class HighScoreMode{
        public int highScoreMode = 0;
    }
}
