/*
 * Shares text and an image to Weibo through a single lazily created instance. share reads the app
 * key from ShareConfig, creates and registers the share API, builds a multi-message from
 * ShareContent and sends it with auth info and any stored token. A ShareAuthListener saves a token
 * if authorisation happens along the way. The result comes back as an Intent, which handleResponse
 * maps onto the public ShareCallback, so the caller sets listener before sharing and forwards the
 * Weibo response Intent here.
 */
package com.torravik.movie.all.third.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboResponse;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.utils.LogUtil;
import com.torravik.movie.all.third.config.ShareConfig;
import com.torravik.movie.all.third.callback.ShareCallback;
import com.torravik.movie.all.third.model.ShareContent;
import com.torravik.movie.all.third.thumb.ShareUtil;

/**
 * @ClassName: WeiboShareManager
 * @Description: 微博分享
 */
public class WeiboShareManager {

    private static final String TAG = WeiboShareManager.class.getSimpleName();
    private static String appKey;

    /**
     * 微博分享API
     */
    private IWeiboShareAPI shareApi;

    public ShareCallback listener;

    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists yet.
     */
    public static WeiboShareManager getInstance() {
        if (instance == null) {
            synchronized (WeiboShareManager.class) {
                if (instance == null) {
                    instance = new WeiboShareManager();
                }
            }
        }
        return instance;
    }

    private static WeiboShareManager instance;


    /**
     * context must be an Activity, because it is cast for sendRequest.
     */
    public final void share(Context context, ShareContent shareContent) {
        // 创建微博 SDK 接口实例
        appKey = ShareConfig.getWeiboAppKey();
        // With an empty app key no new API is made, and a shareApi from an earlier call, if any,
        // is reused.
        if (!TextUtils.isEmpty(appKey)) {
            shareApi = WeiboShareSDK.createWeiboAPI(context, appKey);
            shareApi.registerApp();
        }
        // If no API has ever been created, share returns silently without calling the listener.
        if (shareApi != null) {
            // 初始化微博分享消息
            WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
            //分享文字
            String content = shareContent.text;
            TextObject textObject = new TextObject();
            textObject.text = content;
            weiboMultiMessage.textObject = textObject;
            //分享图片
            Bitmap bitmap = shareContent.image;
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmap);
            weiboMultiMessage.imageObject = imageObject;

            // 发送请求消息到微博，唤起微博分享界面
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // ShareUtil builds the transaction id from the given prefix, and it marks this
            // request.
            request.transaction = ShareUtil.buildTransaction("sinawebpage");//唯一标识请求
            request.multiMessage = weiboMultiMessage;

            //认证信息
            String authData = "https://api.weibo.com/oauth2/default.html";
            String scope = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
            AuthInfo authInfo = new AuthInfo(context, appKey, authData, scope);
            //token授权
            String token = "";
            // The token stays empty only if readToken returns null. Any stored token is passed
            // along so Weibo may skip a new authorisation.
            Oauth2AccessToken accessToken = WeiboTokenStore.readToken(context);
            if (accessToken != null) {
                token = accessToken.getToken();
            }
            shareApi.sendRequest((Activity) context, request, authInfo, token, new ShareAuthListener(this, context));
        }
    }

    //分享回调
    public final void handleResponse(Intent intent) {
        // Only intents that carry the _weibo_appPackage extra are treated as Weibo responses. Any
        // other intent is logged and ignored.
        if (TextUtils.isEmpty(intent.getStringExtra("_weibo_appPackage"))) {
            LogUtil.e(TAG, "handleWeiboResponse faild appPackage is null");
        } else {
            SendMessageToWeiboResponse response = new SendMessageToWeiboResponse(intent.getExtras());
            int code = response.errCode;
            // Codes 0, 1 and 2 map to success, cancel and error. Any other code reaches no
            // callback.
            switch (code) {
                case 0:
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    break;
                case 1:
                    if (listener != null) {
                        listener.onCancel();
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.onError();
                    }
                    break;
            }
        }
    }
}
