/*
 * Sound-and-seek screen built on the timeline screen. After super.onCreate, it shows an extra seek
 * view, removes the bottom view, retitles the movie, and loads an 80000 duration seek bar with
 * eight bookmarks. User drags call updateLabelPosition, which overrides the superclass method and
 * is final here. A disabled volume bar popup is built once, and the inherited volumeButton gets a
 * Seek2ClickListener.
 */
package com.jalrivia.playerui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrivia.player.view.BookmarkSeekbar;
import com.jalrivia.player.view.MyVerticalProgressBar;
import com.jalrivia.player.view.ProgressChangeListener;

/**
 * 1.计算拖动进度条时，文字标签随之移动的逻辑
 * 2.视频可以添加多个书签，书签位置以时间长度决定
 */
public class PlayerSoundSeek2Activity extends PlayerTimeLineAcivity implements SeekBar.OnSeekBarChangeListener {
	private BookmarkSeekbar seekBar;

	MyVerticalProgressBar volumeBar;
	PopupWindow volumePopup;
	private int labelOffset;
	private TextView progressLabel;
	private ProgressChangeListener volumeListener = new Seek2VolumeListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // There is no setContentView here: every findViewById below relies on the layout set by
        // super.onCreate, as do movieTitle and volumeButton.
        super.onCreate(savedInstanceState);
       
        findViewById(ViewIds.seek2ViewId).setVisibility(View.VISIBLE);
        progressLabel = (TextView)findViewById(ViewIds.progressLabelId);
        View bottomView =findViewById(ViewIds.extraHideId);
        bottomView.setVisibility(View.GONE);
        seekBar = (BookmarkSeekbar)findViewById(ViewIds.seekBarId);
        movieTitle.setText("精彩片段");
        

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
        
        if(volumePopup == null) {
			volumeBar = (MyVerticalProgressBar) View.inflate(this, LayoutIds.verticalProgressLayout, null);
			volumeBar.setProgressListener(volumeListener);
			// The bar is disabled before it is wrapped in the popup.
			volumeBar.disable();
			volumePopup = new PopupWindow(volumeBar, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			volumePopup.setBackgroundDrawable(new ColorDrawable());
			volumePopup.setFocusable(false);
			volumePopup.setOutsideTouchable(true);
			
			volumePopup.setOnDismissListener(new Seek2DismissListener(this));
        }
        volumeButton.setOnClickListener(new Seek2ClickListener(this));
    }
    
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(fromUser)
		{
			// Progress changes made by the program do not move the label.
			updateLabelPosition();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	final void updateLabelPosition() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelOffset = seekBar.getThumb().getBounds().centerX()- progressLabel.getWidth()/2 + 10;
		if(labelOffset < 0)
		{
			labelOffset = 0;
		}
		params.leftMargin = labelOffset;
		progressLabel.setLayoutParams(params);
	}
}
