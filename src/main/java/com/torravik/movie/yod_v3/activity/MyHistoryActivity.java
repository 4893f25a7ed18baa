/*
 * Shows the user's viewing history on two swipeable pages, one for movies and one for other items,
 * and lets the user select and delete entries. processLogic sends the history request, and
 * setupPager builds the pager from a loaded SeeHistoryVo. The edit button starts edit mode and
 * exitEditMode ends it; while it is on, swiping and the tabs are locked, and every change is
 * pushed to the registered EditListeners. Selections are kept in two lists, one per tab, which the
 * public add and remove methods fill and which select-all, delete and exitEditMode read or reset.
 * Deleting sends DelMvHistory.do requests: one for movies, and one or two for other items, split
 * by item type.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.TableUtils;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.db.DatabaseHelper;
import com.torravik.movie.yod_v3.db.MovieOffLineDBvo;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.protocol.HistoryRequest;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.SeeHistoryVo;
import com.torravik.movie.yod_v3.vo.SeeHistoryVo.MoviesListItem;
import com.torravik.movie.yod_v3.widget.MyViewPager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MyHistoryActivity extends BaseActivity implements View.OnClickListener {
	TextView titleText;
	RelativeLayout emptyLayout;
	Button editButton;
	private Button cancelButton;
	private ImageView backButton;
	MyBackView backView;
	private MyBackView closeView;

	public TextView selectAllText;
	public TextView deleteText;
	RadioButton movieTab;
	RadioButton otherTab;
	private LinearLayout bottomBar;
	MyViewPager viewPager;
	HistoryPagerAdapter pagerAdapter;
	private RelativeLayout normalBar;
	private RelativeLayout editBar;
	ImageView arrowImage;
	private DatabaseHelper databaseHelper;

	/**
	 * Passed as the last argument of every onEditModeChanged call made here.
	 */
	int position = 0;
	protected final static String tag = null;
	/**
	 * True from a click on edit until exitEditMode; it also sets the ViewPager swipe lock.
	 */
	boolean editing = false;
	/**
	 * Set by the delete click to whether the movie selection covers the whole loaded movie list,
	 * compared by size.
	 */
	boolean allMoviesSelected = false;
	/**
	 * Set in deleteOtherMovies the same way, for the other-items tab.
	 */
	boolean allOthersSelected = false;
	/**
	 * Select-all toggle shared by both tabs; it also picks the select_all label, and only
	 * exitEditMode resets it outside the toggle.
	 */
	public boolean selectAll = false;

	/**
	 * Type 1 items of the other-tab selection; the delete click builds this list and
	 * deleteOtherMovies empties it as each request is prepared.
	 */
	ArrayList<MoviesListItem> typeOneItems;
	/**
	 * Every selected other-tab item whose type is not 1.
	 */
	ArrayList<MoviesListItem> typeTwoItems;

	/**
	 * Selections for the movie tab and the other tab; the getters return these same lists, and
	 * exitEditMode empties both.
	 */
	private List<MoviesListItem> selectedMovies = new ArrayList<MoviesListItem>();
	private List<MoviesListItem> selectedOthers = new ArrayList<MoviesListItem>();

	boolean moviesLoaded = false;
	boolean othersLoaded = false;

	private DataCallback2<SeeHistoryVo> historyCallback = new HistoryResultCallback(this);

	SeeHistoryVo history;
	int currentTab;
	/**
	 * Pages that mirror edit mode; each call passes editing, select-all, a third flag that is
	 * always false here, and position.
	 */
	List<EditListener> editListeners = new ArrayList<EditListener>();

	/**
	 * 删除结果处理
	 */
	private DataCallback2<String> deleteMoviesCallback = new DeleteMoviesCallback(this);

	private DataCallback2<String> deleteOthersCallback = new DeleteOthersCallback(this);

	/**
	 * Needs a loaded history vo. An offscreen limit of 3 keeps both pages alive, pages 0 and 1 are
	 * loaded up front, and the movie tab is then selected so the pager, radio button and tab alpha
	 * agree.
	 */
	void setupPager(SeeHistoryVo vo) {
		viewPager.setOffscreenPageLimit(3);
		pagerAdapter = new HistoryPagerAdapter(this, getSupportFragmentManager(), vo);
		viewPager.setOnPageChangeListener(new HistoryPageChangeListener(this));
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.loadPage(0);
		pagerAdapter.loadPage(1);
		viewPager.setCurrentItem(0);
		movieTab.setChecked(true);
		showMovieTab();
	}

	/**
	 * The button is dimmed to 60% alpha as well as disabled, so the state shows on screen.
	 */
	void disableEditButton() {
		editButton.setAlpha(0.6f);
		editButton.setEnabled(false);
	}

	void enableEditButton() {
		editButton.setAlpha(1.0f);
		editButton.setEnabled(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.g.a("MyHistoryActivity"); // 统计页面
		com.umeng.a.g.b(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.g.b("MyHistoryActivity"); // 统计页面
		com.umeng.a.g.a(this);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.my_history);
		movieTab = (RadioButton) findViewById(R.id.movie_tab);
		otherTab = (RadioButton) findViewById(R.id.other_tab);
		viewPager = (MyViewPager) findViewById(R.id.pager);
		bottomBar = (LinearLayout) findViewById(R.id.bottom);
		movieTab.setOnClickListener(this);
		otherTab.setOnClickListener(this);
		movieTab.setClickable(true);
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		backView = (MyBackView) findViewById(R.id.back);
		backView.setOnClickListener(this);
		closeView = (MyBackView) findViewById(R.id.close);
		closeView.setOnClickListener(this);
		arrowImage = (ImageView) findViewById(R.id.arrow);
		editButton = (Button) findViewById(R.id.edit);
		editButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);

		normalBar = (RelativeLayout) findViewById(R.id.title_bar);
		editBar = (RelativeLayout) findViewById(R.id.title_bar1);

		deleteText = (TextView) findViewById(R.id.delete);
		deleteText.setOnClickListener(this);
		selectAllText = (TextView) findViewById(R.id.select_all);
		selectAllText.setOnClickListener(this);
	}

	/**
	 * Sends the history request; the reply goes to historyCallback.
	 */
	final void loadHistory() {
		HistoryRequest request = new HistoryRequest();
		final HttpRequest httpRequest = new HttpRequestImpl(MyHistoryActivity.this, ApiUrls.SEE_HISTORY, request, false, true);
		getDataFromServer(httpRequest, false, true, historyCallback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
			case R.id.back:
			case R.id.close:
				finish();
				break;
			case R.id.movie_tab:
				viewPager.setCurrentItem(0);
				showMovieTab();
				break;
			case R.id.other_tab:
				viewPager.setCurrentItem(1);
				showOtherTab();
				break;
			// Locking swipe and disabling both tabs keeps currentTab fixed during editing, so the
			// selection list in use cannot switch.
			case R.id.edit:
				editing = true;
				viewPager.setSwipeLocked(editing);
				movieTab.setEnabled(false);
				otherTab.setEnabled(false);
				bottomBar.setVisibility(View.VISIBLE);
				normalBar.setVisibility(View.GONE);
				editBar.setVisibility(View.VISIBLE);
				if (editListeners != null && editListeners.size() > 0) {
					for (EditListener listener : editListeners) {
						listener.onEditModeChanged(editing, false, false, position);
					}
				}
				break;
			case R.id.cancel:
				exitEditMode();
				break;
			// Toggles select-all for the current tab only. Turning it on replaces that tab's
			// selection with every loaded item, and turning it off empties the selection; history
			// must already be loaded.
			case R.id.select_all:
				switch (currentTab) {
					case 0:
						if (selectAll) {
							selectAll = false;
							selectAllText.setText("全选");
							selectedMovies.clear();
						} else {
							selectAll = true;
							selectAllText.setText("取消全选");
							selectedMovies.clear();
							selectedMovies.addAll(history.movie.moviesList);
						}
						if (editListeners != null && editListeners.size() > 0) {
							for (EditListener listener : editListeners) {
								listener.onEditModeChanged(editing, selectAll, false, position);
							}
						}
						break;
					case 1:
						if (selectAll) {
							selectAll = false;
							selectAllText.setText("全选");
							selectedOthers.clear();
						} else {
							selectAll = true;
							selectAllText.setText("取消全选");
							selectedOthers.clear();
							selectedOthers.addAll(history.others.moviesList);
						}
						if (editListeners != null && editListeners.size() > 0) {
							for (EditListener listener : editListeners) {
								listener.onEditModeChanged(editing, selectAll, false, position);
							}
						}
						break;
				}
				// The edit title bar stays shown after the toggle.
				normalBar.setVisibility(View.GONE);
				editBar.setVisibility(View.VISIBLE);
				break;
			case R.id.delete:
				switch (currentTab) {
					case 0:
						// Movies are deleted in one request with type 0 and the comma-joined ids
						// of the selection; with nothing selected, a toast is shown instead.
						if (selectedMovies != null && selectedMovies.size() != 0) {
							AddressUpdateResponse deleteSubject = new AddressUpdateResponse();
							HttpRequest httpRequest = new HttpRequestImpl(this, "DelMvHistory.do", deleteSubject, false, true);
							allMoviesSelected = false;
							// For example, 5 loaded movies with 5 selected sets the flag; 4 of 5
							// leaves it false.
							if (history.movie.moviesList.size() == selectedMovies.size()) {
								allMoviesSelected = true;
							}
							httpRequest.addParam("contentid", joinMovieIds(selectedMovies)).addParam("type", "0");
							getDataFromServer(httpRequest, true, false, deleteMoviesCallback, "加载中....");

						} else {
							ToastUtil.show(mContext, "请选择删除项！", 0);
						}
						break;
					case 1:
						// Splits the selection by item type before deleteOtherMovies sends it:
						// type 1 goes into typeOneItems and every other type into typeTwoItems.
						if (selectedOthers != null && selectedOthers.size() != 0) {
							typeOneItems = new ArrayList<MoviesListItem>();
							typeTwoItems = new ArrayList<MoviesListItem>();
							for (MoviesListItem item : selectedOthers) {
								if (item.type == 1) {
									typeOneItems.add(item);
								} else {
									typeTwoItems.add(item);
								}
							}
							deleteOtherMovies();
						} else {
							ToastUtil.show(mContext, "请选择删除项！", 0);
						}
						break;
				}
				break;
		}
	}

	/**
	 * Shows the active tab at full alpha and the other at 60%.
	 */
	final void showMovieTab() {
		movieTab.setAlpha(1.0f);
		otherTab.setAlpha(0.6f);
	}

	final void showOtherTab() {
		movieTab.setAlpha(0.6f);
		otherTab.setAlpha(1.0f);
	}

	/**
	 * Listeners stay registered for the life of the activity; a listener added twice receives each
	 * call twice.
	 */
	public final void addEditListener(EditListener editListener) {
		editListeners.add(editListener);
	}

	@Override
	protected void findViewById() {
		titleText = (TextView) findViewById(R.id.title);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		loadHistory();
		// Fetched from the application only once and reused by the offline-cache methods.
		if (databaseHelper == null) {
			databaseHelper = YodApplication.getInstance().getDatabaseHelper();
		}
		// Adds the collections screen's delete-all action to the inherited filter, then registers
		// mReceiver with that filter.
		filter.addAction(MyMovieCollectionsActivity.deleteAllAction);
		registerReceiver(mReceiver, filter);

		v_no_net = findViewById(R.id.load_no_network_error);
		tv_reload = (TextView) findViewById(R.id.btn_reload);
		// Reload button on the no-network view.
		tv_reload.setOnClickListener(new ReloadClickListener(this));

	}

	/**
	 * Joins movieid values with commas and no trailing comma; for example, ids 12, 34 and 56 give
	 * "12,34,56", and a null or empty list gives an empty string.
	 */
	private static String joinMovieIds(List<MoviesListItem> list) {
		String ids = "";
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (i != list.size() - 1) {
					ids += list.get(i).movieid + ",";
				} else {
					ids += list.get(i).movieid;
				}
			}
		}
		return ids;
	}

	/**
	 * Builds the other-tab delete request from typeOneItems and typeTwoItems, which the caller
	 * fills. If the selection size equals the loaded list size, every loaded item's id goes out in
	 * one request with type 9, and both lists are cleared. Otherwise type 1 ids are used first.
	 * When type 2 items also exist, typeOneItems is cleared and this method recurses, so the type
	 * 2 request is sent first and this call's type 1 request follows.
	 */
	private void deleteOtherMovies() {
		AddressUpdateResponse deleteSubject = new AddressUpdateResponse();
		HttpRequest httpRequest = new HttpRequestImpl(this, "DelMvHistory.do", deleteSubject, false, true);
		allOthersSelected = false;
		LogUtil.d(YOD_TAG, history.others.moviesList.size() + "===size");
		if (selectedOthers.size() == history.others.moviesList.size()) {
			allOthersSelected = true;
			typeOneItems.clear();
			typeTwoItems.clear();
			httpRequest.addParam("contentid", joinMovieIds(history.others.moviesList)).addParam("type", "9");
		} else {
			if (typeOneItems.size() > 0 && typeTwoItems.size() > 0) {
				httpRequest.addParam("contentid", joinMovieIds(typeOneItems)).addParam("type", "1");
				typeOneItems.clear();
				deleteOtherMovies();
			} else if (typeOneItems.size() > 0 && typeTwoItems.size() == 0) {
				httpRequest.addParam("contentid", joinMovieIds(typeOneItems)).addParam("type", "1");
				typeOneItems.clear();
			} else if (typeOneItems.size() == 0 && typeTwoItems.size() > 0) {
				httpRequest.addParam("contentid", joinMovieIds(typeTwoItems)).addParam("type", "2");
				typeTwoItems.clear();
			}

		}
		// Every request made here, including the recursive one, reports to deleteOthersCallback.
		getDataFromServer(httpRequest, true, false, deleteOthersCallback, "加载中....");
	}

	/**
	 * Leaves edit mode. Select-all is reset and the pages are told before the tabs are enabled
	 * again. The selection lists are emptied.
	 */
	final void exitEditMode() {
		editing = false;
		selectAll = false;
		selectedMovies.clear();
		selectedOthers.clear();
		selectAllText.setText("全选");
		viewPager.setSwipeLocked(editing);
		bottomBar.setVisibility(View.GONE);
		normalBar.setVisibility(View.VISIBLE);
		editBar.setVisibility(View.GONE);
		// Listeners are told that editing is off, with both select flags false.
		if (editListeners != null && editListeners.size() > 0) {
			for (EditListener listener : editListeners) {
				listener.onEditModeChanged(editing, false, false, position);
			}
		}
		movieTab.setEnabled(true);
		otherTab.setEnabled(true);
	}

	/**
	 * Removes every row of the MovieOffLineDBvo table; a SQLException is printed and swallowed.
	 */
	protected final void clearOfflineCache() {
		try {
			databaseHelper.getDao(MovieOffLineDBvo.class);
			TableUtils.clearTable(databaseHelper.getConnectionSource(), MovieOffLineDBvo.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the offline rows whose mvId matches each selected movie, one delete per item, so it
	 * must run before selectedMovies is cleared; a failure stops the loop and is only printed.
	 */
	protected final void deleteOfflineSelected() {
		try {
			DeleteBuilder builder = databaseHelper.getDao(MovieOffLineDBvo.class).deleteBuilder();
			for (MoviesListItem item : selectedMovies) {
				builder.where().eq("mvId", item.movieid);
				builder.delete();
			}
		} catch (SQLException e) {
			e.printStackTrace();

		}

	}

	public final void addSelectedMovie(MoviesListItem movie) {
		selectedMovies.add(movie);
	}

	public final void addSelectedOther(MoviesListItem other) {
		selectedOthers.add(other);
	}

	public final void removeSelectedMovie(MoviesListItem movie) {
		selectedMovies.remove(movie);
	}

	public final void removeSelectedOther(MoviesListItem other) {
		selectedOthers.remove(other);
	}

	/**
	 * Returns the live list, not a copy, so callers see and can change the activity's selection.
	 */
	public final List<MoviesListItem> getSelectedMovies() {
		return selectedMovies;
	}

	public final List<MoviesListItem> getSelectedOthers() {
		return selectedOthers;
	}

}
