/*
 * Feedback form. On start, processLogic fetches feedback info with no parser, hands the reply to
 * FeedBackResponseCallback, and then attaches ContentWatcher to the content box. The clear button
 * empties that box. The submit button sends the content and phone, each passed through
 * StringUtil.encode, and the reply goes to SubmitResponseCallback.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.a.g;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.StringUtil;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	EditText contentEdit;
	EditText phoneEdit;
	TextView clearButton;
	TextView hintText;
	private TextView submitButton;
	private RelativeLayout contentLayout;
	private ImageView iconImage;
	private int screenWidth;
	private int screenHeight;
	private TextView actionButton;

	@Override
	protected void loadViewLayout() {
		this.setContentView(R.layout.feedback_layout);
		// The screen size is read once here, right after the layout is set.
		this.screenWidth = ScreenUtil.getScreenWidth(this);
		this.screenHeight = ScreenUtil.getScreenHeight(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		g.a("FeedBackActivity");
		g.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		g.b("FeedBackActivity");
		g.a(this);
	}

	@Override
	protected void findViewById() {
		this.contentLayout = (RelativeLayout) super
				.findViewById(R.id.content_layout);
		this.contentEdit = (EditText) super
				.findViewById(R.id.feedback_content_edit);
		this.phoneEdit = (EditText) super
				.findViewById(R.id.feedback_phone_edit);
		this.clearButton = (TextView) super
				.findViewById(R.id.feedback_clear_btn);
		this.hintText = (TextView) super.findViewById(R.id.feedback_hint);
		this.submitButton = (TextView) super.findViewById(R.id.feedback_btn);
		this.iconImage = (ImageView) super.findViewById(R.id.no_network_icon);
		this.actionButton = (TextView) super
				.findViewById(R.id.title_daohang_btn);
		// This button is bound as soon as it is found, unlike the clear and submit buttons, which
		// are wired in setListener.
		this.actionButton.setOnClickListener(new BackClickListener3(this));
	}

	@Override
	protected void setListener() {
		this.clearButton.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		this.tv_title.setText("意见反馈");
		HttpRequest request = new HttpRequestImpl(this,
				ApiUrls.FEEDBACK_INFO_URL, null, false, true);
		this.getDataFromServer(request, false, false,
				new FeedBackResponseCallback(this));
		// The watcher is added after the info request is issued. It sees every later change to the
		// content box, including the clear button's setText("").
		this.contentEdit.addTextChangedListener(new ContentWatcher(this));
	}

	// 实现OnClickListener,这个方法就必须实现，这个方法主要用于获取各种控件的id，然后可以对不同的控件作出相应的变化
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_clear_btn:
			this.contentEdit.setText("");
			break;
		case R.id.feedback_btn:
			String content = this.contentEdit.getText().toString();
			// TextUtils.isEmpty treats both null and "" as empty, so an empty box stops here with
			// a toast, but text of only spaces still passes. The phone field is not checked and
			// may be sent empty.
			if (TextUtils.isEmpty(content)) {
				this.showToast(new String[] { "反馈不能为空" });
				return;
			}
			String phone = this.phoneEdit.getText().toString();
			// This uses the same constructor as the info request but with the two flags swapped
			// (true, false); neither request uses a parser.
			HttpRequest request = new HttpRequestImpl(this, ApiUrls.FEEDBACK_SUBMIT_URL,
					null, true, false);
			request.addParam("content", StringUtil.encode(content));
			request.addParam("phone", StringUtil.encode(phone));
			this.getDataFromServer(request, false, false,
					new SubmitResponseCallback(this));
			break;
		default:
			break;
		}
	}
}
