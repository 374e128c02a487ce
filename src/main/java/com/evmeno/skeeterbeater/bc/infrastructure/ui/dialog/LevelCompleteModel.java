/*
 * Holds the level number and the score that LevelCompleteDialog shows; the score is a long while
 * the level is an int.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.ui.dialog;

public class LevelCompleteModel {
  
  private int mCurrentLevel;
  private long mCurrentScore;
  
  public int getCurrentLevel(){
    return mCurrentLevel;
  }
  
  public void setCurrentLevel(int pLevel){
    mCurrentLevel = pLevel;
  }
  
  public long getCurrentScore() {
    return mCurrentScore;
  }

  public void setCurrentScore(long pCurrentScore) {
    mCurrentScore = pCurrentScore;
  }
}
