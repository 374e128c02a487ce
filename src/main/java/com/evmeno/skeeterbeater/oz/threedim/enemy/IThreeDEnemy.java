/*
 * Enemy placed on the sphere, exposing its spherical location, its screen position and its heading
 * of movement.
 */
package com.evmeno.skeeterbeater.oz.threedim.enemy;

import com.evmeno.skeeterbeater.oz.coordinate.ScreenLocation;
import com.evmeno.skeeterbeater.oz.enemy.IEnemy;
import com.evmeno.skeeterbeater.oz.threedim.coordinate.SphericalCoordinate;

public interface IThreeDEnemy extends IEnemy
{
	SphericalCoordinate getLocation();

    ScreenLocation getScreenLocation();

    float getHeading();
}
