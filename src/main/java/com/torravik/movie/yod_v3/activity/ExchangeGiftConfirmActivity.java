/*
 * Confirms exchanging points for one gift. processLogic reads the gift passed as the "creditGift"
 * serializable extra and fills in the name, price, score, description and image. The confirm
 * button posts an exchange request for that gift's id, and exchangeListener handles the reply.
 * onClick reads the gift field that processLogic sets, so processLogic must have run before the
 * button is tapped.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.ExchangeConfirmRequest;
import com.torravik.movie.yod_v3.vo.ExchangeGiftVo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

public class ExchangeGiftConfirmActivity extends BaseActivity implements
		OnClickListener {

	private ImageView imageView;
	private TextView nameView;
	private TextView validityView;
	private TextView priceView;
	private TextView scoreView;
	private TextView descriptionView;
	private TextView confirmButton;
	/**
	 * The gift being confirmed, read from the intent; null until processLogic runs.
	 */
	private ExchangeGiftVo gift;

	String pageTag = "ExchangeGiftConfirmActivity";
	/**
	 * 兑换礼品Post Listener
	 */
	private DataCallback2<ExchangeGiftVo> exchangeListener = new GiftExchangeCallback(this);

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ExchangeGiftConfirmActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ExchangeGiftConfirmActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_exchange_gift_confirm);
	}

	@Override
	protected void findViewById() {
		imageView = (ImageView) findViewById(R.id.exchange_movie_image_iv);
		confirmButton = (TextView) findViewById(R.id.exchange_confirm_gift_tv);
		// 礼品名称
		nameView = (TextView) findViewById(R.id.exchange_movie_cn_title_tv);
		// 礼品价格
		priceView = (TextView) findViewById(R.id.exchange_gift_price_tv);
		// 兑换积分
		scoreView = (TextView) findViewById(R.id.exchange_gift_score_tv);
		// 观看有效期
		validityView = (TextView) findViewById(R.id.exchange_cycle_tv);
		// 兑换描述
		descriptionView = (TextView) findViewById(R.id.exchange_confirm_instruction_info_tv);
	}

	// Setting Listener
	@Override
	protected void setListener() {
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		tv_title.setText("兑换礼品确认");
		// If the extra is missing, gift stays null and the setText calls below throw.
		gift = (ExchangeGiftVo) getIntent().getSerializableExtra("creditGift");
		nameView.setText(gift.name);
		// The price line joins the price, a limit and its unit, e.g. price 30, presentNum 100 and
		// presentUnit "份" show "原价30元  限量100份".
		priceView.setText("原价" + gift.price + "元  限量" + gift.presentNum
				+ gift.presentUnit);
		// The score is shown with the points suffix "优点".
		scoreView.setText(gift.exchangeScore + "优点");
		descriptionView.setText(gift.explain);
		displayImage(gift.listImg, imageView);
	}

	@Override
	public void onClick(View v) {
		// 发送确认兑换请求
		ExchangeConfirmRequest param = new ExchangeConfirmRequest();
		HttpRequest request = new HttpRequestImpl(this,
				ApiUrls.EXCHANGE_GIFT, param);
		// Only id comes from the gift; each remaining parameter is sent as a fixed literal equal
		// to its own name.
		request.addParam("id", String.valueOf(gift.id))
				.addParam("recAddr", "recAddr")
				.addParam("recUser", "recUser").addParam("recUser", "recUser")
				.addParam("cashnum", "cashnum");
		getDataFromServer(request, false, false, exchangeListener);
	}

}
