/*
 * Drives the purchase of a single movie. It fetches the film's price and details from BuyMovie.do
 * and lets the user pick a payWay of weiPay, aliPay, unionPay or mobilePay. The chosen order is
 * pre-reported to OrderAheadReport.do, and after the UnionPay plugin returns, the outcome is
 * reported to OrderReport.do. Callbacks, a Handler and a broadcast receiver are each built with
 * this activity to handle server replies and the WeChat pay broadcast. payWay, payStatus and
 * requestId are shared state read by those reports, and the receiver registered in processLogic is
 * unregistered in onDestroy.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.torravik.movie.purchase.PurchaseClickListener;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.parser.BuyMovieRequest;
import com.torravik.movie.yod_v3.parser.PayOrderRequest;
import com.torravik.movie.yod_v3.request.PayStatusRequest;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.FilmBuyInfovo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 单片购买订单活动
 */
public class SinglePurchaseActivity extends PreprocessActivity implements
		OnClickListener {

	String requestId;

	private LinearLayout payLayout;
	private LinearLayout resultLayout;
	private TextView leftButton;
	private TextView rightButton;
	private TextView discountText;
	private ViewGroup.LayoutParams layoutParams;
	private int screenWidth, screenHeight;
	private String movieId;
	TextView priceText, titleText, enTitleText, cycleText, validText;
	ImageView posterImage;
	FilmBuyInfovo buyInfo;
	String payStatus;

	/** 支付方式 */
	String payWay = "alipay";

	/** 银联支付模式 */
	String tnMode = "00";

	Boolean isUPPay = true;

	/** 显示影片购买信息 */
	void showBuyInfo(FilmBuyInfovo info)
	{
		titleText.setText(info.movObj.cnTitle + "(" + info.movObj.years + ")");
		enTitleText.setText(info.movObj.enTitle);
		cycleText.setText("成功购买后" + info.cycle + "天无限次观看");
		priceText.setText(info.price + "元");
		validText.setText("有效期" + info.validDays + "天 ( " + info.validTime + ")");
		displayImage(info.movObj.listImg, posterImage);
		View mobilePay = findViewById(R.id.rl_pay_movietime);
		// The mobile-pay row, hidden in loadViewLayout, is shown only when the buy info carries a
		// China Mobile pay code.
		if (info.getChinaMobilePayCode() == null) {
			mobilePay.setVisibility(View.GONE);
		} else {
			mobilePay.setVisibility(View.VISIBLE);
		}
	}

	/** 以交易流水号启动银联支付 */
	void startUnionPay(String tn)
	{
		// tnMode is passed to the plugin unchanged, and the plugin's outcome arrives later in
		// onActivityResult as the pay_result extra.
		UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, tn, tnMode);
	}
	
	@Override
	protected void loadViewLayout()
	{
		// requestWindowFeature has to come before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.single_purchase_layout);
		layoutParams = null;
		screenWidth = ScreenUtil.getScreenWidth(this);
		screenHeight = ScreenUtil.getScreenHeight(this);
		
		findViewById(R.id.rl_pay_weixin).setOnClickListener(this);
		findViewById(R.id.rl_pay_zhifubao).setOnClickListener(this);
		findViewById(R.id.rl_pay_yinlian).setOnClickListener(this);
		View paySun = findViewById(R.id.rl_pay_movietime);
		paySun.setVisibility(View.GONE);
		paySun.setOnClickListener(this);

		leftButton = (TextView) findViewById(R.id.tv_result_left);
		leftButton.setOnClickListener(this);
		layoutParams = leftButton.getLayoutParams();
		// Both result buttons get the same size. On a 1080x1920 screen that is 1080*63/93 = 731 px
		// wide and 1920*8/163 = 94 px tall after integer truncation.
		layoutParams.width = screenWidth * 63 / 93;
		layoutParams.height = screenHeight * 8 / 163;
		rightButton = (TextView) findViewById(R.id.tv_result_right);
		layoutParams = rightButton.getLayoutParams();
		layoutParams.width = screenWidth * 63 / 93;
		layoutParams.height = screenHeight * 8 / 163;
		
		rightButton.setOnClickListener(this);
		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("SinglePurchaseActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("SinglePurchaseActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void findViewById()
	{
		posterImage = (ImageView) findViewById(R.id.iv_poster);
		layoutParams = posterImage.getLayoutParams();
		// On a 1080-pixel-wide screen the poster is 1080*28/90 = 336 px wide and 336*304/208 = 491
		// px tall, which keeps a 208:304 aspect ratio.
		layoutParams.width = screenWidth * 28/90;
		layoutParams.height = layoutParams.width * 304 / 208;
		payLayout = (LinearLayout) findViewById(R.id.ll_purchase_poster);
		resultLayout = (LinearLayout) findViewById(R.id.ll_purchase_result);
		discountText = (TextView) findViewById(R.id.tv_total_spend);
		leftButton = (TextView) findViewById(R.id.tv_result_left);
		rightButton = (TextView) findViewById(R.id.tv_result_right);
		priceText = (TextView) findViewById(R.id.tv_price_spend);
		titleText = (TextView) findViewById(R.id.tv_cn_title);
		enTitleText = (TextView) findViewById(R.id.tv_en_title);
		cycleText = (TextView) findViewById(R.id.tv_cycle);
		validText = (TextView) findViewById(R.id.tv_valid);
	}

	@Override
	protected final void onReady()
	{
		// Starts on the payment panel with the result panel hidden; the price and discount text
		// are also hidden at this point.
		payLayout.setVisibility(View.VISIBLE);
		resultLayout.setVisibility(View.GONE);
		tv_title.setText(R.string.purchase);
		iv_title_left.setImageResource(R.drawable.btn_menu_back_selector);
		discountText.setVisibility(View.GONE);
		priceText.setVisibility(View.GONE);
		super.onReady();
	}

	@Override
	protected void setListener()
	{
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	@Override
	protected void processLogic()
	{
		super.processLogic();
		movieId = getIntent().getStringExtra("movieId");
		// A missing or empty movieId is replaced by the literal string "null", which is still sent
		// as mvId.
		if (TextUtils.isEmpty(movieId)) {
			movieId = "null";
		}
		tv_title.setText(2131427485);
		IntentFilter filter = new IntentFilter("FEEDBACK_WX_PAY");
		// The WeChat pay broadcast receiver is registered here with priority 998; onDestroy
		// unregisters it.
		filter.setPriority(998);
		registerReceiver(payReceiver, filter);
		HttpRequest httpRequest = new HttpRequestImpl(this, "BuyMovie.do", new BuyMovieRequest(), false, false);
		httpRequest.addParam("mvId", movieId);
		getDataFromServer(httpRequest, false, true, buyInfoCallback, "加载中....");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_pay_weixin:
			payWay = "weiPay";
			// Each payment row only records payWay and then calls checkCharge, which sends nothing
			// while buyInfo is null.
			checkCharge();
			break;
		case R.id.rl_pay_zhifubao:
			payWay = "aliPay";
			checkCharge();
			break;
		case R.id.rl_pay_yinlian:
			payWay = "unionPay";
			checkCharge();
			break;
		case R.id.rl_pay_movietime:
			payWay = "mobilePay";
			checkCharge();
			break;
		case R.id.tv_result_left:
			// Without playerParams, the left button starts a full-movie purchase flow tagged with
			// source 影片全片. In either case this screen then finishes.
			if (playerParams == null) {
				PurchaseClickListener p = new PurchaseClickListener(this,
						movieId, null, true, null, null, null);
				p.source = "影片全片";
				p.execute();
			}
			finish();
			break;
		case R.id.tv_result_right:
			// Without playerParams, the right button just closes the screen. Otherwise it opens
			// MovieDetailsActivity for this movie with FLAG_ACTIVITY_CLEAR_TOP and does not itself
			// call finish.
			if (playerParams == null) {
				finish();
			} else {
				Intent intent = new Intent(this, MovieDetailsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("mvId", movieId);
				startActivity(intent);
			}
			break;
		}
	}

	private DataCallback2<FilmBuyInfovo> buyInfoCallback = new BuyInfoCallback(
			this);
	/** 微信回调 */
	private BroadcastReceiver payReceiver = new PayResultReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(payReceiver);
	}

	/** 预下单上报 */
	private void checkCharge() {
		if (buyInfo != null) {
			PayOrderRequest request = new PayOrderRequest();
			HttpRequest httpRequest = new HttpRequestImpl(this,
					"OrderAheadReport.do", request, false, true);
			try {
				// productType "0" and a totalFee taken from the price are sent with the chosen
				// payWay; the Chinese title is URL-encoded as UTF-8 before being sent as
				// description.
				httpRequest.addParam("payWay", payWay)
						.addParam("productType", "0")
						.addParam("totalFee", buyInfo.price + "")
						.addParam("productChargeId", buyInfo.prodChargeId)
						.addParam("description", URLEncoder.encode(buyInfo.movObj.cnTitle, "utf-8"))
						.addParam("mvId", buyInfo.movObj.id + "");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			getDataFromServer(httpRequest, false, true, orderCallback, "加载中....");
		}
	}

	private DataCallback2<Map<String, String>> orderCallback = new OrderAheadCallback(
			this);
	Handler handler = new PayHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// isUPPay is set back to true whenever an activity result arrives, whether or not it
		// carries data.
		isUPPay = true;
		if (data != null) {
			String tips = "";
			String str = data.getExtras().getString("pay_result");
			// pay_result maps success to status "1", fail to "0" and cancel to "-2". Any other
			// value leaves payStatus as it was and shows an empty toast, but the report is still
			// sent.
			if (str.equalsIgnoreCase("success")) {
				payStatus = "1";
				tips = "支付成功！";
			} else if (str.equalsIgnoreCase("fail")) {
				payStatus = "0";
				tips = "支付失败！";
			} else if (str.equalsIgnoreCase("cancel")) {
				tips = "用户取消了支付";
				payStatus = "-2";
			}
			ToastUtil.show(SinglePurchaseActivity.this, tips);
			reportPayResult();
			LogUtil.info("SinglePurchaseActivity", tips);
		}
	}

	private DataCallback2<Map<String, String>> reportCallback = new OrderReportCallback(
			this);

	/** 上报支付结果 */
	final void reportPayResult() {
		// Reports requestId, the chosen payWay and payStatus. All three are read from fields, so
		// they must be set before this runs.
		PayStatusRequest request = new PayStatusRequest();
		HttpRequest httpRequest = new HttpRequestImpl(this, "OrderReport.do",
				request, false, true);
		httpRequest.addParam("requestId", requestId)
				.addParam("payWay", payWay).addParam("status", payStatus);
		getDataFromServer(httpRequest, true, false, reportCallback, "加载中....");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// requestId, payWay and isUPPay are kept across recreation, for example while an external
		// pay app is in front, so a later report still carries them; payWay is saved under the key
		// payType.
		outState.putString("requestId", requestId);
		outState.putString("payType", payWay);
		outState.putBoolean("isUPPay", isUPPay);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		requestId = savedInstanceState.getString("requestId");
		payWay = savedInstanceState.getString("payType");
		isUPPay = savedInstanceState.getBoolean("isUPPay");
	}
}
