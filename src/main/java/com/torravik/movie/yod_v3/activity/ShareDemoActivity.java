/*
 * Receives share results from the Weibo SDK. processLogic takes the ShareManager instance and
 * passes the launch intent to handleWeiboResponse with this activity as the Response. onNewIntent
 * does the same for intents that arrive later. onResponse records the result with EventTracker,
 * then acts on the error code and finishes the activity.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;

import java.util.HashMap;

public class ShareDemoActivity extends BaseActivity implements IWeiboHandler.Response {

	private ShareManager shareManager;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_share);
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// shareManager is only set in processLogic, so an intent arriving before that is ignored.
		if (shareManager != null) {
			shareManager.getWeiboShareApi().handleWeiboResponse(intent, this);
		}
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Code 0 broadcasts "com.player.share" with share_sucess set to true. Code 1 shows a
		// toast. Code 2 opens ShareDemoToastActivity with the SDK message.
		switch (baseResp.errCode) {
		case 0:
			// 成功
			reportShareResult("",this);
			Intent sucessIntent = new Intent();
			sucessIntent.setAction("com.player.share");
			sucessIntent.putExtra("share_sucess", true);
			sendBroadcast(sucessIntent);
			break;
		case 1:
			// 取消
			reportShareResult("", this);
			ToastUtil.show(this, "", new int[]{0});
			break;
		case 2:
			// 失败
			reportShareResult("", this);
			Intent toastIntent = new Intent(ShareDemoActivity.this, ShareDemoToastActivity.class);
			// Appending "" turns a null errMsg into the text "null" rather than passing null.
			toastIntent.putExtra("displayContents", baseResp.errMsg + "");
			startActivity(toastIntent);
			break;
		default:

			break;
		}
		// Finishes for every code, including unhandled ones, so this screen never stays open after
		// a response.
		finish();
	}

	/**
	 * Report share result.
	 */
	private void reportShareResult(String value, Context context) {
		/****************** report begin **************************/
		boolean isFriend = (boolean) UserUtil.getParam(getApplicationContext(), "isFriend", false);
		// These values are read from UserUtil parameters that other code saved before the share
		// started.
		String contentId = (String) UserUtil.getParam(getApplicationContext(), "contentId", "");
		int type = (int) UserUtil.getParam(getApplicationContext(), "type", 0);
		String shareId = (String) UserUtil.getParam(getApplicationContext(), "sharePlatForm", "");

		HashMap<String, String> map = new HashMap<String, String>();
		String event = "";
		// Without isFriend the map carries contentId, type and sharePlatForm; with it, a different
		// key set and event are used.
		if (!isFriend) {
			map.put("contentId", contentId);
			map.put("type", String.valueOf(type));
			map.put("sharePlatForm", shareId);
		} else {
			map.put("", contentId);
			map.put("sharePlatForm", shareId);
			event = "";
		}
		// The result is labelled "success" only when value equals "", and "fail" for anything
		// else.
		if ("".equals(value)) {
			map.put("result", "success");
			EventTracker.onEvent(context, event, map);
		} else {
			map.put("result", "fail");
			EventTracker.onEvent(context, event, map);
		}
		/****************** report end ****************************/
	}

	@Override
	protected void processLogic() {

		// The same instance is used here and in onNewIntent to pass intents to
		// handleWeiboResponse.
		shareManager = ShareManager.getInstance(this);
		shareManager.getWeiboShareApi().handleWeiboResponse(getIntent(), this);
	}

}
