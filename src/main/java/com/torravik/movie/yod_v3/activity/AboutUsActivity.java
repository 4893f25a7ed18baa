package com.torravik.movie.yod_v3.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;

/**
 * 关于页面
 */
public class AboutUsActivity extends BaseActivity {
	// 版本
	private TextView versionView;
	// 版权标识
	TextView copyrightView;
	// logo标识
	private ImageView logoView;

	// 反馈意见
	private TextView feedbackView;
	private String versionText;
	String feedbackText;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_aboutyod);
	}

	@Override
	protected void findViewById() {
		feedbackView = (TextView) this.findViewById(R.id.tv_fankui);
		copyrightView = (TextView) this.findViewById(R.id.tv_yodbanquan);
		versionView = (TextView) this.findViewById(R.id.tv_yodbanben);
		logoView = (ImageView) this.findViewById(R.id.iv_yodlogo);
	}

	@Override
	protected void setListener() {
		// A new three-slot array is created on each call and handed to the logo listener, which
		// keeps its own reference to it.
		long mHits[] = new long[3];
		logoView.setOnClickListener(new LogoClickListener(this, mHits));
		feedbackView.setOnClickListener(new FeedbackClickListener(this));

	}

	@Override
	protected void processLogic() {
		tv_title.setText(R.string.back);
		// This reads the label text after findViewById has bound the view, so the trimmed text
		// reflects whatever the layout supplies.
		feedbackText = feedbackView.getText().toString().trim();
		// The label is a fixed prefix followed by getVersionName().
		versionText = "版本   " + getVersionName();
		versionView.setTextSize(20f);
		versionView.setText(versionText);
	}

}
