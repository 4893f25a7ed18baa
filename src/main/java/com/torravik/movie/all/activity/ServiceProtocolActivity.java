/*
 * The caller must put both strings under AppConstants.OPTION_PARAM_TITLE and OPTION_PARAM_CONTENT.
 * Nothing is fetched here, and the back icon simply finishes the activity.
 */
package com.torravik.movie.all.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torravik.movie.all.AppConstants;
import com.torravik.movie.all.R;

/**
 * Shows one service agreement: the title and the text handed over as intent extras.
 */
public class ServiceProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below; without it they would find
        // no views.
        setContentView(R.layout.activity_service_protocol);
        ((TextView) findViewById(R.id.tv_title_head))
                .setText(getIntent().getStringExtra(AppConstants.OPTION_PARAM_TITLE));
        ((TextView) findViewById(R.id.tv_content))
                .setText(getIntent().getStringExtra(AppConstants.OPTION_PARAM_CONTENT));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
