/*
 * Shows one comment with its replies, loads them and the share info from the server, and lets a
 * logged-in user reply, delete a reply or share. onCreate reads the comment id, movie id, list
 * position and video type from the intent, then loadComments sends the detail and share requests;
 * both callbacks receive this activity. Replies are sent and deleted through the operation
 * endpoint chosen by videoType, and a deletion also posts a DeleteCommentEvent on the EventBus.
 * The bottom input overlay is opened by showCommentInput, which records the reply target, and
 * closed by hideCommentInput, a tap on the overlay or the back key.
 */
package com.torravik.movie.all.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.analytics.sdk.AnalyticsAgent;
import com.torravik.movie.all.R;
import com.torravik.movie.all.adapter.ReplyCommentAdapter;
import com.torravik.movie.all.bean.CommentDetailBean;
import com.torravik.movie.all.bean.ShareMovieBean;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.event.CLickLikeEvent;
import com.torravik.movie.all.event.DeleteCommentEvent;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.parser.CommentDetailParser;
import com.torravik.movie.all.third.model.ShareContent;
import com.torravik.movie.all.third.config.ShareConfig;
import com.torravik.movie.all.third.weichat.WeChatShare;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.PreferenceUtil;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.view.AvatarImageView;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplyCommentActivity extends BaseActivity {
    /**
     * Id of the comment whose replies are shown. It is null if the intent lacked it, and is sent
     * as-is in every request.
     */
    public String commentId;
    /**
     * Sent as newsId, microVideoId or movieId depending on videoType, and as videoId for the share
     * info. It is 0 when the intent lacked it.
     */
    public int movieId;
    /**
     * Taken from the caller and passed through unchanged in every DeleteCommentEvent.
     */
    public int position;
    /**
     * 1 selects the NewsVideo endpoints, 2 the MicroVideo endpoints, and any other value,
     * including the default 0, the CommentDetail and OperationComment endpoints.
     */
    public int videoType;
    public CommentDetailBean commentDetail;
    public ReplyCommentAdapter adapter;
    /**
     * A new LoadingView is created and started on each loadComments call.
     */
    LoadingView loadingView;
    /**
     * Read by share, which falls back to the default text and title when this is null.
     */
    ShareMovieBean shareMovie;
    @Bind(R.id.root)
    FrameLayout root;
    @Bind(R.id.lv_comments)
    ListView lvComments;
    @Bind(R.id.iv_header)
    AvatarImageView ivHeader;
    @Bind(R.id.tv_write_comment)
    TextView tvWriteComment;
    @Bind(R.id.rv_comment)
    RelativeLayout rvComment;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.edit_comment)
    EditText editComment;
    @Bind(R.id.tv_commit_comment)
    TextView tvCommitComment;
    @Bind(R.id.ll_write_comment)
    LinearLayout llWriteComment;
    @Bind(R.id.fl_comment)
    FrameLayout flComment;
    @Bind(R.id.noNetView)
    NoNetView noNetView;
    /**
     * Set by showCommentInput and read on submit. TYPE_REPLY answers the main comment; any other
     * value answers replyComment.
     */
    private int replyType;
    /**
     * Set only when showCommentInput gets a non-comment type together with an argument; otherwise
     * it keeps its earlier value.
     */
    private CommentDetailBean.ReplyComment replyComment;

    /**
     * Gives code outside this class a way to run loadComments, which is private.
     */
    static void reloadComments(ReplyCommentActivity activity) {
        activity.loadComments();
    }

    // Builds the share content from the movie's share info, falling back to the default text.
    static void share(ReplyCommentActivity activity, int scene) {
        ShareConfig.init("", "");
        WeChatShare weChatShare = new WeChatShare(activity);
        ShareContent content = new ShareContent();
        // When desc is present, the text is desc followed directly by shareUrl with nothing
        // between them. An empty desc falls back to share_content even when a url exists.
        if (activity.shareMovie != null && !TextUtils.isEmpty(activity.shareMovie.desc)) {
            if (!TextUtils.isEmpty(activity.shareMovie.shareUrl)) {
                content.text = activity.shareMovie.desc + activity.shareMovie.shareUrl;
            } else {
                content.text = activity.shareMovie.desc;
            }
        } else {
            content.text = activity.getResources().getString(R.string.share_content);
        }
        // The title falls back to the same share_content string used for the text.
        if (activity.shareMovie != null && !TextUtils.isEmpty(activity.shareMovie.title)) {
            content.title = activity.shareMovie.title;
        } else {
            content.title = activity.getResources().getString(R.string.share_content);
        }
        if (activity.shareMovie != null && !TextUtils.isEmpty(activity.shareMovie.shareUrl)) {
            content.url = activity.shareMovie.shareUrl;
        } else {
            content.url = "";
        }
        // The app icon is decoded on every share, and scene is passed unchanged to shareWebpage.
        content.image = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_ico);
        weChatShare.shareWebpage(content, scene);
    }

    /**
     * A null comment does nothing. Otherwise a delete is sent with operationType "2" and empty
     * content. The request has no callback, so the local list changes whether or not the server
     * accepts it.
     */
    static void deleteReply(ReplyCommentActivity activity, CommentDetailBean.ReplyComment comment, int replyPosition) {
        if (comment != null) {
            String userName = (String) PreferenceUtil.getPreference(activity, "user_name", "");
            ApiRequest request;
            if (activity.videoType == 1) {
                request = new ApiRequest("NewsVideoCommentOperation.do").addParam("newsId", Integer.toString(activity.movieId));
            } else if (activity.videoType == 2) {
                request = new ApiRequest("MicroVideoCommentOperation.do").addParam("microVideoId", Integer.toString(activity.movieId));
            } else {
                request = new ApiRequest("OperationComment.do").addParam("movieId", Integer.toString(activity.movieId));
            }
            // commentId names the parent comment, while the reply user id, name and reply id name
            // the reply to remove.
            request.addParam("userName", userName).addParam("commentId", activity.commentId)
                    .addParam("commentContent", "").addParam("operationType", "2")
                    .addParam("replyUserId", Integer.toString(comment.userId)).addParam("replyUserName", comment.nickName)
                    .addParam("replyCommentId", Integer.toString(comment.replyId));
            HttpRequests.requestString(request, null);
            // With no replies in the adapter, the request is still sent, but no event is posted
            // and nothing changes locally.
            if (activity.adapter.replies != null && !activity.adapter.replies.isEmpty()) {
                // When one of the first two replies goes, the third one is handed on so it can take its place.
                if (activity.adapter.replies.size() > 2 && (replyPosition - 1 == 0 || replyPosition - 1 == 1)) {
                    // This is read before the removal below, so it is the third reply of the list
                    // as it was before the delete.
                    CommentDetailBean.ReplyComment nextReply = activity.adapter.replies.get(2);
                    EventBus.getDefault().post(new DeleteCommentEvent(activity.position, comment.replyId, nextReply));
                } else {
                    EventBus.getDefault().post(new DeleteCommentEvent(activity.position, comment.replyId, null));
                }
                // The reply is removed by object, not by replyPosition. commentDetail.count is
                // then lowered by one before the list is redrawn.
                activity.adapter.replies.remove(comment);
                activity.commentDetail.count--;
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Re-fetches the detail from the same endpoint loadComments uses, but without a loading view
     * or a share request. The result goes to ReplyCommentCountCallback.
     */
    static void refreshDetail(ReplyCommentActivity activity) {
        ApiRequest request;
        if (activity.videoType == 1) {
            request = new ApiRequest("NewsVideoCommentDetail.do").addParam("newsCommentId", activity.commentId);
        } else if (activity.videoType == 2) {
            request = new ApiRequest("MicroVideoCommentDetail.do").addParam("microVideoCommentId", activity.commentId);
        } else {
            request = new ApiRequest("CommentDetail.do").addParam("commentId", activity.commentId);
        }
        HttpRequests.requestWithParser(request, new CommentDetailParser(), new ReplyCommentCountCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks up views in that layout.
        // EventBus registration here is paired with unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comment);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The extras are read before loadComments, whose requests use commentId, movieId and
        // videoType. Missing int extras default to 0.
        commentId = getIntent().getStringExtra("comment_id");
        movieId = getIntent().getIntExtra("movie_id", 0);
        position = getIntent().getIntExtra("position", 0);
        videoType = getIntent().getIntExtra("video_type", 0);
        // The adapter exists before any request is sent, because submit and deleteReply read
        // adapter.replies.
        adapter = new ReplyCommentAdapter(ReplyCommentActivity.this);
        noNetView.setOnReloadListaner(new ReplyCommentLoginGuardListener(this));
        loadComments();
    }

    /**
     * The extra keys match those read in onCreate.
     */
    public static void start(Context context, String commentId, int movieId, int position, int videoType) {
        context.startActivity(new Intent(context, ReplyCommentActivity.class)
                .putExtra("comment_id", commentId).putExtra("movie_id", movieId)
                .putExtra("position", position).putExtra("video_type", videoType));
    }

    /**
     * Sends two independent requests: the detail goes through CommentDetailParser to
     * ReplyCommentDetailCallback, and the share info comes back as a raw string to
     * ReplyCommentShareInfoCallback. Their completion order is not fixed.
     */
    private void loadComments() {
        loadingView = new LoadingView(ReplyCommentActivity.this);
        loadingView.startLoading();
        ApiRequest request;
        if (videoType == 1) {
            request = new ApiRequest("NewsVideoCommentDetail.do").addParam("newsCommentId", commentId);
        } else if (videoType == 2) {
            request = new ApiRequest("MicroVideoCommentDetail.do").addParam("microVideoCommentId", commentId);
        } else {
            request = new ApiRequest("CommentDetail.do").addParam("commentId", commentId);
        }
        HttpRequests.requestWithParser(request, new CommentDetailParser(), new ReplyCommentDetailCallback(this));


        ApiRequest shareRequest = new ApiRequest("ShareMovie.do").addParam("videoId", Integer.toString(movieId));
        HttpRequests.requestString(shareRequest, new ReplyCommentShareInfoCallback(this));
    }


    @OnClick({R.id.iv_back, R.id.tv_write_comment, R.id.iv_share, R.id.tv_commit_comment, R.id.fl_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_comment:
                hideCommentInput();
                break;
            case R.id.tv_commit_comment:
                // TextUtils.isEmpty rejects only an empty string, so whitespace-only text is sent.
                String commentContent = editComment.getText().toString();
                if (TextUtils.isEmpty(commentContent)) {
                    ToastUtil.showToast(ReplyCommentActivity.this, R.string.comment_cannot_empty);
                    return;
                }
                // A missing user name is sent as an empty string.
                String userName = (String) PreferenceUtil.getPreference(ReplyCommentActivity.this, "user_name", "");
                ApiRequest request;
                // TYPE_REPLY answers the main comment, so the reply user id and reply comment id
                // are "0" and the reply user name is empty.
                if (replyType == CommentActionType2.TYPE_REPLY) {
                    if (videoType == 1) {
                        request = new ApiRequest("NewsVideoCommentOperation.do").addParam("newsId", Integer.toString(movieId));
                    } else if (videoType == 2) {
                        request = new ApiRequest("MicroVideoCommentOperation.do").addParam("microVideoId", Integer.toString(movieId));
                    } else {
                        request = new ApiRequest("OperationComment.do").addParam("movieId", Integer.toString(movieId));
                    }
                    request.addParam("userName", userName).addParam("commentId", commentId)
                            .addParam("commentContent", commentContent).addParam("operationType", "1")
                            .addParam("replyUserId", "0").addParam("replyUserName", "").addParam("replyCommentId", "0");
                    HttpRequests.requestString(request, new ReplyCommentSubmitCallback1(this));
                    // The text is cleared and the overlay closed right after sending, before the
                    // server answers.
                    editComment.setText("");
                    hideCommentInput();
                } else {

                    // If there are no replies or no target reply, nothing is sent, and the overlay
                    // and typed text stay as they are.
                    if (adapter.replies != null && !adapter.replies.isEmpty() && replyComment != null) {

                        if (videoType == 1) {
                            request = new ApiRequest("NewsVideoCommentOperation.do").addParam("newsId", Integer.toString(movieId));
                        } else if (videoType == 2) {
                            request = new ApiRequest("MicroVideoCommentOperation.do").addParam("microVideoId", Integer.toString(movieId));
                        } else {
                            request = new ApiRequest("OperationComment.do").addParam("movieId", Integer.toString(movieId));
                        }
                        request.addParam("userName", userName).addParam("commentId", commentId)
                                .addParam("commentContent", commentContent).addParam("operationType", "1")
                                .addParam("replyUserId", Integer.toString(replyComment.userId)).addParam("replyUserName", replyComment.nickName)
                                .addParam("replyCommentId", Integer.toString(replyComment.replyId));
                        HttpRequests.requestString(request, new ReplyCommentSubmitCallback2(this));
                        editComment.setText("");
                        hideCommentInput();
                    }
                }
                break;
            case R.id.iv_back: // 返回
                finish();
                break;
            case R.id.tv_write_comment:
                showCommentInput(CommentActionType2.TYPE_REPLY);
                break;
            case R.id.iv_share:

                // A new popup is inflated on each tap. It fills the screen, so taps on rl_root
                // outside the options go to ReplyCommentMenuCancelListener.
                View attachedView = View.inflate(this, R.layout.layout_movie_share, null);
                PopupWindow shareWindow = new PopupWindow(attachedView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                View rl_root = attachedView.findViewById(R.id.rl_root);
                rl_root.setOnClickListener(new ReplyCommentMenuCancelListener(this, shareWindow));

                View tv_cancel = attachedView.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new ReplyCommentDismissListener(this, shareWindow));

                // Each share option gets its own listener that holds this popup window.
                View ll_wechat = attachedView.findViewById(R.id.ll_palyer_share_wechat);
                ll_wechat.setOnClickListener(new ReplyCommentMenuFirstListener(this, shareWindow));

                View ll_wechat_moments = attachedView.findViewById(R.id.ll_palyer_share_friends);
                ll_wechat_moments.setOnClickListener(new ReplyCommentMenuSecondListener(this, shareWindow));

                View ll_microBlog = attachedView.findViewById(R.id.ll_palyer_share_microblog);
                ll_microBlog.setOnClickListener(new ReplyCommentShareListener(this, shareWindow));
                // Making the popup focusable lets it take key input while shown. It is shown at
                // the bottom of root.
                shareWindow.setFocusable(true);
                shareWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                shareWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                break;

        }
    }

    /**
     * Closes the overlay and hides the keyboard through editComment's window token.
     */
    private void hideCommentInput() {
        flComment.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
    }


    /**
     * Returns early when NetworkUtils.isFastClick is true. A logged-out user is sent to
     * LoginActivity and nothing else changes. The vararg carries an optional reply target, and
     * only its first element is read.
     */
    public final void showCommentInput(int type, CommentDetailBean.ReplyComment... args) {
        if (NetworkUtils.isFastClick()) return;
        if (!NetworkUtils.isLoggedIn(this)) {
            LoginActivity.start(this);
        } else {
            replyType = type;
            if (replyType != CommentActionType2.TYPE_COMMENT) {
                // The hint is switched to the reply text here but never set back in this class.
                editComment.setHint(R.string.reply);
            }
            if (replyType != CommentActionType2.TYPE_COMMENT && args.length > 0) {
                replyComment = args[0];
            }
            flComment.setVisibility(View.VISIBLE);
            // Focus is requested first because showSoftInput acts on the focused view.
            editComment.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) editComment.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE
            );
            inputManager.showSoftInput(editComment, 0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CLickLikeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteCommentEvent event) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the overlay is open, back closes it instead of leaving the screen, and returning
        // true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && flComment.getVisibility() == View.VISIBLE) {
            hideCommentInput();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each analytics start here is paired with the matching end in onPause.
        AnalyticsAgent.onResume(this);
        AnalyticsAgent.onPageStart(simpleName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
        AnalyticsAgent.onPageEnd(simpleName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this activity, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
