/*
 * Shares a webpage link to WeChat. The constructor creates an API handle for the configured app id
 * and registers it when WeChat is installed. shareWebpage wraps the url, title and text of a
 * ShareContent into a send request for the chosen scene, and attaches a 116 px thumbnail when the
 * content carries an image.
 */
package com.torravik.movie.all.third.weichat;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torravik.movie.all.R;
import com.torravik.movie.all.third.config.ShareConfig;
import com.torravik.movie.all.third.model.ShareContent;
import com.torravik.movie.all.third.thumb.ShareUtil;
import com.torravik.movie.all.third.thumb.ThumbnailUtil;

/**
 * Wechat Share
 */
public final class WeChatShare {
    private String appId;
    /**
     * Stays null when no app id is configured; shareWebpage dereferences it without a check, so a
     * non-empty app id is a precondition for sharing.
     */
    private IWXAPI api;
    private Context context;

    public WeChatShare(Context context) {
        this.context = context;
        this.appId = ShareConfig.getWeChatAppId();
        if (!TextUtils.isEmpty(appId)) {
            api = WXAPIFactory.createWXAPI(context, appId, true);
            if (!api.isWXAppInstalled()) {
                Toast.makeText(context, context.getString(R.string.share_install_wechat_tips), Toast.LENGTH_SHORT).show();
            } else {
                api.registerApp(appId);
            }
        }
    }

    /**
     * @param shareContent The share content object
     * @param wxScene      The WeChat scene to share to, e.g. the timeline or a session
     */
    public final void shareWebpage(ShareContent shareContent, int wxScene) {
        WXWebpageObject web = new WXWebpageObject();
        web.webpageUrl = shareContent.url;
        WXMediaMessage msg = new WXMediaMessage(web);
        msg.title = shareContent.title;
        msg.description = shareContent.text;

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is produced by ShareUtil from the tag "webpage" and identifies
        // this request.
        req.transaction = ShareUtil.buildTransaction("webpage");
        req.message = msg;
        req.scene = wxScene;

        Bitmap bitmap = shareContent.image;
        if (bitmap != null) {
            if (req.message.mediaObject instanceof WXImageObject) {
                // If the load picture is an image format, the bitmap object that was decoded is used directly here
                req.message.mediaObject = new WXImageObject(bitmap);
            }
            // The thumbnail is built by ThumbnailUtil as a 116 by 116 crop, then turned into bytes
            // by ShareUtil, because thumbData takes a byte array rather than a Bitmap.
            req.message.thumbData = ShareUtil.bmpToByteArray(ThumbnailUtil.createThumbnail(bitmap));
        }

        api.sendReq(req);
    }

}
