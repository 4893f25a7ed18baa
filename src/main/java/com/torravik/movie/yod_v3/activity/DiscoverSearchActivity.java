package com.torravik.movie.yod_v3.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.ClauseAdapter;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.request.DiscoverFragRequest;
import com.torravik.movie.yod_v3.parser.SearchRequest;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.view.FlowLayout;
import com.torravik.movie.yod_v3.view.StretchPanel;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.MyDiscoverFragVo;
import com.torravik.movie.yod_v3.vo.SearchClausesvo;
import com.torravik.movie.yod_v3.vo.SearchTipVo;
import com.torravik.movie.yod_v3.vo.SearchTipvoChild;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

//发现影片库搜索界面

public class DiscoverSearchActivity extends BaseActivity {
	/**
	 * Same object as this, kept as the Context for inflating the tag and input views.
	 */
	Context					activityContext		= this;
	// 弹压布局
	StretchPanel			hotPanel, typePanel, effectPanel;

	// 以下控件是添加搜索标签用的
	FlowLayout				tagFlowLayout, sortFlowLayout;
	private FlowLayout		awardFlowLayout;
	String[]				hotNames, typeNames, effectNames, awardNames;
	/**
	 * Labels that addSortOptions turns into one clickable TextView each, in this order.
	 */
	private String[]		sortOptions			= { "按热度", "按票房", "按年代", "按推荐次数" };
	private LinearLayout	typeRowLayout, typeOverflowLayout, typeSecondRow;
	LinearLayout			hotRowLayout, hotSecondRow;
	private LinearLayout	hotOverflowLayout;
	private LinearLayout	effectRowLayout, effectOverflowLayout, effectSecondRow;
	/**
	 * Scratch layout state in pixels: titleWidth and rightIconWidth are the measured title and
	 * right icon, itemWidth is the current tag and rowWidth the running row total (each tag plus a
	 * 20 px gap), splitIndex is the first tag that did not fit the last row filled, and
	 * hotAvailableWidth and hotRowLimit bound the first and later hot rows. widthSpec and
	 * heightSpec are UNSPECIFIED so measure() reports natural size.
	 */
	int						titleWidth, rightIconWidth, itemWidth, splitIndex, rowWidth, hotRowLimit, hotAvailableWidth,
			widthSpec, heightSpec;
	/**
	 * Set only by addTypeTags: effectRowLimit bounds the first row of both the type and effect
	 * panels, typeRowLimit bounds their overflow and second rows, so addEffectTags sees zeros if
	 * it runs first.
	 */
	private int				typeRowLimit, effectRowLimit;
	DisplayMetrics			displayMetrics;

	RelativeLayout			searchBarLayout;
	LinearLayout			panelLayout;
	ImageView				ivRightIcon;
	private ImageView		ivArrow, ivSearchIcon;
	TextView				titleView;
	StickyListHeadersListView	stickyList;
	ClauseAdapter			clauseAdapter;
	List<SearchClausesvo>			clauses				= new ArrayList<SearchClausesvo>();
	EditText				searchInput;

	/**
	 * One entry per keyword tag, in the same order as the tag views before the input box in
	 * tagFlowLayout; removeTag and onKeyDown remove from both together.
	 */
	ArrayList<SearchTag>	searchTags;

	// 输入框内的内容
	String					keywordBuffer		= "";
	private String			content;
	/**
	 * Armed by the first backspace on an empty input; the next backspace deletes the last tag and
	 * disarms it.
	 */
	boolean					isDeletePending		= false;
	/**
	 * Passed to clauseAdapter.setKeyword each time suggestions are shown.
	 */
	String					lastKeyword;

	private DataCallback2<MyDiscoverFragVo>	discoverCallback;
	DataCallback2<SearchTipVo>			searchTipCallback;

	public DiscoverSearchActivity() {
		// Both callbacks are created once here, holding this activity, before any request that
		// uses them is sent.
		super();
		discoverCallback = new DiscoverDataCallback(this);
		searchTipCallback = new SearchTipCallback(this);
	}

	static String appendKeyword(DiscoverSearchActivity activity, Object keyword) {
		// Concatenates with string +, so a null keyword appends the text "null"; a buffer of "ab"
		// and keyword "c" stores and returns "abc".
		return activity.keywordBuffer = activity.keywordBuffer + keyword;
	}

