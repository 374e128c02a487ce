/*
 * Carries a list of entities and a flag for whether a hit occurred.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.animation;

import java.util.List;

public class EntityHitEventArgs {
  private List<Entity> mEntities = null;
  private boolean mHit = false;
  
  public EntityHitEventArgs(List<Entity> pEntities, boolean pHit) {
    mEntities = pEntities;
    mHit = pHit;
  }
  
  public List<Entity> getHitEntities() {
    // Returns the constructor's list itself, so later changes to that list show through.
    return mEntities;
  }
  
  public boolean isHit() {
    return mHit;
  }
}
