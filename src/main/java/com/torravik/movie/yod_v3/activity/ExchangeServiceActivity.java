/*
 * Shows an exchange product and lets the user redeem it. processLogic sends a request with type
 * "0" to the exchange service URL, and its parsed ExchangeProductVo goes to defaultCallback.
 * Pressing the exchange button sends the same request with type "1" to pointCallback. showProduct
 * copies a product's fields into the text views, so findViewById must have bound those views
 * before it runs. Both callbacks are built with a reference to this activity.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.a.g;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.ExchangeProductParser;
import com.torravik.movie.yod_v3.vo.ExchangeProductVo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

public class ExchangeServiceActivity extends BaseActivity implements View.OnClickListener {

	private TextView exchangeButton;
	private ImageView productImage;
	TextView productName;
	TextView giveText;
	TextView durationText;
	TextView exchangeNumText;
	TextView pointsText;
	TextView tipText;
	TextView titleText;
	String TAG = "ExchangeServiceActivity";
	/**
	 * Receives the reply to the type "0" request sent from processLogic.
	 */
	private DataCallback2<ExchangeProductVo> defaultCallback = new DefaultExchangeCallback(
			this);
	/**
	 * Receives the reply to the type "1" request sent when the exchange button is pressed.
	 */
	private DataCallback2<ExchangeProductVo> pointCallback = new PointExchangeCallback(
			this);

	// 显示兑换产品信息
	static void showProduct(ExchangeServiceActivity activity,
			ExchangeProductVo vo) {
		// The method is static and takes the activity as an argument, so any code holding the
		// activity can fill its package-visible views; every view field it touches must already be
		// non-null.
		activity.productName.setText(vo.name);
		activity.titleText.setText(vo.title);
		activity.exchangeNumText.setText(vo.exchangeNum);
		activity.pointsText.setText("剩余的积分是目前的积分减去消耗的积分");
		activity.tipText.setText(vo.tip);
		// giveType picks the duration text, and a null giveType throws NullPointerException. With
		// "0" and exchangeNum "3" the duration is "3个月". With "1", exchangeNum "3", giveNum "1"
		// and giveUnit "month" it is "3+1个月"; any other unit gives days ("3+1天"), and the bonus
		// line is hidden. Any other giveType leaves the duration unchanged and sets the bonus line
		// to "赠" + giveNum + giveUnit + "每周佳片".
		if (vo.giveType.equals("0"))
			activity.durationText.setText(vo.exchangeNum + "个月");
		else if (vo.giveType.equals("1")) {
			activity.durationText.setText(vo.exchangeNum + "+"
					+ vo.giveNum
					+ (vo.giveUnit.equals("month") ? "个月" : "天"));
			activity.giveText.setVisibility(View.GONE);
		} else {
			activity.giveText.setText("赠" + vo.giveNum + vo.giveUnit + "每周佳片");
		}
	}

	@Override
	protected void loadViewLayout() {
		this.setContentView(R.layout.excange_service_layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		g.a(this.TAG);
		g.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		g.b(this.TAG);
		g.a(this);
	}

	@Override
	protected void findViewById() {
		this.exchangeButton = ((TextView) super.findViewById(R.id.excange_but));
		this.productName = ((TextView) super.findViewById(R.id.service_name));
		this.giveText = ((TextView) super.findViewById(R.id.give_tv));
		this.durationText = ((TextView) super.findViewById(R.id.service_duration));
		this.exchangeNumText = ((TextView) super.findViewById(R.id.exchange_num));
		this.pointsText = ((TextView) super.findViewById(R.id.user_point));
		this.tipText = ((TextView) super.findViewById(R.id.flow_tv));
		this.titleText = ((TextView) super.findViewById(R.id.product_num_tv));
		this.productImage = ((ImageView) super.findViewById(R.id.service_iv));
	}

	@Override
	protected void setListener() {
		this.exchangeButton.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		this.tv_title.setText(R.string.excange_hint);

		// 返回返回vo
		HttpRequest request1 = new HttpRequestImpl(this,
				ApiUrls.EXCHANGE_SERVICE_URL, new ExchangeProductParser());
		// This request differs from the one built in onClick only in its type parameter and in the
		// callback that receives the parsed reply.
		request1.addParam("id", "id").addParam("recAddr", "recAddr")
				.addParam("recUser", "recUser").addParam("recUser", "recUser")
				.addParam("cashnum", "cashnum").addParam("type", "0");
		this.getDataFromServer(request1, false,false,this.defaultCallback);
	}

	// 实现OnClickListener,这个方法就必须实现，这个方法主要用于获取各种控件的id，然后可以对不同的控件作出相应的变化
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// setListener registers only the exchange button, so this is the only case that fires; it
		// repeats the load request with type "1".
		case R.id.excange_but:
			// 返回返回vo
			HttpRequest request = new HttpRequestImpl(this,
					ApiUrls.EXCHANGE_SERVICE_URL, new ExchangeProductParser());
			request.addParam("id", "id").addParam("recAddr", "recAddr")
					.addParam("recUser", "recUser").addParam("recUser", "recUser")
					.addParam("cashnum", "cashnum").addParam("type", "1");
			this.getDataFromServer(request, false,false,this.pointCallback);
			break;
		default:
			break;
		}
	}
}
