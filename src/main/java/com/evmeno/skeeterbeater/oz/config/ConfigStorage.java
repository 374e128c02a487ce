package com.evmeno.skeeterbeater.oz.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide cache keyed by folder + name + ".xml". Each config is parsed and initialized once
 * unless forced.
 */
public class ConfigStorage {
    //This map is used to store the configuration objects that have been loaded and wrapped by this class.
    private static Map<String,Config> mConfigs = new HashMap<String, Config>();
    
    /**
     * Returns null, not an empty list, for a null or empty name list. Names are read in list
     * order.
     */
    public static <T extends Config> List<T> read(Context pContext,Class<T> pClass,String pFolder,List<String> pNames){
        List<T> results = null;
        
        if(pNames != null && !pNames.isEmpty()){
            results = new ArrayList<T>();
            for(String name:pNames){
                results.add(read(pContext,pClass,pFolder,name));
            }
        }
        return results;
    }
    
    /**
     * Returns the loaded configuration, served from cache when available.
     */
    public static <T extends Config> T read(Context pContext,Class<T> pClass,String pFolder,String pName){
        return read(pContext,pClass,pFolder,pName,false);
    }
    
    /**
     * 
     * Returns the loaded configuration either using ConfigSerialize if the object is not available to serve from cache
     * or from cache if currently available.
     * 
     * @param pContext
     * @param pClass
     * @param pFolder
     * @param pName
     * @param pForce
     * @return
     */
    public static <T extends Config> T read(Context pContext,Class<T> pClass,String pFolder,String pName,boolean pForce){
        @SuppressWarnings("unchecked")
        T typed = null;
        // A null name returns null without touching the cache.
        if(pName != null){
            // Cache key and asset path. For example, "config/game/mode/" and "mode1" give
            // "config/game/mode/mode1.xml".
            String fullName = createFile(pFolder,pName);
            Config config = null;
            // pForce skips the cache, reloads the config and replaces the cached instance.
            if(!pForce){
                config = mConfigs.get(fullName);
            }

            if(config == null){
                //Read from local file or assets
                typed = ConfigSerializer.deserialize(pContext,pClass,fullName,pName);
                // The name is set first so initialize can rely on getName.
                typed.setName(pName);
                typed.initialize(pContext);
                //Store local reference for later reads.
                mConfigs.put(fullName,typed);
            }else{
                typed = (T)config;
            }
        }
        return typed;
    }
    
    
    /**
     * Stores the given config to a file with the given name.
     * 
     * @param pContext
     * @param pConfig
     * @param pFolder
     * @param pName
     */
    public static <T extends Config> void write(Context pContext,T pConfig,String pFolder,String pName){

        // The file is written under the bare name, where read looks for local overrides. The cache
        // then returns this same instance without reparsing.
        String fullName = createFile(pFolder,pName);
        //Write the file serializing the objects fields
        ConfigSerializer.serialize(pContext,pConfig,pName);

        //Store local reference to config for use when loading.
        mConfigs.put(fullName,pConfig);
    }
    
    private static String createFile(String pFolder, String pName){
        return pFolder + pName + ConfigConstants.XML_EXTENSION;
    }
    
}
