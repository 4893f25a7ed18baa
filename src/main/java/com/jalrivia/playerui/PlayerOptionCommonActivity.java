/*
 * Playback option screen built on the pause layout. It shows the second panel instead of the
 * first, sets the title, removes the extra bottom view, and loads an 80000 duration seek bar with
 * eight bookmarks whose label follows user drags. The expand and collapse buttons both use this
 * activity as their click listener, and onClick swaps which of the two is visible.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrivia.player.view.BookmarkSeekbar;

/**
 * 1.计算拖动进度条时，文字标签随之移动的逻辑
 * 2.视频可以添加多个书签，书签位置以时间长度决定
 */
public class PlayerOptionCommonActivity extends Activity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener {
	private BookmarkSeekbar seekBar;

	private int labelOffset;
	private TextView progressLabel;
	private View expandButton,collapseButton;
	private LinearLayout firstPanel;
	private LinearLayout secondPanel;
	private TextView titleText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(LayoutIds.pauseLayout);
        
        firstPanel = (LinearLayout)findViewById(ViewIds.firstPanelId);
        secondPanel = (LinearLayout)findViewById(ViewIds.secondPanelId);
        // Only the second panel shows here; the buttons below do not change the panels.
        firstPanel.setVisibility(View.GONE);
        secondPanel.setVisibility(View.VISIBLE);
        titleText = (TextView)findViewById(ViewIds.titleTextId);
        titleText.setText("普通播放");
        progressLabel = (TextView)findViewById(ViewIds.progressLabelId);
      
        View bottomView = findViewById(ViewIds.extraHideId);
        bottomView.setVisibility(View.GONE);
        seekBar = (BookmarkSeekbar)findViewById(ViewIds.seekBarId);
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
        
        expandButton = findViewById(ViewIds.expandButtonId);
        collapseButton = findViewById(ViewIds.collapseButtonId);
        // Collapse starts hidden, so the first button click can only come from expand.
        collapseButton.setVisibility(View.GONE);
        expandButton.setOnClickListener(this);
        collapseButton.setOnClickListener(this);
    }
    

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Left margin = thumb centre - label width / 2 + 10, floored at 0: a centre of 200 with a
		// 100-wide label gives 160. The new params replace any other layout rules on the label.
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


	@Override
	public void onClick(View v) {
		// Dispatches on the view id: the clicked button hides itself and reveals the other one.
		// Clicks from any other view do nothing.
		if(v.getId() == ViewIds.expandButtonId)
		{
			v.setVisibility(View.GONE);
			collapseButton.setVisibility(View.VISIBLE);
		}else if(v.getId() == ViewIds.collapseButtonId)
		{
			v.setVisibility(View.GONE);
			expandButton.setVisibility(View.VISIBLE);
		}
		
	}
	
}
