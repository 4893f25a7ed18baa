/*
 * A side panel for one classic line passed as "timePoint". It shows the Chinese and English text,
 * the line's position, and its collect and share counts, with listeners on both counts and on the
 * play button. EventBus registration runs from onStart to onStop, during which a CloseDialogEvent
 * naming this class finishes the screen, and each stop posts DialogDismissEvent.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.jalrivia.player.view.MyTextView;
import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.ViewIds;
import com.torravik.movie.v3.player.MovieInfo.ClassicLine;
import com.torravik.player.event.CloseDialogEvent;
import com.torravik.player.event.DialogDismissEvent;

import de.greenrobot.event.EventBus;

public class PlayerClassicDialogueActivity extends Activity implements
            CollectStateListener {

	private TextView collectNumView;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(LayoutIds.player_classic_dialogue);
		
		getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		getWindow().setGravity(Gravity.LEFT);
		
		// Missing extras default to 1, so the view then shows "2/1". A zero-based index 0 with a
		// total of 4 shows "1/4".
		int index = getIntent().getIntExtra("index", 1);
		int total = getIntent().getIntExtra("total", 1);
		TextView indexView = (TextView) findViewById(ViewIds.line_index);
		indexView.setText((index + 1) + "/" + total);

		ClassicLine line = (ClassicLine) getIntent().getExtras().getSerializable("timePoint");

		collectNumView = (TextView) findViewById(ViewIds.collect_num);
		collectNumView.setText(line.getCollectNum() + "");
		collectNumView.setOnClickListener(new ClassicCollectClickListener(this));
		TextView shareNumView = (TextView) findViewById(ViewIds.share_num);
		shareNumView.setText(line.getShareNum() + "");
		// The share listener gets the line itself, while the collect listener gets only this
		// activity and reports back through updateCollectState.
		shareNumView.setOnClickListener(new ClassicShareClickListener(this, line));
		findViewById(ViewIds.play_button).setOnClickListener(new ClassicCloseClickListener(this));
		MyTextView textView = (MyTextView) findViewById(ViewIds.line_text);
		textView.setLetterSpacing(5.0f);
		textView.setLineSpacing(5.0f, 1.0f);
		// Chinese text goes on the first line and English on the second, with 5 extra units of
		// line spacing.
		textView.setText(line.getCnLine()+"\n"+line.getEnLine());
		textView.setTextColor(Color.parseColor("#ffffff"));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered here and unregistered in onStop, so a restart registers again and
		// CloseDialogEvent is still received.
		EventBus.getDefault().register(this);
	}

	public void onEvent(Object o){
		if(o instanceof CloseDialogEvent){
			CloseDialogEvent event = (CloseDialogEvent)o;
			Class<?> ac = event.getActivity();
			if(ac.getName().equals(this.getClass().getName())){
				finish();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().post(new DialogDismissEvent());
		EventBus.getDefault().unregister(this);
	}

	@Override
	public final void updateCollectState(int collectNum, boolean b) {
		// Only the count changes; the collected flag is not shown on this screen.
		collectNumView.setText(Integer.toString(collectNum));
	}
}
