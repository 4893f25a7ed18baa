/*
 * Shows the collected movies of the guest or signed-in user, fetched from the server, as either a
 * list or a grid fragment. It also offers an edit mode and a delete of the whole collection.
 * processLogic starts the fetch through requestCollections, and the reply goes to movieCallback.
 * showMovies puts the fragment that viewMode selects into a single container. Every title-bar tap
 * goes to onClick, which switches on the view id to select, change mode, cancel or delete. A
 * deleteAllAction broadcast resets the title bar and shows the list fragment's empty view.
 */
package com.torravik.movie.yod_v3.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.a.g;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.fragment.AppSettings;
import com.torravik.movie.yod_v3.fragment.CollectionGridFragment;
import com.torravik.movie.yod_v3.fragment.CollectionListFragment;
import com.torravik.movie.yod_v3.request.DeleteCollectionRequest;
import com.torravik.movie.yod_v3.request.MyMovieCollectionRequest;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.vo.BaseMovieInfo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMovieCollectionsActivity extends BaseActivity implements
		View.OnClickListener {

	protected static final String TAG = null;

	/**
	 * showMovies also reads this value but shows the list fragment whenever the loaded list is
	 * empty, whatever this value is.
	 */
	int viewMode = 0; // 0是list, 1 是 grid

	CollectionListFragment listFragment;
	CollectionGridFragment gridFragment;
	FragmentManager fragmentManager;
	/**
	 * getMovieIds and the change-mode branch both treat a null list the same as an empty one.
	 */
	List<BaseMovieInfo> movies;

	MyBackView backView;
	View emptyView;

	private String userId;

	/**
	 * processLogic registers this action and onBroastReceived handles it. MyOtherCollectActivity
	 * registers the same action, so one broadcast can reach both screens.
	 */
	public static String deleteAllAction = "com.deleteall";

	/**
	 * Sends a delete request for all collected movies.
	 */
	static void deleteCollections(MyMovieCollectionsActivity activity) {
		// optype 1 is sent for movies, while MyOtherCollectActivity sends 3, 4 or 5 for its kinds.
		// contentid carries every loaded id, so the request covers the whole list, not a
		// selection.
		DeleteCollectionRequest deleteRequest = new DeleteCollectionRequest();
		HttpRequest request = new HttpRequestImpl(activity, ApiUrls.DELETE_COLLECTION,
				deleteRequest, false, true);
		request.addParam("optype", "1").addParam("contentid", activity.getMovieIds());
		activity.getDataFromServer(request, false, true, activity.deleteCallback, "");
	}

	/**
	 * Sets list mode and returns the new value, 0, so a caller can use it as an expression.
	 */
	static int resetViewMode(MyMovieCollectionsActivity activity) {
		activity.viewMode = 0;
		return 0;
	}

	@Override
	protected void loadViewLayout() {
		setContentView(2130903068);
	}

	@Override
	protected void onResume() {
		super.onResume();
		g.a("MyMovieCollectionsActivity");
		g.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		g.b("MyMovieCollectionsActivity");
		g.a(this);
	}

	@Override
	protected void findViewById() {
		backView = (MyBackView) findViewById(2131296314);
		emptyView = (View)findViewById(2131296494);
		
		 
		tv_reload = (TextView) findViewById(2131297298);
		tv_reload.setOnClickListener(new MovieReloadClickListener(this));
	}

	@Override
	protected void setListener() {
		iv_title_right.setOnClickListener(this);
		iv_title_right_sec.setOnClickListener(this);
		tv_title_left.setOnClickListener(this);
		tv_title_right.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		requestCollections();
		tv_title.setVisibility(View.GONE);
		String phone = UserUtil.getPhone(this);
		// An empty stored phone leaves the right button clickable. Otherwise the button is dimmed,
		// made unclickable and the phone is shown as the title.
		if (phone.equals("")) {
			tv_title.setText("");
			iv_title_right.setClickable(true);
		} else {
			iv_title_right.setAlpha(0.6f);
			iv_title_right.setClickable(false);
			tv_title.setText(UserUtil.getPhone(this) + "");
		}
		iv_title_right.setVisibility(View.VISIBLE);
		iv_title_right.setImageResource(2130837997);
		iv_title_right_sec.setImageResource(2130837994);
		// Whichever branch ran above, both right buttons end up fully transparent and disabled,
		// overriding the 0.6 alpha.
		iv_title_right.setAlpha(0.0f);
		iv_title_right_sec.setAlpha(0.0f);

		iv_title_right.setEnabled(false);
		iv_title_right_sec.setEnabled(false);
		// filter and mReceiver are inherited fields. The action is added before registerReceiver
		// because the filter is taken at registration.
		filter.addAction(deleteAllAction);
		registerReceiver(mReceiver, filter);
	}

	/**
	 * Sends the guest id in guest mode and the user id otherwise, keeping the chosen id in userId.
	 * onActivityResult calls this again when a child screen reports a collect change.
	 */
	final void requestCollections() {
		MyMovieCollectionRequest movieRequest = new MyMovieCollectionRequest();
		HttpRequest request = new HttpRequestImpl(this, ApiUrls.MY_MOVIE_COLLECTIONS,
				movieRequest, false, true);

		if (AppSettings.isGuestMode) {
			userId = UserUtil.getGuestId(this);
		} else {
			userId = UserUtil.getUserId(this);
		}
		request.addParam("muserid", userId);
		getDataFromServer(request, false, true, movieCallback);
	}

	private DataCallback2<List<BaseMovieInfo>> movieCallback = new MovieCollectionCallback(this);

	@Override
	public void onClick(View v) {

		Map<String, String> map = null;
		switch (v.getId()) {
		case 2131297329:
			// select
			tv_title.setVisibility(View.GONE);
			iv_title_right.setVisibility(View.INVISIBLE);
			iv_title_right_sec.setVisibility(View.GONE);
			backView.setVisibility(View.GONE);
			tv_title_left.setVisibility(View.VISIBLE);
			tv_title_left.setText("");
			tv_title_right.setVisibility(View.VISIBLE);
			tv_title_right.setText("");
			listFragment.setEditMode(true);
			if (gridFragment != null)
				gridFragment.setEditMode(true);
			break;
		case 2131297332:
			// change mode
			if (movies != null && movies.size() != 0) {
				switch (viewMode) {
				case 0: //换成 grid
					map = new HashMap<String, String>();
					map.put("", "");
					map.put("\u7528\u6237\u8bbe\u5907\u578b\u53f7", Build.MODEL);
					g.a(MyMovieCollectionsActivity.this,
							"mode_type", map);
					
					// showMovies normally creates the grid fragment first; this only covers a
					// switch that comes before that.
					if(gridFragment == null) {
						gridFragment = new CollectionGridFragment(this.movies);
					}
					
					// replace removes whichever fragment is in the container, so the two views are
					// never stacked.
					fragmentManager.beginTransaction()
							.replace(2131296493, gridFragment).commit();
					
					viewMode = 1;
					iv_title_right.setVisibility(View.VISIBLE);
					// List mode below restores the same icon resource that processLogic set.
					iv_title_right_sec.setImageResource(2130838000);
					
					break;
				case 1: //换成 list
					map = new HashMap<String, String>();
					map.put("", "");
					map.put("\u7528\u6237\u8bbe\u5907\u578b\u53f7", Build.MODEL);
					g.a(mContext, "mode_type", map);
					
					fragmentManager.beginTransaction()
							.replace(2131296493, listFragment).commit();
					
					viewMode = 0;
					iv_title_right.setVisibility(View.VISIBLE);
					iv_title_right_sec.setImageResource(2130837994);
					
					break;
				}
			}
			break;
		case 2131297330:
			// cancel
			resetTitleBar();
			break;
		case 2131297331:
			// delete
			if (!TextUtils.isEmpty(getMovieIds())) {
				ConfirmDialog.show(this, "", new MovieDeleteOkListener(this),
						new MovieDeleteCancelListener(this), "", "");
			}
			break;
		}

	}

	/**
	 * Package-visible so that the static deleteCollections can pass it to getDataFromServer.
	 */
	DataCallback2<String> deleteCallback = new MovieDeleteCallback(this);

	/**
	 * Leaves edit mode in both fragments and restores the normal bar. tv_title_left and
	 * tv_title_right are only visible while editing. The cancel tap and the delete-all broadcast
	 * both call this.
	 */
	final void resetTitleBar() {
		listFragment.setEditMode(false);
		gridFragment.setEditMode(false);
		tv_title_left.setVisibility(View.GONE);

		tv_title_right.setVisibility(View.GONE);

		tv_title.setVisibility(View.VISIBLE);
		iv_title_right.setVisibility(View.VISIBLE);

		backView.setVisibility(View.VISIBLE);
	}

	/**
	 * Pushes the new list into both fragments, creating them on first use, then shows one of them
	 * in the container. For example, in grid mode a reload that returns zero movies shows the list
	 * fragment while viewMode stays 1. fragmentManager is first assigned here, and onClick's
	 * change-mode branch depends on it.
	 */
	protected final void showMovies(List<BaseMovieInfo> list) {
		fragmentManager = this.getFragmentManager();
		if(gridFragment == null) {
			gridFragment = new CollectionGridFragment(list);
		}else {
			gridFragment.setMovies(list);
		}
		if(listFragment == null) {
			listFragment = new CollectionListFragment();
		}
		listFragment.setMovies(list);

		if (viewMode == 0 || list.size() == 0) {
			if (listFragment == null) {
				listFragment = new CollectionListFragment();
				listFragment.setMovies(list);
				fragmentManager.beginTransaction()
						.add(2131296493, listFragment).commit();
			} else {
				listFragment.setMovies(list);
				fragmentManager.beginTransaction()
						.replace(2131296493, listFragment).commit();
			}
		} else {
			if (gridFragment == null) {
				fragmentManager.beginTransaction()
						.add(2131296493, gridFragment).commit();
			} else {
				fragmentManager.beginTransaction()
						.replace(2131296493, gridFragment).commit();
			}
		}
	}

	/**
	 * Joins each mvId with commas and no trailing comma. Ids 12, 7 and 30 give "12,7,30", and a
	 * null or empty list gives "".
	 */
	final String getMovieIds() {
		String str = "";
		if (movies != null && movies.size() > 0) {
			for (int i = 0; i < movies.size(); i++) {
				if (i == movies.size() - 1) {
					str = str + movies.get(i).mvId;
				} else {
					str = str + movies.get(i).mvId + ",";
				}
			}
		}
		return str;
	}

	@Override
	protected void onBroastReceived(Intent intent) {
		// Returns both right buttons to the hidden, disabled state that processLogic set up.
		if (intent.getAction().equals(deleteAllAction)) {
			iv_title_right_sec.setEnabled(false);
			iv_title_right_sec.setAlpha(0.0f);
			iv_title_right.setAlpha(0.0f);
			iv_title_right.setEnabled(false);

			resetTitleBar();
			
			// listFragment may not exist yet if showMovies has never run, so it and its empty view
			// are both checked.
			if(listFragment != null && listFragment.emptyView != null) {
				listFragment.emptyView.setVisibility(View.VISIBLE);
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The switch is on resultCode, so any child returning 102 with isCollect true reloads the
		// whole collection.
		switch (resultCode) {
		case 102:
			boolean flag = data.getBooleanExtra("isCollect", false);
			if (flag) {
				requestCollections();
			}
			break;
		default:
			break;
		}
	}

}
