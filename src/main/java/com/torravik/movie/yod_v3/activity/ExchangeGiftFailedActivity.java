/*
 * Shown when the point balance is too small for a gift. One button opens the user's point
 * management page and the other just closes this screen. Both paths show a short toast and finish
 * this activity, so it is not left on the back stack.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.ToastUtil;

/** 积分余额不足跳转页面 */
public class ExchangeGiftFailedActivity extends BaseActivity implements
		OnClickListener {

	private TextView manageButton;
	private TextView cancelButton;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_exchange_gift_failed);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ExchangeGiftFailedActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ExchangeGiftFailedActivity");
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

	@Override
	protected void processLogic() {
		// The title bar's left icon is switched to the back button image.
		iv_title_left.setImageResource(R.drawable.back_btn_bg);
		tv_title.setText("积分余额不足");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.failed_exchange_manage_tv:
			ToastUtil.show(this.getApplicationContext(), "我的积分管理");
			// Starts MyCreditActivity and finishes, so back goes past this screen.
			Intent i = new Intent(this, MyCreditActivity.class);
			startActivity(i);
			finish();
			break;
		case R.id.failed_exchange_cancel_tv:
			ToastUtil.show(this.getApplicationContext(), "取消");
			finish();
			break;
		default:
			break;
		}
	}

}
