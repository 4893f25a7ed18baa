/*
 * Screen for writing a comment on a movie. It is drawn over a bitmap taken from the application
 * object, with a header tinted in the colour the caller supplies. processLogic reads the bgcolor
 * and movieId extras, stretches the background image to the screen height, and picks light or dark
 * input styling from the colour. Tapping the dimmed background closes the screen without
 * animation. Submit checks the network, then empty text, then login, and posts the comment only
 * while canSubmit is true; the reply goes to CommentPostCallback, and the bitmap is recycled in
 * onDestroy.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.StringUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

public class CommentsActivity extends BaseMusicActivity implements View.OnClickListener, View.OnLayoutChangeListener {

      private View rootView;

      EditText commentInput;

      TextView submitButton;

      LinearLayout inputContainer;

      private ImageView backgroundImage;

      Context context;

      /**
       * 设置背景使用的图片
       * */
      private Bitmap background;

      /**
       * 屏幕高度
       * */
      private int screenHeight = 0;

      int bgColor;

      private String movieId;

      private View headerView;

      /**
       * 监听输入框内容变化的监听器
       * */
      private TextWatcher textWatcher = new CommentTextWatcher(this);

      int keyboardHeight;

      int viewWidth;

      /**
       * 屏幕高度的三分之一
       * */
      private int thirdHeight = 0;

      ViewGroup.LayoutParams layoutParams;

      /**
       * Set to false just before a comment request is sent, so later taps on submit send nothing;
       * this class never sets it back to true.
       */
      boolean canSubmit = true;

      @Override
      protected void onResume() {
            rootView.addOnLayoutChangeListener(this);
            super.onResume();
      }
      

      @Override
      protected void loadViewLayout() {
            setContentView(R.layout.yod_v3_activity_comment);
            context = this;
      }

      @Override
      protected void findViewById() {
            rootView = findViewById(R.id.ll_comment_root);
            commentInput = (EditText) findViewById(R.id.et_comment_input);
            submitButton = (TextView) findViewById(R.id.tv_comment_submit);
            inputContainer = (LinearLayout) findViewById(R.id.ll_comment_input);
            backgroundImage = (ImageView) findViewById(R.id.iv_comment_dimmed);

            headerView = findViewById(R.id.ll_comment_header);

      }

      @Override
      protected void setListener() {
            commentInput.setSingleLine(false);
            commentInput.addTextChangedListener(textWatcher);
            submitButton.setOnClickListener(this);
            backgroundImage.setOnClickListener(this);
      }

      @Override
      protected void processLogic() {

            background = YodApplication.getInstance().getBitmap();
            LogUtil.log("CommentsActivity", "bitmap:" + background);
            if (background != null) {
                  backgroundImage.setImageBitmap(background);
            }

            // The default is 0xFFFFFF when the caller sends no bgcolor extra.
            bgColor = getIntent().getIntExtra("bgcolor", 0xFFFFFF);
            movieId = getIntent().getStringExtra("movieId");

            screenHeight = ScreenUtil.getScreenHeight(this);
            // Integer division drops any remainder; for example, a 1920-pixel screen gives 640.
            thirdHeight = screenHeight / 3;

            // The image's existing FrameLayout params are changed in place to the full screen
            // height, which requires that its parent is a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
            layoutParams.height = screenHeight;

            headerView.setBackgroundColor(bgColor);
            submitButton.setBackgroundDrawable(ScreenUtil.createBackground(bgColor));

            // 根据顶部颜色确定输入部分颜色的变化
            if (ScreenUtil.isDarkColor(bgColor)) {
                  // A dark header gets white text on the night input background, and a light
                  // header gets black text on the normal one.
                  commentInput.setTextColor(0xFFFFFFFF);
                  inputContainer.setBackgroundResource(R.drawable.yod_night_comment_bg);
            } else {
                  inputContainer.setBackgroundResource(R.drawable.yod_comment_input_bg);
                  commentInput.setTextColor(0xFF000000);
            }
      }

      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      }

      @Override
      public void onClick(View v) {
            switch (v.getId()) {
                  case R.id.iv_comment_dimmed:
                        closeActivity();
                        break;

                  case R.id.tv_comment_submit:
                        // The text is trimmed first, so input made only of spaces counts as empty
                        // in the check below.
                        String text = commentInput.getText().toString().trim();
                        // 网络可用判断
                        if (!ScreenUtil.isNetworkAvailable((Context) this)) {
                              ToastUtil.show(this, "");
                              return;
                        }

                        if (TextUtils.isEmpty(text)) { // 空的评论内容
                              ToastUtil.show(this, "评论内容不能为空");
                              return;
                        }

                        // 未登录判断
                        if (UserUtil.getUserId(this).equals("0")) { // 0，表示还未登录
                              ScreenUtil.toLogin(this);
                              return;
                        }

                        if (canSubmit) {

                              // The flag is cleared before the request is built, so a second tap
                              // while the request is in progress does nothing.
                              canSubmit = false;

                              // 网络提交
                              AddressUpdateResponse res = new AddressUpdateResponse();
                              HttpRequest request = new HttpRequestImpl(this, ApiUrls.commentUrl, res, false, true);
                              request.addParam("movieId", movieId);
                              request.addParam("optype", "1");// 1表示发表评论
                              // The text goes through StringUtil.convert before sending. movieId
                              // is the raw intent extra, which getStringExtra returns as null if
                              // the caller left it out.
                              request.addParam("comment", StringUtil.convert(text));// 评论内容

                              getDataFromServer(request, false, true, commentCallback, "");
                        }

                        break;
            }
      }

      private DataCallback2<String> commentCallback = new CommentPostCallback(this);

      /**
       * Sets isBackDown before finishing, and passes 0, 0 to overridePendingTransition so the
       * screen closes without a transition animation.
       */
      final void closeActivity() {
            isBackDown = true;
            finish();
            overridePendingTransition(0, 0);
      }

      @Override
      protected void onDestroy() {
            // Frees the background bitmap's pixel memory when the screen is destroyed; the
            // isRecycled check prevents recycling it a second time.
            if (background != null && !background.isRecycled()) {
                  background.recycle();
            }
            super.onDestroy();
      }

}
