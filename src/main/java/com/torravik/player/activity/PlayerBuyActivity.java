/*
 * A full-height panel with back, login, member and cancel buttons, each listener given this
 * activity. It registers with EventBus in onCreate and finishes when a CloseDialogEvent names this
 * class.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.ViewIds;
import com.torravik.player.event.CloseDialogEvent;

import de.greenrobot.event.EventBus;

public class PlayerBuyActivity extends Activity {

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		getWindow().setGravity(Gravity.LEFT);
		setContentView(LayoutIds.player_buy);
	
		EventBus.getDefault().register(this);
		
		findViewById(ViewIds.back_button).setOnClickListener(new BuyBackClickListener(this));
		findViewById(ViewIds.login_button).setOnClickListener(new BuyLoginClickListener(this));
		findViewById(ViewIds.vip_button).setOnClickListener(new BuyVipClickListener(this));
		findViewById(ViewIds.buy_cancel_button).setOnClickListener(new BuyCancelClickListener(this));		
	}
	
	/**
	 * Compares class names, so an event aimed at another dialog activity is ignored.
	 */
	public void onEvent(CloseDialogEvent event){
		Class<?> activity = event.getActivity();
		if(activity.getName().equals(this.getClass().getName())){
			finish();
		}
	}
}
