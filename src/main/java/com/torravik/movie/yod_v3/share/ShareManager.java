package com.torravik.movie.yod_v3.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;

/**
 * 分享：新浪微博经界面设的微博分享接口；其他平台交给系统的分享（ACTION_SEND，标题 + 文案 + 链接），邮件与短信用各自的 Intent。
 * 微博的分享接口对象由界面设置，微博回调界面（ShareDemoActivity）取回它来处理结果。
 */
public class ShareManager {

	private static ShareManager instance;

	private Context context;
	private IWeiboShareAPI weiboShareApi;

	public static ShareManager getInstance(Context context) {
		if (instance == null) {
			instance = new ShareManager();
		}
		instance.context = context;
		return instance;
	}

	public void setWeiboShareApi(IWeiboShareAPI api) {
		weiboShareApi = api;
	}

	public void setWeiboShareAPI(IWeiboShareAPI api) {
		weiboShareApi = api;
	}

	public void setWeiboApi(IWeiboShareAPI api) {
		weiboShareApi = api;
	}

	public IWeiboShareAPI getWeiboShareApi() {
		return weiboShareApi;
	}

	private void send(String platform, String title, String text, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text + (url == null ? "" : url));
		Intent chooser = Intent.createChooser(intent, platform);
		start(chooser);
	}

	private void start(Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 界面设了微博的分享接口时经它发给微博（微博的回复由 ShareDemoActivity 处理），否则交给系统的分享。
	 */
	public void shareToSinaWeibo(String title, String text, String url) {
		if (weiboShareApi == null || !(context instanceof Activity)) {
			send("新浪微博", title, text, url);
			return;
		}
		TextObject textObject = new TextObject();
		textObject.text = text + (url == null ? "" : url);
		WeiboMultiMessage message = new WeiboMultiMessage();
		message.textObject = textObject;
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;
		weiboShareApi.sendRequest((Activity) context, request, null, "", null);
	}

	public void shareToWeChat(String title, String text, String url) {
		send("微信好友", title, text, url);
	}

	public void shareToWeChatMoments(String title, String text, String url) {
		send("微信朋友圈", title, text, url);
	}

	public void shareToQQ(String title, String text, String iconUrl, String url, Object callback) {
		send("QQ", title, text, url);
	}

	public void shareToQzone(String title, String text, String iconUrl, String url, Object callback) {
		send("QQ空间", title, text, url);
	}

	public void shareToTencentWeibo(String text, String iconUrl, Object callback) {
		send("腾讯微博", "", text, null);
	}

	public void shareByEmail(String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		start(intent);
	}

	public void shareBySms(String number, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (number == null ? "" : number)));
		intent.putExtra("sms_body", text);
		start(intent);
	}
}
