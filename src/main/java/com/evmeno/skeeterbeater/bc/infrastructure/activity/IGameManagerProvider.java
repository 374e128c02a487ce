package com.evmeno.skeeterbeater.bc.infrastructure.activity;

import com.evmeno.skeeterbeater.oz.game.IGameManager;

/**
 * Source of the IGameManager used by the caller.
 */
public interface IGameManagerProvider {
  /** 
   * Returns a game manager
   * @return
   */
  IGameManager getGameManager();
}
