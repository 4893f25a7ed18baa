/*
 * News playback screen: sets a fixed title, hides the top button and two news controls, and dims
 * the current and total time text. It listens to the bookmark seek bar and, when the user drags,
 * moves the seek time label so it stays centered over the thumb.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrivia.player.view.BookmarkSeekbar;

public class NewsPlayActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
	private BookmarkSeekbar seekBar;
	private TextView titleView;
	private int labelLeft;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.newsPlay);
		this.findViewById(ViewIds.topButton).setVisibility(View.GONE);
		TextView txt = (TextView)this.findViewById(ViewIds.movieTitle);
		txt.setText("索尼筹拍女超级英雄电影蜘蛛侠系列");
		this.findViewById(ViewIds.newsHiddenControl).setVisibility(View.GONE);
		this.findViewById(ViewIds.newsHiddenPanel).setVisibility(View.GONE);
		titleView = (TextView)this.findViewById(ViewIds.seekTimeLabel);
		seekBar = (BookmarkSeekbar) this.findViewById(ViewIds.bookmarkSeekbar);
		seekBar.setOnSeekBarChangeListener(this);
		
		
		TextView curTimeView = (TextView)this.findViewById(ViewIds.currentTime);
		TextView totalTimeView = (TextView)this.findViewById(ViewIds.totalTime);
		
		// The color string is ARGB, so the 0x88 alpha draws both time labels in semi-transparent
		// white.
		curTimeView.setTextColor(Color.parseColor("#88ffffff"));
		totalTimeView.setTextColor(Color.parseColor("#88ffffff"));
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(fromUser){
			RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Centers the label on the thumb, shifted 10 pixels right, and clamps at 0 so it never
			// starts past the left edge. Example: thumb center 50 and label width 200 give 50 -
			// 100 + 10 = -40, clamped to 0.
			labelLeft = this.seekBar.getThumb().getBounds().centerX()-titleView.getWidth()/2+10;
			if(labelLeft<0){
				labelLeft=0;
			}
			// The new params replace the label's previous ones, so the left margin is the only
			// thing positioning it.
			pa.leftMargin = labelLeft;
			titleView.setLayoutParams(pa);
		}
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	
}
