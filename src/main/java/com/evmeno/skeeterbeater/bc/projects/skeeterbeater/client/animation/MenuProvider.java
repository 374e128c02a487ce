/*
 * Menu-screen variant of the mosquito provider. It passes no saved state, so onStart always starts
 * a fresh round. It also creates no sensor controller, so the view angle stays at its fixed
 * default.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.animation;

import android.content.Context;

import com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.model.IModelAdapter;
import com.evmeno.skeeterbeater.kg.hw.sensor.SensorController;
import com.evmeno.skeeterbeater.oz.game.IGameManager;

public class MenuProvider extends MosquitoProvider
{
    public MenuProvider(Context pContext, IModelAdapter pModelAdapter)
    {
        super(pContext, pModelAdapter, null);
    }

    @Override
    protected SensorController instantiateSensors()
    {
        return null;
    }

    @Override
    protected IGameManager instantiateManager()
    {
        return super.instantiateManager();
    }
}
