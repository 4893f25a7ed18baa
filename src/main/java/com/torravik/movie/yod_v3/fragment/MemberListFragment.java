/*
 * Shows the membership charge options as text rows and opens PayActivity when one is tapped.
 * onCreateView sets up the list over rows and calls reload, which asks the hosting BaseActivity to
 * fetch CHARGE_LIST_URL with this fragment as callback; onInfo then rebuilds rows and the
 * description. The adapter reads rows directly, so refilling it and calling notifyDataSetChanged
 * is the whole update.
 */
package com.torravik.movie.yod_v3.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.activity.DataCallback2;
import com.torravik.movie.yod_v3.activity.DataResponse;
import com.torravik.movie.yod_v3.activity.PayActivity;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.request.ChargeListRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.MemberCenterSecondNewVo;
import com.torravik.movie.yod_v3.vo.MemberCenterSecondNewVo$ChargeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心第一页：会员充值项（CHARGE_LIST_URL）；点一项去支付页（buy_type 为第几项，从 1 起）。
 */
public class MemberListFragment extends Fragment implements DataCallback2<MemberCenterSecondNewVo> {
	private ListView listView;
	private TextView descriptionText;
	private final List<String> rows = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_member_list, container, false);
		listView = (ListView) view.findViewById(R.id.lv_member_charges);
		descriptionText = (TextView) view.findViewById(R.id.tv_member_description);
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// buy_type is the row index plus one, so tapping the third row sends 3; this
				// relies on rows keeping the server's order.
				startActivity(new Intent(getActivity(), PayActivity.class).putExtra("buy_type", position + 1));
			}
		});
		reload();
		return view;
	}

	/** 重新取充值项。 */
	public void reload() {
		BaseActivity activity = (BaseActivity) getActivity();
		// A detached fragment has no activity, so no request is made.
		if (activity != null) {
			activity.getDataFromServer(new HttpRequestImpl(activity, ApiUrls.CHARGE_LIST_URL, new ChargeListRequest(),
					false, false), false, true, this);
		}
	}

	@Override
	public void onInfo(DataResponse dataResponse, MemberCenterSecondNewVo response) {
		// A null response, or one that arrives before the view exists, leaves the screen
		// unchanged.
		if (response == null || listView == null) {
			return;
		}
		rows.clear();
		for (MemberCenterSecondNewVo$ChargeVo charge : response.prodChargeList) {
			// For example chargeName "月卡", money 30 and prodChargeTitle "X" give the row "月卡  ¥30
			// X".
			rows.add(charge.chargeName + "  ¥" + charge.money + "  " + charge.prodChargeTitle);
		}
		descriptionText.setText(response.description);
		((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
	}
}
