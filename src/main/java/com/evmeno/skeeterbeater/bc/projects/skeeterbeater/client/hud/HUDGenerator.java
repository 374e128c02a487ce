/*
 * Builds the in-game HUD: a score view at top-left and a miss-count view that share one
 * SkeeterCountPointController, an ad banner, and a timer view at top-right. The timer's
 * SkeeterTimerController gets that same point controller so it can reset it when a new round
 * starts. pContext must be an Activity and pProvider must also be an IGameManagerProvider, because
 * both are cast. The generator is a stateless singleton.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.hud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;

import com.admob.android.ads.AdView;
import com.evmeno.skeeterbeater.R;
import com.evmeno.skeeterbeater.bc.infrastructure.activity.IGameManagerProvider;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.IEntityProvider;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.controller.TimerController;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.model.CountModel;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.view.BitmapTextView;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.view.HUDView;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.hud.controller.SkeeterCountPointController;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.hud.controller.SkeeterTimerController;

public class HUDGenerator {
	/**
	 * Created eagerly, and the private constructor keeps it the only instance; it holds no fields,
	 * so sharing it is harmless.
	 */
	private static HUDGenerator sInstance = new HUDGenerator();
	
	private HUDGenerator() {}
	
	public static HUDGenerator getInstance() {
		return sInstance;
	}
	
	/**
	 * Each call builds new models, controllers and views; nothing is cached between calls.
	 */
	public HUDView generateHud(Context pContext, IEntityProvider pProvider) {
		HUDView hud = new HUDView(pContext);
		// One font size from resources is used by all three text views.
		float fontSize = pContext.getResources().getInteger(R.string.HUDFont);
		CountModel scoreTableModel = new CountModel();
		CountModel missModel = new CountModel();
		// A single controller drives both the score model and the miss model, so both views update
		// from the same hit events.
		SkeeterCountPointController skeeterController = new SkeeterCountPointController(scoreTableModel, missModel, pProvider);
		BitmapTextView topLeftView = new BitmapTextView(pContext, scoreTableModel, R.drawable.skeetericonsmall, fontSize, Color.CYAN, skeeterController);
		// At 0 and below (bonus mode) the score view turns green and shows the round score. The
		// miss view below shows a green "+" from -2, the count GameManager sets on a passed round.
		topLeftView.setSpecial(0, null, Color.GREEN);
		hud.setTopLeft(topLeftView);
		// The miss view has no icon, only red text, and reuses the score controller.
		BitmapTextView missCountView = new BitmapTextView(pContext, missModel, null, fontSize, Color.RED, skeeterController);
		
		missCountView.setGravity(Gravity.LEFT);
		missCountView.setPadding(10, 0, 10, 0);
		missCountView.setSpecial(-2, "+", Color.GREEN);
		hud.addView(missCountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// This cast throws ClassCastException if the context is not an Activity.
		AdView adView = new AdView((Activity)pContext);
		adView.setGravity(Gravity.CENTER);
		// The first ad is requested right away instead of waiting for the refresh interval.
		adView.requestFreshAd();
		adView.setRequestInterval(60);
		adView.setVisibility(View.VISIBLE);
		// Views added with addView come after the top-left view in the order they are added: first
		// the miss count, then the ad.
		hud.addView(adView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		//timer view at top-right
		CountModel countModel = new CountModel();
		// The timer needs the game manager through the provider cast, and needs the point
		// controller so it can call newRound on it between rounds.
		TimerController timerController = new SkeeterTimerController(countModel, (IGameManagerProvider)pProvider, (Activity)pContext, skeeterController);
		BitmapTextView topRightView = new BitmapTextView(pContext, countModel, R.drawable.clock, fontSize, Color.CYAN, timerController);
		hud.setTopRight(topRightView);
		
		return hud;
	}
}
