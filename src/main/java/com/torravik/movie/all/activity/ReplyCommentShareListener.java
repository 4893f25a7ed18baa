/*
 * Builds a Weibo share for the reply screen from activity.shareMovie, using the share_content
 * string wherever share info is missing. It then starts the share, attaches
 * ReplyCommentShareCallback to report the outcome, and closes the popup.
 */
package com.torravik.movie.all.activity;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.torravik.movie.all.R;
import com.torravik.movie.all.third.config.ShareConfig;
import com.torravik.movie.all.third.model.ShareContent;
import com.torravik.movie.all.third.weibo.WeiboShareManager;

final class ReplyCommentShareListener implements View.OnClickListener {
    private final ReplyCommentActivity activity;
    private final PopupWindow window;

    ReplyCommentShareListener(ReplyCommentActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        ShareConfig.configure("");
        WeiboShareManager shareManager = WeiboShareManager.getInstance();
        ShareContent shareContent = new ShareContent();
        // desc is followed directly by shareUrl with no separator, so desc "A" and shareUrl "B"
        // give "AB". With desc but no url the text is desc alone; with no bean or an empty desc it
        // is share_content, even if a url exists.
        String text = ((activity.shareMovie != null) && !TextUtils.isEmpty(activity.shareMovie.desc)) ? ((!TextUtils.isEmpty(activity.shareMovie.shareUrl)) ?
                activity.shareMovie.desc + activity.shareMovie.shareUrl :
                activity.shareMovie.desc) :
                activity.getResources().getString(R.string.share_content);
        shareContent.text = text;
        String title = ((activity.shareMovie != null) && !TextUtils.isEmpty(activity.shareMovie.title)) ?
                activity.shareMovie.title :
                activity.getResources().getString(R.string.share_content);
        shareContent.title = title;
        // A missing bean or url gives an empty url. The app_ico bitmap is decoded again on every
        // click.
        String url = ((activity.shareMovie != null) && !TextUtils.isEmpty(activity.shareMovie.shareUrl)) ?
                activity.shareMovie.shareUrl :
                "";
        shareContent.url = url;
        shareContent.image = BitmapFactory.decodeResource(activity.getResources(),
                R.mipmap.app_ico);
        shareManager.share(activity, shareContent);
        shareManager.listener = new ReplyCommentShareCallback(activity);
        window.dismiss();
    }
}