	// 删除与该视图对应的搜索标签
	static void removeTag(DiscoverSearchActivity activity, View view) {
		// The whole list is scanned, so if several tags share the view the last match is the one
		// removed; the view is taken out of tagFlowLayout even when no tag matched.
		SearchTag removedTag = null;
		for (SearchTag searchTag : activity.searchTags) {
			if (view.equals(searchTag.getView())) {
				removedTag = searchTag;
			}
		}
		if (removedTag != null) {
			activity.searchTags.remove(removedTag);
		}
		activity.tagFlowLayout.removeView(view);
	}

	// 显示发现影片库数据(热门、类型、特效、奖项、排序)
	static void showDiscoverData(DiscoverSearchActivity activity, MyDiscoverFragVo vo) {
		// vo.hot, vo.type, vo.effect and vo.award must be non-null, since each is looped over.
		activity.hotNames = vo.hot;
		activity.typeNames = vo.type;
		activity.effectNames = vo.effect;
		activity.awardNames = vo.award;
		int width = activity.displayMetrics.widthPixels;
		activity.titleView.measure(activity.widthSpec, activity.heightSpec);
		activity.titleWidth = activity.titleView.getMeasuredWidth();
		activity.ivRightIcon.measure(activity.widthSpec, activity.heightSpec);
		activity.rightIconWidth = activity.ivRightIcon.getMeasuredWidth();
		// The first hot row shares its line with the title and right icon, so it gets only the
		// rest of the screen: a 1080 px screen with a 200 px title and an 80 px icon leaves 800
		// px. Later hot rows get the screen width minus 50 dp.
		activity.hotAvailableWidth = width - activity.titleWidth - activity.rightIconWidth;
		activity.hotRowLimit = width - ScreenUtil.dipToPx(activity, 50.0F);
		activity.rowWidth = 0;
		activity.rowWidth = 0;
		// Each tag adds its width plus a 20 px gap, and the test drops the last gap. Unlike the
		// type and effect rows, the tag that reaches the limit is still added here and splitIndex
		// points past it: widths 300, 280 and 250 against 800 give totals 320, 620, 890, and 870
		// >= 800 sets splitIndex to 3 after the third tag is placed.
		for (int i = 0; i < activity.hotNames.length; i++) {
			final TextView hotTagView = new TextView(activity);
			hotTagView.setText(activity.hotNames[i]);
			// Ids come from the tag's index in hotNames, whichever row it lands in.
			hotTagView.setId(i + 10000);
			hotTagView.setTextColor(Color.parseColor("#ffffff"));
			hotTagView.setPadding(20, 0, 0, 0);
			hotTagView.measure(activity.widthSpec, activity.heightSpec);
			hotTagView.setOnClickListener(new HotTagClickListener(activity, hotTagView));
			activity.itemWidth = hotTagView.getMeasuredWidth();
			activity.rowWidth += (activity.itemWidth + 20);
			activity.hotRowLayout.addView(hotTagView);
			if (activity.rowWidth - 20 >= activity.hotAvailableWidth) {
				activity.splitIndex = i + 1;
				break;
			}
		}
		// splitIndex is not reset before the first-row loop; on a first call it is still 0 when
		// every hot tag fit, which selects the else branch.
		int startIndex = activity.splitIndex;
		if (startIndex > 0) {
			// Gets the index of the first tag that did not fit the overflow row, or 0 when all the
			// rest fit.
			int nextStartIndex = activity.fillHotOverflowRow(startIndex);
			// 第二行放满时保留右侧图标
			boolean secondRowFull = false;
			if (nextStartIndex > 0) {
				activity.rowWidth = 0;
				// Third row: the limit is checked before adding, so the tag that reaches it is
				// left out and splitIndex names it.
				for (int i = nextStartIndex; i < activity.hotNames.length; i++) {
					final TextView hotTagView = new TextView(activity);
					hotTagView.setText(activity.hotNames[i]);
					hotTagView.setId(i + 10000);
					hotTagView.setTextColor(Color.parseColor("#ffffff"));
					hotTagView.setPadding(20, 0, 0, 0);
					hotTagView.measure(activity.widthSpec, activity.heightSpec);
					hotTagView.setOnClickListener(new HotSecondRowClickListener(activity, hotTagView));
					activity.itemWidth = hotTagView.getMeasuredWidth();
					activity.rowWidth += (activity.itemWidth + 20);
					if (activity.rowWidth - 20 >= activity.hotRowLimit) {
						activity.splitIndex = i;
						secondRowFull = true;
						break;
					}
					activity.hotSecondRow.addView(hotTagView);
				}
			}
			// The right icon stays visible only when tags remain beyond the third row.
			if (!secondRowFull) {
				activity.ivRightIcon.setVisibility(View.GONE);
			}
		} else {
			// Everything fit on the first row, so the panel has nothing to expand: its animation
			// is turned off and the icon hidden.
			activity.hotPanel.animationEnabled = false;
			activity.ivRightIcon.setVisibility(View.GONE);
		}
		// addTypeTags must come before addEffectTags because it sets the width limits the effect
		// rows use; both also rely on titleWidth and rightIconWidth measured above.
		activity.addTypeTags();
		activity.addEffectTags();
		activity.addAwardTags();
		activity.addSortOptions();
	}

