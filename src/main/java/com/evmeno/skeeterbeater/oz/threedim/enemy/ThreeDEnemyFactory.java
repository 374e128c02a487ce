/*
 * Creates ThreeDEnemy instances from a named config, read with ConfigStorage from the enemy config
 * path on every call. There are three routes: a random spot on the sphere with a random heading, a
 * location and heading given by the caller, or a restore from a saved Bundle.
 */
package com.evmeno.skeeterbeater.oz.threedim.enemy;

import android.content.Context;
import android.os.Bundle;

import com.evmeno.skeeterbeater.kg.game.config.Game;
import com.evmeno.skeeterbeater.oz.angle.AngleConverter;
import com.evmeno.skeeterbeater.oz.config.ConfigConstants;
import com.evmeno.skeeterbeater.oz.config.ConfigStorage;
import com.evmeno.skeeterbeater.oz.threedim.DimensionsConfig;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngle;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngleFactory;
import com.evmeno.skeeterbeater.oz.threedim.coordinate.SphericalCoordinate;

public class ThreeDEnemyFactory
{
	public static ThreeDEnemy create(Context pContext, Game pGameConfig, String pConfigName)
	{
        // Each random enemy starts on the sphere's surface, at the radius DimensionsConfig gives
        // for the context.
        SphericalAngle angle = SphericalAngleFactory.randomAngle();
        SphericalCoordinate location = new SphericalCoordinate(DimensionsConfig.getInstance(pContext).getSphereRadius(), angle);
		float startingAngle = AngleConverter.randomAngle();
		ThreeDEnemyConfig config = ConfigStorage.read(pContext, ThreeDEnemyConfig.class, ConfigConstants.ENEMY_PATH, pConfigName);
		return new ThreeDEnemy(pGameConfig, config, location, startingAngle);
	}

    public static ThreeDEnemy create(Context pContext, String pConfigName, SphericalCoordinate pStartingLocation, float pStartingAngle)
    {
        ThreeDEnemyConfig config = ConfigStorage.read(pContext, ThreeDEnemyConfig.class, ConfigConstants.ENEMY_PATH, pConfigName);
        // No Game config is passed here, so the enemy keeps a minimum screen move distance of 0
        // and accepts every screen position change.
        return new ThreeDEnemy(null, config, pStartingLocation, pStartingAngle);
    }
	
	public static ThreeDEnemy create(Context pContext, Game pGameConfig, String pConfigName, Bundle pIn, int pSequence)
	{
		ThreeDEnemyConfig config = ConfigStorage.read(pContext, ThreeDEnemyConfig.class, ConfigConstants.ENEMY_PATH, pConfigName);
		return new ThreeDEnemy(pGameConfig, config, pIn, pSequence);
	}
}
