package com.evmeno.skeeterbeater.bc.infrastructure.twod.animation;

import java.util.List;

/**
 * Supplies the entities TwoDView draws on every redraw, plus settings, hit listeners and game
 * limits.
 */
public interface IEntityProvider {
  List<Entity> getEntities();
  void addHitListener(IEntityHitListener pListener);
  void removeHitListener(IEntityHitListener pListener);
  void settings(String pAction, String pSetting, String pValue);
  void onStart();
  void close();
  // gets the end score
  int getNeededScore();
  // if a mode is misses limiting then we can gameover when it hits the max misses.
  int getAllowedMisses();
  int getTotalEntityCount();
}
