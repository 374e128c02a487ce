package com.evmeno.skeeterbeater.kg.hw.sound.controller;

import static com.evmeno.skeeterbeater.kg.hw.sound.util.SoundConstants.MEDIA_RESOURCE_TYPE;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Keeps one MediaPlayer per resource name. Each is created on first play and reused after that.
 */
public abstract class ControllerAbs {
    private Map<String,MediaPlayer> mPlayers = new HashMap<String,MediaPlayer>(); 
    private boolean mIsLooping= false;
    protected final Context mContext;
    
    public ControllerAbs(Context pContext,boolean pIsLooping){
        mContext = pContext;
        mIsLooping = pIsLooping;
    }

    /**
     * Affects held players only. Enabling starts every one of them, even ones paused by stop.
     */
    public void enableSound(boolean pEnable){
        Iterator<Entry<String,MediaPlayer>> entries = mPlayers.entrySet().iterator();
        MediaPlayer player;
        while(entries.hasNext()){
            player = entries.next().getValue();
            if(!pEnable){
                player.pause();
            }else{
                player.start();
            }
        }
    }

    /**
     * A null result from create is not cached, so the next play with that ID tries the lookup
     * again.
     */
    public void play(String pID,float pLeftVolume,float pRightVolume){
        MediaPlayer player = null;
        if(mPlayers.containsKey(pID)){
            player = mPlayers.get(pID);
        }else{
            //Look up the raw resource by name and create a player for it.
            int resId = mContext.getResources().getIdentifier(pID,MEDIA_RESOURCE_TYPE,mContext.getPackageName());
            player = MediaPlayer.create(mContext,resId);
            if(player != null){
                player.setLooping(mIsLooping);
                mPlayers.put(pID,player);
            }

        }
        
        if(player != null){
            try{
                // Starting only when idle means a repeat call on a playing sound only changes its
                // volume.
                if(!player.isPlaying()){
                    player.start();
                }
                // MediaPlayer volume runs from 0.0 to 1.0 for each channel.
                player.setVolume(pLeftVolume,pRightVolume);
            }catch(Exception e){
                Log.w(this.getClass().getSimpleName(),"Error configuring media player",e);
            }
        }
    }

    public void stop(String pID){
        MediaPlayer player = mPlayers.get(pID);
        if(player != null)
        player.pause();
    }

    /**
     * Released players cannot be reused, so the map is cleared and later play calls build fresh
     * ones.
     */
    public void close(){
        for(MediaPlayer player : mPlayers.values()){
            player.release();
        }
        mPlayers.clear();
    }
}
