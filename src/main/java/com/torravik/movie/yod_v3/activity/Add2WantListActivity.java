/*
 * Schedules a reminder for one movie. Three wheels pick a date, hour and minute, and a popup picks
 * how early to fire. "Done" saves the movie id and chosen time through ORMLite and sets an
 * RTC_WAKEUP alarm leadMillis before that time. "Cancel" removes the alarm and the saved rows.
 * leadMillis is written by the popup choices and read by "Done". mvId is used as the PendingIntent
 * request code, so cancel rebuilds an equal PendingIntent. processLogic must run before any click,
 * because it creates databaseHelper and popupWindow.
 */
package com.torravik.movie.yod_v3.activity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.DateWheelAdapter;
import com.torravik.movie.yod_v3.adapter.HourWheelAdapter;
import com.torravik.movie.yod_v3.adapter.MinuteWheelAdapter;
import com.torravik.movie.yod_v3.db.DatabaseHelper;
import com.torravik.movie.yod_v3.db.MyWarningDBvo;
import com.torravik.movie.yod_v3.service.AlarmReceiver;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.widget.WheelVerticalView;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 加入想看界面
 */
public class Add2WantListActivity extends BaseActivity implements
		OnClickListener {
	private WheelVerticalView dateWheel;
	private WheelVerticalView hourWheel;
	private WheelVerticalView minuteWheel;

	private DateWheelAdapter dateAdapter;
	private HourWheelAdapter hourAdapter;
	private MinuteWheelAdapter minuteAdapter;

	private TextView remindText;
	private TextView cancelText;
	/**
	 * These three hold the wheel positions captured by the last "Done" tap.
	 */
	private int selectedDateIndex;
	private int selectedHourIndex;
	private int selectedMinuteIndex;
	private int mvId;// 电影id

	private PopupWindow popupWindow;

	private Calendar calendar;
	private Date alarmDate;
	/**
	 * This starts at 0, so the alarm fires exactly at the chosen minute until a popup choice sets
	 * a lead.
	 */
	private long leadMillis;// 提前提醒的毫秒数

	// 数据库访问助手类
	private DatabaseHelper databaseHelper;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_setreminder);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Add2WantListActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Add2WantListActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void findViewById() {
		dateWheel = (WheelVerticalView) findViewById(R.id.wv_date);
		hourWheel = (WheelVerticalView) findViewById(R.id.wv_hour);
		minuteWheel = (WheelVerticalView) findViewById(R.id.wv_minute);
		remindText = (TextView) findViewById(R.id.tv_tixing);
		cancelText = (TextView) findViewById(R.id.tv_quxiao);

	}

	@Override
	protected void setListener() {
		tv_title_right.setOnClickListener(this);
		remindText.setOnClickListener(this);
		cancelText.setOnClickListener(this);

	}

	@Override
	protected void processLogic() {
		tv_title.setText("加入想看");
		tv_title_right.setVisibility(View.VISIBLE);
		tv_title_right.setText("完成");

		// 得到数据库访问助手类实例
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(this,
					DatabaseHelper.class);
		}

		// If the extra is missing, mvId is 0, and that value becomes both the stored id and the
		// alarm request code.
		mvId = getIntent().getIntExtra("mvId", 0);

		// Width left after 60 px of margins is split so the date wheel gets half and each time
		// wheel gets a quarter. For example, a 1080 px screen leaves 1020: the date wheel gets
		// 510, the hour and minute wheels get 255 each, and the margins 20+10+10+20 make up the
		// other 60.
		int screenWidth = ScreenUtil.getScreenWidth(this) - 60;
		// 日期选择器
		LayoutParams dateLp = (LayoutParams) dateWheel.getLayoutParams();
		dateLp.width = screenWidth / 2;
		dateLp.leftMargin = 20;
		dateWheel.setLayoutParams(dateLp);
		// 时选择器
		LayoutParams hourLp = (LayoutParams) hourWheel.getLayoutParams();
		hourLp.width = screenWidth / 4;
		hourLp.leftMargin = 10;
		hourLp.rightMargin = 10;
		hourWheel.setLayoutParams(hourLp);
		// 分选择器
		LayoutParams minuteLp = (LayoutParams) minuteWheel.getLayoutParams();
		minuteLp.width = screenWidth / 4;
		minuteLp.rightMargin = 20;
		minuteWheel.setLayoutParams(minuteLp);

		Calendar c = Calendar.getInstance(Locale.CHINA);
		dateAdapter = new DateWheelAdapter(this, c);
		hourAdapter = new HourWheelAdapter(this);
		minuteAdapter = new MinuteWheelAdapter(this);
		dateWheel.setViewAdapter(dateAdapter);
		hourWheel.setViewAdapter(hourAdapter);
		minuteWheel.setViewAdapter(minuteAdapter);

		dateWheel.setCurrentItem(10);
		// The hour and minute wheels open on the index their adapters report as current.
		hourWheel.setCurrentItem(hourAdapter.getCurrentIndex());
		minuteWheel.setCurrentItem(minuteAdapter.getCurrentIndex());

		// The popup and its six choice listeners are built only once, so repeated calls reuse the
		// same window.
		if (popupWindow == null) {
			View popWindow = View.inflate(this, R.layout.item_popwindow, null);
			TextView oneDay = (TextView) popWindow.findViewById(R.id.tv_1d);
			TextView twelveHour = (TextView) popWindow
					.findViewById(R.id.tv_12h);
			TextView sixHour = (TextView) popWindow.findViewById(R.id.tv_6h);
			TextView twoHour = (TextView) popWindow.findViewById(R.id.tv_2h);
			TextView oneHour = (TextView) popWindow.findViewById(R.id.tv_1h);
			TextView thirtyMinute = (TextView) popWindow
					.findViewById(R.id.tv_30m);

			oneDay.setOnClickListener(this);
			twelveHour.setOnClickListener(this);
			sixHour.setOnClickListener(this);
			twoHour.setOnClickListener(this);
			oneHour.setOnClickListener(this);
			thirtyMinute.setOnClickListener(this);

			popupWindow = new PopupWindow(popWindow,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// 设置动画
			popupWindow
					.setAnimationStyle(R.style.RightPopupWindowAnimationPreview);

			popupWindow.setBackgroundDrawable(new ColorDrawable());
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(false);
		}
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_title_right:
			// Positions are read at tap time, so the saved reminder reflects where the wheels
			// stopped.
			selectedDateIndex = dateWheel.getCurrentItem();
			selectedHourIndex = hourWheel.getCurrentItem();
			selectedMinuteIndex = minuteWheel.getCurrentItem();

			// The date is formatted, then rejoined with the hour and minute and parsed back, which
			// gives alarmDate the same minute as calendar with zero seconds.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String date = sdf.format(dateAdapter.getDate(selectedDateIndex));
			String hour = hourAdapter.getValue(selectedHourIndex);
			String minute = minuteAdapter.getValue(selectedMinuteIndex);

			// 通过Calendar设置成想要触发的时间
			calendar = Calendar.getInstance();
			calendar.setTime(dateAdapter.getDate(selectedDateIndex));
			// Integer.parseInt assumes the adapters return numeric strings such as "21" and "30",
			// which give a calendar time of 21:30:00.000.
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
			calendar.set(Calendar.MINUTE, Integer.parseInt(minute));
			// Seconds and milliseconds are cleared so the trigger lands exactly on the chosen
			// minute, matching the parsed alarmDate.
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);

			// 通过用户设置的时间，建立AlarmManager
			String timePoint = date + " " + hour + ":" + minute;

			SimpleDateFormat df4 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// 注意：parse()方法抛出ParseException异常，应捕获异常。
			try {
				alarmDate = df4.parse(timePoint);
				long alarmTime = alarmDate.getTime();
				int id = mvId;
				// 把爱看的电影id和时间添加到数据库
				try {
					Dao<MyWarningDBvo, Integer> dao = databaseHelper
							.getDao(MyWarningDBvo.class);
					MyWarningDBvo warning = new MyWarningDBvo(id, alarmTime);
					// createOrUpdate inserts the row, or updates an existing row whose id field
					// matches.
					dao.createOrUpdate(warning);

				} catch (SQLException e) {
					e.printStackTrace();
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}

			Intent myIntent = new Intent(Add2WantListActivity.this,
					AlarmReceiver.class);
			myIntent.putExtra("mvId", mvId);
			myIntent.putExtra("timePoint", alarmDate.getTime());
			// The request code is mvId, so each movie gets its own PendingIntent. Setting an alarm
			// again with an equal PendingIntent replaces the earlier alarm in AlarmManager.
			PendingIntent pi = PendingIntent.getBroadcast(
					Add2WantListActivity.this, mvId, myIntent, PendingIntent.FLAG_IMMUTABLE);
			AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
			// The trigger is the chosen minute minus the lead. For example, 21:30 with the 2-hour
			// choice fires at 19:30, and with no choice made it fires at 21:30.
			alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() - leadMillis, pi);

			break;

		// These choices change the label, close the popup and set how early the alarm above fires.
		case R.id.tv_1d:
			// 24 × 60 × 60 × 1000 = 86,400,000 ms. The L suffix makes the product a long.
			leadMillis = 24L * 60 * 60 * 1000;
			remindText.setText("1天");
			popupWindow.dismiss();
			break;
		case R.id.tv_12h:
			leadMillis = 12L * 60 * 60 * 1000;
			remindText.setText("12小时");
			popupWindow.dismiss();
			break;
		case R.id.tv_6h:
			leadMillis = 6L * 60 * 60 * 1000;
			remindText.setText("6小时");
			popupWindow.dismiss();
			break;
		case R.id.tv_2h:
			leadMillis = 2L * 60 * 60 * 1000;
			remindText.setText("2小时");
			popupWindow.dismiss();
			break;
		case R.id.tv_1h:
			leadMillis = 60L * 60 * 1000;
			remindText.setText("1小时");
			popupWindow.dismiss();
			break;
		case R.id.tv_30m:
			leadMillis = 30L * 60 * 1000;
			remindText.setText("30分钟");
			popupWindow.dismiss();
			break;
		// The popup has not been laid out yet, so its content is measured by hand before it is
		// shown to get its height.
		case R.id.tv_tixing:
			int[] location = new int[2];
			view.getLocationOnScreen(location); // 获取在整个屏幕内的绝对坐标，注意这里只是x,y坐标值并没有w,h值
			View contentView = popupWindow.getContentView();
			ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
			if (layoutParams == null)
				layoutParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			// The zero parent spec leaves the width unconstrained unless the content's layout
			// params give an exact width.
			int widthSpec = ViewGroup.getChildMeasureSpec(0, 0,
					layoutParams.width);
			// A positive height is measured exactly. Otherwise the content may take whatever
			// height it needs.
			int heightSpec = layoutParams.height > 0 ? MeasureSpec
					.makeMeasureSpec(layoutParams.height,
							MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(
					0, android.view.View.MeasureSpec.UNSPECIFIED);
			contentView.measure(widthSpec, heightSpec);
			// Subtracting half the height difference centres the popup vertically on the tapped
			// label. For example, a label at y=500 with height 100 and a popup of height 300 gives
			// y=400, so the popup spans 400–700 around the label's centre at 550.
			popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
					location[1]
							- (contentView.getMeasuredHeight() - view
									.getHeight()) / 2);
			break;
		case R.id.tv_quxiao:
			// PendingIntent equality ignores extras, so this extra-less intent with the same
			// component and request code matches the one scheduled by "Done".
			Intent intent = new Intent(this, AlarmReceiver.class);
			// 需要PendingIntent.getBroadcast()方法，因为设置闹钟需要发送一个广播intent，而且该intent所关联的类已被定义为receiver
			PendingIntent mPendingIntent = PendingIntent.getBroadcast(this,
					mvId, intent, PendingIntent.FLAG_IMMUTABLE);
			// 获得AlarmManager对象，负责全局的闹钟操作
			AlarmManager alarmManager = (AlarmManager) this
					.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(mPendingIntent);
			try {
				Dao<MyWarningDBvo, Integer> dao = databaseHelper
						.getDao(MyWarningDBvo.class);
				// This deletes every row whose mvId column equals this movie's id, including any
				// duplicates, one by one.
				List<MyWarningDBvo> list = dao.queryBuilder().where()
						.eq("mvId", mvId).query();
				for (int i = 0; i < list.size(); i++) {
					dao.delete(list.get(i));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}

	}
}
