/*
 * Short-lived screen that hands the intent it is started with, or later given, to
 * WeiboShareManager.handleResponse and finishes at once, so results reaching a running instance
 * are handled too.
 */
package com.torravik.movie.all.activity;

import android.content.Intent;
import android.os.Bundle;

import com.torravik.movie.all.R;
import com.torravik.movie.all.third.weibo.WeiboShareManager;

public class SinaEntryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sina_entry);
        WeiboShareManager.getInstance().handleResponse(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WeiboShareManager.getInstance().handleResponse(intent);
        finish();
    }
}
