/*
 * Feeds the movie detail RecyclerView with three kinds of row: position 0 is the movie info
 * header, position 1 is the comment count row, and every later position shows the comment at index
 * position - 2 of comments. Before rows are bound, the caller must set baseInfo and call
 * updateComments, because binding row 0 reads baseInfo and binding row 1 reads commentsBean.
 * Clicks and long-clicks are handled by listener objects built in onBindViewHolder, which receive
 * this adapter and, for comment rows, the comment and its position. Stable ids let RecyclerView
 * track comment rows by comment id.
 */
package com.torravik.movie.all.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravik.movie.all.R;
import com.torravik.movie.all.activity.PlayDetailActivity;
import com.torravik.movie.all.bean.MovieBaseInfoBean;
import com.torravik.movie.all.bean.MovieCommentsBean;
import com.torravik.movie.all.common.ImageLoader;

import java.util.ArrayList;

public final class MovieDetailAdapter extends RecyclerView.Adapter {
    /**
     * Used as the Context for inflating rows, loading avatars, building the actors layout manager
     * and reading dimensions.
     */
    PlayDetailActivity activity;
    public MovieBaseInfoBean baseInfo;
    public MovieCommentsBean commentsBean;
    /**
     * After updateComments this is the same list object as commentsBean.comments, not a copy.
     */
    public ArrayList<MovieCommentsBean.Comment> comments;
    public MovieDetailAdapter(PlayDetailActivity activity) {
        this.activity = activity;
        // RecyclerView allows setHasStableIds only while the adapter has no observers, which is
        // why it is called here in the constructor, before the adapter can be attached.
        this.setHasStableIds(true);
    }

    /**
     * Rows 0 and 1 use their own position as the id. A comment row uses the comment's commetId:
     * for example, position 4 gives comments.get(2).commetId. When comments is null or empty, only
     * positions 0 and 1 exist.
     */
    @Override
    public long getItemId(int position) {
        if (position == 0 || position == 1) {
            return position;
        } else {
            return comments == null || comments.isEmpty() ? position : comments.get(position - 2).commetId;
        }
    }

    /**
     * Two fixed rows plus one per comment, so null or empty comments gives 2 and five comments
     * give 7.
     */
    @Override
    public int getItemCount() {
        if (comments == null || comments.isEmpty()) {
            return 2;
        } else {
            return comments.size() + 2;
        }
    }

