/*
 * Lists the points rules of one MyIntegralVo as plain TextView rows built in code, one row per
 * rule.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torravik.movie.yod_v3.vo.MyIntegralVo;

/**
 * 积分规则列表：每行"规则名：说明"。
 */
class IntegralRewardAdapter extends BaseAdapter {
	private final MyIntegralActivity activity;
	private final MyIntegralVo value;

	IntegralRewardAdapter(MyIntegralActivity activity, MyIntegralVo value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public int getCount() {
		// A missing rule list counts as zero rows rather than an error.
		return value.ruleList == null ? 0 : value.ruleList.size();
	}

	@Override
	public Object getItem(int position) {
		return value.ruleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, since the rules carry no stable id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a TextView, otherwise a new one is made;
		// padding is set in raw pixels on every bind, so new and reused rows look the same.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		row.setPadding(24, 16, 24, 16);
		MyIntegralVo.RuleItem rule = value.ruleList.get(position);
		// For example, a rule named A with info B shows as "A：B", joined by a full-width colon.
		row.setText(rule.ruleName + "：" + rule.ruleInfo);
		return row;
	}
}
