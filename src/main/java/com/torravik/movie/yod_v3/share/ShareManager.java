/*
 * Sends a title, text and link to one platform per public method. Sina Weibo goes through the
 * share API the screen set beforehand, WeChat friends and Moments through a web-page message, and
 * QQ and Qzone through Tencent's share with the caller's listener. Tencent Weibo and any call
 * without an Activity fall back to the system chooser, and email and SMS use their own SENDTO
 * intents. All of them share one singleton whose context is replaced on every getInstance call, so
 * getInstance must be called with the current screen right before sharing.
 */
package com.torravik.movie.yod_v3.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.f.ThirdPartyLogin;

/**
 * 分享：新浪微博经界面设的微博分享接口；微信好友/朋友圈经微信的接口（网页消息，结果回到 wxapi.WXEntryActivity）；
 * QQ 与 QQ 空间经 Tencent 的分享，结果交给界面传来的回调；腾讯微博交给系统的分享（ACTION_SEND），邮件与短信用各自的 Intent。
 * 微博的分享接口对象由界面设置，微博回调界面（ShareDemoActivity）取回它来处理结果。
 */
public class ShareManager {

	/**
	 * A single shared object; later getInstance calls reuse it and only swap its context.
	 */
	private static ShareManager instance;

	/**
	 * Set by the latest getInstance caller; whether it is an Activity decides whether the SDK
	 * paths can be used.
	 */
	private Context context;
	/**
	 * Stays null until a screen sets it; while null, Weibo sharing goes through the system
	 * chooser.
	 */
	private IWeiboShareAPI weiboShareApi;

	public static ShareManager getInstance(Context context) {
		if (instance == null) {
			instance = new ShareManager();
		}
		// The context is updated even when the instance already exists, so an earlier caller's
		// context is never kept.
		instance.context = context;
		return instance;
	}

	/**
	 * This setter and the next two all store the same field, so any one of them enables the Weibo
	 * path.
	 */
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
		// The link is put straight after the text with no separator; a null link adds nothing.
		intent.putExtra(Intent.EXTRA_TEXT, text + (url == null ? "" : url));
		// The platform name is only the chooser's title; the user still picks the app.
		Intent chooser = Intent.createChooser(intent, platform);
		start(chooser);
	}

	private void start(Intent intent) {
		// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
		// context, such as the application context.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 界面设了微博的分享接口时经它发给微博（微博的回复由 ShareDemoActivity 处理），否则交给系统的分享。
	 */
	public void shareToSinaWeibo(String title, String text, String url) {
		// The Weibo request needs an Activity to send from, so a missing API or a non-Activity
		// context falls back to the chooser.
		if (weiboShareApi == null || !(context instanceof Activity)) {
			send("新浪微博", title, text, url);
			return;
		}
		TextObject textObject = new TextObject();
		textObject.text = text + (url == null ? "" : url);
		WeiboMultiMessage message = new WeiboMultiMessage();
		message.textObject = textObject;
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as the transaction id that identifies this
		// request.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;
		weiboShareApi.sendRequest((Activity) context, request, null, "", null);
	}

	public void shareToWeChat(String title, String text, String url) {
		sendToWeChat(title, text, url, 0);
	}

	public void shareToWeChatMoments(String title, String text, String url) {
		sendToWeChat(title, text, url, 1);
	}

	/** scene 0：微信好友，1：朋友圈 */
	private void sendToWeChat(String title, String text, String url, int scene) {
		// A new WeChat API object is created and registered with the app id on every share before
		// the request is sent.
		IWXAPI api = WXAPIFactory.createWXAPI(context, ThirdPartyLogin.WEIXIN_APP_ID, true);
		api.registerApp(ThirdPartyLogin.WEIXIN_APP_ID);
		WXWebpageObject web = new WXWebpageObject();
		web.webpageUrl = url;
		WXMediaMessage message = new WXMediaMessage(web);
		message.title = title;
		message.description = text;
		SendMessageToWX.Req request = new SendMessageToWX.Req();
		// The transaction is "webpage" followed by the current milliseconds, which keeps ids
		// distinct between shares.
		request.transaction = "webpage" + System.currentTimeMillis();
		request.message = message;
		request.scene = scene;
		api.sendReq(request);
	}

	public void shareToQQ(String title, String text, String iconUrl, String url, IUiListener callback) {
		// Tencent's share is started from an Activity, so other contexts fall back to the system
		// chooser.
		if (!(context instanceof Activity)) {
			send("QQ", title, text, url);
			return;
		}
		Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, text);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, iconUrl);
		Tencent.createInstance(ApiUrls.QQ_APP_ID, context).shareToQQ((Activity) context, params, callback);
	}

	public void shareToQzone(String title, String text, String iconUrl, String url, IUiListener callback) {
		if (!(context instanceof Activity)) {
			send("QQ空间", title, text, url);
			return;
		}
		ArrayList<String> images = new ArrayList<String>();
		// Qzone takes a list of image URLs; here the list holds just the single icon.
		images.add(iconUrl);
		Bundle params = new Bundle();
		params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
		params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, text);
		params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
		params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
		Tencent.createInstance(ApiUrls.QQ_APP_ID, context).shareToQzone((Activity) context, params, callback);
	}

	public void shareToTencentWeibo(String text, String iconUrl, Object callback) {
		// The subject is empty and no link is added, so only the text reaches the chooser.
		send("腾讯微博", "", text, null);
	}

	public void shareByEmail(String title, String text) {
		// A bare "mailto:" with ACTION_SENDTO limits the choice to email apps and leaves the
		// recipient to the user.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		start(intent);
	}

	public void shareBySms(String number, String text) {
		// A null number becomes "smsto:" with no recipient, so the user enters one in the SMS app.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (number == null ? "" : number)));
		intent.putExtra("sms_body", text);
		start(intent);
	}
}
