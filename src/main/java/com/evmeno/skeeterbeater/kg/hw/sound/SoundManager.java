/*
 * Routes play and stop requests by media category to one of three controllers, all built from the
 * same Context in the constructor. Each category has an enable flag, starting true, that gates
 * play only: while it is off, play requests are dropped, but stop still reaches the controller.
 * Enabling or disabling a category records the flag and also tells its controller to pause or
 * resume the players it already holds. close releases the players of all three controllers.
 */
package com.evmeno.skeeterbeater.kg.hw.sound;

import android.content.Context;
import android.util.Log;

import com.evmeno.skeeterbeater.kg.hw.sound.controller.AmbienceController;
import com.evmeno.skeeterbeater.kg.hw.sound.controller.BackgroundController;
import com.evmeno.skeeterbeater.kg.hw.sound.controller.FxController;

public class SoundManager  {
    
    private boolean mAmbientEnabled = true;
    private boolean mFXEnabled = true;
    private boolean mBackgroundEnabled = true;
    
    //Controllers
    private final AmbienceController mAmbientController;
    private final BackgroundController mBackgroundController;
    private final FxController mFXController;
    
   public SoundManager(Context pContext){
       //Instantiate controllers
       mAmbientController = new AmbienceController(pContext);
        mBackgroundController = new BackgroundController(pContext);
        mFXController = new FxController(pContext);
    }

    public void enableAmbientSound(boolean pEnable){
        mAmbientEnabled = pEnable;
        // The flag blocks new plays, while the controller call pauses or resumes sounds that were
        // already started.
        mAmbientController.enableSound(pEnable);
    }
    
    public void enableSoundFx(boolean pEnable){
        mFXEnabled = pEnable;
        mFXController.enableSound(pEnable);
    }
    
    public void enableBackground(boolean pEnable){
        mBackgroundEnabled = pEnable;
        mBackgroundController.enableSound(pEnable);
    }

    public void play(MediaType pMediaType,String pID,float pLeftVolume,float pRightVolume){
        
        switch(pMediaType){
        case AMBIENT:
                // When the category is off the request is dropped entirely, so no player is
                // created and no volume is set.
                if(mAmbientEnabled)
                mAmbientController.play(pID,pLeftVolume,pRightVolume);
                break;
        case FX:
                if(mFXEnabled)
                mFXController.play(pID,pLeftVolume,pRightVolume);
                break;
        case BACKGROUND:
            	if(mBackgroundEnabled)
                mBackgroundController.play(pID,pLeftVolume,pRightVolume);
                break;
        default:
            Log.w(this.getClass().getSimpleName(),"Unknown media type");
        }
        
    }
    
    public void stop(MediaType pMediaType,String pID){
        switch(pMediaType){
        case AMBIENT:
                // Stop goes through while disabled too, so re-enabling does not resume this ID.
                mAmbientController.stop(pID);
                break;
        case FX:
                mFXController.stop(pID);
                break;
        case BACKGROUND:
                mBackgroundController.stop(pID);
                break;
        default:
            Log.w(this.getClass().getSimpleName(),"Unknown media type");
        }
       
    }
    
    /**
     * Each controller releases its players and empties its map, so a later play builds fresh
     * players instead of reusing released ones.
     */
    public void close(){
        mAmbientController.close();
        mFXController.close();
        mBackgroundController.close();
    }
}
