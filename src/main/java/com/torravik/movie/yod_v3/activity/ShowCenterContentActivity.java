/*
 * Lets the user choose which sections appear on their personal home page. processLogic requests
 * the current settings from ShowUserSetting.do, and bindSettings turns a settings object into the
 * state of four checkboxes. A click on any box marks the screen dirty, and onPause then uploads
 * all flags to UpdateUserSetting.do. The dirty flag ties these steps together: onClick sets it,
 * onPause sends only when it is set, and onRestart clears it so a return to the screen starts
 * clean.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.parser.ShowUserSettingRequest;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.UserSetttingVo;

import java.util.HashMap;
import java.util.Map;

/**
 * 主页显示内容活动
 * 
 */
public class ShowCenterContentActivity extends BaseActivity implements
		OnClickListener {

	/** 影片收藏，影人收藏，我的其他收藏，我的影评 */
	private CheckBox movieCollectionBox, personCollectionBox, otherCollectionBox, commentBox;

	/** 设置是否被修改过，离开时据此上报 */
	private boolean settingChanged = false;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.showcentercontent_layout);
	}

	@Override
	protected void findViewById() {
		movieCollectionBox = (CheckBox) findViewById(R.id.cb_personcenter_moviecollection_switch);
		movieCollectionBox.setOnClickListener(this);
		personCollectionBox = (CheckBox) findViewById(R.id.cb_personcenter_personcollection_switch);
		personCollectionBox.setOnClickListener(this);
		otherCollectionBox = (CheckBox) findViewById(R.id.cb_personcenter_othercollection_switch);
		otherCollectionBox.setOnClickListener(this);
		commentBox = (CheckBox) findViewById(R.id.cb_personcenter_mycomment_switch);
		commentBox.setOnClickListener(this);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		tv_title.setText("个人主页显示内容");
		getDataFromServer(new HttpRequestImpl(this, "ShowUserSetting.do",
				new ShowUserSettingRequest(), false, true), true, false, settingCallback);
	}

	@Override
	public void onClick(View v) {
		Map<String, String> map;
		switch (v.getId()) {
		case R.id.cb_personcenter_moviecollection_switch:// 影片收藏
			map = new HashMap<String, String>();
			map.put("是否显示影片收藏", "显示");
			MobclickAgent.onEvent(mContext, "setting_my_movie_list", map);
			// Any click marks the screen dirty, even one that toggles a box back to its loaded
			// state, so two clicks on the same box still cause an upload on pause.
			settingChanged = true;
			break;

		case R.id.cb_personcenter_personcollection_switch:// 影人收藏
			map = new HashMap<String, String>();
			map.put("是否显示影人收藏", "显示");
			MobclickAgent.onEvent(mContext, "setting_my_movie_list", map);
			settingChanged = true;
			break;

		case R.id.cb_personcenter_othercollection_switch:// 我的其他收藏
			// This box only marks the screen dirty; unlike the others it sends no analytics event.
			settingChanged = true;
			break;

		case R.id.cb_personcenter_mycomment_switch: // 我的影评显示
			MobclickAgent.onEvent(mContext, "setting_my_comment");
			settingChanged = true;
			break;
		}
	}

	/**
	 * Handles the reply to the ShowUserSetting.do request made in processLogic; it is built with
	 * this activity so it can reach back into it.
	 */
	private DataCallback2<UserSetttingVo> settingCallback = new UserSettingCallback(this);

	/** 按服务器设置勾选各开关，"0" 表示显示 */
	protected final void bindSettings(UserSetttingVo data) {
		// The mapping is the reverse of the one onPause uploads (checked becomes "0", unchecked
		// "1"), so a loaded value survives an unchanged round trip.
		if (data.myComment.equals("0")) {
			commentBox.setChecked(true);
		} else {
			commentBox.setChecked(false);
		}
		if (data.myMvPersonStore.equals("0")) {
			personCollectionBox.setChecked(true);
		} else {
			personCollectionBox.setChecked(false);
		}
		if (data.myMvStore.equals("0")) {
			movieCollectionBox.setChecked(true);
		} else {
			movieCollectionBox.setChecked(false);
		}
		if (data.myOtherStore.equals("0")) {
			otherCollectionBox.setChecked(true);
		} else {
			otherCollectionBox.setChecked(false);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Clears the flag when the activity comes back from being stopped, because the pause
		// before that stop already uploaded any pending change.
		settingChanged = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SettingActivity");
		MobclickAgent.onPause(this);
		// Sends nothing unless a checkbox was clicked since the screen opened or last restarted.
		if (settingChanged) {
			AddressUpdateResponse request = new AddressUpdateResponse();
			HttpRequest httpRequest = new HttpRequestImpl(this,
					"UpdateUserSetting.do", request, false, true);
			// myMvAchieve and myRecommendMv have no checkbox here and are always sent as "1"; the
			// other four map checked to "0" and unchecked to "1".
			httpRequest.addParam("myMvAchieve", "1");
			httpRequest.addParam("myMvStore", movieCollectionBox.isChecked() ? "0" : "1");
			httpRequest.addParam("myMvPersonStore", personCollectionBox.isChecked() ? "0" : "1");
			httpRequest.addParam("myRecommendMv", "1");
			httpRequest.addParam("myComment", commentBox.isChecked() ? "0" : "1");
			httpRequest.addParam("myOtherStore", otherCollectionBox.isChecked() ? "0" : "1");
			getDataFromServer(httpRequest, true, false,
					new UpdateSettingCallback(this));
		}
	}
}
