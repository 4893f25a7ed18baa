/*
 * Shows one knowledge entry of the current movie in a left-aligned, full-height window, with its
 * position, title, content, collect count and share count. The entry is found by matching the id
 * of the serialized "timePoint" extra against the knowledge list held by
 * PlayerActivity.movieInfoDelegate. Click listeners and the share broadcast receiver are given
 * this activity, and the collect path reports back through updateCollectState. EventBus
 * registration starts in onCreate, ends in onStop (which first posts a DialogDismissEvent) and
 * resumes in onRestart, while the receiver lives from onCreate to onDestroy.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivia.player.view.MyTextView;
import com.jalrivia.playerui.DrawableIds;
import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.ViewIds;
import com.torravik.movie.v3.player.MovieInfo.Knowledge;
import com.torravik.player.event.CloseDialogEvent;
import com.torravik.player.event.DialogDismissEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PlayerKnowledgeActivity extends Activity implements CollectStateListener {
    private TextView collectNumView;
    private LinearLayout collectLayout = null;
    private ImageView collectIcon = null;
    private ShareActionReceiver shareReceiver = null;
    private Knowledge timePoint = null;
    Knowledge currentKnowledge = null;
    TextView shareNumView = null;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.playerKnowledge);
        // The window sits against the left edge at full height.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.LEFT);
        // Listens for the "com.player.share" broadcast; each registration here is paired with the
        // unregisterReceiver call in onDestroy.
        this.shareReceiver = new ShareActionReceiver(this, (byte) 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.player.share");
        registerReceiver(this.shareReceiver, filter);
        int index = getIntent().getIntExtra("index", 1);
        int total = getIntent().getIntExtra("total", 1);
        TextView indextTextView = (TextView) findViewById(ViewIds.knowledgeIndex);
        // The index extra is zero-based and shown one-based: index 0 with total 5 reads "1/5".
        indextTextView.setText(String.valueOf(index + 1) + "/" + String.valueOf(total));
        this.timePoint = (Knowledge) getIntent().getExtras().getSerializable("timePoint");
        String timePointID = this.timePoint.getId();
        List<Knowledge> knowledgeList = PlayerActivity.movieInfoDelegate.getMovieInfo().getKnowledge();
        // Linear search for the first entry whose id equals the extra's id, so currentKnowledge
        // refers to the entry in the delegate's list rather than to the extra object. A match must
        // exist, because currentKnowledge is read right after the loop.
        int i = 0;
        while (true) {
            if (i >= knowledgeList.size()) {
                break;
            }
            Knowledge knowledge = knowledgeList.get(i);
            if (timePointID.equals(knowledge.getId())) {
                this.currentKnowledge = knowledge;
                break;
            }
            i++;
        }
        TextView titleTextView = (TextView) findViewById(ViewIds.knowledgeTitle);
        titleTextView.setText(this.currentKnowledge.getTitle());
        this.collectNumView = (TextView) findViewById(ViewIds.collectNum);
        this.collectNumView.setText(String.valueOf(this.currentKnowledge.getCollectNum()));
        this.collectLayout = (LinearLayout) findViewById(ViewIds.collectLayout);
        // The first child of the collect layout must be an ImageView; it is drawn at half opacity.
        this.collectIcon = (ImageView) this.collectLayout.getChildAt(0);
        this.collectIcon.setAlpha(0.5f);
        // storeStatus 1 means collected; any other value shows the uncollected icon.
        if (this.currentKnowledge.storeStatus == 1) {
            this.collectIcon.setBackgroundResource(DrawableIds.collected);
        } else {
            this.collectIcon.setBackgroundResource(DrawableIds.uncollected);
        }
        this.collectLayout.setOnClickListener(new CollectClickListener(this));
        this.shareNumView = (TextView) findViewById(ViewIds.shareNum);
        this.shareNumView.setText(String.valueOf(this.currentKnowledge.getShareNum()));
        findViewById(ViewIds.knowledgeShare).setOnClickListener(new ShareClickListener(this));
        findViewById(ViewIds.knowledgeDownload).setOnClickListener(new DownloadClickListener(this));
        MyTextView contentTextView = (MyTextView) findViewById(ViewIds.knowledgeContent);
        contentTextView.setLetterSpacing(1.0f);
        contentTextView.setLineSpacing(5.0f, 1.0f);
        contentTextView.setText(this.currentKnowledge.getContent());
        findViewById(ViewIds.close).setOnClickListener(new CloseClickListener(this));
        EventBus.getDefault().register(this);
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        unregisterReceiver(this.shareReceiver);
        super.onDestroy();
    }

    /**
     * Receives every posted event type; only a CloseDialogEvent whose target class name equals
     * this class finishes the activity, so close requests aimed at other dialogs are ignored.
     */
    public void onEvent(Object event) {
        if (event instanceof CloseDialogEvent) {
            CloseDialogEvent closeEvent = (CloseDialogEvent) event;
            if (closeEvent.getActivity().getName().equals(getClass().getName())) {
                finish();
            }
        }
    }

    @Override // android.app.Activity
    protected void onRestart() {
        super.onRestart();
        // Subscribes again after the unregister call in onStop.
        EventBus.getDefault().register(this);
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
        // The dismiss event is posted while still registered; this activity's own onEvent ignores
        // it because it is not a CloseDialogEvent.
        EventBus.getDefault().post(new DialogDismissEvent());
        EventBus.getDefault().unregister(this);
    }

    @Override // com.torravik.player.activity.CollectStateListener
    public final void updateCollectState(int num, boolean status) {
        String numStr = Integer.toString(num);
        this.collectNumView.setText(numStr);
        if (status) {
            this.collectIcon.setBackgroundResource(DrawableIds.collected);
        } else {
            this.collectIcon.setBackgroundResource(DrawableIds.uncollected);
        }
    }
}
