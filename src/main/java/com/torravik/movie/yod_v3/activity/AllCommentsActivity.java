/*
 * Shows the user comments for one movie in a list tinted with the movie's background colour, and
 * lets a logged-in user post a new comment. The intent supplies the colour, the movie id and name,
 * and an optional first page of comments. processLogic fills the list from that page and loads a
 * cached title image from disk. loadComments requests a page and hands the reply to
 * firstPageCallback. showComments replaces commentItems, appendComments extends it, and each of
 * them updates curPage and totalPage. Sending goes through submitCallback behind the canSubmit
 * flag. Back closes the open input panel first, and otherwise finishes with resultText as the
 * result.
 */
package com.torravik.movie.yod_v3.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.CommentAdapter;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.parser.CommentListRequest;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.StringUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class AllCommentsActivity extends BaseMusicActivity implements OnClickListener, OnLayoutChangeListener {

    ListView commentList;
    private FrameLayout inputMask;
    private LinearLayout inputPanel;
    EditText commentInput;
    TextView sendButton;
    private CommentAdapter commentAdapter;
    private TextView headerText;
    LinearLayout inputLayout;
    private View headerBar;
    private View commentBar;
    View footerView;
    private int screenHeight = 0;
    /**
     * Set to one third of screenHeight in processLogic.
     */
    private int thirdHeight = 0;
    Context context;
    private ImageView backgroundImage;
    private View topBar;
    private ImageView titleIcon;
    private TextView commentButton;
    private MyBackView backView;
    private Bitmap titleBitmap;
    private String movieName;
    private TextView movieNameText;
    String movieId;
    ArrayList<MovieDetailNewVo.UsercomItems> commentItems;
    MovieDetailNewVo.Usercom comments;
    ViewGroup.LayoutParams layoutParams;
    int lastIndex;
    int itemCount;
    int bgColor;
    /**
     * Both start at 1 and are overwritten from the page info of the intent's comments and of each
     * accepted page reply.
     */
    int curPage = 1;
    int totalPage = 1;
    int pendingPage = 1;
    String resultText;

    // 输入文本改变监听
    private TextWatcher commentWatcher = new CommentTextWatcher2(this);

    /**
     * Cleared just before a comment request is sent; while it is false, further taps on send post
     * nothing, so one tap cannot post the same comment twice.
     */
    boolean canSubmit = true;

    /**
     * loadComments passes this callback for every page it requests, not only page 1.
     */
    DataCallback2<MovieDetailNewVo.Usercom> firstPageCallback = new CommentListCallback(this);

    private DataCallback2<String> submitCallback = new CommentSubmitCallback(this);

    /**
     * 用服务器返回的第一页评论替换列表
     */
    void showComments(MovieDetailNewVo.Usercom usercom) {
        // A null reply, a null or empty list, or missing page info leaves the list and page
        // counters unchanged and only shows a toast.
        if (usercom != null && usercom.list != null && usercom.list.size() != 0 && usercom.page != null) {
            curPage = usercom.page.curPage;
            totalPage = usercom.page.totalPage;
            commentItems.clear();
            commentItems.addAll(usercom.list);
            // The adapter is built over usercom.list rather than commentItems, so the list on
            // screen and commentItems are two lists holding the same items.
            CommentAdapter adapter = new CommentAdapter(this, usercom.list, bgColor);
            commentList.setAdapter(adapter);
        } else {
            ToastUtil.show(this, "服务端数据出错", new int[0]);
        }
    }

    /**
     * 请求指定页的评论
     */
    void loadComments(int pageIndex) {
        CommentListRequest parser = new CommentListRequest();
        HttpRequest request = new HttpRequestImpl(this, ApiUrls.commentListUrl, parser, false, false);
        // type is always "2" and the page number is sent as a decimal string, for example page 3
        // becomes "3".
        request.addParam("movieId", movieId).addParam("type", "2").addParam("pageIndex", String.valueOf(pageIndex));
        getDataFromServer(request, false, false, firstPageCallback, "");
    }

    /**
     * 把下一页评论追加到列表末尾
     */
    void appendComments(MovieDetailNewVo.Usercom usercom) {
        if (usercom != null && usercom.list != null && usercom.list.size() != 0 && usercom.page != null) {
            curPage = usercom.page.curPage;
            totalPage = usercom.page.totalPage;
            commentItems.addAll(usercom.list);
            // The adapter is rebuilt over the whole of commentItems, so the view holds every page
            // loaded so far.
            CommentAdapter adapter = new CommentAdapter(this, commentItems, bgColor);
            commentList.setAdapter(adapter);
            footerView.setVisibility(View.GONE);
            // The footer view is counted by getCount, so with 20 earlier items and 10 new ones the
            // count is 31 and 31 - 10 - 1 = 20, the position of the first new item.
            commentList.setSelection(commentList.getCount() - usercom.list.size() - 1);
        } else {
            ToastUtil.show(this, "服务端数据出错", new int[0]);
        }
    }

    @Override
    protected void onResume() {
        topBar.addOnLayoutChangeListener(this);
        super.onResume();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_all_comment);
        // findViewById inflates the footer with this context, so it must run after this method.
        context = this;
    }

    @Override
    protected void findViewById() {
        // 头部
        topBar = findViewById(R.id.top_bar);
        // 底部加载
        footerView = View.inflate(context, R.layout.comment_loadmore, null);
        // The footer starts hidden and appendComments hides it again once a further page has been
        // added.
        footerView.setVisibility(View.GONE);
        // 输入框
        commentInput = (EditText) findViewById(R.id.comment_textedit);
        sendButton = (TextView) findViewById(R.id.comment_send);
        headerText = (TextView) findViewById(R.id.tabText);
        inputLayout = (LinearLayout) findViewById(R.id.comment_textedit_layout);
        headerBar = findViewById(R.id.header_bg);
        backgroundImage = (ImageView) findViewById(R.id.bgView);
        titleIcon = (ImageView) findViewById(R.id.titleIcon);
        backView = (MyBackView) findViewById(R.id.back_btn);
        movieNameText = (TextView) findViewById(R.id.movieName_text);
        inputMask = (FrameLayout) findViewById(R.id.fl_text_mask);
        inputPanel = (LinearLayout) findViewById(R.id.input_panel);
        commentBar = findViewById(R.id.comment_bar);
        commentButton = (TextView) findViewById(R.id.btn_comment);
        commentList = (ListView) findViewById(R.id.lv_comment_list);
        commentList.addFooterView(footerView);
    }

    @Override
    protected void setListener() {
        commentInput.setSingleLine(false);
        commentInput.addTextChangedListener(commentWatcher);
        sendButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        inputMask.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        commentList.setOnScrollListener(new CommentScrollListener(this));
    }

    @Override
    protected void processLogic() {
        // The default 0xffffff has an alpha of zero, so without the extra every tinted view gets a
        // fully transparent colour.
        bgColor = getIntent().getIntExtra("bgcolor", 0xffffff);
        movieId = getIntent().getStringExtra("movieId");
        movieName = getIntent().getStringExtra("movieName");
        LogUtil.debug("AllCommentsActivity", "movieName:" + movieName);
        movieNameText.setVisibility(View.VISIBLE);
        movieNameText.setText(movieName);
        titleIcon.setImageResource(R.drawable.movie_name_icon_blue);
        comments = (MovieDetailNewVo.Usercom) getIntent().getSerializableExtra("");
        commentItems = new ArrayList<MovieDetailNewVo.UsercomItems>();
        screenHeight = ScreenUtil.getScreenHeight(this);
        thirdHeight = screenHeight / 3;
        // 设置颜色
        headerBar.setBackgroundColor(bgColor);
        commentBar.setBackgroundColor(bgColor);
        commentList.setBackgroundColor(bgColor);
        headerText.setTextColor(ScreenUtil.getTextColor(bgColor));
        sendButton.setBackgroundDrawable(ScreenUtil.getButtonBackground(bgColor));
        // On a dark background the input uses white text and the comment_input2 frame; on a light
        // one it uses black text and comment_input.
        if (ScreenUtil.isDarkColor(bgColor)) {
            commentInput.setTextColor(Color.WHITE);
            inputLayout.setBackgroundResource(R.drawable.comment_input2);
        } else {
            inputLayout.setBackgroundResource(R.drawable.comment_input);
            commentInput.setTextColor(Color.BLACK);
        }
        // A page passed in the intent fills the list without a network call; without one, the list
        // stays empty here.
        if (comments != null) {
            if (comments.list != null) {
                curPage = comments.page.curPage;
                totalPage = comments.page.totalPage;
                commentItems.clear();
                commentItems.addAll(comments.list);
                commentAdapter = new CommentAdapter(this, comments.list, bgColor);
                commentList.setAdapter(commentAdapter);
            }
        }
        // The cached image file is named by the movie id followed by "title_bg.png", so movie
        // "123" reads "123title_bg.png".
        titleBitmap = loadBitmap(movieId + "title_bg.png");
        if (titleBitmap != null) {
            backgroundImage.setImageBitmap(titleBitmap);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
    }

    /**
     * 从文件加载图片
     *
     * @param fileName 文件名
     * @return 图片，文件不存在或读取失败时为 null
     */
    private static Bitmap loadBitmap(String fileName) {
        // The file is looked up in the directory held in ApiUrls.savedVolume.
        String diskCachePath = ApiUrls.savedVolume;
        Bitmap bm = null;
        try {
            File file = new File(diskCachePath, fileName);
            if (file.exists()) {
                // try-with-resources closes the stream even when decoding throws; decodeStream
                // returns null for data it cannot decode.
                try (InputStream input = new FileInputStream(file)) {
                    bm = BitmapFactory.decodeStream(input);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_comment:
            // The EditText needs focus before showSoftInput, or the keyboard has no view to attach
            // to.
            inputPanel.setVisibility(View.VISIBLE);
            // 聚焦editText
            commentInput.requestFocus();
            // 调起软件盘
            InputMethodManager imm = (InputMethodManager) commentInput.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(commentInput, 0);
            break;
        case R.id.back_btn:
            isBackDown = true;
            finishWithResult();
            break;
        // A tap on the mask around the panel closes the panel and hides the keyboard without
        // posting anything.
        case R.id.fl_text_mask:
            // 关闭编辑
            inputPanel.setVisibility(View.GONE);
            InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm2.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
            break;
        case R.id.comment_send:
            // Checks run in a fixed order: network, then empty text, then login (a user id of
            // "0"), then the canSubmit guard. Text that is empty after trim is rejected.
            String content = commentInput.getText().toString().trim();
            if (!ScreenUtil.isNetworkAvailable((Context) this)) {
                ToastUtil.show(this, "", new int[0]);
            } else {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(this, "评论内容不能为空", new int[0]);
                } else if (UserUtil.getUserId(this).equals("0")) {
                    // 无登录
                    ScreenUtil.toLogin(this);
                } else {
                    // 提交评论，然后收起输入框
                    if (canSubmit) {
                        canSubmit = false;
                        AddressUpdateResponse aur = new AddressUpdateResponse();
                        HttpRequest mRequest = new HttpRequestImpl(this, ApiUrls.commentUrl, aur, false, true);
                        mRequest.addParam("movieId", movieId);
                        mRequest.addParam("optype", "1");
                        // The trimmed text is passed through StringUtil.encode before it is sent.
                        mRequest.addParam("comment", StringUtil.encode(content));
                        getDataFromServer(mRequest, false, true, submitCallback, "");
                        // The input is cleared and the keyboard hidden as soon as the request
                        // starts, without waiting for the server's reply.
                        commentInput.setText("");
                        commentInput.setHint("");
                        inputPanel.setVisibility(View.GONE);
                        InputMethodManager imm3 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm3.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                    }
                }
            }
            break;
        }
    }

    /**
     * 重写物理键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 输入框展开
            if (inputPanel.getVisibility() == View.VISIBLE) {
                inputPanel.setVisibility(View.GONE);
                return true;
            } else {
                finishWithResult();
            }
        }
        // When the panel is closed, finishWithResult has already set the result before the default
        // back handling runs.
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithResult() {
        // Returns RESULT_OK with resultText under the key "result"; resultText can be null.
        Intent intent = new Intent();
        intent.putExtra("result", resultText);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