	// 显示搜索提示(影片、影人、标签)
	static void showSearchTips(DiscoverSearchActivity activity, SearchTipVo vo) {
		// Suggestions are appended in three groups, films, then people, then tags, each with its
		// section label and asset id; clauses is never cleared here, so a second call adds to what
		// is already listed. All three lists must be non-null.
		List<SearchTipvoChild> mvList = vo.mvList;
		for (int i = 0; i < mvList.size(); i++) {
			activity.clauses.add(new SearchClausesvo("影片", mvList.get(i).name, mvList.get(i).assetId));
		}
		List<SearchTipvoChild> actorList = vo.actorList;
		for (int i = 0; i < actorList.size(); i++) {
			activity.clauses.add(new SearchClausesvo("影人", actorList.get(i).name, actorList.get(i).assetId));
		}
		List<SearchTipvoChild> keyList = vo.keyList;
		for (int i = 0; i < keyList.size(); i++) {
			activity.clauses.add(new SearchClausesvo("标签", keyList.get(i).name, keyList.get(i).assetId));
		}
		// The adapter is given the keyword and data and reattached to the list on every call.
		activity.clauseAdapter.setKeyword(activity.lastKeyword);
		activity.clauseAdapter.setData(activity.clauses);
		activity.stickyList.setAdapter(activity.clauseAdapter);
	}

	static void startSearchResult(DiscoverSearchActivity activity, String searchContent) {
		// Passes the search text and this screen's name as the source, then finishes this activity
		// so Back from the results does not return to it.
		Intent intent = new Intent(activity, SearchResultActivity.class);
		intent.putExtra("content", searchContent);
		intent.putExtra("from", "DiscoverSearchActivity");
		activity.startActivity(intent);
		activity.finish();
	}

	// 请求搜索提示
	static void requestSearchTips(DiscoverSearchActivity activity, String keywords) {
		SearchRequest searchRequest = new SearchRequest();
		// The text goes out as the "keywords" parameter, and the response goes to
		// searchTipCallback.
		HttpRequest request = new HttpRequestImpl(activity, ApiUrls.SEARCH_TIP, searchRequest, true);
		request.addParam("keywords", keywords);
		activity.getDataFromServer(request, false, false, activity.searchTipCallback, "加载中....");
	}

