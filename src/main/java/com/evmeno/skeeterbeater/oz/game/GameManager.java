package com.evmeno.skeeterbeater.oz.game;

import android.content.Context;
import android.os.Bundle;

import com.evmeno.skeeterbeater.kg.game.config.Game;
import com.evmeno.skeeterbeater.kg.game.config.HighScore;
import com.evmeno.skeeterbeater.kg.game.config.Mode;
import com.evmeno.skeeterbeater.kg.game.score.ScoreController;
import com.evmeno.skeeterbeater.oz.bundle.IBundable;
import com.evmeno.skeeterbeater.oz.config.ConfigConstants;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;
import com.evmeno.skeeterbeater.oz.coordinate.ScreenLocation;
import com.evmeno.skeeterbeater.oz.game.algorithm.DistributionAlgorithm;
import com.evmeno.skeeterbeater.oz.sound.FxSoundConfig;
import com.evmeno.skeeterbeater.oz.sound.GameSoundManager;
import com.evmeno.skeeterbeater.oz.threedim.DimensionsConfig;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngle;
import com.evmeno.skeeterbeater.oz.threedim.cone.ConeChecker;
import com.evmeno.skeeterbeater.oz.threedim.cone.ThreeDCone;
import com.evmeno.skeeterbeater.oz.threedim.cone.ThreeDConeFactory;
import com.evmeno.skeeterbeater.oz.threedim.cone.ThreeDCones;
import com.evmeno.skeeterbeater.oz.threedim.coordinate.SphericalCoordinate;
import com.evmeno.skeeterbeater.oz.threedim.enemy.IThreeDEnemy;
import com.evmeno.skeeterbeater.oz.threedim.enemy.ThreeDEnemy;
import com.evmeno.skeeterbeater.oz.threedim.enemy.ThreeDEnemyFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The game manager handles the game logic for an invader zapper style game.
 * Scoring, enemy movement, hits and misses are all processed via this class.
 * 
 */
public class GameManager implements IGameManager, IBundable {
	private static final String BUNDLE_NAME = GameManager.class
			.getSimpleName() + "_";

	/** Map of enemy ids to enemy objects */
	protected Map<Integer, ThreeDEnemy> mEnemies = Collections
			.synchronizedMap(new HashMap<Integer, ThreeDEnemy>());

	/**
	 * List of enemy ids that are currently visible. These may turn over each
	 * time the screen moves.
	 */
	private List<Integer> mVisible = Collections.synchronizedList(new ArrayList<Integer>());

	/**
	 * List of enemy ids that are currently audible. These may turn over each
	 * time the screen moves.
	 */
	private List<Integer> mAudible = Collections.synchronizedList(new ArrayList<Integer>());

	private final GameSoundManager mSound;
	private final Context mContext;
	private final Game mGameConfig;

	private ScoreController mScoreController;
	private DistributionAlgorithm mAlgorithm;

	private Mode mModeConfig;

	/** Number of misses allowed before a miss penalty is applied */
	private final int mStartingRemainingMisses;

	/** Number of retained attempts */
	private int mRemainingMisses;

	/** The next time to warn the player about */
	private Integer mCountdown;

	/**
	 * Construct a game based on the specified configuration
	 * 
	 * @param pContext
	 *            The current application context
	 * @param pBundle
	 *            A bundle with information to reconstruct the object. Pass in
	 *            null if you are creating a fresh board.
	 * @param pGameConfig
	 *            The master game configuration
	 * @param pMode
	 *            The game mode's file name in assets/config/game/mode
	 */
	public GameManager(Context pContext, Bundle pBundle, Game pGameConfig,
			String pMode) {
		mContext = pContext;
		mGameConfig = pGameConfig;
		mSound = new GameSoundManager(pContext);
		mModeConfig = ConfigStorage.read(pContext,
				Mode.class, ConfigConstants.MODE_PATH, pMode, true);
		DimensionsConfig.setInstance(pContext, mModeConfig.getDimensions());
		mScoreController = new ScoreController(pContext, pBundle, mModeConfig);
		mAlgorithm = new DistributionAlgorithm(mContext, mGameConfig, pBundle,
				mModeConfig);
		// One less than the penalty, because the penalty fires when the counter reaches -1, e.g. a
		// penalty of 3 counts 2, 1, 0 and the third miss applies it.
		mStartingRemainingMisses = mModeConfig.getMissPenalty() - 1;

		if (pBundle != null) {
			// Countdown is only restored if it was saved as non-null; otherwise it stays null and
			// no countdown sounds play.
			if (pBundle.getBoolean(BUNDLE_NAME + "HasCountdown")) {
				mCountdown = pBundle.getInt(BUNDLE_NAME + "Countdown");
			}
			int enemyCount = pBundle.getInt(BUNDLE_NAME + "EnemyCount");
			for (int i = 0; i < enemyCount; i++) {
				// The name is stored apart from the enemy's own fields so the factory can choose
				// the type before reading them.
				String enemyName = pBundle
						.getString(BUNDLE_NAME + "EnemyName" + i);
				ThreeDEnemy enemy = ThreeDEnemyFactory.create(pContext,
						pGameConfig, enemyName, pBundle, i);
				addEnemy(enemy);
			}
			mRemainingMisses = pBundle.getInt(BUNDLE_NAME + "RemainingMisses");
		} else {
			// A fresh game keeps remaining misses at 0 until startRound sets them.
			mCountdown = mGameConfig.getCountdown();
		}
	}

