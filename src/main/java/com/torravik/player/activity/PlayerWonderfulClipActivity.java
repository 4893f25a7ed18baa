/*
 * Shows one highlight clip as a side panel pinned to the left at content width and full height,
 * filled from the launching intent's position, total and serialized HighLight. Click listeners
 * handle collect, share, close and dismiss, and updateCollectState refreshes the collect count.
 * The activity is registered on the default EventBus from onCreate or onRestart until onStop,
 * where it also posts its dismissal.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.ViewIds;
import com.torravik.movie.v3.player.MovieInfo.HighLight;
import com.torravik.player.event.CloseDialogEvent;
import com.torravik.player.event.DialogDismissEvent;

import de.greenrobot.event.EventBus;

/**
 * 精彩片段
 */
public class PlayerWonderfulClipActivity extends Activity implements CollectStateListener {

    /**
     * Assigned only when the intent has extras; updateCollectState writes the new count here.
     */
    private TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityWonderfulClip);

        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.LEFT);
        // index is zero-based and shown plus one, so index 0 with total 5 reads "1/5".
        int index = getIntent().getIntExtra("index", 1);
        int total = getIntent().getIntExtra("total", 1);
        ((TextView) findViewById(ViewIds.clipIndex)).setText((index + 1) + "/" + total);
        if (getIntent().getExtras() != null) {
            HighLight highLight = (HighLight) getIntent().getExtras().getSerializable("timePoint");

            countView = (TextView) findViewById(ViewIds.clipCollect);
            countView.setText(highLight.getCollectNum() + "");
            countView.setOnClickListener(new CollectClickListener(this));

            TextView shareNum = (TextView) findViewById(ViewIds.clipShare);
            shareNum.setText(highLight.getShareNum() + "");
            shareNum.setOnClickListener(new ShareClickListener(this, highLight));
            findViewById(ViewIds.clipClose).setOnClickListener(new ClipCloseListener(this));
            findViewById(ViewIds.clipDismiss).setOnClickListener(new ClipDismissListener(this));

            TextView nameView = (TextView) findViewById(ViewIds.clipName);
            nameView.setText(highLight.getName());
        }
        EventBus.getDefault().register(this);
    }

    /**
     * With an Object parameter EventBus hands every posted event here; only a CloseDialogEvent
     * whose activity name equals this class's name finishes it.
     */
    public void onEvent(Object object) {
        if (object instanceof CloseDialogEvent) {
            CloseDialogEvent event = (CloseDialogEvent) object;
            if (event.getActivity().getName().equals(getClass().getName())) {
                finish();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Subscribes again after the unregister call in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted before unregistering, so this activity receives its own dismiss event and ignores
        // it.
        EventBus.getDefault().post(new DialogDismissEvent());
        EventBus.getDefault().unregister(this);
    }

    /**
     * The succeed flag is not read; the label just shows count.
     */
    @Override
    public final void updateCollectState(int count, boolean succeed) {
        countView.setText(Integer.toString(count));
    }

}
