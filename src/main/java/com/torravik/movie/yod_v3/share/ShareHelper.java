/*
 * Hands a page's title and text plus link to the system share chooser, where the chosen app does
 * the sending. Each getInstance call builds a fresh helper around the given Activity, and share
 * starts the chooser from it at once.
 */
package com.torravik.movie.yod_v3.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * 分享一个活动/页面链接：标题、说明和链接交给系统的分享选择（各平台由所选应用完成）。
 */
public class ShareHelper {
	private final Activity activity;

	private ShareHelper(Activity activity) {
		this.activity = activity;
	}

	public static ShareHelper getInstance(Activity activity) {
		return new ShareHelper(activity);
	}

	/** opCode 标记分享来源；anchor 是分享面板弹出时所依的视图。 */
	public void share(String title, String description, String smallIconUrl, String bigIconUrl, String url,
			String opCode, String movieId, String extra, View anchor) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// The link follows the description after one space and is left out when empty; for
		// example, description "Hi" with link "u" gives "Hi u".
		intent.putExtra(Intent.EXTRA_TEXT, description + (TextUtils.isEmpty(url) ? "" : " " + url));
		// The chooser runs from the held Activity, so no new-task flag is needed here.
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