	@Override
	public void toBundle(Bundle pBundle) {
		mScoreController.toBundle(pBundle);
		mAlgorithm.toBundle(pBundle);
		boolean hasCountdown = mCountdown != null;
		pBundle.putBoolean(BUNDLE_NAME + "HasCountdown", hasCountdown);
		if (hasCountdown) {
			pBundle.putInt(BUNDLE_NAME + "Countdown", mCountdown);
		}

		pBundle.putInt(BUNDLE_NAME + "EnemyCount", mEnemies.size());
		int i = 0;
		// Indexes run 0 to count-1 in write order, matching the restore loop. Enemy ids are not
		// kept; restored enemies get new ones.
		for (ThreeDEnemy enemy : mEnemies.values()) {
			pBundle.putString(BUNDLE_NAME + "EnemyName" + i, enemy.getName());
			enemy.toBundle(pBundle, i);
			i++;
		}

		pBundle.putInt(BUNDLE_NAME + "RemainingMisses", mRemainingMisses);
	}

	public void addEnemy(ThreeDEnemy pEnemy) {
		// Set before insertion so that every enemy in the map already has its sound manager.
		pEnemy.setSoundManager(mSound);
		synchronized (mEnemies) {
			mEnemies.put(pEnemy.getId(), pEnemy);
		}
	}

	@Override
	public void move(SphericalAngle pViewingAngle) {
		// Make sure we do not have any reads or writes on the enemies collection
		synchronized (mEnemies) {
			// Figure out what is visible/audible so we can mask
			// draw the appropriate enemies
			mVisible.clear();
			mAudible.clear();

			// Make a copy of the enemy ids so we can remove enemies while
			// iterating
			Set<Integer> enemyIds = new HashSet<Integer>(mEnemies.keySet());

			// Iterates the copy made above so that removal from the map does not break iteration.
			for (int id : enemyIds) {
				ThreeDEnemy enemy = mEnemies.get(id);
				// An enemy whose move returns false is dropped from the game.
				if (!enemy.move(mContext)) {
					mEnemies.remove(id);
				}
				
			}

			// Get the visible/audible regions based on the current viewing
			// angle
			ThreeDCones cones = ThreeDConeFactory.getCone(mContext,
					pViewingAngle);
			// Iterating the key set of a synchronized map is only safe while holding its lock,
			// which the enclosing block does.
			for (int id : mEnemies.keySet()) {
				ThreeDEnemy enemy = mEnemies.get(id);
				audibleVisibleCheck(enemy, cones);
			}

			mSound.playSounds();
		}
	}

	/**
	 * Determine if the enemy is visible or audible. If visible, its screen
	 * location is set and its sound is loaded at full volume. If only audible,
	 * its sound is loaded at a reduced volume.
	 * 
	 * @param pEnemy
	 *            The enemy to check
	 * @param pCones
	 *            The audible and visible cone information
	 */
	private void audibleVisibleCheck(ThreeDEnemy pEnemy, ThreeDCones pCones) {
		SphericalCoordinate location = pEnemy.getLocation();
		ThreeDCone audibleCone = pCones.getAudible();

		// The visible cone is only checked inside the audible cone, so an enemy lands in at most
		// one of the two lists.
		if (ConeChecker.isInCone(location, audibleCone)) {
			ThreeDCone visibleCone = pCones.getVisible();
			int id = pEnemy.getId();

			if (ConeChecker.isInCone(location, visibleCone)) {
				pEnemy.setScreenLocation(ConeChecker.getScreenLocation(
						mContext, location, visibleCone));

				mVisible.add(id);

				pEnemy.loadSound(1.0f);
			} else {
				mAudible.add(id);

				// Volume is scaled by where the enemy lies relative to the visible cone.
				pEnemy.loadSound(ConeChecker.volumePercentage(mContext,
						location, visibleCone));
			}
		}
	}

	@Override
	public int getEnemyCount() {
		return mEnemies.size();
	}

	@Override
	public long getDisplayScore() {
		long neededScore = getNeededScore();
		if (neededScore == 0) {
			// Once the needed score reaches 0, the round score is shown negated, e.g. 1200 points
			// displays as -1200.
			neededScore = -1L * mScoreController.getCurrentRoundScore();
		}
		return neededScore;
	}

