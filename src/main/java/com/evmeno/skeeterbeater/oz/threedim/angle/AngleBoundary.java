/*
 * One configured limit angle, paired with a movement config that supplies the replacement angle
 * once the limit is crossed.
 */
package com.evmeno.skeeterbeater.oz.threedim.angle;

import android.content.Context;

import com.evmeno.skeeterbeater.oz.threedim.move.MovementConfig;

import org.simpleframework.xml.Element;

class AngleBoundary {
    @Element
    private float angle;

    private MovementConfig mMovement;
    @Element
    private String movement;

    /*package*/ void initialize(Context pContext, AngleType pType) {
        // Must run before getNewAngle, because mMovement is only created here; the stored limit is
        // first wrapped or clamped by its type.
        switch (pType) {
            case INCLINATION:
                angle = AngleAdjuster.adjustInclination(angle);
                break;
            case AZIMUTH:
                angle = AngleAdjuster.adjustAzimuth(angle);
                break;
            default:
                break;
        }
        mMovement = MovementConfig.create(pContext, movement);
    }

    /*package*/ float getAngle() {
        return angle;
    }

    /*package*/ float getNewAngle() {
        return mMovement.getAngle();
    }
}
