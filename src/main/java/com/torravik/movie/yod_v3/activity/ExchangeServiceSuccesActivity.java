/*
 * Confirmation screen shown after an exchange. processLogic reads an ExchangeProductVo from the
 * launching intent and fills the name, title, duration, bonus and end-date views, using the same
 * giveType rules as the exchange screen. findViewById must bind the views before processLogic
 * writes to them. setListener wires the three movie rows, and tapping one only shows a toast that
 * names the row.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.a.g;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.ExchangeProductVo;

public class ExchangeServiceSuccesActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout themeMoviesLayout;
	private RelativeLayout allMoviesLayout;
	private RelativeLayout hotMoviesLayout;
	/**
	 * This field is set only in processLogic from the intent extra, and every later read of it
	 * assumes the extra was present.
	 */
	private ExchangeProductVo product;
	private TextView nameText;
	private TextView endTimeText;
	private TextView giveText;
	private TextView durationText;
	private TextView titleText;

	@Override
	protected void onResume() {
		super.onResume();
		g.a("ExchangeServiceSuccesActivity");
		g.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		g.b("ExchangeServiceSuccesActivity");
		g.a(this);
	}

	@Override
	protected void loadViewLayout() {
		this.setContentView(R.layout.excange_succes_layout);
	}

	@Override
	protected void findViewById() {
		this.themeMoviesLayout = ((RelativeLayout) super
				.findViewById(R.id.theme_movies));
		this.allMoviesLayout = ((RelativeLayout) super
				.findViewById(R.id.all_movies));
		this.hotMoviesLayout = ((RelativeLayout) super
				.findViewById(R.id.hot_movies));
		this.nameText = ((TextView) super
				.findViewById(R.id.service_name));
		this.titleText = ((TextView) super
				.findViewById(R.id.service_desc));
		this.giveText = ((TextView) super.findViewById(R.id.give_tv));
		this.durationText = ((TextView) super.findViewById(R.id.service_duration));
		this.endTimeText = ((TextView) super.findViewById(R.id.service_date));
	}

	@Override
	protected void setListener() {
		themeMoviesLayout.setOnClickListener(this);
		allMoviesLayout.setOnClickListener(this);
		hotMoviesLayout.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		this.iv_title_left.setImageResource(R.drawable.action_bar_back_button);
		this.tv_title.setText(R.string.excange_succes_hint);

		// The extra must be stored under "exchangeProductVo" and be an ExchangeProductVo. If it is
		// missing, product is null and the next line throws NullPointerException; an extra of
		// another type throws ClassCastException.
		this.product = (ExchangeProductVo) this.getIntent()
				.getSerializableExtra("exchangeProductVo");
		this.nameText.setText(this.product.name);
		this.titleText.setText(this.product.title);
		// For example, giveType "1" with exchangeNum "6", giveNum "15" and giveUnit "day" gives
		// "6+15天" and hides the bonus line. giveType "0" gives "6个月" and leaves the bonus view's
		// text as the layout set it. Any other value sets only the bonus text.
		if (this.product.giveType.equals("0"))
			this.durationText.setText(this.product.exchangeNum + "个月");
		else if (this.product.giveType.equals("1")) {
			this.durationText.setText(this.product.exchangeNum + "+"
					+ this.product.giveNum
					+ (this.product.giveUnit.equals("month") ? "个月" : "天"));
			this.giveText.setVisibility(View.GONE);
		} else {
			this.giveText.setText("赠" + this.product.giveNum + this.product.giveUnit + "每周佳片");
		}

		// endTime is appended as it is, so a null endTime is shown as the text "null".
		this.endTimeText.setText("会员套餐到期日期为" + this.product.endTime);
	}

	// 实现OnClickListener,这个方法就必须实现，这个方法主要用于获取各种控件的id，然后可以对不同的控件作出相应的变化
	@Override
	public void onClick(View v) {
		// Each row only shows a toast using the application context; no screen is opened.
		switch (v.getId()) {
		case R.id.theme_movies:
			ToastUtil.show(this.getApplicationContext(), "主题电影");
			break;
		case R.id.all_movies:
			ToastUtil.show(this.getApplicationContext(), "全部电影");
			break;
		case R.id.hot_movies:
			ToastUtil.show(this.getApplicationContext(), "热播电影");
			break;
		default:
			break;
		}
	}
}