	public long getNeededScore() {
		return mScoreController.getNeededScore();
	}

	@Override
	public int getRemainingMisses() {
		return mRemainingMisses;
	}

	@Override
	public Set<Integer> getEnemyIds() {
		return Collections.unmodifiableSet(mEnemies.keySet());
	}

	@Override
	public IThreeDEnemy getEnemy(int pId) {
		return mEnemies.get(pId);
	}

	@Override
	public List<Integer> getVisible() {
		return Collections.unmodifiableList(mVisible);
	}

	@Override
	public List<Integer> getAudible() {
		return Collections.unmodifiableList(mAudible);
	}

	@Override
	public void locationAttack(ScreenLocation pLocation, boolean pHit) {
		// Do the check for keeping missed attempts
		if (!pHit) {
			// Misses only count while points are still needed and some have been scored this
			// round.
			if (getNeededScore() > 0 && mScoreController.getCurrentRoundScore() > 0) {
				mRemainingMisses--;
			}
			// After a pass the counter sits at -2, so later misses only play the miss sound.
			if (mRemainingMisses == -1) {
				mRemainingMisses = mStartingRemainingMisses;
				// The penalty goes straight to the score controller, so it does not trigger the
				// pass check in registerPoints.
				mScoreController.registerPoints(-1);
				mSound.loadSound(mGameConfig.getMissPenaltySound());
			} else {
				mSound.loadSound(mGameConfig.getMissSound());
			}
		}

		for (int id : mVisible) {
			ThreeDEnemy enemy = mEnemies.get(id);
			// The flag is inverted here, so true means the attempt missed.
			enemy.missedPanicCheck(pLocation, !pHit);
		}
	}

	@Override
	public void close() {
		mSound.close();
	}

	@Override
	public void reportTime(int pRemainingTime) {
		if (mCountdown != null) {
			// Announces each second from the countdown value down to 1, once each, e.g. a
			// countdown of 5 plays 5, 4, 3, 2, 1. A skipped second is not replayed because the
			// next value is set from the reported time.
			if (pRemainingTime <= mCountdown && pRemainingTime > 0) {
				mSound.loadSound(FxSoundConfig.create(mContext,
						String.valueOf(pRemainingTime)));
				mCountdown = pRemainingTime - 1;
			}
		}
	}

	@Override
	public void startRound() {
		mCountdown = mGameConfig.getCountdown();
		mRemainingMisses = mStartingRemainingMisses;
		// Every enemy is registered with the score controller before newRound runs.
		List<ThreeDEnemy> enemies = mAlgorithm.runAlgorithm();
		for (ThreeDEnemy enemy : enemies) {
			mScoreController.registerEnemy(enemy);
			addEnemy(enemy);
		}
		mScoreController.newRound();
	}

	@Override
	public int getSecondsPerRound() {
		return mAlgorithm.getTime();
	}

	@Override
	public void registerPoints(int pNumPoints) {
		// Read before adding points so that the pass sound plays only on the call that brings the
		// needed score to 0.
		boolean needBonusCheck = getNeededScore() > 0;
		mScoreController.registerPoints(pNumPoints);
		if (needBonusCheck && getNeededScore() == 0) {
			// -2 marks a passed round; it lies outside the counting range, so the -1 penalty check
			// cannot fire until startRound resets the counter.
			mRemainingMisses = -2;
			mSound.loadSound(mGameConfig.getPassSound());
		}
	}

	@Override
	public boolean endRound(boolean pClosing) {
		// Scare the enemies that are left over
		synchronized (mEnemies) {
			if (pClosing) {
				// When closing, enemies are discarded outright. Otherwise, living ones flee but
				// stay in the map.
				mEnemies.clear();
			} else {
				for (ThreeDEnemy enemy : mEnemies.values()) {
					if (enemy.isAlive()) {
						enemy.flee();
					}
				}
			}
		}

		return mScoreController.endRound();
	}

	@Override
	public void resetScores() {
		mScoreController.resetScores();
	}

	@Override
	public long getCurrentScore() {
		return mScoreController.getCurrentScore();
	}

	@Override
	public int getCurrentLevel() {
		return mScoreController.getCurrentLevel();
	}

	@Override
	public List<HighScore> getHighScores(String pMode) {
		return mScoreController.getHighScores(pMode);
	}

	@Override
	public Mode getMode() {
		return mModeConfig;
	}

	@Override
	public boolean isNewHighScore() {
		return mScoreController.isNewHighScore();
	}

	@Override
	public void saveNewHighScore(String pName) {
		mScoreController.saveNewHighScore(pName);

	}
	
	@Override
	public GameSoundManager getSoundManager() {
		return mSound;
	}
}
