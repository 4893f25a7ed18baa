/*
 * Backward-seek screen: hides the current time label, gives the bookmark seek bar a duration of
 * 80000 with eight bookmarks, and keeps the seek time label over the thumb while the user drags.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrivia.player.view.BookmarkSeekbar;

public class PlayerMovieBackwardActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
	private BookmarkSeekbar seekBar;
	private TextView timeLabel;
	private int labelLeft;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.movieBackward);
		timeLabel = (TextView)this.findViewById(ViewIds.seekTimeLabel);
		this.findViewById(ViewIds.currentTime).setVisibility(View.GONE);
		seekBar = (BookmarkSeekbar) this.findViewById(ViewIds.bookmarkSeekbar);
		// Bookmark positions are given in the same units as the duration, using the same values as
		// the common entry screen.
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
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags move the label; progress set from code leaves it where it was.
		if(fromUser){
			RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The left edge is the thumb center minus half the label width plus 10, floored at 0;
			// a thumb at 40 with a 120-pixel label gives -10, so the label starts at 0.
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