    /**
     * The position alone decides the type: 0 is the header, 1 is the count row, and every position
     * from 2 up is type 2, a comment.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == 1) {
            return position;
        } else {
            return 2;
        }
    }

    /**
     * View.inflate with a null root does not resolve the item root's XML layout_* attributes
     * against a parent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == 0) {
            View view = View.inflate(activity, R.layout.item_movie_meta,null);
            holder = new MovieMetaHolder(view);
        } else if (viewType == 1) {
            View view = View.inflate(activity, R.layout.item_write_comment, null);
            holder = new WriteHolder(view);
        } else {
            View view = View.inflate(activity, R.layout.item_movie_comments, null);
            holder = new CommentsHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {

            // The cast is safe because getItemViewType and onCreateViewHolder map type 0 to
            // MovieMetaHolder.
            final MovieMetaHolder movieMetaHolder = (MovieMetaHolder) holder;
            movieMetaHolder.tvCnMovieName.setText(baseInfo.cnName);
            movieMetaHolder.tvEnMovieName.setText(baseInfo.enName);
            movieMetaHolder.tvPopNum.setText(baseInfo.popularity);//人气
            movieMetaHolder.tvMovieMeta.setText(baseInfo.summary);//剧情简介
            // A collectStatus of 1 shows the highlighted collect icon; any other value shows the
            // plain one.
            if (baseInfo.collectStatus == 1) {
                movieMetaHolder.ivCollect.setImageResource(R.mipmap.movielist_collect_light_icon);
            } else {
                movieMetaHolder.ivCollect.setImageResource(R.mipmap.movielist_collect_icon);
            }
            movieMetaHolder.ivShare.setOnClickListener(new SharePopupClickListener(MovieDetailAdapter.this));
            movieMetaHolder.ivDownlod.setOnClickListener(new CollectClickListener2(MovieDetailAdapter.this));
            // An isVIP of 0 disables the download icon and shows the disabled image; any other
            // value enables it.
            if (baseInfo.isVIP == 0) {
                movieMetaHolder.ivDownlod.setEnabled(false);
                movieMetaHolder.ivDownlod.setImageResource(R.mipmap.download_disabled_ico);
            } else {
                movieMetaHolder.ivDownlod.setEnabled(true);
                movieMetaHolder.ivDownlod.setImageResource(R.mipmap.download_ico);
            }
            movieMetaHolder.ivCollect.setOnClickListener(new FavoriteClickListener(MovieDetailAdapter.this));
            // A null or empty actors list leaves the actors RecyclerView's layout manager and
            // adapter unchanged.
            if (baseInfo.actors != null && !baseInfo.actors.isEmpty()) {
                movieMetaHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
                movieMetaHolder.recyclerView.setAdapter(new DirectorActorsAdapter(MovieDetailAdapter.this,baseInfo.actors));
            }
            // The more icon and the brief text each get a listener that is given the holder, so a
            // click can act on this header's views.
            movieMetaHolder.ivMovieMetaMore.setOnClickListener(new MovieMetaToggleListener(MovieDetailAdapter.this, movieMetaHolder));
            movieMetaHolder.tvMovieBrief.setOnClickListener(new MovieMetaArrowClickListener(MovieDetailAdapter.this, movieMetaHolder));
        } else if (getItemViewType(position) == 1) {//评论,评论数量，评论

            WriteHolder writeHolder = (WriteHolder) holder;
            // When there are no comments, both views are hidden, but the count text is still set
            // below, so commentsBean must be non-null. For example, a commentCount of 12 gives the
            // text "12条".
            if (comments == null || comments.isEmpty()) {
                writeHolder.tvCommentsNum.setVisibility(View.GONE);
                writeHolder.tvComment.setVisibility(View.GONE);
            } else {
                writeHolder.tvCommentsNum.setVisibility(View.VISIBLE);
                writeHolder.tvComment.setVisibility(View.VISIBLE);
            }
            writeHolder.tvCommentsNum.setText(commentsBean.commentCount + "条");
        } else {
            CommentsHolder commentsHolder = (CommentsHolder) holder;
            // Shifts past the two fixed rows, so position 2 reads comments.get(0).
            final MovieCommentsBean.Comment comment = comments.get(position - 2);
            // The listener keeps the position from this bind.
            commentsHolder.llAllCommentReply.setOnClickListener(
                    new CommentReplyClickListener(MovieDetailAdapter.this, comment, position)
            );
            ImageLoader.displayImagePlaceholder(activity, comment.face, commentsHolder.ivCommmentsHeader, R.mipmap.loading_usericon);
            commentsHolder.tvCommentUserName.setText(comment.userName);
            commentsHolder.tvCommentTime.setText(comment.commentTime);
            // The like count is turned into a String because TextView.setText(int) would look the
            // number up as a string resource id.
            commentsHolder.tvCommentSupportNum.setText(Integer.toString(comment.likeCount));
            commentsHolder.tvCommentReplyNum.setText(Integer.toString(comment.count));
            commentsHolder.tvMovieCommentContent.setText(comment.content);
            // A likeStatus of 1 shows the highlighted like icon; any other value shows the normal
            // icon.
            if (comment.likeStatus == 1) {
                commentsHolder.ivSupport.setImageResource(R.mipmap.like_higlight_ico);
            } else {
                commentsHolder.ivSupport.setImageResource(R.mipmap.like_ico);
            }
            commentsHolder.tvMovieCommentContent.setOnLongClickListener(new CommentDeleteLongClickListener(MovieDetailAdapter.this, comment, position));
            commentsHolder.ivReplyComment.setOnClickListener(new CommentReplyClickListener2(MovieDetailAdapter.this, comment));
            // Reply previews depend on the reply list and count. With exactly one reply, only the
            // first line shows, and the see-all row shows when count > 1. With two or more
            // replies, both lines show, and the see-all row shows when count > 2. An empty list
            // with count > 0 shows only the see-all row. Anything else hides the whole reply block
            // and shows the bottom line. For example, 2 replies with count 5 show both lines and
            // the see-all row.
            if (comment.reply != null && !comment.reply.isEmpty() && comment.reply.size() == 1) {
                if(!TextUtils.isEmpty(comment.reply.get(0).replyContent)){
                    commentsHolder.llCommentReply.setVisibility(View.VISIBLE);
                    // The reply content is parsed as HTML, so markup inside it is shown styled
                    // rather than as literal tags.
                    Spanned s = Html.fromHtml(comment.reply.get(0).replyContent);
                    commentsHolder.tvReplyFirst.setText(s);
                    commentsHolder.tvReplyFirst.setVisibility(View.VISIBLE);
                    commentsHolder.tvReplySecond.setVisibility(View.GONE);
                    commentsHolder.v_line_bottom.setVisibility(View.GONE);
                    commentsHolder.llAllCommentReply.setVisibility(View.GONE);
                    if (comment.count > 1) {
                        commentsHolder.llAllCommentReply.setVisibility(View.VISIBLE);
                    } else {
                        commentsHolder.llAllCommentReply.setVisibility(View.GONE);
                    }
                }

            } else if (comment.reply != null && !comment.reply.isEmpty() && comment.reply.size() > 1) {
                // Both of the first two replies need non-empty text before either preview line is
                // filled.
                if(!TextUtils.isEmpty(comment.reply.get(0).replyContent) && !TextUtils.isEmpty(comment.reply.get(1).replyContent)){
                    commentsHolder.llCommentReply.setVisibility(View.VISIBLE);
                    Spanned s = Html.fromHtml(comment.reply.get(0).replyContent);
                    commentsHolder.tvReplyFirst.setText(s);
                    Spanned s1 = Html.fromHtml(comment.reply.get(1).replyContent);
                    commentsHolder.tvReplySecond.setText(s1);
                    commentsHolder.tvReplyFirst.setVisibility(View.VISIBLE);
                    commentsHolder.tvReplySecond.setVisibility(View.VISIBLE);
                    commentsHolder.v_line_bottom.setVisibility(View.GONE);
                    if (comment.count > 2) {
                        commentsHolder.llAllCommentReply.setVisibility(View.VISIBLE);
                    } else {
                        commentsHolder.llAllCommentReply.setVisibility(View.GONE);
                    }
                }

            } else if (comment.reply != null && comment.reply.isEmpty() && comment.count > 0) {
                commentsHolder.llCommentReply.setVisibility(View.VISIBLE);
                commentsHolder.llAllCommentReply.setVisibility(View.VISIBLE);
                commentsHolder.tvReplyFirst.setVisibility(View.GONE);
                commentsHolder.tvReplySecond.setVisibility(View.GONE);
                commentsHolder.v_line_bottom.setVisibility(View.GONE);
            } else {
                commentsHolder.llCommentReply.setVisibility(View.GONE);
                commentsHolder.v_line_bottom.setVisibility(View.VISIBLE);
            }

            // These long-click listeners are set whether or not the preview lines are visible; the
            // second line gets a different listener class from the first.
            commentsHolder.tvReplyFirst.setOnLongClickListener(new CommentReplyLongClickListener(MovieDetailAdapter.this, comment, position));
            commentsHolder.tvReplySecond.setOnLongClickListener(new CommentLongClickListener2(MovieDetailAdapter.this, comment, position));

            // The like listener is given operationType 1 when likeStatus is 0 and operationType 2
            // otherwise, so a comment with likeStatus 1 gives 2.
            int operationType;
            if (comment.likeStatus == 0) {
                operationType = 1;
            } else {
                operationType = 2;
            }
            commentsHolder.ivSupport.setOnClickListener(new CommentLikeClickListener(MovieDetailAdapter.this, comment, operationType, position));
        }
    }

    /**
     * When the old list is non-empty and the new bean carries a list, the old list is cleared in
     * place first, which also empties it for any other holder of that reference. The bean and list
     * are then swapped. commentsBean must not be null. Nothing is notified here, so the caller has
     * to tell RecyclerView that the data changed.
     */
    public void updateComments(MovieCommentsBean commentsBean) {
        if (comments != null && !comments.isEmpty() && commentsBean.comments != null) {
            comments.clear();
        }
        this.commentsBean = commentsBean;
        this.comments = commentsBean.comments;
    }


