/*
 * Holds one integer count, zero at first, and notifies listeners on every set, even when the value
 * is unchanged.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.model;

public class CountModel extends DataChangedNotifier implements ISingleValueModel
{
	private int mCount = 0;

	public void setCount (int pCount)
	{
		this.mCount = pCount;
		super.raiseDataChanged ();
	}

	public int getCount ()
	{
		return this.mCount;
	}
}
