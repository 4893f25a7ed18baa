/*
 * Pause screen with three buttons: it hides two side views, gives the bookmark seek bar an 80000
 * duration with five bookmarks, and keeps the progress label under the thumb while the user drags.
 * It also builds a volume bar popup and a share menu popup. popuShare toggles the share menu, and
 * every LinearLayout row of that menu reports its click to childClickListener.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrivia.player.view.BookmarkSeekbar;
import com.jalrivia.player.view.DensityUtil;
import com.jalrivia.player.view.MyVerticalProgressBar;

/**
 * 1.计算拖动进度条时，文字标签随之移动的逻辑
 * 2.视频可以添加多个书签，书签位置以时间长度决定
 */
public class PlayerMoviePause3BtnActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
	private BookmarkSeekbar seekBar;
	private SharePopupWindow sharePopup;
	private MyVerticalProgressBar volumeBar;
	private int labelOffset;
	PopupWindow popupWindow;
	private TextView progressLabel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.pause3BtnLayout);
        
        // INVISIBLE, unlike GONE, keeps these views' space, so the other views do not shift.
        findViewById(ViewIds.hideLeftId).setVisibility(View.INVISIBLE);
        findViewById(ViewIds.hideRightId).setVisibility(View.INVISIBLE);
        progressLabel = (TextView)findViewById(ViewIds.progressLabelId);
        seekBar = (BookmarkSeekbar)findViewById(ViewIds.seekBarId);
        
        seekBar.setDuration(80000);

        seekBar.addBookmark(1000);
        seekBar.addBookmark(20000);
        seekBar.addBookmark(30000);
        seekBar.addBookmark(40000);
        seekBar.addBookmark(50000);
        
        seekBar.setOnSeekBarChangeListener(this);
        
        // The volume popup is built only while the field is null. Its background is a fully
        // transparent ColorDrawable, and focusable false leaves key input with the activity.
        if(popupWindow == null) {
			volumeBar = (MyVerticalProgressBar) View.inflate(this, LayoutIds.verticalProgressLayout, null);
			volumeBar.setProgressListener(new VolumeBarListener(this));
			popupWindow = new PopupWindow(volumeBar, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			popupWindow.setBackgroundDrawable(new ColorDrawable());
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setOnDismissListener(new SharePopupDismissListener(this));
        }
        
        // childClickListener is set by a field initializer, so it already has its value when this
        // runs, even though it is declared further down.
        initSharePopup();
        
        findViewById(ViewIds.firstButtonId).setOnClickListener(new Pause3BtnFirstClickListener(this));
        findViewById(ViewIds.secondButtonId).setOnClickListener(new Pause3BtnSecondClickListener(this));
    }
    /**
     * A call while the menu shows dismisses it. The x offset shifts the popup left by half of 220
     * dp plus 32 px: if dpToPx gives 440, the offset is -220 - 32 = -252.
     */
    public void popuShare(View anchor) {
		if (sharePopup.isShowing()) {
			sharePopup.dismiss();
		} else {
			int popupWidth = DensityUtil.dpToPx(this, 220.0F);
			sharePopup.showAsDropDown(anchor, -(popupWidth / 2) - 32, 0);
		}
	}
   /**
     * 构建一个菜单容器
     */
    private void initSharePopup() {
    	// The inflated root must be a ViewGroup with a background, or the cast or the setAlpha
    	// call below throws.
    	View menuContainer = LayoutInflater.from(this).inflate(LayoutIds.sharePopupLayout, null);
    	ViewGroup group = (ViewGroup)menuContainer;
    	for(int i=0;i<group.getChildCount();i++)
    	{
    		View view = group.getChildAt(i);
    		// Each LinearLayout child is tagged with its index among all children. So if a
    		// non-LinearLayout child sits at index 0, the rows are tagged 1, 2 and so on.
    		if(view instanceof LinearLayout)
    		{
    			((View)(view)).setTag(i);
    			((View)(view)).setOnClickListener(childClickListener);	
    		}
    	}
    	// Alpha 170 of 255 leaves the menu background about two-thirds opaque.
    	group.getBackground().setAlpha(170);// 透明度
    	sharePopup = new SharePopupWindow(this, group);
    	sharePopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
    	sharePopup.setOutsideTouchable(true);
    	sharePopup.setFocusable(true);
    }
    View.OnClickListener childClickListener = new ChildClickListener(this);
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(fromUser)
		{
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Label left = thumb centre minus half the label width, clamped at 0. A centre of 300
			// with a width of 80 gives 260; a centre of 20 gives -20, so 0.
			labelOffset = this.seekBar.getThumb().getBounds().centerX()- progressLabel.getWidth()/2;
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