    /**
     * Inner class, so each header holder reaches its enclosing adapter, kept in the adapter field;
     * expanded starts as true.
     */
    final class MovieMetaHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_actors)
        RecyclerView recyclerView;
        @Bind(R.id.tv_cn_movie_name)//中文（英文）影名
        TextView tvCnMovieName;
        @Bind(R.id.tv_en_movie_name)
        TextView tvEnMovieName;
        @Bind(R.id.iv_movie_meta_more)//更多
        ImageView ivMovieMetaMore;
        @Bind(R.id.tv_movie_brief)//剧情简介
        TextView tvMovieBrief;
        @Bind(R.id.rl_meta)
        LinearLayout rlMeta;
        @Bind(R.id.tv_pop_ch)
        TextView tvPopCh;
        @Bind(R.id.tv_pop_num)//人气
        TextView tvPopNum;
        @Bind(R.id.iv_downlod)//下载
        ImageView ivDownlod;
        @Bind(R.id.iv_collect)//收藏
        ImageView ivCollect;
        @Bind(R.id.iv_share)//分享
        ImageView ivShare;
        @Bind(R.id.tv_movie_meta)//简介
        TextView tvMovieMeta;
        @Bind(R.id.tv_title_director)
        TextView tvTitleDirector;
        final MovieDetailAdapter adapter;
        boolean expanded = true;

        public MovieMetaHolder(View itemView) {
            super(itemView);
            this.adapter = MovieDetailAdapter.this;
            ButterKnife.bind(this, itemView);

            // The spacing decoration is added once per holder, in the constructor, instead of on
            // every bind, where it would pile up. getDimension returns pixels for size_46dp, and
            // the cast drops the fraction.
            recyclerView.addItemDecoration(new HorizontalSpaceDecoration(adapter, (int) adapter.activity.getResources().getDimension(R.dimen.size_46dp)));
        }
    }


    /**
     * Static holder for the comment count row; its fields are filled by ButterKnife.bind in the
     * constructor.
     */
    static final class WriteHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_comments_num)//评论条数
        TextView tvCommentsNum;
        @Bind(R.id.tv_comment)//评论
        TextView tvComment;

        public WriteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Static holder for one comment row. onBindViewHolder sets the visibility of its reply views
     * on each bind.
     */
    static final class CommentsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_commments_header)//评论头像
        ImageView ivCommmentsHeader;
        @Bind(R.id.tv_comment_user_name)
        TextView tvCommentUserName;
        @Bind(R.id.tv_comment_time)//评论时间
        TextView tvCommentTime;
        @Bind(R.id.tv_movie_comment_content)//评论内容
        TextView tvMovieCommentContent;
        @Bind(R.id.tv_comment_support_num)//点赞数
        TextView tvCommentSupportNum;
        @Bind(R.id.iv_support)
        ImageView ivSupport;
        @Bind(R.id.tv_comment_reply_num)//回复数量
        TextView tvCommentReplyNum;
        @Bind(R.id.tv_reply_first)//回复内容
        TextView tvReplyFirst;
        @Bind(R.id.tv_reply_second)
        TextView tvReplySecond;
        @Bind(R.id.ll_comment_reply)//回复评论
        LinearLayout llCommentReply;
        @Bind(R.id.ll_all_comment_reply)
        LinearLayout llAllCommentReply;
        @Bind(R.id.iv_reply_comment)//回复评论
        ImageView ivReplyComment;
        @Bind(R.id.v_line_bottom)//线条
        View v_line_bottom;

        public CommentsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Static holder for a director or actor item; ButterKnife.bind fills its four views when it is
     * constructed.
     */
    static class DirectorActorsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_headers)
        ImageView ivHeaders;
        @Bind(R.id.iv_director_circle)
        ImageView ivDirectorCircle;
        @Bind(R.id.tv_actor_director)
        TextView tvActorDirector;
        @Bind(R.id.tv_names)
        TextView tvNames;

        public DirectorActorsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
