/*
 * Builds each round's enemy list. It picks a random total between the mode's minimum and maximum
 * enemies and splits it across the mode's enemy groups by their percentages; any leftover goes to
 * the last group. Every configured number of rounds it first moves percentage toward the last
 * group and shortens the round time. The percentages live on the Mode's EnemyGroup objects, so
 * restoring from a Bundle re-runs runAlgorithm once per recorded run to re-apply those
 * adjustments, then restores the saved counters.
 */
package com.evmeno.skeeterbeater.oz.game.algorithm;

import android.content.Context;
import android.os.Bundle;

import com.evmeno.skeeterbeater.kg.game.config.EnemyGroup;
import com.evmeno.skeeterbeater.kg.game.config.Game;
import com.evmeno.skeeterbeater.kg.game.config.Mode;
import com.evmeno.skeeterbeater.oz.bundle.IBundable;
import com.evmeno.skeeterbeater.oz.random.RandomUtil;
import com.evmeno.skeeterbeater.oz.threedim.enemy.ThreeDEnemy;
import com.evmeno.skeeterbeater.oz.threedim.enemy.ThreeDEnemyFactory;

import java.util.ArrayList;
import java.util.List;

public class DistributionAlgorithm implements IBundable {
	private static final String BUNDLE_NAME = DistributionAlgorithm.class.getSimpleName() + "_";
	/**
	 * Rounds since the last adjustment. Adjustment fires when this equals getNumRoundsTillChange,
	 * so with 3 the counter goes 0, 1, 2, 3 and the fourth call adjusts, which means once every
	 * N+1 calls.
	 */
	private int mRoundsSinceChange = 0;
	/**
	 * Seconds per round returned by getTime; adjustTime lowers it but never below the mode
	 * minimum.
	 */
	private int mCurrentTime = 0;
	/**
	 * Counts every runAlgorithm call, replayed ones included; it alone decides how many replays
	 * happen on restore.
	 */
	private int mTotalAlgorithmRuns = 0;
	private Mode mModeConfig;
	private final Game mGameConfig;
	private final Context mContext;

	public DistributionAlgorithm(Context pContext, Game pGameConfig, Bundle pBundle, Mode pMode) {
		mContext = pContext;
		mGameConfig = pGameConfig;
		mModeConfig = pMode;
		
		if (pBundle != null) {
			int tempTotal = pBundle.getInt(BUNDLE_NAME +  "mTotalAlgorithmRuns");
			
			// Replay the earlier rounds to restore the enemy group percentages
			for (int i = 0; i < tempTotal; i++) {
				// Each replay increments mTotalAlgorithmRuns again, so it ends equal to tempTotal;
				// the enemies built here are discarded.
				runAlgorithm();
			}
			
			// Read only after the replay loop, because the replay changes these fields and would
			// overwrite values set earlier.
			mRoundsSinceChange = pBundle.getInt(BUNDLE_NAME +  "mRoundsSinceChange");
			mCurrentTime = pBundle.getInt(BUNDLE_NAME +  "mCurrentTime");
		} else {
			mCurrentTime = mModeConfig.getInitialSecondsPerRound();
		}
	}
	
	@Override
	public void toBundle(Bundle pBundle) {
		pBundle.putInt(BUNDLE_NAME +  "mRoundsSinceChange", mRoundsSinceChange);
		pBundle.putInt(BUNDLE_NAME +  "mCurrentTime", mCurrentTime);
		pBundle.putInt(BUNDLE_NAME +  "mTotalAlgorithmRuns", mTotalAlgorithmRuns);
	}
	
