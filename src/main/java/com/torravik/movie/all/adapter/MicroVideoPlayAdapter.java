/*
 * Fills a RecyclerView with two fixed rows followed by one row per comment. Position 0 holds the
 * movie's meta data and icons, and position 1 holds the comment count or an empty-state prompt.
 * Every position from 2 upward maps to comments index position - 2, and getItemCount, getItemId
 * and onBindViewHolder all read that shared list. The caller sets movieBaseInfo and calls
 * setMovieComments before the rows are bound. Taps are handled by separate listener classes; each
 * receives this adapter and, for comment rows, the comment and its position.
 */
package com.torravik.movie.all.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torravik.movie.all.R;
import com.torravik.movie.all.activity.MicroVideoPlayActivity;
import com.torravik.movie.all.bean.MovieBaseInfoBean;
import com.torravik.movie.all.bean.MovieCommentsBean;
import com.torravik.movie.all.common.ImageLoader;

import java.util.ArrayList;

/**
 * 微视频adapter
 */
public final class MicroVideoPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves as the inflation context, as the source of the string resources, and as the context
     * for image loading.
     */
    MicroVideoPlayActivity activity;
    /**
     * Read without a null check when position 0 is bound, so it must be set before the first
     * layout pass.
     */
    public MovieBaseInfoBean movieBaseInfo;
    /**
     * Points to the same list as movieComments.comments. A null or empty list means that only the
     * two fixed rows exist.
     */
    public ArrayList<MovieCommentsBean.Comment> comments;
    public MovieCommentsBean movieComments;
    int mode;

    /**
     * Replaces both fields but sends no change notification, so the list shows the new data only
     * after the caller refreshes the RecyclerView. A null argument throws here, because the method
     * reads its comments field.
     */
    public final void setMovieComments(MovieCommentsBean comments) {
        this.movieComments = comments;
        this.comments = this.movieComments.comments;
    }

    /**
     * Stable ids require getItemId to return the same id for the same item on every call.
     */
    public MicroVideoPlayAdapter(MicroVideoPlayActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        setHasStableIds(true);
    }

    /**
     * Ids for rows 0 and 1 are the positions themselves. Comment rows use the comment's own id, so
     * an item keeps its id when rows shift.
     */
    @Override
    public final long getItemId(int position) {
        if (position == 0 || position == 1) return position;
        if (this.comments == null || this.comments.isEmpty()) return position;
        // Example: position 5 returns comments.get(3).commetId.
        return this.comments.get(position - 2).commetId;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View movieMetaView = View.inflate(this.activity, R.layout.item_microvideo_meta, null);
            holder = new MicroVideoPlayAdapter$MovieMetaHolder(this, movieMetaView);
        } else if (viewType == 1) {
            View writeView = View.inflate(this.activity, R.layout.item_write_comment, null);
            holder = new MicroVideoPlayAdapter$WriteHolder(writeView);
        } else {
            View commentsView = View.inflate(this.activity, R.layout.item_movie_comments, null);
            holder = new MicroVideoPlayAdapter$CommentsHolder(commentsView);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row type is worked out again from the position, so each branch can cast the holder
        // to the type that onCreateViewHolder built for that type.
        if (getItemViewType(position) == 0) {
            MicroVideoPlayAdapter$MovieMetaHolder movieMetaHolder = (MicroVideoPlayAdapter$MovieMetaHolder) holder;
            movieMetaHolder.tvCnMovieName.setText(this.movieBaseInfo.cnName);
            // Builds one label from onLineTime, the separator string resource and popularity, in
            // that order.
            movieMetaHolder.tvPopularity.setText(this.movieBaseInfo.onLineTime + this.activity.getResources().getString(R.string.microvideo_popu_division) + this.movieBaseInfo.popularity);
            // Only a collectStatus of 1 shows the lit icon. Every other value shows the plain one.
            if (movieBaseInfo.collectStatus == 1) {
                movieMetaHolder.ivCollect.setImageResource(R.mipmap.movielist_collect_light_icon);
            } else {
                movieMetaHolder.ivCollect.setImageResource(R.mipmap.movielist_collect_icon);
            }
            // New listeners are created on every bind. They replace whatever an earlier bind set
            // on the recycled views.
            movieMetaHolder.ivShare.setOnClickListener(new ShareClickListener(this));
            movieMetaHolder.ivDownlod.setOnClickListener(new CommentInputClickListener(this));
            movieMetaHolder.ivCollect.setOnClickListener(new CollectClickListener(this));
        } else if (getItemViewType(position) == 1) {
            MicroVideoPlayAdapter$WriteHolder writeHolder = (MicroVideoPlayAdapter$WriteHolder) holder;
            // Empty state: the label and count are hidden, and the no-comments block is shown with
            // a listener that starts a reply.
            if (this.comments == null || this.comments.isEmpty()) {
                writeHolder.tvComment.setVisibility(View.GONE);
                writeHolder.tvCommentsNum.setVisibility(View.GONE);
                writeHolder.llNoComments.setVisibility(View.VISIBLE);
                writeHolder.llNoComments.setOnClickListener(new ReplyClickListener(this));
            } else {
                writeHolder.tvComment.setVisibility(View.VISIBLE);
                writeHolder.tvCommentsNum.setVisibility(View.VISIBLE);
                writeHolder.llNoComments.setVisibility(View.GONE);
            }
            // The text uses movieComments.commentCount, not the list size, so movieComments must
            // be non-null whenever row 1 is bound.
            writeHolder.tvCommentsNum.setText(movieComments.commentCount + "条");
        } else {
            MicroVideoPlayAdapter$CommentsHolder commentsHolder = (MicroVideoPlayAdapter$CommentsHolder) holder;
            // Rows 0 and 1 are fixed, so comment rows start at index position - 2.
            final MovieCommentsBean.Comment comment = this.comments.get(position - 2);
            // The "all replies" link receives the comment and the adapter position of the row.
            commentsHolder.llAllCommentReply.setOnClickListener(new ReplyCommentClickListener(this, comment, position));

            //Return the comment's author portraits
            ImageLoader.displayImagePlaceholder(this.activity, comment.face, commentsHolder.ivCommmentsHeader, R.mipmap.loading_usericon);
            //Return the commentator's name
            commentsHolder.tvCommentUserName.setText(comment.userName);
            //Return the comments time
            commentsHolder.tvCommentTime.setText(comment.commentTime);
            //Return the number of priases
            commentsHolder.tvCommentSupportNum.setText(Integer.toString(comment.likeCount));
            //Return the number of replies
            commentsHolder.tvCommentReplyNum.setText(Integer.toString(comment.count));
            //Return the commentator's comments content
            commentsHolder.tvMovieCommentContent.setText(comment.content);
            //Return the state of the like
            if (comment.likeStatus == 1) {
                // A likeStatus of 1 shows the highlighted icon. Every other value shows the plain
                // one.
                commentsHolder.ivSupport.setImageResource(R.mipmap.like_higlight_ico);
            } else {
                commentsHolder.ivSupport.setImageResource(R.mipmap.like_ico);
            }

            // Long press on a comment's content
            commentsHolder.tvMovieCommentContent.setOnLongClickListener(new CommentLongClickListener(this, comment, position));
            commentsHolder.ivReplyComment.setOnClickListener(new CommentOptionClickListener(this, comment));
            // Four cases follow: exactly one reply, two or more replies, an empty reply list with
            // count above 0, and the rest (a null list, or an empty list with count 0). In the
            // first two cases nothing changes when the needed reply text is empty, so the row
            // keeps the visibility left by its previous bind.
            if (comment.reply != null && !comment.reply.isEmpty() && comment.reply.size() == 1) {
                //If only one of the returned data
                //Display the loading of the first

                if (!TextUtils.isEmpty(comment.reply.get(0).replyContent)) {
                    commentsHolder.llCommentReply.setVisibility(View.VISIBLE);

                    // Reply text is parsed as HTML, so any markup it contains is rendered as
                    // styled text.
                    Spanned spanned = Html.fromHtml(comment.reply.get(0).replyContent);
                    commentsHolder.tvReplyFirst.setText(spanned);

                    commentsHolder.tvReplyFirst.setVisibility(View.VISIBLE);
                    commentsHolder.tvReplySecond.setVisibility(View.GONE);
                    commentsHolder.v_line_bottom.setVisibility(View.GONE);
                    commentsHolder.llAllCommentReply.setVisibility(View.GONE);

                    // count is the total number of replies and one reply is shown. For example,
                    // count 3 shows the "all replies" link, and count 1 hides it.
                    if (comment.count > 1) {
                        commentsHolder.llAllCommentReply.setVisibility(View.VISIBLE);
                    } else {
                        commentsHolder.llAllCommentReply.setVisibility(View.GONE);
                    }
                }
            } else if (comment.reply != null && !comment.reply.isEmpty() && comment.reply.size() > 1) {
                //If the data returned in two or more
                //The first two are loaded in current
                if (!TextUtils.isEmpty(comment.reply.get(0).replyContent) && !TextUtils.isEmpty(comment.reply.get(1).replyContent)) {
                    commentsHolder.llCommentReply.setVisibility(View.VISIBLE);

                    Spanned spanned = Html.fromHtml(comment.reply.get(0).replyContent);
                    commentsHolder.tvReplyFirst.setText(spanned);

                    Spanned spanned1 = Html.fromHtml(comment.reply.get(1).replyContent);
                    commentsHolder.tvReplySecond.setText(spanned1);

                    commentsHolder.tvReplyFirst.setVisibility(View.VISIBLE);
                    commentsHolder.tvReplySecond.setVisibility(View.VISIBLE);

                    commentsHolder.v_line_bottom.setVisibility(View.GONE);

                    // Two replies are shown here, so the link appears only when more exist. For
                    // example, count 2 hides it and count 5 shows it.
                    if (comment.count > 2) {
                        commentsHolder.llAllCommentReply.setVisibility(View.VISIBLE);
                    } else {
                        commentsHolder.llAllCommentReply.setVisibility(View.GONE);
                    }
                }
            } else if (comment.reply != null && comment.reply.isEmpty() && comment.count > 0) {
                //If the reply data comes in empty, but the number of replies is not 0

                commentsHolder.llCommentReply.setVisibility(View.VISIBLE);
                // Covers the case where the server sends no reply items but count is above 0. Only
                // the link is shown, so the user can still open the replies.
                commentsHolder.llAllCommentReply.setVisibility(View.VISIBLE);
                commentsHolder.tvReplyFirst.setVisibility(View.GONE);
                commentsHolder.tvReplySecond.setVisibility(View.GONE);
                commentsHolder.v_line_bottom.setVisibility(View.GONE);
            } else {
                //要是都没有
                commentsHolder.llCommentReply.setVisibility(View.GONE);
                //底部的画线
                commentsHolder.v_line_bottom.setVisibility(View.VISIBLE);
            }
            //长按评论回复
            commentsHolder.tvReplyFirst.setOnLongClickListener(new ReplyLongClickListener(this, comment, position));
            // Both long-press listeners are set whether or not the reply lines are visible.
            commentsHolder.tvReplySecond.setOnLongClickListener(new SecondReplyLongClickListener(this, comment, position));

            //赞
            int operationType = comment.likeStatus == 0 ? 1 : 2;
            // A likeStatus of 0 gives operation type 1, and any other status gives 2. The listener
            // receives that value along with the comment and the position.
            commentsHolder.ivSupport.setOnClickListener(new LikeClickListener(this, comment, operationType, position));
        }

    }

    @Override
    public final int getItemCount() {
        // Example: three comments give 5 rows, and a null or empty list gives 2.
        return this.comments == null || this.comments.isEmpty() ? 2 : this.comments.size() + 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Positions 0 and 1 return their own position as the view type, and every later position
        // returns 2. These values match the branches in onCreateViewHolder and onBindViewHolder.
        if (position == 0 || position == 1) {
            return position;
        }

        return 2;
    }
}
