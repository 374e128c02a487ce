/*
 * Static angle helpers: conversion between degrees and radians, wrapping into [0, 360), clamping
 * to a range, and random angles drawn through RandomUtil.
 */
package com.evmeno.skeeterbeater.oz.angle;

import com.evmeno.skeeterbeater.oz.random.RandomUtil;

public class AngleConverter{
	
	public static final float MAX_ANGLE = 360.0f;
	
	public static float degreesToRadians(float pDegrees){
		return (float)(pDegrees * (Math.PI/180));
	}
	
	public static float radiansToDegrees(double pRadians){
		return (float)(pRadians * (180/Math.PI));
	}

	public static float adjustAngle(float pAngle){
		// For example, -30 becomes 330 and 725 becomes 5 through repeated adds or subtracts of
		// 360.
		while(pAngle < 0.0){
			pAngle+=MAX_ANGLE;
		}
		
		while(pAngle >= MAX_ANGLE){
			pAngle-=MAX_ANGLE;
		}
		
		return pAngle;
	}
	
	public static float boundAngle(float pAngle,float pMin, float pMax){
		if(pAngle < pMin){
			pAngle = pMin;
		}
		else if(pAngle > pMax){
			pAngle = pMax;
		}
		return pAngle;
	}
	
    public static float randomAngle(){
        return RandomUtil.randomFloat(0f,MAX_ANGLE);
    }
}
