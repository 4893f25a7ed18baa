/*
 * A side panel showing one actor of the current movie. The actor passed as "timePoint" is matched
 * by id in the delegate's actor list, and that entry fills the photo, names, position and the
 * collect and share counts. Collect state changes when a returned result carries ActoirColect or
 * when updateCollectState is called. A share broadcast receiver lives from onCreate to onDestroy,
 * and EventBus registration runs from onCreate or onRestart to onStop. During that time a
 * CloseDialogEvent naming this class finishes the screen, and each onStop posts
 * DialogDismissEvent.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivia.playerui.DrawableIds;
import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.ViewIds;
import com.torravik.movie.v3.player.MovieInfo.Actor;
import com.torravik.player.event.CloseDialogEvent;
import com.torravik.player.event.DialogDismissEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PlayerActorActivity extends Activity implements
            CollectStateListener {

	private TextView collectNumView;
	TextView shareNumView;
	/**
	 * Taken from the delegate's actor list by id rather than from the intent, so collect changes
	 * are made on the object that list returned.
	 */
	Actor actor;
	private Actor timePointActor;
	private ShareReceiver shareReceiver;


	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(LayoutIds.player_actor);
		getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		getWindow().setGravity(Gravity.LEFT);

		shareReceiver	= new ShareReceiver(this);
		IntentFilter filter	= new IntentFilter();
		filter.addAction("com.player.share");
		// Unregistered in onDestroy, which matches this registration.
		registerReceiver(shareReceiver, filter);

		timePointActor	= (Actor) getIntent().getExtras().getSerializable("timePoint");
		String actorId = timePointActor.getId();
		List<Actor> actorList = PlayerActivity.movieInfoDelegate.getMovieInfo().getActors();
		// A linear scan that stops at the first actor whose id equals the intent actor's id.
		for (int i = 0; i < actorList.size(); i++) {
			Actor actor2 = actorList.get(i);
			String actorid2 = actor2.getId();
			if (actorId.equals(actorid2)) {
				PlayerActorActivity.this.actor = actor2;
				break;
			}
		}
		int index = getIntent().getExtras().getInt("index");
		int total = getIntent().getExtras().getInt("total");

		findViewById(ViewIds.back_button).setOnClickListener(
				new ActorBackClickListener(this));
		findViewById(ViewIds.actor_close_button).setOnClickListener(
				new ActorCloseClickListener(this));

		ImageView image = (ImageView) findViewById(ViewIds.actor_photo);
		// 设置图片
		if (actor.getPhoto().startsWith("/")) {
			image.setImageBitmap(BitmapFactory.decodeFile(actor.getPhoto()));
		} else {
			PlayerActivity.movieInfoDelegate.displayImage(image, actor.getPhoto(), 0);
		}
		TextView indexView = (TextView) findViewById(ViewIds.actor_index);
		// The index is zero-based, so index 0 of 5 shows "1/5".
		indexView.setText((index + 1) + "/" + total);
		TextView actorName = (TextView) findViewById(ViewIds.actor_cn_name);
		actorName.setText(actor.getCnName());
		TextView actorEnName = (TextView) findViewById(ViewIds.actor_en_name);
		actorEnName.setText(actor.getEnName());
		collectNumView = (TextView) findViewById(ViewIds.collect_num);
		collectNumView.setText(actor.getCollectNum() + "");
		
		

		collectLayout	= (LinearLayout) findViewById(ViewIds.collect_layout);
		collectIcon	= (ImageView) collectLayout.getChildAt(0);
		// The half transparency set here stays for the life of the screen, whichever icon is
		// chosen.
		collectIcon.setAlpha(0.5f);
		// storeStatus 1 means collected; any other value shows the uncollected icon.
		if(actor.storeStatus == 1){
			collectIcon.setBackgroundResource(DrawableIds.collected);
		}else{
			collectIcon.setBackgroundResource(DrawableIds.uncollected);
		}
		collectLayout.setOnClickListener(new ActorCollectClickListener(this));

		shareNumView = (TextView) findViewById(ViewIds.share_num);
		shareNumView.setText(actor.getShareNum() + "");
		findViewById(ViewIds.share_layout).setOnClickListener(
				new ActorShareClickListener(this));

		findViewById(ViewIds.play_button).setOnClickListener(
				new ActorPlayClickListener(this));
		// Paired with unregister in onStop and register again in onRestart, so events arrive only
		// until the screen is stopped.
		EventBus.getDefault().register(this);

		
	}

	/**
	 * Receives every posted event type, but only a CloseDialogEvent whose class name equals this
	 * activity's finishes it.
	 */
	public void onEvent(Object o) {
		if (o instanceof CloseDialogEvent) {
			CloseDialogEvent event = (CloseDialogEvent) o;
			Class<?> ac = event.getActivity();
			if (ac.getName().equals(this.getClass().getName())) {
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(shareReceiver);
		super.onDestroy();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent, or one without the flag, leaves everything unchanged.
		boolean isColect = data != null && data.getBooleanExtra("ActoirColect", false);
		if (isColect) {
			// Flips the state and moves the count by one: collected with 12 becomes uncollected
			// with 11, and the reverse gives 13.
			if(actor.storeStatus == 1){
				collectIcon.setBackgroundResource(DrawableIds.uncollected);
				actor.setCollectNum(actor.getCollectNum() - 1);
				actor.storeStatus = 0;
			}else{
				collectIcon.setBackgroundResource(DrawableIds.collected);
				actor.setCollectNum(actor.getCollectNum() + 1);
				actor.storeStatus = 1;
			}
			collectNumView.setText(actor.getCollectNum() + "");
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Posted before unregistering, so other subscribers learn that the panel has left the
		// screen.
		EventBus.getDefault().post(new DialogDismissEvent());
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		EventBus.getDefault().register(this);
	}

	private ImageView collectIcon;
	private LinearLayout collectLayout;

	/**
	 * Unlike onActivityResult, this leaves the actor's count and storeStatus untouched and only
	 * updates the views.
	 */
	@Override
	public final void updateCollectState(int collectNum,boolean b) {
		collectNumView.setText(Integer.toString(collectNum));
		if(b){
			collectIcon.setBackgroundResource(DrawableIds.collected);
		}else{
			collectIcon.setBackgroundResource(DrawableIds.uncollected);
		}
	}

}
