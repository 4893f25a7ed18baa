package com.torravik.movie.all.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torravik.movie.all.AppConstants;
import com.torravik.movie.all.R;

/**
 * 服务协议页面：显示VIPOpenActivity传来的协议标题和内容
 */
public class ServiceProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_protocol);
        ((TextView) findViewById(R.id.tv_title_head)).setText(getIntent().getStringExtra(AppConstants.OPTION_PARAM_TITLE));
        ((TextView) findViewById(R.id.tv_protocol_content)).setText(getIntent().getStringExtra(AppConstants.OPTION_PARAM_CONTENT));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
