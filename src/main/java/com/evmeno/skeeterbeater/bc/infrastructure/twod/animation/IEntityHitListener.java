/*
 * Callback taking a sender and the EntityHitEventArgs that describe a hit.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.animation;

public interface IEntityHitListener {
  void onEntityHit(Object pSender, EntityHitEventArgs pArgs);
}
