/*
 * Feeds a comment-detail list. Row 0 shows the commented post's author, time, text, and reply and
 * like counts; every following row shows one reply as HTML-styled text. setDetail stores the
 * detail and its reply list, then triggers a refresh. getView picks one of two row layouts by view
 * type, reuses the tag holder when a recycled view comes in, and attaches click and long-click
 * handlers built around this adapter.
 */
package com.torravik.movie.all.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravik.movie.all.R;
import com.torravik.movie.all.activity.ReplyCommentActivity;
import com.torravik.movie.all.bean.CommentDetailBean;
import com.torravik.movie.all.common.ImageLoader;

import java.util.ArrayList;

public final class ReplyCommentAdapter extends BaseAdapter {

    private CommentDetailBean detail;
    /**
     * Shared with the detail object rather than copied. Rows after the first map to replies at
     * position minus one.
     */
    public ArrayList<CommentDetailBean.ReplyComment> replies;
    ReplyCommentActivity activity;

    public ReplyCommentAdapter(ReplyCommentActivity activity) {
        this.activity = activity;
    }

    public final void setDetail(CommentDetailBean detail) {
        this.detail = detail;
        this.replies = detail.reply;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // One header row plus one row per reply: for example, 3 replies give 4 rows. An empty or
        // null list still gives the header row.
        return replies == null || replies.isEmpty() ? 1 : replies.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Two view types keep header and reply rows from being recycled into each other, which is
        // what lets getView cast the tag without checking.
        return position == 0 ? 0 : 1;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        HostCommentHolder headHolder = null;
        SingleTextViewHolder normalHolder = null;
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                view = View.inflate(activity, R.layout.item_host_comment, null);
                headHolder = new HostCommentHolder(view);
                view.setTag(headHolder);
            } else {
                normalHolder = new SingleTextViewHolder();
                view = View.inflate(activity, R.layout.item_comment_text, null);
                view.setTag(normalHolder);
            }
        } else {
            if (getItemViewType(position) == 0) {
                headHolder = (HostCommentHolder) view.getTag();
            } else {
                normalHolder = (SingleTextViewHolder) view.getTag();
            }
        }

        // Apart from the face image, these fields are read from detail directly, so setDetail must
        // have run before the header row is drawn.
        if (getItemViewType(position) == 0) { //评论内容
            if (detail != null && !TextUtils.isEmpty(detail.face)) {
                ImageLoader.displayImagePlaceholder(activity, detail.face, headHolder.ivCommmentsHeader, R.mipmap.loading_usericon);
            }
            headHolder.tvCommentUserName.setText(detail.userName);
            headHolder.tvCommentTime.setText(detail.commentTime);
            headHolder.tvMovieCommentContent.setText(detail.content);
            headHolder.tvCommentReplyNum.setText(Integer.toString(detail.count));
            headHolder.tvCommentSupportNum.setText(Integer.toString(detail.likeCount));
            // operationType records which action a tap on the like icon requests: 1 when
            // likeStatus is 0, and 2 for any other status. The same test picks the plain or the
            // highlighted icon.
            int operationType = 1;
            if (detail.likeStatus == 0) {
                headHolder.ivSupport.setImageResource(R.mipmap.like_ico);
                operationType = 1;
            } else {
                headHolder.ivSupport.setImageResource(R.mipmap.like_higlight_ico);
                operationType = 2;
            }

            headHolder.ivReplyComment.setOnClickListener(new ReplyCommentClickListener2(this));
            headHolder.ivSupport.setOnClickListener(new CommentLikeClickListener2(this, operationType));

        } else if (getItemViewType(position) == 1) {   //回复评论
            // The cast requires the root of the reply layout to be the TextView itself, so the
            // holder just keeps a reference to it.
            normalHolder.textView = (TextView) view;
            CommentDetailBean.ReplyComment reply = replies.get(position - 1);
            if (reply != null && !TextUtils.isEmpty(reply.replyContent)) {
                // Reply content is parsed as HTML, so tags in it become styling rather than
                // literal text.
                Spanned spanned = Html.fromHtml(replies.get(position - 1).replyContent);
                normalHolder.textView.setText(spanned);
            }
            // The long-click handler gets the reply object and the list position, which is one
            // more than the reply's index.
            normalHolder.textView.setOnLongClickListener(new ReplyCommentLongClickListener(this,reply, position));
        }
        return view;
    }


    static class HostCommentHolder {

        @Bind(R.id.iv_commments_header)
        ImageView ivCommmentsHeader;

        @Bind(R.id.iv_commments_header_circle)
        ImageView ivCommmentsHeaderCircle;

        @Bind(R.id.tv_comment_user_name)
        TextView tvCommentUserName;

        @Bind(R.id.iv_vip_icon)
        ImageView ivVipIcon;

        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;

        @Bind(R.id.tv_movie_comment_content)
        TextView tvMovieCommentContent;

        @Bind(R.id.tv_comment_support_num)
        TextView tvCommentSupportNum;

        @Bind(R.id.iv_support)
        ImageView ivSupport;

        @Bind(R.id.tv_comment_reply_num)
        TextView tvCommentReplyNum;

        @Bind(R.id.iv_reply_comment)
        ImageView ivReplyComment;

        HostCommentHolder(View view) {
            // ButterKnife fills the Bind-annotated fields from view when the holder is
            // constructed.
            ButterKnife.bind(this, view);
        }
    }
}
