/*
 * Displays one classic-line card with back, detail, play and popup buttons, and all of them are
 * handled by a single onClick switch. loadViewLayout inflates the card and builds the popup
 * window. findViewById looks up the views and registers this activity as the click listener for
 * each button. processLogic then restyles the card according to the movieID extra. The popup
 * button passes itself and the current popupWindow to dissmisPopu.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;

/**
 * 经典台词卡片展示页面
 */
public class ClassicLineCardActivity extends BaseActivity implements View.OnClickListener {

      private ImageButton backButton, detailButton, popupButton, playButton;

      private TextView titleText, cnText, enText, authorText, tipText;

      /**
       * 卡片底层渐变的View
       * */
      private View gradientView;

      /**
       * 分割线
       * */
      private View divider;

      /**
       * Read from the movieID intent extra; it is 0 when the extra is missing.
       */
      private int movieId;

      @Override
      protected void onResume() {
            super.onResume();
            com.umeng.a.g.a("ClassicLineCardActivity");
            com.umeng.a.g.b(this);
      }

      @Override
      protected void onPause() {
            super.onPause();
            com.umeng.a.g.b("ClassicLineCardActivity");
            com.umeng.a.g.a(this);
      }

      @Override
      protected void loadViewLayout() {
            setContentView(R.layout.yod_v3_classic_card);
            initPopup();
      }

      /**
       * Reassigned on every initPopup call, so onClick always uses the most recently built window.
       */
      PopupWindow popupWindow;

      /**
       * The content view is inflated without a parent, and its background alpha is set to 222 out
       * of 255. The window is full width (-1 is MATCH_PARENT) and wraps its content height (-2 is
       * WRAP_CONTENT). Because the window is touchable outside and has a non-null background
       * drawable, a touch outside it dismisses it. The dismiss listener and the cancel-row
       * listener are separate classes that receive this activity.
       */
      private void initPopup() {
            View contentView = LayoutInflater.from(this).inflate(R.layout.yod_v3_popup, null);
            contentView.getBackground().setAlpha(222);
            popupWindow = new PopupWindow(contentView, -1, -2, false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(new CardPopupDismissListener(this));
            RelativeLayout cancelLayout = (RelativeLayout) contentView.findViewById(R.id.rl_popup_cancel);
            cancelLayout.setOnClickListener(new CardPopupClickListener(this));
      }

      @Override
      protected void findViewById() {
            // Each of the four buttons registers this activity as its listener, so every tap
            // reaches the shared onClick switch.
            backButton = (ImageButton) findViewById(R.id.ib_card_back);
            backButton.setOnClickListener(this);

            detailButton = (ImageButton) findViewById(R.id.ib_card_detail);
            detailButton.setOnClickListener(this);

            popupButton = (ImageButton) findViewById(R.id.ib_card_popwindow);
            popupButton.setOnClickListener(this);

            playButton = (ImageButton) findViewById(R.id.ib_card_play);
            playButton.setOnClickListener(this);

            gradientView = findViewById(R.id.view_card_gradient);
            divider = (View) findViewById(R.id.view_card_divider_one);

            titleText = (TextView) findViewById(R.id.tv_card_title);
            cnText = (TextView) findViewById(R.id.tv_card_cn_line);
            enText = (TextView) findViewById(R.id.tv_card_en_line);
            authorText = (TextView) findViewById(R.id.tv_card_author);
            tipText = (TextView) findViewById(R.id.tv_card_tip);
      }

      @Override
      protected void setListener() {

      }

      @Override
      protected void processLogic() {
            // Only odd IDs are restyled. A movieID of 7 gives 7 % 2 == 1 and takes the branch,
            // while 6 or the default 0 leaves the layout as inflated. A negative odd ID gives -1
            // in Java, so it also skips the branch.
            movieId = getIntent().getIntExtra("movieID", 0);
            if (movieId % 2 == 1) {
                  playButton.setImageResource(R.drawable.yod_love_btn_playing);
                  titleText.setTextColor(getResources().getColor(2131165258));
                  // The numeric ID is converted to text by string concatenation and shown as the
                  // title.
                  titleText.setText("" + movieId);
                  cnText.setTextColor(getResources().getColor(2131165258));
                  enText.setTextColor(getResources().getColor(2131165258));
                  authorText.setTextColor(getResources().getColor(2131165257));
                  tipText.setTextColor(getResources().getColor(2131165233));
                  divider.setBackgroundResource(R.color.yod_divider_color);

                  // 卡片底部渐变色
                  GradientDrawable drawble = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[] { 0xFFCCE8FF, 0x66CCE8FF, 0x00CCE8FF });
                  // The three colours share one RGB value and run from bottom to top with alpha
                  // FF, then 66, then 00. This makes the base of the card fade out upward.
                  gradientView.setBackgroundDrawable(drawble);
                  initPopup();
            }

      }

      @Override
      public void onClick(View v) {

            switch (v.getId()) {
                  case R.id.ib_card_back:
                        finish();
                        break;

                  case R.id.ib_card_detail:
                        showToast("");
                        // Opens the movie details screen without attaching any extras.
                        Intent intent = new Intent(this, MovieDetailsActivity.class);
                        startActivity(intent);
                        break;
                  case R.id.ib_card_play:
                        showToast("开始播放电影啦！");
                        break;

                  case R.id.ib_card_popwindow:
                        // The tapped popup button is passed as the view, together with the window
                        // that initPopup built most recently.
                        dissmisPopu(v, popupWindow);
                        break;
                  case R.id.rl_popup_share:

                        showToast("");
                        dissmisPopu(v, popupWindow);
                        break;
                  case R.id.rl_popup_delete:

                        showToast("");
                        dissmisPopu(v, popupWindow);
                        break;
                  case R.id.rl_popup_signature:
                        showToast("设置签名成功！");
                        dissmisPopu(v, popupWindow);
                        break;
                  case R.id.rl_popup_background:
                        showToast("设为背景成功！");
                        dissmisPopu(v, popupWindow);
                        break;

            }
      }

}
