/*
 * Shows a screen with a header band and a square QR image, both sized in proportion to the screen
 * width rather than to fixed dimensions.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.ScreenUtil;

/** 显示“其他”编码 */
public class ShowOtherCodeActivity extends BaseActivity {

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.show_other_layout);
		// findViewById reads screenWidth, so it must already be set by this point; if findViewById
		// ran first, both views would be sized to zero.
		screenWidth = ScreenUtil.getScreenWidth(this);
	}

	private int screenWidth;
	private ViewGroup.LayoutParams layoutParams;
	private View topView;
	private ImageView imageView;

	@Override
	protected void findViewById() {
		topView = findViewById(R.id.ll_other_code);
		layoutParams = topView.getLayoutParams();
		// On a 1080-pixel-wide screen the band is 1080*35/155 = 243 px tall and the image below is
		// 1080*33/88 = 405 px square, with integer division truncating.
		layoutParams.height = screenWidth * 35 / 155;

		imageView = (ImageView) findViewById(R.id.iv_other_qr_code);
		layoutParams = imageView.getLayoutParams();
		layoutParams.width = screenWidth * 33 / 88;
		layoutParams.height = screenWidth * 33 / 88;

	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		tv_title.setText(R.string.other);
	}

}
