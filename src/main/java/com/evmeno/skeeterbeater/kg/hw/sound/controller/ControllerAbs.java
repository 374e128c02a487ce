/*
 * Keeps one MediaPlayer per sound ID, created the first time that ID is played from a raw resource
 * of the same name, then reused. The looping flag chosen by the subclass is applied once, when
 * each player is created. Disabling pauses only the players that are playing and remembers them,
 * and enabling restarts just those. stop pauses a player and removes it from that remembered set,
 * so a later enable leaves it paused. close releases every player and empties both collections.
 */
package com.evmeno.skeeterbeater.kg.hw.sound.controller;

import static com.evmeno.skeeterbeater.kg.hw.sound.util.SoundConstants.MEDIA_RESOURCE_TYPE;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public abstract class ControllerAbs {
    private Map<String,MediaPlayer> mPlayers = new HashMap<String,MediaPlayer>(); 
    /** The players that disabling paused while they played; enabling resumes these alone. */
    private Set<MediaPlayer> mDisabledPlayers = new HashSet<MediaPlayer>();
    private boolean mIsLooping= false;
    protected final Context mContext;
    
    public ControllerAbs(Context pContext,boolean pIsLooping){
        mContext = pContext;
        mIsLooping = pIsLooping;
    }

    /**
     * Affects held players only. Enabling resumes those that disabling paused, not ones paused by
     * stop.
     */
    public void enableSound(boolean pEnable){
        Iterator<Entry<String,MediaPlayer>> entries = mPlayers.entrySet().iterator();
        MediaPlayer player;
        while(entries.hasNext()){
            player = entries.next().getValue();
            if(!pEnable){
                // Players that are already paused, whether by stop or by reaching their end, are
                // skipped, so enabling later won't start them.
                if(player.isPlaying()){
                    player.pause();
                    mDisabledPlayers.add(player);
                }
            }else if(mDisabledPlayers.remove(player)){
                player.start();
            }
        }
    }

    public void play(String pID,float pLeftVolume,float pRightVolume){
        MediaPlayer player = null;
        if(mPlayers.containsKey(pID)){
            player = mPlayers.get(pID);
        }else{
            //Look up the raw resource by name and create a player for it.
            int resId = mContext.getResources().getIdentifier(pID,MEDIA_RESOURCE_TYPE,mContext.getPackageName());
            // create returns null when the resource can't be loaded, and such IDs are not cached,
            // so every later play repeats the lookup.
            player = MediaPlayer.create(mContext,resId);
            if(player != null){
                player.setLooping(mIsLooping);
                mPlayers.put(pID,player);
            }

        }
        
        if(player != null){
            try{
                // A repeated play on a sound that is already playing only updates its volume.
                if(!player.isPlaying()){
                    player.start();
                }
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
        mDisabledPlayers.remove(player);
    }

    public void close(){
        for(MediaPlayer player : mPlayers.values()){
            player.release();
        }
        mPlayers.clear();
        mDisabledPlayers.clear();
    }
}
