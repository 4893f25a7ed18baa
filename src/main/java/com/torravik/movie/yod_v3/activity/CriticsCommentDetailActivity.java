/*
 * Shows a critic's introduction from the launching intent: the "content" extra becomes the body
 * text and the "peiSe" colour string paints the root layout. The same string goes through
 * ScreenUtil.getTextColor, and that colour is applied to both the body and the title. processLogic
 * needs findViewById to have run first, or both views are null.
 */
package com.torravik.movie.yod_v3.activity;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.ScreenUtil;

//影评人介绍(详情)

public class CriticsCommentDetailActivity extends BaseActivity {

	private LinearLayout	rootLayout;
	private TextView		tvContent;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.critics_comment_detail);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CriticsCommentDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CriticsCommentDetailActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void findViewById() {
		tvContent = (TextView) findViewById(R.id.tv_critics_commen_detail_content);
		rootLayout = (LinearLayout) findViewById(R.id.rl_critics_comment_detail_root_layout);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		String content = getIntent().getStringExtra("content");
		String peiSe = getIntent().getStringExtra("peiSe");
		
		tvContent.setText(content);
		// Color.parseColor throws when "peiSe" is missing or not a colour string it accepts, such
		// as "#RRGGBB".
		rootLayout.setBackgroundColor(Color.parseColor(peiSe));
		int textColor = ScreenUtil.getTextColor(peiSe);
		tvContent.setTextColor(textColor);
		tv_title.setText("影评人详情介绍");
		tv_title.setTextColor(textColor);
	}
}
