/*
 * Speed screen with the same drag-following progress label as the pause screen. Its eight
 * bookmarks use the five-argument addBookmark, each with the same text, a fresh Object and the
 * values 1 and 2. The extra bottom view is removed from the layout.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrivia.player.view.BookmarkSeekbar;

/**
 * 1.计算拖动进度条时，文字标签随之移动的逻辑
 * 2.视频可以添加多个书签，书签位置以时间长度决定
 */
public class PlayerMovieSpeedActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
	private BookmarkSeekbar seekBar;

	private int labelOffset;
	private TextView progressLabel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.speedLayout);
        progressLabel = (TextView)findViewById(ViewIds.progressLabelId);
        View bottomView = findViewById(ViewIds.extraHideId);
        bottomView.setVisibility(View.GONE);
        seekBar = (BookmarkSeekbar)findViewById(ViewIds.seekBarId);
        // The duration is set first; every bookmark time below, from 1000 to 58000, falls inside
        // 0..80000.
        seekBar.setDuration(80000);


        seekBar.addBookmark(1000, "花絮报道", new Object(), 1, 2);
        seekBar.addBookmark(20000, "花絮报道", new Object(), 1, 2);
        seekBar.addBookmark(30000, "花絮报道", new Object(), 1, 2);
        seekBar.addBookmark(40000, "花絮报道", new Object(), 1, 2);
        seekBar.addBookmark(50000, "花絮报道", new Object(), 1, 2);
        seekBar.addBookmark(51000, "花絮报道", new Object(), 1, 2);
        seekBar.addBookmark(55000, "花絮报道", new Object(), 1, 2);
        seekBar.addBookmark(58000, "花絮报道", new Object(), 1, 2);
        
        seekBar.setOnSeekBarChangeListener(this);
       
    }
    
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress changes made by the program are ignored. The label's left margin is the thumb
		// centre minus half the label width plus 10, floored at 0: a centre of 150 with a width of
		// 60 gives 130. A label not yet laid out has width 0.
		if(fromUser)
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			labelOffset = this.seekBar.getThumb().getBounds().centerX()- progressLabel.getWidth()/2 + 10;
			if(labelOffset < 0)
			{
				labelOffset = 0;
			}
			params.leftMargin = labelOffset;
			progressLabel.setLayoutParams(params);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
