package com.evmeno.skeeterbeater.oz.config;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Reads and writes Config objects as XML through Simple's Persister.
 */
class ConfigSerializer{
    private static final Serializer SERIALIZER = new Persister();
    
    /**
     * Loads a xml representation of an object of the given class from the local name.
     * If no file is found with the given name we load resources from assets. In this case the name is the full name of the file including
     * any folder structure.
     * 
     * @param pContext
     * @param pClass
     * @param pAssetFullName
     * @param pLocalName
     * @return
     */
    static <T extends Config> T deserialize(Context pContext,Class<T> pClass,String pAssetFullName,String pLocalName){
        // A file in app storage with this name takes precedence over the bundled asset.
        InputStream in = null;
        try {
            in = pContext.openFileInput(pLocalName);
        } catch (FileNotFoundException e) {
        }

        // Only a missing local file falls through to assets. A missing asset is fatal.
        if(in == null){
            try {
                in = pContext.getAssets().open(pAssetFullName);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        
        // Parse errors surface as RuntimeException. No default config is returned.
        try (InputStream stream = in) {
            return SERIALIZER.read(pClass,stream);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    
    /**
     * Stores the given config to a file with the given name.
     * 
     * @param pContext
     * @param pConfig
     * @param pName
     */
    static <T extends Config> void serialize(Context pContext,Config pConfig,String pName){
        //Write the file serializing the objects fields
        // MODE_PRIVATE overwrites any earlier file, and deserialize reads that file before the
        // asset.
        try (FileOutputStream source = pContext.openFileOutput(pName,Context.MODE_PRIVATE)) {
            SERIALIZER.write(pConfig,source);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
