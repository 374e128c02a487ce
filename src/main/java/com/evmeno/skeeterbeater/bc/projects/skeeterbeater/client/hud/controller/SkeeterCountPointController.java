/*
 * Extends the entity count controller so that each hit entity of type AnimatedDataAdapterEntity
 * adds its point value to the game manager before the base class handles the event. The provider
 * is kept only when the entity area also supplies a game manager. SkeeterTimerController calls
 * newRound to reset the counts between rounds.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.hud.controller;

import com.evmeno.skeeterbeater.bc.infrastructure.activity.IGameManagerProvider;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.AnimatedDataAdapterEntity;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.Entity;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.EntityHitEventArgs;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.IEntityDataAdapter;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.IEntityProvider;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.controller.EntityCountController;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.model.CountModel;

public class SkeeterCountPointController extends EntityCountController {
	private IGameManagerProvider mProvider;
	
	public SkeeterCountPointController(CountModel pModel, CountModel pMisses, IEntityProvider pArea) {
		super(pModel, pMisses, pArea);
		// mProvider stays null unless the area also implements IGameManagerProvider.
		if (pArea instanceof IGameManagerProvider) {
			mProvider = (IGameManagerProvider)pArea;
		}
	}
	@Override
	public void onEntityHit(Object pSender, EntityHitEventArgs pEventArgs) {
		// Points are awarded only on a hit. Each adapter entity in the hit list adds its own
		// value, so two entities hit at once score twice, and other entity types score nothing.
		if (pEventArgs.isHit()) {
			for (Entity e : pEventArgs.getHitEntities()) {
				if (e instanceof AnimatedDataAdapterEntity) {
					AnimatedDataAdapterEntity adapterEntity = (AnimatedDataAdapterEntity)e;
					IEntityDataAdapter adapter = adapterEntity.getAdapter();
					mProvider.getGameManager().registerPoints(adapter.getPointValue());
				}
			}
		}
		// onMiss runs for every event, hit or not, before the base handler.
		super.onMiss();
		super.onEntityHit(pSender, pEventArgs);
	}
	
	/**
	 * A new round reuses the restore path to reset the controller's state.
	 */
	public void newRound() {
		onRestoreInstanceState();
	}
}