	public List<ThreeDEnemy> runAlgorithm() {
		mTotalAlgorithmRuns++;
		List<ThreeDEnemy> enemies = new ArrayList<ThreeDEnemy>();
        
        int maxEnemies = this.mModeConfig.getMaximumEnemies();
        int minEnemies = this.mModeConfig.getMinimumEnemies();
        // Both bounds are inclusive.
        int availableEnemies = RandomUtil.randomInt(minEnemies, maxEnemies);
        
        // Check if we should update the change percentages
        if (mRoundsSinceChange == mModeConfig.getNumRoundsTillChange()) {
        	// Runs before distribution, so this round already uses the new percentages and time.
        	adjustPercentages();
        	adjustTime();
        	mRoundsSinceChange = 0;
        } else {
        	mRoundsSinceChange++;
        }
        
        for (EnemyGroup group : this.mModeConfig.getDistributions()) {
        	// Each percent applies to what is still unassigned, not to the round total: with 10
        	// enemies and two groups at 50, the first gets 5 and the second (int)(5*0.5)=2, and
        	// the 3 left over go to the last group below, giving 5 each.
        	float percent = group.getPercent() / 100;
        	int numEnemiesToCreate = (int) (availableEnemies * percent);
        	// The cast truncates; the min caps a share at what remains, for example when a percent
        	// is above 100.
        	numEnemiesToCreate = Math.min(availableEnemies, numEnemiesToCreate);
        	availableEnemies -= numEnemiesToCreate;
        	availableEnemies = (availableEnemies < 0 ? 0 : availableEnemies);
        	
        	generateEnemies(group, enemies, numEnemiesToCreate);

        	// Once nothing remains, later groups receive no enemies.
        	if (availableEnemies == 0) {
        		break;
        	}
        }
        
        // Any left over available enemies? Give them to the last group...
        if (availableEnemies != 0) {
        	// The leftover goes to the last group in list order, whatever its percent.
        	EnemyGroup group = this.mModeConfig.getDistributions().get(
        			this.mModeConfig.getDistributions().size() - 1);
        	
        	generateEnemies(group, enemies, availableEnemies);
        }
        
        return enemies;
	}
	
	public int getTime() {
		return mCurrentTime;
	}

	private void generateEnemies(EnemyGroup pGroup, List<ThreeDEnemy> pEnemies, int pNumEnemiesToCreate) {
		for (int i = 0; i < pNumEnemiesToCreate; i++) {
			// Index runs from 0 to size-1 inclusive, so each enemy type in the group is equally
			// likely and repeats are allowed.
			int currentEnemy = RandomUtil.randomInt(0, pGroup.getEnemies().size() - 1);
			ThreeDEnemy enemy = ThreeDEnemyFactory.create(mContext, mGameConfig, pGroup.getEnemies().get(currentEnemy));
			pEnemies.add(enemy);
		}
	}
	
	/**
	 * Groups whose getOrder is below size-1 lose their percentChange and the others gain theirs,
	 * clamped to 0..100: with orders 0, 1, 2 at 50, 30, 20 and a change of 10, they become 40, 20,
	 * 30. Each group uses its own change, so the total need not stay at 100.
	 */
	private void adjustPercentages() {
		float currentPercent;
		float percentChange;
		
		for(EnemyGroup group : mModeConfig.getDistributions()) {
			currentPercent = group.getPercent();
			percentChange = group.getPercentChange();

			if (group.getOrder() < (mModeConfig.getDistributions().size() - 1)) {
				currentPercent -= percentChange;
			} else {
				currentPercent += percentChange;
			}

			if (currentPercent > 100) {
				currentPercent = 100;
			} else if (currentPercent < 0) {
				currentPercent = 0;
			}
			
			group.setPercent(currentPercent);
		}
		
	}
	
	/**
	 * With initial 30, change 5 and minimum 20, successive adjustments give 25, 20, 20.
	 */
	private void adjustTime()
	{
		int minSeconds = mModeConfig.getMinimumSecondsPerRound();
		int secondsChange = mModeConfig.getSecondsChangePerRound();
		
		mCurrentTime -= secondsChange;
		
		if (mCurrentTime < minSeconds) {
			mCurrentTime = minSeconds;
		}
	}
}
