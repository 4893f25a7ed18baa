/*
 * Sound-seek screen: it loads the sound layout and builds a volume bar popup once, with
 * SoundSeekVolumeListener for progress and SoundSeekDismissListener for dismissal. It also sets a
 * click listener on the volume button.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.jalrivia.player.view.MyVerticalProgressBar;
import com.jalrivia.player.view.ProgressChangeListener;

public class PlayerSoundSeekActivity extends Activity {
	
	/**
	 * volumeBar and volumePopup are package-private, unlike the listener, so other classes in this
	 * package can reach them.
	 */
	MyVerticalProgressBar volumeBar;
	PopupWindow volumePopup;
	private ProgressChangeListener volumeListener = new SoundSeekVolumeListener(this);

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.soundLayout);
        
        if(volumePopup == null) {
			volumeBar = (MyVerticalProgressBar) View.inflate(this, LayoutIds.verticalProgressLayout, null);
			volumeBar.setProgressListener(volumeListener);
			volumePopup = new PopupWindow(volumeBar, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// new ColorDrawable() is fully transparent, and focusable false keeps key input with
			// the activity.
			volumePopup.setBackgroundDrawable(new ColorDrawable());
			volumePopup.setFocusable(false);
			volumePopup.setOutsideTouchable(true);
			
			volumePopup.setOnDismissListener(new SoundSeekDismissListener(this));
        }
        
        findViewById(ViewIds.volumeButtonId).setOnClickListener(new SoundSeekClickListener(this));
    }
}
