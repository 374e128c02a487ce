/*
 * Supplies an entity's position, heading, point value and hit state, and lets callers mark it hit.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.animation;

public interface IEntityDataAdapter {
  int getPointValue();
  int getX();
  int getY();
  int getHeading();
  boolean isHit();
  void setHit();
}
