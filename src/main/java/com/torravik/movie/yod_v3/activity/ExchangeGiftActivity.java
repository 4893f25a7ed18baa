/*
 * Shows the list of gifts that can be exchanged for points. processLogic sets the title and
 * requests the gift list from the server, with giftListener as the callback. showGifts binds a
 * received list to the list view. Each showGifts call replaces the adapter, so the view holds only
 * the latest list.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.GiftListAdapter;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.ExchangeGiftRequest;
import com.torravik.movie.yod_v3.vo.ExchangeGiftVo;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

import java.util.List;

/** 积分礼品兑换页面 */
public class ExchangeGiftActivity extends BaseActivity {

	private ListView giftListView;

	/**
	 * Callback for the gift list request, built with this activity so that results can reach the
	 * list view.
	 */
	private DataCallback2<List<ExchangeGiftVo>> giftListener = new GiftListCallback(
			this);

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_exchange_gift);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ExchangeGiftActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ExchangeGiftActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void findViewById() {
		giftListView = (ListView) findViewById(R.id.gift_list_lv);
	}

	// Setting Listener
	@Override
	protected void setListener() {

	}

	// Logic
	@Override
	protected void processLogic() {
		tv_title.setText(R.string.exchange_gift_title);// 设置标题

		// 从服务器加载礼品List
		ExchangeGiftRequest param = new ExchangeGiftRequest();
		getDataFromServer(new HttpRequestImpl(this, ApiUrls.EXCHANGE_GIFT_LIST, param), true,
				false, giftListener);
	}

	// Showing gift List
	protected final void showGifts(List<ExchangeGiftVo> giftArray) {
		// A new adapter wraps the given list, replacing any earlier one.
		giftListView.setAdapter(new GiftListAdapter(this, giftArray));
	}
}
