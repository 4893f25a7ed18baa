/*
 * Shown when the point balance is too small for a movie exchange. Both buttons close the screen,
 * and the manage button shows a toast first. No other page is opened from here.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.ToastUtil;

/** 积分余额不足页面 */
public class ExchangeMovieFailedActivity extends BaseActivity implements
		OnClickListener {

	private TextView manageButton;
	private TextView cancelButton;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_exchange_movie_failed);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ExchangeMovieFailedActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ExchangeMovieFailedActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void findViewById() {
		// 我的积分管理
		manageButton = (TextView) findViewById(R.id.failed_exchange_manage_tv);
		// 取消
		cancelButton = (TextView) findViewById(R.id.failed_exchange_cancel_tv);
	}

	// Setting Listener
	@Override
	protected void setListener() {
		manageButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	// Logic
	@Override
	protected void processLogic() {
		// The title bar's left icon is switched to the back button image.
		iv_title_left.setImageResource(R.drawable.back_btn_bg);
		tv_title.setText("积分余额不足");// 设置标题
	}

	@Override
	public void onClick(View v) {
		// Both button ids end in finish(); only the manage id also shows a toast before it.
		switch (v.getId()) {
		case R.id.failed_exchange_manage_tv:
			ToastUtil.show(this.getApplicationContext(), "我的积分管理");
			// 继续执行下面的关闭页面

		case R.id.failed_exchange_cancel_tv:
			finish();
			break;
		default:
			break;
		}
	}
}
