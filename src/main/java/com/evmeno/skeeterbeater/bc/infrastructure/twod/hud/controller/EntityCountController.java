/*
 * Copies two counters from an entity provider into HUD count models: the needed score after each
 * hit, and the allowed misses whenever onMiss is called. A restore refreshes both models from the
 * provider at once, while a save does nothing.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.controller;

import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.EntityHitEventArgs;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.IEntityHitListener;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.IEntityProvider;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.model.CountModel;

public class EntityCountController implements IEntityHitListener, ISaveRestoreState
{
	private CountModel mModel;
	private CountModel mMissModel;
	private IEntityProvider mProvider;

	public EntityCountController (CountModel pModel, CountModel pMissModel, IEntityProvider pProvider)
	{
		this.mModel = pModel;
		this.mMissModel = pMissModel;
		this.mProvider = pProvider;
		// The controller subscribes itself here, so it starts receiving hits as soon as it is
		// constructed.
		this.mProvider.addHitListener (this);
	}

	@Override
	public void onEntityHit (Object pSender, EntityHitEventArgs pArgs)
	{
		this.mModel.setCount (this.mProvider.getNeededScore ());
	}

	public void onMiss ()
	{
		this.mMissModel.setCount (this.mProvider.getAllowedMisses ());
	}

	@Override
	public synchronized void onRestoreInstanceState ()
	{
		this.mModel.setCount (this.mProvider.getNeededScore ());
		this.mMissModel.setCount (this.mProvider.getAllowedMisses ());
	}

	@Override
	public void onSaveInstanceState ()
	{

	}
}
