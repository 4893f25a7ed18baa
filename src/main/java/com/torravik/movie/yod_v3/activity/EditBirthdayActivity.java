/*
 * Edits the user's birthday with three drop-down pickers for year, month and day, then posts the
 * chosen date to the server. The fields can start from an optional year-month-day intent extra.
 * Each field opens a list popup built by showPopup. The day list is computed by loadDayOptions
 * from the chosen year and month, so the day picker will not open until both are set. The year,
 * month and day strings are state shared by the pickers and the confirm button, and the button
 * requires all three before it sends anything.
 */
package com.torravik.movie.yod_v3.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.PostData;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EditBirthdayActivity extends BaseActivity implements
		OnClickListener {

	private TextView confirmView;
	TextView dayView;
	TextView monthView;
	TextView yearView;
	/**
	 * Option lists for the pickers: year and month come from string resources in processLogic, and
	 * the day list is rebuilt each time the day picker opens.
	 */
	String[] yearOptions;
	String[] monthOptions;
	String[] dayOptions;
	/**
	 * The year and month popups are created once and reused, while the day popup is replaced on
	 * every open.
	 */
	PopupWindow yearPopup;
	PopupWindow monthPopup;
	PopupWindow dayPopup;
	/**
	 * Selected date parts as plain strings, empty until chosen. An empty string counts as unset,
	 * both for the confirm check and for the day-picker check.
	 */
	String year = "";
	String month = "";
	String day = "";
	/** 传入的生日 */
	private String birthday;

	/** 生日Post Listener */
	private DataCallback2<String> listener = new BirthdayResultCallback(this);

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_edit_birthday);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("EditBirthdayActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("EditBirthdayActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void findViewById() {
		confirmView = (TextView) findViewById(R.id.edit_confirm_tv);
		dayView = (TextView) findViewById(R.id.edit_day_tv);
		monthView = (TextView) findViewById(R.id.edit_month_tv);
		yearView = (TextView) findViewById(R.id.edit_year_tv);
		birthday = getIntent().getStringExtra("birthday_date");
		// The extra is expected as year, month and day separated by "-". Each part fills its field
		// with a unit suffix in opaque white and seeds the selection, so confirm works without
		// picking again.
		if(!TextUtils.isEmpty(birthday)){
			String[] b = birthday.split("-");
			yearView.setText(b[0]+"年");
			yearView.setTextColor(0xFFFFFFFF);
			year = b[0];
			monthView.setText(b[1]+"月");
			monthView.setTextColor(0xFFFFFFFF);
			month = b[1];
			dayView.setText(b[2]+"日");
			dayView.setTextColor(0xFFFFFFFF);
			day = b[2];
		}
	}

	//Setting Listener
	@Override
	protected void setListener() {
		confirmView.setOnClickListener(this);
		dayView.setOnClickListener(this);
		monthView.setOnClickListener(this);
		yearView.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		tv_title.setText("编辑信息");
		yearOptions = getResources().getStringArray(R.array.birthday_year);
		monthOptions = getResources().getStringArray(R.array.birthday_month);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_confirm_tv:
			// All three parts must be non-empty; otherwise only a toast is shown and nothing is
			// sent.
			if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)
					&& !TextUtils.isEmpty(day)) {
				// 发送请求
				PostData  param = new PostData();
				HttpRequest request = new HttpRequestImpl(this,
						ApiUrls.UPDATE_USER_INFO, param, false, true);
				// Sends update type "8" with the detail joined as year-month-day, e.g. "1990", "5"
				// and "12" give "1990-5-12". Zero padding is whatever the chosen strings already
				// hold.
				request.addParam("updatetype", "8").addParam("detail", year + "-" + month + "-" + day);
				getDataFromServer(request, true, false, listener,"加载中....");

			} else {
				ToastUtil.show(this, "输入内容不能为空！");
			}
			break;
		// On the first tap the adapter passed to showPopup is used; later taps reuse the existing
		// popup, so the new adapter built here is dropped.
		case R.id.edit_year_tv:
			// 设置年份选择列表
			showPopup(1, v,
					new DateOptionsAdapter(this,
							1, v, yearOptions));
			// The popup is placed at the tapped field's screen position with no gravity, so it
			// covers the field, and the field is hidden while the list is open.
			int[] yearLoc = new int[2];
			v.getLocationOnScreen(yearLoc);
			yearPopup.showAtLocation(v, Gravity.NO_GRAVITY, yearLoc[0],
					yearLoc[1]);
			v.setVisibility(View.INVISIBLE);
			break;
		case R.id.edit_month_tv:
			// 设置月份选择列表
			showPopup(2, v,
					new DateOptionsAdapter(this,
							2, v, monthOptions));
			int[] monthLoc = new int[2];
			v.getLocationOnScreen(monthLoc);
			monthPopup.showAtLocation(v, Gravity.NO_GRAVITY, monthLoc[0],
					monthLoc[1]);
			v.setVisibility(View.INVISIBLE);
			break;
		case R.id.edit_day_tv:
			// Day options depend on the month's length, so year and month must be chosen first.
			if (TextUtils.isEmpty(year) || TextUtils.isEmpty(month)) {
				showToast(new String[]{"请先选择年月日期"});
			} else {
				// 设置日期选择列表
				loadDayOptions();
				// loadDayOptions runs first so that the fresh adapter receives this month's day
				// list.
				showPopup(3, v,
						new DateOptionsAdapter(this,
								3, v, dayOptions));
				int[] dayLoc = new int[2];
				v.getLocationOnScreen(dayLoc);
				dayPopup.showAtLocation(v, Gravity.NO_GRAVITY, dayLoc[0],
						dayLoc[1]);
				v.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 加载日期的选项列表(包括大月末月二月的日数)
	 */
	private void loadDayOptions() {
		// Cleared first so that a parse failure leaves null rather than the previous month's days.
		dayOptions = null;
		try {
			String startS = year + "-" + month + "-1";
			// The first day of the next month is the exclusive end; December rolls over to January
			// of the following year.
			int nextMouth = Integer.parseInt(month) + 1;
			int nextYear = Integer.parseInt(year);
			if (nextMouth > 12) {
				nextMouth = 1;
				nextYear = nextYear + 1;
			}
			String endS = nextYear + "-" + nextMouth + "-1";
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-d");
			Date startD = sdf.parse(startS);
			Date endD = sdf.parse(endS);
			// The day count is the millisecond gap between the two first-of-month dates, e.g.
			// 2020-2-1 to 2020-3-1 is 29 days, which gives 29 slots.
			long secs = (endD.getTime() - startD.getTime()) / 1000;
			double day = secs / 24.0 / 3600.0;
			dayOptions = new String[(int) day];
			for (int i = 0; i < day; i++) {
				Calendar c = Calendar.getInstance();
				c.setTime(sdf.parse(startS));
				c.add(Calendar.DAY_OF_MONTH, i);
				// Formatting with pattern "d" gives day numbers without leading zeros, so the
				// entries read "1" to "29" rather than "01".
				String date = sdf.format(c.getTime());
				String[] mySplit = date.split("-");
				String dayStr = mySplit[2];
				dayOptions[i] = dayStr;
			}
		} catch (Exception e) {
			// Any parse or number error is only printed, and dayOptions may be left null.
			e.printStackTrace();
		}

	}

	/**
	 * 显示Popup (1: 年, 2: 月, 3: 日)
	 */
	@SuppressLint("InflateParams")
	private void showPopup(int type, View anchor, BaseAdapter adapter) {
		switch (type) {
		case 1:
			// Built only when null, so the adapter and anchor size from the first call stay in
			// effect for later opens.
			if (yearPopup == null) {
				ListView listView = (ListView) View.inflate(this,
						R.layout.dropdown_list_view, null);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new YearItemClickListener(this));
				// Popup width matches the anchor and its height is six anchor heights, e.g. a
				// 120x40 px field gives a 120x240 px list.
				yearPopup = new PopupWindow(listView, anchor.getWidth(),
						anchor.getHeight() * 6);
				yearPopup.setAnimationStyle(R.style.popUp_down);
				yearPopup.setBackgroundDrawable(new ColorDrawable());
				// Focusable so that the list receives touches and key events while it is shown.
				yearPopup.setFocusable(true);
				yearPopup.setOutsideTouchable(false);
				yearPopup.setOnDismissListener(new YearDismissListener(this));
			}
			break;
		case 2:
			if (monthPopup == null) {
				ListView listView = (ListView) View.inflate(this,
						R.layout.dropdown_list_view, null);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new MonthItemClickListener(this));
				monthPopup = new PopupWindow(listView, anchor.getWidth(),
						anchor.getHeight() * 6);
				monthPopup.setAnimationStyle(R.style.popUp_down);
				monthPopup.setBackgroundDrawable(new ColorDrawable());
				monthPopup.setFocusable(true);
				monthPopup.setOutsideTouchable(false);
				monthPopup.setOnDismissListener(new MonthDismissListener(this));
			}
			break;
		case 3:
			// Rebuilt on every open because the day list changes with the chosen year and month.
			ListView listView = (ListView) View.inflate(this,
					R.layout.dropdown_list_view, null);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new DayItemClickListener(this));
			dayPopup = new PopupWindow(listView, anchor.getWidth(),
					anchor.getHeight() * 6);
			dayPopup.setAnimationStyle(R.style.popUp_down);
			dayPopup.setBackgroundDrawable(new ColorDrawable());
			dayPopup.setFocusable(true);
			dayPopup.setOutsideTouchable(false);
			dayPopup.setOnDismissListener(new DayDismissListener(this));
			break;
		default:
			break;
		}

	}

}
