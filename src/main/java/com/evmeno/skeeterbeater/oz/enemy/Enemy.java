package com.evmeno.skeeterbeater.oz.enemy;

import android.os.Bundle;

import com.evmeno.skeeterbeater.oz.bundle.IIndexedBundable;

public class Enemy implements IEnemy, IIndexedBundable {
	private static final String BUNDLE_NAME = Enemy.class.getSimpleName() + "_";

	/**
	 * Every instance draws a fresh id, including one rebuilt from a bundle, because the id is
	 * never written to the bundle.
	 */
	private int mId = EnemyIdGenerator.getId();
	private String mAlias;
	private int mPointValue;
	private int mTimeValue;
	private int mHealth;
	private int mFullHealth;

	/**
	 * Construct an enemy
	 * 
	 * @param pAlias
	 *            The name of the enemy
	 * @param pPointValue
	 *            The number of points awarded for defeating the enemy
	 * @param pTimeValue
	 *            The time added to the player's clock for defeating the enemy
	 * @param pHealth
	 *            The amount of damage it takes to defeat the enemy
	 */
	public Enemy(String pAlias, int pPointValue, int pTimeValue, int pHealth) {
		mAlias = pAlias;
		mPointValue = pPointValue;
		mTimeValue = pTimeValue;
		mHealth = pHealth;
		mFullHealth = pHealth;
	}

	/**
	 * Construct an enemy
	 * 
	 * @param pBundle
	 *            The bundled representation of the object
	 * @param pIndex
	 *            The index used when serializing the object
	 */
	public Enemy(Bundle pBundle, int pIndex) {
		// Keys must match those written by toBundle; the index keeps several enemies apart in one
		// bundle.
		mAlias = pBundle.getString(BUNDLE_NAME + "Alias" + pIndex);
		mPointValue = pBundle.getInt(BUNDLE_NAME + "PointValue" + pIndex);
		mTimeValue = pBundle.getInt(BUNDLE_NAME + "TimeValue" + pIndex);
		mHealth = pBundle.getInt(BUNDLE_NAME + "Health" + pIndex);
		mFullHealth = pBundle.getInt(BUNDLE_NAME + "FullHealth" + pIndex);

	}

	@Override
	public void toBundle(Bundle pBundle, int pIndex) {
		pBundle.putString(BUNDLE_NAME + "Alias" + pIndex, mAlias);
		pBundle.putInt(BUNDLE_NAME + "PointValue" + pIndex, mPointValue);
		pBundle.putInt(BUNDLE_NAME + "TimeValue" + pIndex, mTimeValue);
		pBundle.putInt(BUNDLE_NAME + "Health" + pIndex, mHealth);
		pBundle.putInt(BUNDLE_NAME + "FullHealth" + pIndex, mFullHealth);
	}

	@Override
	public int getId() {
		return mId;
	}

	@Override
	public String getAlias() {
		return mAlias;
	}

	@Override
	public int getPointValue() {
		return mPointValue;
	}

	@Override
	public int getTimeValue() {
		return mTimeValue;
	}

	@Override
	public int getFullHealth() {
		return mFullHealth;
	}

	@Override
	public int getHealth() {
		return mHealth;
	}

	@Override
	public float getHealthPercentage() {
		// Float division, e.g. 3 of 4 health gives 0.75; a full health of 0 gives NaN or infinity
		// instead of throwing.
		return (float) mHealth / (float) mFullHealth;
	}

	/**
	 * Subclasses may override in order to implement special behavior when the
	 * enemy is killed
	 */
	protected void killed() {
		// Nothing is done in the base class
	}

	/**
	 * Subclasses may override in order to implement special behavior when the
	 * enemy is damaged
	 */
	protected void damaged() {
		// Nothing is done in the base class
	}

	@Override
	public boolean isAlive() {
		return mHealth > 0;
	}

	@Override
	public boolean attack(int pDamage) {
		// Attacking an enemy already at 0 health changes nothing, returns false and calls neither
		// hook.
		boolean isAlive = isAlive();

		if (isAlive) {
			mHealth -= pDamage;
			// Clamped so health and its percentage never drop below 0.
			if (mHealth < 0) {
				mHealth = 0;
			}

			// killed() runs only on the attack that takes health to 0, since later attacks skip
			// this block.
			isAlive = isAlive();
			if (!isAlive) {
				killed();
			} else {
				damaged();
			}
		}

		return isAlive;
	}

	@Override
	public void flee() {
		// Do nothing
	}
}
