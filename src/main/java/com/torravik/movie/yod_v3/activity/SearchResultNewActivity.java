/*
 * Search screen that prefills an input box from the "search_content" extra, sends typed keywords
 * to the SEARCH_TIP endpoint and lists the tips that come back. loadViewLayout stores the extra,
 * and findViewById then relies on it to prefill the box before wiring the box and buttons to
 * listener objects that hold this activity. requestSearchTips sends the request, whose response
 * goes to tipCallback; showSearchTips rebuilds the list from the tips and the current trimmed
 * input. Back returns RESULT_OK to the caller before finishing.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.SearchResultAdapter;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.SearchRequest;
import com.torravik.movie.yod_v3.util.StringUtil;
import com.torravik.movie.yod_v3.view.MyListView;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.SearchTipVo;
import com.torravik.movie.yod_v3.vo.SearchTipvoChild;

import java.util.List;

public class SearchResultNewActivity extends BaseActivity {
	/**
	 * Caret position applied right after the prefill; as an int field it starts at 0, which puts
	 * the caret before the first character.
	 */
	int cursorPosition;
	EditText searchInput;
	ImageView clearButton;

	private ImageView backButton;
	private SearchResultAdapter resultAdapter;
	private ResultCallback<SearchTipVo> tipCallback = new SearchTipCallback2(this);
	private TextWatcher textWatcher = new SearchTextWatcher2(this);
	private String searchContent;
	private MyListView resultListView;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.search_result_xml);
		searchContent = getIntent().getStringExtra("search_content");
	}

	@Override
	protected void onResume() {
		// The soft input mode is set before super.onResume, so the keyboard is requested visible
		// each time the screen comes back to the foreground.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		super.onResume();
	}

	@Override
	protected void findViewById() {
		clearButton = (ImageView) findViewById(R.id.search_result_clear);
		clearButton.setOnClickListener(new SearchClearClickListener(this));
		searchInput = (EditText) findViewById(R.id.et_search_result_name);
		// The watcher is attached before the prefill below, so the setText call notifies it and
		// prefilled text is handled like typed text.
		searchInput.addTextChangedListener(textWatcher);
		if (!TextUtils.isEmpty(searchContent)) {
			searchInput.setText(searchContent);
		}
		searchInput.setSelection(cursorPosition);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		resultListView = (MyListView) findViewById(R.id.listview_search_result);
		backButton = (ImageView) findViewById(R.id.iv_search_result_back);
		backButton.setOnClickListener(new SearchBackClickListener(this));

		findViewById(R.id.btn_search_cancel).setOnClickListener(new SearchCancelClickListener(this));
	}

	@Override
	protected void setListener() {
	}

	protected final void requestSearchTips(String keys) {
		// 搜索的TIP
		SearchRequest searchRequest = new SearchRequest();
		HttpRequest request = new HttpRequestImpl(this, ApiUrls.SEARCH_TIP, searchRequest, true);
		// The keywords go through StringUtil.encode before they become the "keywords" parameter.
		request.addParam("keywords", StringUtil.encode(keys));
		getDataFromServer(request, false, false, tipCallback, "");
	}

	protected final void showSearchTips(List<SearchTipvoChild> tipvoChildList) {
		// A new adapter is built for each response, so the previous list is replaced rather than
		// merged; the trimmed input is passed along with the tips.
		resultAdapter = new SearchResultAdapter(tipvoChildList, mContext, searchInput.getText().toString().trim());
		resultListView.setAdapter(resultAdapter);
		resultListView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			// The result carries an empty "SearchCompent" value; super.onKeyDown still runs after
			// finish.
			intent.putExtra("SearchCompent", "");
			setResult(RESULT_OK, intent);
			this.finish(); // finsh当前activity
		}
		return super.onKeyDown(keyCode, event);
	}
}
