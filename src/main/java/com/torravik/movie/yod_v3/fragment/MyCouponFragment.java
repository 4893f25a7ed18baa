/*
 * Lists the user's coupons as text rows, reusing the membership list layout. onCreateView and
 * refresh both ask the hosting BaseActivity to fetch COUPON_LIST_URL, and onInfo rebuilds rows,
 * which the ArrayAdapter reads directly.
 */
package com.torravik.movie.yod_v3.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.activity.DataCallback2;
import com.torravik.movie.yod_v3.activity.DataResponse;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.request.CouponListRequest;
import com.torravik.movie.yod_v3.util.RefreshableFragment;
import com.torravik.movie.yod_v3.vo.CouponsVo;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心第二页：我的优惠券（COUPON_LIST_URL）。
 */
public class MyCouponFragment extends Fragment implements RefreshableFragment, DataCallback2<List<CouponsVo>> {
	private ListView listView;
	private final List<String> rows = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_member_list, container, false);
		listView = (ListView) view.findViewById(R.id.lv_member_charges);
		// The description text view becomes the empty view, so "暂无优惠券" shows only while there are
		// no rows.
		TextView empty = (TextView) view.findViewById(R.id.tv_member_description);
		empty.setText("暂无优惠券");
		listView.setEmptyView(empty);
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
		// Loads as soon as the view exists; refresh can run again later to reload.
		refresh();
		return view;
	}

	@Override
	public void refresh() {
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity != null) {
			activity.getDataFromServer(new HttpRequestImpl(activity, ApiUrls.COUPON_LIST_URL, new CouponListRequest(),
					false, false), false, true, this);
		}
	}

	@Override
	public void onInfo(DataResponse dataResponse, List<CouponsVo> response) {
		// No response, or no view yet, leaves the list as it is.
		if (response == null || listView == null) {
			return;
		}
		rows.clear();
		for (CouponsVo coupon : response) {
			// A coupon with price 10 becomes "¥10 优惠券  有效期至：" followed by its validTime.
			rows.add("¥" + coupon.price + " 优惠券  有效期至：" + coupon.validTime);
		}
		((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
	}
}
