/*
 * Common playback entry screen that hides the current time and two hidden controls, loads the
 * bookmark seek bar with a duration and eight bookmarks, and wires the back, seek, left, right and
 * top buttons. While the user drags, the seek time label moves to sit over the thumb.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrivia.player.view.BookmarkSeekbar;

public class PlayerComonEnterActity extends Activity implements SeekBar.OnSeekBarChangeListener {
	private BookmarkSeekbar seekBar;
	private TextView timeLabel;
	private int labelLeft;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.comonEnter);
		timeLabel = (TextView)this.findViewById(ViewIds.seekTimeLabel);
		this.findViewById(ViewIds.currentTime).setVisibility(View.GONE);
		this.findViewById(ViewIds.enterHiddenControl).setVisibility(View.GONE);
		this.findViewById(ViewIds.enterHiddenPanel).setVisibility(View.GONE);
		seekBar = (BookmarkSeekbar) this.findViewById(ViewIds.bookmarkSeekbar);
		// Bookmarks use the same units as the duration; all eight fall between 1000 and 58000 of
		// 80000, with 50000 and 51000 close together.
		seekBar.setDuration(80000);
		seekBar.addBookmark(1000);
		seekBar.addBookmark(20000);
		seekBar.addBookmark(30000);
		seekBar.addBookmark(40000);
		seekBar.addBookmark(50000);
		seekBar.addBookmark(51000);
		seekBar.addBookmark(55000);
		seekBar.addBookmark(58000);
		seekBar.setOnSeekBarChangeListener(this);
		
		// Every button listener receives this activity.
		findViewById(ViewIds.backButton).setOnClickListener(new EnterBackClickListener(this));
		findViewById(ViewIds.seekButton).setOnClickListener(new EnterSeekClickListener(this));
		findViewById(ViewIds.leftButton).setOnClickListener(new EnterLeftClickListener(this));
		findViewById(ViewIds.rightButton).setOnClickListener(new EnterRightClickListener(this));
		findViewById(ViewIds.topButton).setOnClickListener(new EnterTopClickListener(this));
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(fromUser){
			RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The label's left edge is the thumb center minus half the label width plus 10,
			// clamped at 0. Example: a thumb at 300 with a 100-pixel label gives 260.
			labelLeft = this.seekBar.getThumb().getBounds().centerX()-timeLabel.getWidth()/2+10;
			if(labelLeft<0){
				labelLeft=0;
			}
			pa.leftMargin = labelLeft;
			timeLabel.setLayoutParams(pa);
		}
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
}