	static boolean clearDeletePending(DiscoverSearchActivity activity) {
		// Resets the pending-delete state and always returns false.
		activity.isDeletePending = false;
		return false;
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.discover_search);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DiscoverSearchActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DiscoverSearchActivity");
		MobclickAgent.onPause(this);
	}

	@SuppressLint("NewApi")
	@Override
	protected void findViewById() {
		hotPanel = (StretchPanel) findViewById(R.id.v3s_hot_panel);
		typePanel = (StretchPanel) findViewById(R.id.v3s_type_panel);
		effectPanel = (StretchPanel) findViewById(R.id.v3s_effect_panel);
		hotRowLayout = (LinearLayout) findViewById(R.id.v3s_hot_row);
		hotOverflowLayout = (LinearLayout) findViewById(R.id.v3s_hot_overflow);
		hotSecondRow = (LinearLayout) findViewById(R.id.v3s_hot_second_row);
		typeOverflowLayout = (LinearLayout) findViewById(R.id.v3s_type_overflow);
		typeSecondRow = (LinearLayout) findViewById(R.id.v3s_type_second_row);
		effectOverflowLayout = (LinearLayout) findViewById(R.id.v3s_effect_overflow);
		effectSecondRow = (LinearLayout) findViewById(R.id.v3s_effect_second_row);
		awardFlowLayout = (FlowLayout) findViewById(R.id.v3s_award_flow);
		sortFlowLayout = (FlowLayout) findViewById(R.id.v3s_sort_flow);
		// Each panel toggles when its top view is tapped, and all three start collapsed before
		// their state listeners are attached.
		hotPanel.bindToggleClick(hotPanel.getTopView(), this);
		typePanel.bindToggleClick(typePanel.getTopView(), this);
		effectPanel.bindToggleClick(effectPanel.getTopView(), this);
		hotPanel.collapse();
		typePanel.collapse();
		effectPanel.collapse();
		hotPanel.setStateListener(new HotPanelListener(this));
		typePanel.setStateListener(new TypePanelListener(this));
		effectPanel.setStateListener(new EffectPanelListener(this));
		// The title and right icon are measured later in showDiscoverData to size the first hot
		// row.
		titleView = (TextView) findViewById(R.id.parent);
		ivRightIcon = (ImageView) findViewById(R.id.control);
		ivSearchIcon = (ImageView) findViewById(R.id.icon3);
		ivArrow = (ImageView) findViewById(R.id.icon1);
		typeRowLayout = (LinearLayout) findViewById(R.id.setting);
		effectRowLayout = (LinearLayout) findViewById(R.id.id_search_discover_effect_row);
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// UNSPECIFIED specs let measure() report each tag's natural width, which the row packing
		// compares against the limits.
		widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		// 请求发现影片库搜索数据
		HttpRequest discoverRequest = new HttpRequestImpl(this, ApiUrls.DISCOVER_SEARCH, new DiscoverFragRequest(),true);
		// Sent with discoverCallback once the rows, title, icon and metrics that showDiscoverData
		// reads are in place.
		this.getDataFromServer(discoverRequest, false, false, discoverCallback);

		// 搜索标签集合(输入框左边的一竖条显示的)
		searchTags = new ArrayList<SearchTag>();
		stickyList = (StickyListHeadersListView) findViewById(R.id.id_discover_search_my_seach_bangdan);
		// The adapter is created only if none exists yet; the list gets the settings layout as its
		// header.
		if (clauseAdapter == null)
			clauseAdapter = new ClauseAdapter(this);
		stickyList.addHeaderView(View.inflate(this, R.layout.discover_search_seting_layout, null));
		panelLayout = (LinearLayout) findViewById(R.id.id_discover_search_main);
		searchBarLayout = (RelativeLayout) findViewById(R.id.id_discover_search_top);

		// 存放可编辑的搜索框和搜索的标签
		tagFlowLayout = (FlowLayout) findViewById(R.id.id_discover_search_tag_container);

		// 初始化可编辑的搜索框
		View tempInputView = LayoutInflater.from(activityContext).inflate(R.layout.search_clause, null);
		// The input was inflated without a parent so it can be added as a child of tagFlowLayout,
		// where it sits after the keyword tags.
		searchInput = (EditText) tempInputView.findViewById(R.id.keyword_input);
		searchInput.setFocusable(true);
		searchInput.setFocusableInTouchMode(true);// 变为可编辑的
		searchInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Focus is requested and the soft keyboard asked for straight away;
		// setBackgroundDrawable(null) below removes the EditText's default background.
		imm.showSoftInput(searchInput, 0);// 弹出输入框
		searchInput.setHint("输入片名/人名/关键词");
		searchInput.setTextColor(Color.parseColor("#ffffff"));
		searchInput.setBackgroundDrawable(null);

		// 从发现页面传过来的文字
		if (getIntent().getStringExtra("frompage") != null) {
			// A non-null "frompage" extra means "content" must also be present. Text containing
			// "+" is split into one tag per part; the plus is escaped because split takes a
			// regular expression, and empty parts such as those from "a++b" are skipped. For "a+b"
			// the bar becomes tag a, tag b, then the input.
			content = getIntent().getStringExtra("content");
			if (content.contains("+")) {
				String[] contentarray = content.split("\\+");
				for (int i = 0; i < contentarray.length; i++) {
					// Each tag goes at the current end, and the input is added only after the
					// loop, so it ends up last.
					int index = tagFlowLayout.getChildCount();
					SearchTagView searchTagView = new SearchTagView(this, activityContext);
					if (!contentarray[i].equals("")) {
						searchTagView.tagText.setText(contentarray[i]);
						searchTagView.tagView.setOnClickListener(new TagRemoveListener(
								this));
						searchTags.add(new SearchTag(this, contentarray[i], "000",
								searchTagView.tagView));
						tagFlowLayout.addView(searchTagView.tagView, index);
					}
				}
				searchInput.setHint("输入影片名");
				tagFlowLayout.addView(searchInput, tagFlowLayout.getChildCount());
			} else {
				// Single keyword: it fills keywordBuffer and becomes one tag. When the layout has
				// no children yet, index - 1 is -1, which addView treats as append; the tag view
				// is added only for non-empty text.
				keywordBuffer = content;
				int index = tagFlowLayout.getChildCount();
				SearchTagView searchTagView = new SearchTagView(this, activityContext);
				searchTagView.tagText.setText(keywordBuffer);
				searchTagView.tagView
						.setOnClickListener(new SingleTagRemoveListener(this));
				searchTags.add(new SearchTag(this, keywordBuffer, "000", searchTagView.tagView));
				searchInput.setHint("输入影片名");
				if (!content.equals(""))
					tagFlowLayout.addView(searchTagView.tagView, index - 1);
				tagFlowLayout.addView(searchInput, tagFlowLayout.getChildCount());
			}
		} else {
			// No text carried over, so the input is the only child.
			tagFlowLayout.addView(searchInput, 0);
		}
	}

	// 添加排序选项
	final void addSortOptions() {
		// Each option becomes a white TextView in sortFlowLayout; its listener receives only the
		// activity, not the option.
		for (int i = 0; i < sortOptions.length; i++) {
			final TextView sortTagView = new TextView(this);
			sortTagView.setTextColor(Color.parseColor("#ffffff"));
			sortTagView.setText(sortOptions[i]);
			sortFlowLayout.addView(sortTagView);
			sortTagView.setOnClickListener(new SortOptionClickListener(this));
		}
	}

	// 奖项类型名称
	final void addAwardTags() {
		// Each award tag's listener is given its name directly; awardNames must have been set by
		// showDiscoverData first.
		for (int i = 0; i < awardNames.length; i++) {
			final TextView awardTagView = new TextView(this);
			awardTagView.setTextColor(Color.parseColor("#ffffff"));
			awardTagView.setText(awardNames[i]);
			final String awardTagName = awardNames[i];
			awardFlowLayout.addView(awardTagView);
			awardTagView.setOnClickListener(new AwardTagClickListener(this, awardTagName));
		}
	}

	@Override
	protected void setListener() {
		// Wires the input's key, focus and text listeners and the title bar buttons; searchInput
		// and stickyList must already exist from findViewById.
		searchInput.setOnKeyListener(new SearchKeyListener(this));
		tv_title.setText("搜索影片库");
		iv_title_left.setImageResource(R.drawable.back_btn_selector);
		iv_title_right.setImageResource(R.drawable.control_selector);
		iv_title_right.setVisibility(View.VISIBLE);
		iv_title_right.setOnClickListener(new TitleRightClickListener(this));
		iv_title_left.setOnClickListener(new TitleLeftClickListener(this));
		stickyList.setOnScrollListener(new ListScrollListener(this));
		searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	protected void processLogic() {
	}

	// 将搜索的词作为标签加入到输入框之前
	public final void addKeywordTag(String keyword) {
		// Inserts at childCount - 1, just before the last child, which is the input box: [tagA,
		// input] becomes [tagA, new tag, input]. The tag is also appended to searchTags, keeping
		// the two lists in order.
		int index = tagFlowLayout.getChildCount();
		SearchTagView searchTagView = new SearchTagView(this, activityContext);
		searchTagView.tagText.setText(keyword);
		searchTagView.tagView.setOnClickListener(new AddedTagRemoveListener(this));
		searchTags.add(new SearchTag(this, keyword, "000", searchTagView.tagView));
		tagFlowLayout.addView(searchTagView.tagView, index - 1);
	}

	// 按退格键删除标签的逻辑
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only backspace is handled, and the event is always passed on to the superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DEL:
			String inputText = searchInput.getText().toString();
			int tagCount = tagFlowLayout.getChildCount();
			// 当childCount-1 = 搜索框的时候，表示没有标签
			if (tagCount > 1)
				if ("".equals(inputText)) {
					// With the input empty and at least one tag before it, deleting takes two
					// presses: the first only arms isDeletePending, the second removes the view
					// just before the input and the last searchTags entry. For [tagA, tagB, input]
					// that removes tagB.
					if (isDeletePending) {
						isDeletePending = false;
						tagFlowLayout.removeViewAt(tagCount - 2);
						// Guarded so an empty list is left alone even when a view was removed.
						if (searchTags.size() > 0)
							searchTags.remove(searchTags.size() - 1);
					} else {
						tagFlowLayout.getChildAt(tagCount - 2);
						isDeletePending = true;
					}
				}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 特效类型
	final void addEffectTags() {
		// Unlike the hot row, the tag that reaches the limit is not added to the first row;
		// splitIndex names it and the overflow row starts with it.
		rowWidth = 0;
		rowWidth = 0;
		int overflowStart = 0;
		for (int i = 0; i < effectNames.length; i++) {
			final TextView effectTagView = new TextView(this);
			effectTagView.setText(effectNames[i]);
			effectTagView.setId(i + 10000);
			effectTagView.setTextColor(Color.parseColor("#ffffff"));
			effectTagView.setPadding(20, 0, 0, 0);// 数字是为了左键离一点
			effectTagView.measure(widthSpec, heightSpec);
			effectTagView.setOnClickListener(new EffectTagClickListener(this, effectTagView));
			itemWidth = effectTagView.getMeasuredWidth();
			rowWidth += (itemWidth + 20);
			if (rowWidth - 20 >= effectRowLimit) {
				splitIndex = i;
				overflowStart = splitIndex;
				break;
			}
			effectRowLayout.addView(effectTagView);
		}
		// overflowStart stays 0 when every effect tag fit, which turns off the panel animation.
		if (overflowStart > 0) {
			int nextStartIndex = fillEffectOverflowRow(overflowStart);
			if (nextStartIndex > 0) {
				rowWidth = 0;
				// Third row, bounded by typeRowLimit like the overflow row.
				for (int i = nextStartIndex; i < effectNames.length; i++) {
					final TextView effectTagView = new TextView(this);
					effectTagView.setText(effectNames[i]);
					effectTagView.setId(i + 10000);
					effectTagView.setTextColor(Color.parseColor("#ffffff"));
					effectTagView.setPadding(20, 0, 0, 0);
					effectTagView.measure(widthSpec, heightSpec);
					effectTagView.setOnClickListener(new EffectSecondRowClickListener(this, effectTagView));
					itemWidth = effectTagView.getMeasuredWidth();
					effectSecondRow.setVisibility(View.VISIBLE);
					rowWidth += (itemWidth + 20);
					if (rowWidth - 20 >= typeRowLimit) {
						splitIndex = i;
						break;
					}
					effectSecondRow.addView(effectTagView);
				}
			}
		} else {
			effectPanel.animationEnabled = false;
		}
	}

	// 特效类型二
	private int fillEffectOverflowRow(int startIndex) {
		// Returns the index of the first tag that did not fit, also stored in splitIndex, or 0
		// when all remaining tags fit; the overflow row is made visible once any tag is measured.
		int nextStartIndex = 0;
		rowWidth = 0;
		for (int i = startIndex; i < effectNames.length; i++) {
			final TextView effectTagView = new TextView(this);
			effectTagView.setText(effectNames[i]);
			effectTagView.setId(i + 10000);
			effectTagView.setTextColor(Color.parseColor("#ffffff"));
			effectTagView.setPadding(20, 0, 0, 0);
			effectTagView.measure(widthSpec, heightSpec);
			effectTagView.setOnClickListener(new EffectOverflowRowListener(this, effectTagView));
			itemWidth = effectTagView.getMeasuredWidth();
			effectOverflowLayout.setVisibility(View.VISIBLE);
			rowWidth += (itemWidth + 20);
			if (rowWidth - 20 >= typeRowLimit) {
				splitIndex = i;
				nextStartIndex = splitIndex;
				break;
			}
			effectOverflowLayout.addView(effectTagView);
		}
		return nextStartIndex;
	}

	// 类型二
	final void addTypeTags() {
		// Computes both limits for the type and effect panels from the screen width: 1080 px less
		// a 200 px title and an 80 px icon gives an effectRowLimit of 800; typeRowLimit is the
		// width less ScreenUtil.dipToPx(this, 50).
		int width = displayMetrics.widthPixels;
		effectRowLimit = width - titleWidth - rightIconWidth;
		typeRowLimit = width - ScreenUtil.dipToPx(this, 50);
		rowWidth = 0;
		rowWidth = 0;
		int overflowStart = 0;
		for (int i = 0; i < typeNames.length; i++) {
			final TextView typeTagView = new TextView(this);
			typeTagView.setText(typeNames[i]);
			typeTagView.setId(i + 10000);
			typeTagView.setTextColor(Color.parseColor("#ffffff"));
			typeTagView.setPadding(20, 0, 0, 0);
			typeTagView.measure(widthSpec, heightSpec);
			typeTagView.setOnClickListener(new TypeTagClickListener(this, typeTagView));
			itemWidth = typeTagView.getMeasuredWidth();
			rowWidth += (itemWidth + 20);
			if (rowWidth - 20 >= effectRowLimit) {
				splitIndex = i;
				overflowStart = splitIndex;
				break;
			}
			typeRowLayout.addView(typeTagView);
		}
		// overflowStart stays 0 when every type tag fit, and the panel then has nothing to expand.
		if (overflowStart > 0) {
			int nextStartIndex = fillTypeOverflowRow(overflowStart);
			if (nextStartIndex > 0) {
				rowWidth = 0;
				for (int i = nextStartIndex; i < typeNames.length; i++) {
					final TextView typeTagView = new TextView(this);
					typeTagView.setText(typeNames[i]);
					typeTagView.setId(i + 10000);
					typeTagView.setTextColor(Color.parseColor("#ffffff"));
					typeTagView.setPadding(20, 0, 0, 0);
					typeTagView.measure(widthSpec, heightSpec);
					typeTagView.setOnClickListener(new TypeSecondRowClickListener(this, typeTagView));
					itemWidth = typeTagView.getMeasuredWidth();
					rowWidth += (itemWidth + 20);
					if (rowWidth - 20 >= typeRowLimit) {
						splitIndex = i;
						break;
					}
					// The second row is shown only once a tag actually fits in it.
					typeSecondRow.setVisibility(View.VISIBLE);
					typeSecondRow.addView(typeTagView);
				}
			}
		} else {
			typePanel.animationEnabled = false;
		}
	}

	// 类型二的第二个布局
	private int fillTypeOverflowRow(int startIndex) {
		// Same contract as fillEffectOverflowRow: returns the first index that did not fit, or 0.
		int nextStartIndex = 0;
		rowWidth = 0;
		for (int i = startIndex; i < typeNames.length; i++) {
			final TextView typeTagView = new TextView(this);
			typeTagView.setText(typeNames[i]);
			typeTagView.setId(i + 10000);
			typeTagView.setTextColor(Color.parseColor("#ffffff"));
			typeTagView.setPadding(20, 0, 0, 0);
			typeTagView.measure(widthSpec, heightSpec);
			typeTagView.setOnClickListener(new TypeOverflowRowClickListener(this, typeTagView));
			itemWidth = typeTagView.getMeasuredWidth();
			rowWidth += (itemWidth + 20);
			typeOverflowLayout.setVisibility(View.VISIBLE);
			if (rowWidth - 20 >= typeRowLimit) {
				splitIndex = i;
				nextStartIndex = splitIndex;
				break;
			}
			typeOverflowLayout.addView(typeTagView);
		}
		return nextStartIndex;
	}

	// 填充更多热门搜索
	final int fillHotOverflowRow(int startIndex) {
		// Returns, and stores in splitIndex, the index of the first tag that reached hotRowLimit;
		// that tag is not added. Returns 0 when every remaining tag fit.
		rowWidth = 0;

		for (int i = startIndex; i < hotNames.length; i++) {
			final TextView hotTagView = new TextView(this);
			hotTagView.setText(hotNames[i]);
			hotTagView.setId(i + 10000);
			hotTagView.setTextColor(Color.parseColor("#ffffff"));
			hotTagView.setPadding(20, 0, 0, 0);
			hotTagView.measure(widthSpec, heightSpec);
			hotTagView.setOnClickListener(new HotOverflowRowClickListener(this, hotTagView));
			itemWidth = hotTagView.getMeasuredWidth();
			rowWidth += (itemWidth + 20);
			hotOverflowLayout.setVisibility(View.VISIBLE);
			if (rowWidth - 20 >= hotRowLimit) {
				splitIndex = i;
				return splitIndex;
			}
			hotOverflowLayout.addView(hotTagView);
		}
		// 全部放下时没有剩余的标签
		return 0;
	}

}
