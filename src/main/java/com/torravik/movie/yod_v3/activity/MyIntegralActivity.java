/*
 * Shows the user's points and their exchange for a monthly package. processLogic sets the title
 * and requests ApiUrls.MY_INTEGRAL, and the reply goes to integralCallback. showIntegral fills in
 * the score, description and reward list, adds the exchange cost when the status is non-zero, and
 * shows the empty view when given null. score and exchangeScore keep the parsed values for
 * showExchangeSucceeded, and both result methods replace the scrolling content with the result
 * panel.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.protocol.IntegralRequest;
import com.torravik.movie.yod_v3.view.MyListView;
import com.torravik.movie.yod_v3.view.MyScrollView;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.MyIntegralVo;

public class MyIntegralActivity extends BaseActivity {
	TextView scoreText;
	private MyListView rewardList;
	TextView emptyText;
	RelativeLayout contentLayout;
	private TextView exchangeScoreText;
	private RelativeLayout exchangeLayout;
	MyScrollView scrollView;
	LinearLayout resultPanel;
	ImageView statusIcon;
	TextView detailText;
	TextView tipText;
	TextView statusText;
	TextView hintText;
	private TextView descriptionText;
	private DataCallback2<MyIntegralVo> integralCallback = new IntegralResultCallback(this);

	/**
	 * Parsed from the server reply in showIntegral; both stay 0 until then.
	 */
	int score = 0;
	int exchangeScore = 0;

	/**
	 * Replaces the scroll content with the result panel showing a failure message; the scores are
	 * left unchanged.
	 */
	void showExchangeFailed() {
		statusText.setText("交易失败");
		statusIcon.setBackgroundResource(R.drawable.exchange_failed);
		detailText.setText("很抱歉，你此次兑换示例影视包月套餐失败");
		tipText.setText(" 请确保积分足够后重新兑换。");
		hintText.setVisibility(View.GONE);
		scrollView.setVisibility(View.GONE);
		resultPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows score minus exchangeScore without a new request; for example, 500 and 200 show 300.
	 * The score field itself is not reduced.
	 */
	void showExchangeSucceeded() {
		scoreText.setText("" + (score - exchangeScore));
		statusText.setText("交易成功");
		statusIcon.setBackgroundResource(R.drawable.exchange_success);
		detailText.setText("恭喜你成功兑换示例影视包月套餐！可以进入");
		tipText.setText("\"已购套餐\"查看消费记录。");
		hintText.setVisibility(View.GONE);
		scrollView.setVisibility(View.GONE);
		resultPanel.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.my_integral);
	}

	/**
	 * Only passes the key to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void findViewById() {
		emptyText = (TextView) findViewById(R.id.empty_view);
		contentLayout = (RelativeLayout) findViewById(R.id.my_integral_layout);
		scoreText = (TextView) findViewById(R.id.my_integral);
		rewardList = (MyListView) findViewById(R.id.reward_list);
		exchangeScoreText = (TextView) findViewById(R.id.exchange_score);
		hintText = (TextView) findViewById(R.id.hint);
		scrollView = (MyScrollView) findViewById(R.id.scroll);
		resultPanel = (LinearLayout) findViewById(R.id.result_panel);
		statusIcon = (ImageView) findViewById(R.id.get_status_image);
		detailText = (TextView) findViewById(R.id.get_status_detail);
		tipText = (TextView) findViewById(R.id.get_status_tip);
		statusText = (TextView) findViewById(R.id.get_status_summary);
		descriptionText = (TextView) findViewById(R.id.integral_des_text);
		exchangeLayout = (RelativeLayout) findViewById(R.id.exchange_score_layout);
		findViewById(R.id.go_exchange).setOnClickListener(new IntegralClickListener(this));
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		tv_title.setText(R.string.my_integral);
		// load
		IntegralRequest request = new IntegralRequest();
		// The reply goes to integralCallback, and a loading message is shown meanwhile.
		final HttpRequest httpRequest = new HttpRequestImpl(MyIntegralActivity.this, ApiUrls.MY_INTEGRAL, request, true, true);
		getDataFromServer(httpRequest, false, true, integralCallback, "加载中....");
	}

	protected final void showIntegral(MyIntegralVo value) {
		if (value != null) {
			scoreText.setText(value.myscore);
			// myscore must be a decimal integer string, or parseInt throws NumberFormatException
			// after the text has already been set.
			score = Integer.parseInt(value.myscore);

			descriptionText.setText(value.des);

			IntegralRewardAdapter adapter = new IntegralRewardAdapter(this, value);
			rewardList.setAdapter(adapter);
			contentLayout.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);

			// A non-zero status shows the exchange cost and stores it for the success view; zero
			// hides it and leaves exchangeScore as it was.
			if (value.status != 0) {
				exchangeLayout.setVisibility(View.VISIBLE);
				exchangeScoreText.setText(value.exchangeScore + "");
				exchangeScore = value.exchangeScore;
			} else {
				exchangeLayout.setVisibility(View.GONE);
			}

		} else {
			// A null value shows the empty view in place of the content.
			emptyText.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
		}
	}
}
