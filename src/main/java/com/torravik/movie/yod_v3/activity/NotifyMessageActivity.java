/*
 * Lists system notification messages with paging, an edit mode and a detail panel. processLogic
 * requests page pageIndex with msgId lastMsgId from UserMessagePage.do, and the reply goes to
 * messageCallback. The load-more listener and the NOTIFI_MESSAGELAST broadcast lead to
 * onNoMorePages, which either loads again or shows the end footer. Per-message status lives in the
 * MessageStore singleton: refreshMessageStatus copies it onto the loaded messages,
 * updateAllMessages writes each id back, and uploadMessages sends the store's report data when the
 * user leaves edit mode or the screen.
 */
package com.torravik.movie.yod_v3.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torravik.movie.refreshlistview.PullToRefreshListView;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.NotifyMessageAdapter;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.db.MessageTypeVo;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.parser.NotifyMessagesRequest;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.MessageStore;
import com.torravik.movie.yod_v3.util.StringUtil;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.NotifyMessageVo;
import com.torravik.movie.yod_v3.widget.MiniLoadingView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class NotifyMessageActivity extends BaseActivity implements
		View.OnClickListener {

	private MyBackView closeButton;
	private ImageView backButton;
	ImageView editButton;
	private TextView titleView;
	PullToRefreshListView listView;

	/**
	 * 编辑模式
	 */
	public static boolean isEditMode = false;
	private RelativeLayout editBar;
	private TextView cancelEditText;
	private TextView deleteAllText;

	// 详情相关
	private LinearLayout detailPanel;
	private MyBackView detailCloseButton;
	private TextView detailTitle;
	private TextView detailTime;
	private TextView detailContent;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_notify_msg_list);
	}

	MiniLoadingView loadingView;

	@Override
	protected void findViewById() {
		loadingView = (MiniLoadingView) findViewById(R.id.notify_loading);
		backButton = (ImageView) findViewById(R.id.notify_title_back);
		backButton.setOnClickListener(this);

		closeButton = (MyBackView) findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);

		editButton = (ImageView) findViewById(R.id.notify_title_edit);
		editButton.setOnClickListener(this);
		editBar = (RelativeLayout) findViewById(R.id.notify_edit_bar);
		cancelEditText = (TextView) findViewById(R.id.notify_text_cancel);
		cancelEditText.setOnClickListener(this);
		deleteAllText = (TextView) findViewById(R.id.notify_text_delete_all);
		deleteAllText.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.notify_title);
		listView = (PullToRefreshListView) findViewById(R.id.listview_notify_msg);
		footerView = (LinearLayout) findViewById(R.id.footer_home_page);

		detailPanel = (LinearLayout) findViewById(R.id.notify_detail_panel);
		detailCloseButton = (MyBackView) findViewById(R.id.notify_detail_close_button);
		detailCloseButton.setOnClickListener(this);
		detailTitle = (TextView) findViewById(R.id.notify_detail_title);
		detailTime = (TextView) findViewById(R.id.notify_detail_time);
		detailContent = (TextView) findViewById(R.id.notify_detail_content);
	}

	@Override
	protected void setListener() {
		listView.setOnRefreshListener(new NotifyRefreshListener(this));
		// 捕获消息详情的触摸事件
		detailPanel.setOnTouchListener(new NotifyTouchListener(this));
	}

	LinearLayout footerView;

	/**
	 * 如果是HyperLink，添加响应事件
	 */
	private void setHtmlText(String value, TextView textView) {
		// Does nothing when textView is null.
		if (textView != null) {
			textView.setText(Html.fromHtml(value));
			// 使链接可点击
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence text = textView.getText();
			if (text instanceof Spannable) {
				int end = text.length();
				Spannable sp = (Spannable) textView.getText();
				URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
				// Html.fromHtml turns links into URLSpans. Their ranges are read from the original
				// text, then the copy is stripped of all spans and each range gets a
				// LinkClickListener with that span's URL, so link taps go through this activity.
				// Clearing also drops any bold or other formatting spans from the HTML.
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				style.clearSpans();// should clear old spans
				for (URLSpan url : urls) {
					style.setSpan(new LinkClickListener(this, url.getURL()),
							sp.getSpanStart(url), sp.getSpanEnd(url),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				textView.setText(style);
			}
		}
	}

	/**
	 * 显示正文内容
	 */
	final protected void showMessage(NotifyMessageVo.MessageVo message) {

		// Each field falls back to "" when its value is empty, so text from a previously shown
		// message does not linger in the reused panel.
		if (!TextUtils.isEmpty(message.title)) {
			detailTitle.setText(message.title);
		} else {
			detailTitle.setText("");
		}
		if (!TextUtils.isEmpty(message.sendTime)) {
			// Splits on a single space and joins the first two parts with three spaces, so "X Y"
			// is shown as "X   Y".
			String[] times = message.sendTime.split(" ");
			detailTime.setText(times[0] + "   " + times[1]);
		} else {
			detailTime.setText("");
		}
		if (!TextUtils.isEmpty(message.content)) {
			detailContent.setText(message.content);
		} else {
			detailContent.setText("");
		}
		detailPanel.setVisibility(View.VISIBLE);
		// 有链接，特殊处理
		setHtmlText(message.content, detailContent);
	}

	// 分页
	/**
	 * pageIndex=1&msgId=0
	 */
	String lastMsgId = "0";
	int pageIndex = 1;
	int pageCount = 1;
	int currentPage = 1;

	// 目前展示的消息
	List<NotifyMessageVo.MessageVo> messages;

	@Override
	protected void processLogic() {
		titleView.setText("系统消息");

		// 去除编辑
		hideEditButton();

		// An existing list is kept, so messages already loaded are not discarded.
		if (null == messages) {
			messages = new ArrayList<NotifyMessageVo.MessageVo>();
		}
		loadPage(getMessageLoader());
		// 翻页
		listView.setOnLoadMoreListener(new NotifyLoadMoreListener(this));

		// 初始化删除所有广播
		filter.addAction("com.deleteall"); // MyMovieCollectionsActivity.deleteAllAction
		registerReceiver(mReceiver, filter);
	}

	/**
	 * Created on first use and then reused for every page request.
	 */
	final JsonParser<NotifyMessageVo> getMessageLoader() {
		if (null == messageLoader) {
			messageLoader = new NotifyMessagesRequest();
		}
		return messageLoader;
	}

	private JsonParser<NotifyMessageVo> messageLoader = null;

	protected final void bindAdapter() {
		// Each call builds a new adapter over the shared messages list rather than copying it.
		adapter = new NotifyMessageAdapter(this, messages);
		listView.setAdapter(adapter);
	}

	Handler handler = new NotifyHandler(this);

	private void loadPage(JsonParser<NotifyMessageVo> parser) {
		// The loading view is shown before every page request.
		loadingView.setVisibility(View.VISIBLE);
		HttpRequest request = new HttpRequestImpl(this, "UserMessagePage.do",
				parser, false, false);
		// With pageIndex 2 and lastMsgId "57", the request carries pageIndex=2 and msgId=57.
		request.addParam("pageIndex", pageIndex + "");
		request.addParam("msgId", lastMsgId);
		getDataFromServer(request, false, false, messageCallback);
	}

	/**
	 * 最后一页
	 */
	final void onNoMorePages() {
		// When currentPage is below pageCount (for example 1 of 3), another page is requested with
		// the current pageIndex and lastMsgId. Otherwise the footer is attached and the edit bar
		// is hidden.
		if (currentPage < pageCount) {
			loadPage(getMessageLoader());
		} else {
			listView.setFooterView(footerView);
			editBar.setVisibility(View.GONE);
		}
	}

	private DataCallback2<NotifyMessageVo> messageCallback = new NotifyMessageCallback(this);

	NotifyMessageAdapter adapter;

	final void uploadMessages() {
		AddressUpdateResponse response = new AddressUpdateResponse();
		// This local variable shadows the messages field and holds the store's report string.
		// Nothing is sent when that string is empty; otherwise it is encoded with
		// StringUtil.encode under the key "parames".
		String messages = MessageStore.getInstance().getReportData();
		if (!TextUtils.isEmpty(messages)) {
			LogUtil.log("Backgroundmusic", "上报的库数据" + messages);
			HttpRequest request = new HttpRequestImpl(this, "UserMessageUp.do",
					response, false, false);
			request.addParam("parames", StringUtil.encode(messages));
			getDataFromServer(request, false, false, new UploadCallback(this));
		}
	}

	// 监听用户事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Entering edit mode flips the static flag and redraws the rows, then swaps the edit
		// button for the edit bar.
		case R.id.notify_title_edit:
			isEditMode = true;
			adapter.notifyDataSetChanged();
			editButton.setVisibility(View.GONE);
			editBar.setVisibility(View.VISIBLE);
			break;
		case R.id.notify_text_cancel:
			isEditMode = false;
			adapter.notifyDataSetChanged();
			editButton.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the bar's layout space while it is hidden.
			editBar.setVisibility(View.INVISIBLE);
			// 没数据，隐藏编辑按钮
			if (null == messages || messages.size() == 0) {
				hideEditButton();
			}
			// 上报
			uploadMessages();
			break;
		case R.id.notify_text_delete_all:
			// Nothing is deleted here; the listeners passed to the dialog handle the delete and
			// cancel buttons.
			ConfirmDialog
					.show(this, "全部删除", new DeleteAllConfirmListener(this),
							new DeleteAllCancelListener(this), "删除", "取消");
			break;
		case R.id.notify_title_back:
			// The title back button and the close button both reset edit mode and report status
			// before finishing.
			isEditMode = false;
			uploadMessages();
			finish();
			break;
		case R.id.notify_detail_close_button:
			isDetailShown = false;
			detailPanel.setVisibility(View.GONE);
			break;
		case R.id.close_button:
			isEditMode = false;
			uploadMessages();
			finish();
			break;
		}
	}

	/**
	 * The button is both hidden and disabled, so it cannot fire even if it is made visible
	 * elsewhere.
	 */
	final void hideEditButton() {
		editButton.setVisibility(View.GONE);
		editButton.setEnabled(false);
	}

	final void showEditButton() {
		editButton.setVisibility(View.VISIBLE);
		editButton.setEnabled(true);
	}

	/**
	 * 用本地库中保存的状态更新当前消息
	 */
	final void refreshMessageStatus() {
		if (messages != null && messages.size() > 0) {
			for (int i = 0; i < messages.size(); i++) {
				// When the store has a type for a message, its status is written onto the message
				// as a string. Messages without a stored type keep the status they were loaded
				// with.
				MessageTypeVo type = MessageStore.getInstance().getMessageType(messages.get(i).msgId);
				if (type != null) {
					messages.get(i).status = "" + type.getStatus();
				}
			}
		}
	}

	/**
	 * 对当前所有消息更新本地库
	 */
	final void updateAllMessages() {
		if (messages != null && messages.size() != 0) {
			for (int i = 0; i < messages.size(); i++) {
				// Writes each loaded message id to the store, one call per message.
				MessageStore.getInstance().updateMessage(messages.get(i).msgId);
			}
		}
	}

	boolean isDetailShown = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press only closes an open detail panel and consumes the key. Otherwise
		// edit mode is reset and messages are reported, then the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isDetailShown) {
				isDetailShown = false;
				detailPanel.setVisibility(View.GONE);
				return true;
			}
			isEditMode = false;
			uploadMessages();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onBroastReceived(Intent intent) {

		// Calling equals on the constant means a missing extra simply fails to match instead of
		// throwing.
		if ("islast".equals(intent.getStringExtra("NOTIFI_MESSAGELAST"))) {
			onNoMorePages();
		}

	}
}
