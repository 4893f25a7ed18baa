/*
 * Shows three other kinds of collected items, HighLight, ActorLines and Expressions, as view-pager
 * pages, each with a matching radio tab. The user can edit and delete the items of the kind in
 * collectionType. onResume calls loadCollections on every visit and the reply goes to
 * collectionCallback. showCollections builds the pager adapter from the returned vo and picks the
 * starting tab. editMode is shown by swapping normalLayout and editLayout and is pushed to every
 * registered EditModeListener. A broadcast carrying OTHER_MODES clears one kind and leaves edit
 * mode.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.a.g;
import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.fragment.ActorLinesFragment;
import com.torravik.movie.yod_v3.fragment.AppSettings;
import com.torravik.movie.yod_v3.fragment.ExpressionsFragment;
import com.torravik.movie.yod_v3.fragment.HighLightFragment;
import com.torravik.movie.yod_v3.request.DeleteCollectionRequest;
import com.torravik.movie.yod_v3.request.MyOtherCollectionRequest;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.MyOtherCollectionVo;
import com.torravik.movie.yod_v3.vo.MyOtherCollectionVo.ActorLinesItem;
import com.torravik.movie.yod_v3.vo.MyOtherCollectionVo.ExpressionsItem;
import com.torravik.movie.yod_v3.vo.MyOtherCollectionVo.HighLightItem;
import com.torravik.movie.yod_v3.widget.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOtherCollectActivity extends BaseActivity implements
		View.OnClickListener {

	protected static final String TAG = null;

	RelativeLayout normalLayout;

	RelativeLayout editLayout;

	ImageView backEditView;

	private TextView doneText;
	private TextView deleteText;

	TextView emptyText;

	RelativeLayout bottomBar;

	private RadioGroup tabGroup;

	RadioButton highLightTab;

	RadioButton actorLinesTab;

	RadioButton expressionsTab;

	MyViewPager viewPager;

	private MyBackView backView;

	CollectPagerAdapter pagerAdapter;

	/**
	 * True while editLayout is shown. Each change in this class is followed by a loop over
	 * editListeners.
	 */
	boolean editMode = false;

	/**
	 * Picks the branch in deleteCurrentCollections: 0 HighLight, 1 ActorLines, 2 Expressions. Any
	 * other value sends the request with no optype or contentid.
	 */
	int collectionType;

	/**
	 * showCollections uses this tab index once useIntentPosition is false, and each
	 * onEditModeChanged call receives it.
	 */
	int startTab;

	/**
	 * Per-kind data; deleteCurrentCollections reads the list of the kind that matches
	 * collectionType.
	 */
	MyOtherCollectionVo.HighLight highLightData;
	MyOtherCollectionVo.ActorLines actorLinesData;
	MyOtherCollectionVo.Expressions expressionsData;

	/**
	 * Stays true until the first onPause. Before then the starting tab comes from the launching
	 * intent's pos extra, and after it from startTab.
	 */
	boolean useIntentPosition = true;

	/**
	 * Sends a delete request for every item of the collection type currently shown.
	 */
	static void deleteCurrentCollections(MyOtherCollectActivity activity) {
		DeleteCollectionRequest deleteRequest = new DeleteCollectionRequest();
		HttpRequest request = new HttpRequestImpl(activity, ApiUrls.DELETE_COLLECTION,
				deleteRequest, false, true);
		switch (activity.collectionType) {
		case 0: {
			HttpRequest typedRequest = request.addParam("optype", "3");
			// The data object for the chosen kind must already be loaded; a null or empty list
			// only yields an empty contentid.
			List<HighLightItem> items = activity.highLightData.list;
			// Joined inline the same way as joinActorLineIds: ids a and b give "a,b".
			String collections_ids = "";
			if (items != null && items.size() > 0) {
				for (int i = 0; i < items.size(); i++) {
					if (i == items.size() - 1) {
						collections_ids = collections_ids + items.get(i).contentid;
					} else {
						collections_ids = collections_ids + items.get(i).contentid
								+ ",";
					}
				}
			}
			typedRequest.addParam("contentid", collections_ids);
			break;
		}
		case 1:
			request.addParam("optype", "4").addParam("contentid",
					joinActorLineIds(activity.actorLinesData.list));
			break;
		case 2:
			request.addParam("optype", "5").addParam("contentid",
					joinExpressionIds(activity.expressionsData.list));
			break;
		default:
			break;
		}
		activity.getDataFromServer(request, false, true, activity.deleteCallback, "");
	}

	/**
	 * Fills the tabs and the pager with the loaded collections and selects the tab to show.
	 */
	static void showCollections(MyOtherCollectActivity activity, MyOtherCollectionVo vo) {
		// Tab captions are replaced only when the server sends a title. The HighLight tab never
		// gets a server caption here.
		if (!TextUtils.isEmpty(vo.actorLines.title)) {
			activity.actorLinesTab.setText(vo.actorLines.title);
		}
		if (!TextUtils.isEmpty(vo.expressions.title)) {
			activity.expressionsTab.setText(vo.expressions.title);
		}
		// A limit of 3 keeps all three pages alive, so switching tabs does not rebuild them.
		activity.viewPager.setOffscreenPageLimit(3);
		activity.pagerAdapter = new CollectPagerAdapter(activity,
				activity.getSupportFragmentManager(), vo);
		activity.viewPager.setAdapter(activity.pagerAdapter);
		// Pages are added in tab order 0, 1, 2, and the setCurrentItem calls below rely on that
		// order.
		activity.pagerAdapter.addPage(0);
		activity.pagerAdapter.addPage(1);
		activity.pagerAdapter.addPage(2);
		// For example, a first load with pos 2 checks the Expressions tab and shows page 2. A
		// missing pos reads -1, matches no case and changes neither tab nor page.
		switch (activity.useIntentPosition ? activity.getIntent().getIntExtra("pos", -1)
				: activity.startTab) {
		case 0:
			activity.highLightTab.setChecked(true);
			activity.viewPager.setCurrentItem(0);
			break;
		case 1:
			activity.actorLinesTab.setChecked(true);
			activity.viewPager.setCurrentItem(1);
			break;
		case 2:
			activity.expressionsTab.setChecked(true);
			activity.viewPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Clears editMode without touching layouts or listeners, and returns the new value.
	 */
	static boolean exitEditMode(MyOtherCollectActivity activity) {
		activity.editMode = false;
		return false;
	}

	/**
	 * Each mark method sets one cleared flag and returns true; onBroastReceived sets the same
	 * flags directly.
	 */
	static boolean markHighLightCleared(MyOtherCollectActivity activity) {
		activity.highLightCleared = true;
		return true;
	}

	static boolean markActorLinesCleared(MyOtherCollectActivity activity) {
		activity.actorLinesCleared = true;
		return true;
	}

	static boolean markExpressionsCleared(MyOtherCollectActivity activity) {
		activity.expressionsCleared = true;
		return true;
	}

	/**
	 * Shows the edit button, empty text and bottom bar together; hideCollectionViews is the exact
	 * opposite.
	 */
	static void showCollectionViews(MyOtherCollectActivity activity) {
		activity.backEditView.setVisibility(View.VISIBLE);
		activity.emptyText.setVisibility(View.VISIBLE);
		activity.bottomBar.setVisibility(View.VISIBLE);
	}

	static void hideCollectionViews(MyOtherCollectActivity activity) {
		activity.backEditView.setVisibility(View.GONE);
		activity.emptyText.setVisibility(View.GONE);
		activity.bottomBar.setVisibility(View.GONE);
	}

	/**
	 * Reverses disableEditButton.
	 */
	static void enableEditButton(MyOtherCollectActivity activity) {
		activity.backEditView.setAlpha(1.0f);
		activity.backEditView.setEnabled(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		g.b("MyOtherCollectActivity");
		g.a(this);
		// From now on, showCollections picks the tab from startTab instead of the intent extra.
		useIntentPosition = false;
	}

	@Override
	protected void loadViewLayout() {
		setContentView(2130903077);

		// The tracked id falls back to the guest id when the stored user id is "0". That rule is
		// separate from the AppSettings.isGuestMode check in loadCollections.
		Map<String, String> map = new HashMap<String, String>();

		map.put("muserId",
				UserUtil.getUserId(MyOtherCollectActivity.this).equals("0") ? UserUtil
						.getGuestId(MyOtherCollectActivity.this) : UserUtil
						.getUserId(MyOtherCollectActivity.this));
		EventTracker.track(MyOtherCollectActivity.this, "",
				map);
		// findViewById and setListener are empty in this class, so every view and click listener
		// is bound here, right after setContentView.
		normalLayout = (RelativeLayout) findViewById(2131296553);
		editLayout = (RelativeLayout) findViewById(2131296557);
		((ImageView) findViewById(2131296554)).setOnClickListener(this);
		backEditView = (ImageView) findViewById(2131296556);
		backEditView.setOnClickListener(this);

		doneText = (TextView) findViewById(2131296342);
		doneText.setOnClickListener(this);
		deleteText = (TextView) findViewById(2131296343);
		deleteText.setOnClickListener(this);

		emptyText = (TextView) findViewById(2131296555);

		bottomBar = (RelativeLayout) findViewById(2131296558);

		tabGroup = (RadioGroup) findViewById(2131296559);

		highLightTab = (RadioButton) findViewById(2131296560);
		actorLinesTab = (RadioButton) findViewById(2131296561);
		expressionsTab = (RadioButton) findViewById(2131296562);

		viewPager = (MyViewPager) findViewById(2131296563);

		backView = (MyBackView) findViewById(2131296314);
		backView.setOnClickListener(this);

		actorLinesTab.setOnClickListener(this);
		highLightTab.setOnClickListener(this);
		expressionsTab.setOnClickListener(this);

		actorLinesTab.setClickable(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		g.a("MyOtherCollectActivity");
		g.b(this);
		// Reloads on every resume, so changes made on other screens show up on return.
		loadCollections();

		// On every resume after the first, the normal layout replaces editLayout.
		if (!firstLaunch) {

			normalLayout.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
		}

		firstLaunch = false;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The back view and the other header image both close the screen.
		case 2131296314:
		case 2131296554:
			this.finish();
			break;
		// This id belongs to the view held in doneText; it opens ConfirmDialog with
		// DeleteOkListener and DeleteCancelListener.
		case 2131296342:
			// 删除
			ConfirmDialog.show(this, "", new DeleteOkListener(this), new DeleteCancelListener(this), "",
					"");
			break;
		// This id belongs to the view held in deleteText. It leaves edit mode and notifies the
		// listeners.
		case 2131296343:
			// 完成
			editMode = false;
			normalLayout.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);

			if (editListeners != null && editListeners.size() > 0) {
				for (EditModeListener listener : editListeners) {
					// Each listener receives the new mode, false and startTab; every edit-mode
					// change in this class makes the same call.
					listener.onEditModeChanged(editMode, false, startTab);
				}
			}

			break;
		// backEditView enters edit mode. disableEditButton dims and disables it once a kind has
		// been cleared by broadcast.
		case 2131296556:
			editMode = true;
			normalLayout.setVisibility(View.GONE);
			editLayout.setVisibility(View.VISIBLE);

			if (editListeners != null && editListeners.size() > 0) {
				for (EditModeListener listener : editListeners) {
					listener.onEditModeChanged(editMode, false, startTab);
				}
			}
			break;
		// Tab taps only change the pager page.
		case 2131296560:
			viewPager.setCurrentItem(0);
			break;
		case 2131296561:
			viewPager.setCurrentItem(1);
			break;
		case 2131296562:
			viewPager.setCurrentItem(2);
			break;
		default:

			break;
		}
	}

	/**
	 * Dims the edit button to 0.6 and disables it; the clear branches of onBroastReceived call
	 * this.
	 */
	final void disableEditButton() {
		backEditView.setAlpha(0.6f);
		backEditView.setEnabled(false);
	}

	private String userId;

	/**
	 * Sends the guest id in guest mode and the user id otherwise as muserid, keeping it in userId;
	 * the reply goes to collectionCallback.
	 */
	public final void loadCollections() {

		MyOtherCollectionRequest collectionRequest = new MyOtherCollectionRequest();

		HttpRequest request = new HttpRequestImpl(MyOtherCollectActivity.this,
				ApiUrls.MY_OTHER_COLLECTIONS, collectionRequest, false, true);

		if (AppSettings.isGuestMode) {
			userId = UserUtil.getGuestId(this);
		} else {
			userId = UserUtil.getUserId(this);
		}

		request.addParam("muserid", userId);
		getDataFromServer(request, false, true, collectionCallback, "");
	}

	private DataCallback2<MyOtherCollectionVo> collectionCallback = new OtherCollectionCallback(this);

	/**
	 * Package-visible so that the static deleteCurrentCollections can pass it to
	 * getDataFromServer.
	 */
	DataCallback2<String> deleteCallback = new OtherDeleteCallback(this);

	/**
	 * Joins contentid values with commas and no trailing comma. Ids 4 and 9 give "4,9", and a null
	 * or empty list gives "".
	 */
	private static String joinActorLineIds(List<ActorLinesItem> data) {
		String collections_ids = "";
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				if (i == data.size() - 1) {
					collections_ids = collections_ids + data.get(i).contentid;
				} else {
					collections_ids = collections_ids + data.get(i).contentid
							+ ",";
				}
			}
		}
		return collections_ids;
	}

	static String joinExpressionIds(List<ExpressionsItem> data) {
		String collections_ids = "";
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				if (i == data.size() - 1) {
					collections_ids = collections_ids + data.get(i).contentid;
				} else {
					collections_ids = collections_ids + data.get(i).contentid
							+ ",";
				}
			}
		}
		return collections_ids;
	}

	/**
	 * Pages register here to receive onEditModeChanged. The list is never cleared in this class,
	 * so a listener added twice is called twice.
	 */
	public final void addEditListener(EditModeListener listener) {
		editListeners.add(listener);
	}

	/**
	 * Lets onResume skip the layout reset on the first visit; it is set to false at the end of
	 * every onResume.
	 */
	private boolean firstLaunch = true;

	/**
	 * Set when a kind is emptied, either by broadcast or by the mark methods; nothing in this
	 * class resets them.
	 */
	boolean highLightCleared = false;
	boolean actorLinesCleared = false;
	boolean expressionsCleared = false;

	List<EditModeListener> editListeners = new ArrayList<EditModeListener>();

	@Override
	protected void findViewById() {

	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		// viewPager is bound in loadViewLayout, so that must have run before this.
		viewPager.setOnPageChangeListener(new PageChangeListener3(this));

		String phone = UserUtil.getPhone(this);
		// An empty stored phone keeps the edit button clickable; otherwise the button is dimmed
		// and made unclickable.
		if (phone.equals("")) {
			backEditView.setClickable(true);

		} else {
			backEditView.setClickable(false);
			backEditView.setAlpha(0.6f);
		}
	
		emptyText.setText("");
		// Registers for the movie screen's delete-all action. onBroastReceived here does not check
		// the action and only reads the OTHER_MODES extra.
		filter.addAction(MyMovieCollectionsActivity.deleteAllAction);
		registerReceiver(mReceiver, filter);
		
		// v_no_net and tv_reload are inherited fields; the reload button gets its listener here.
		v_no_net = (View)findViewById(2131296500);
		tv_reload = (TextView) findViewById(2131297298);
		tv_reload.setOnClickListener(new OtherReloadClickListener(this));
	}

	@Override
	protected void onBroastReceived(Intent intent) {
		// OTHER_MODES names the emptied kind by tab index, 0 to 2. A missing extra reads -1 and
		// changes nothing.
		if (intent.getIntExtra("OTHER_MODES", -1) == 0) { // 清空高光
			highLightCleared = true;
			disableEditButton();
			// clearAll is called statically on the fragment class, so no page instance is needed.
			HighLightFragment.clearAll();
			editMode = false;
			normalLayout.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
		
			editMode = false;

			if (editListeners != null && editListeners.size() > 0) {
				for (EditModeListener listener : editListeners) {
					listener.onEditModeChanged(editMode, false, startTab);
				}
			}

		} else if (intent.getIntExtra("OTHER_MODES", -1) == 1) { // 清空台词
			actorLinesCleared = true;
			disableEditButton();
			ActorLinesFragment.clearAll();
			editMode = false;
			normalLayout.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
			editMode = false;

			if (editListeners != null && editListeners.size() > 0) {
				for (EditModeListener listener : editListeners) {
					listener.onEditModeChanged(editMode, false, startTab);
				}
			}

		} else if (intent.getIntExtra("OTHER_MODES", -1) == 2) { // 清空配图
			expressionsCleared = true;
			disableEditButton();
			ExpressionsFragment.clearAll();
			editMode = false;
			normalLayout.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
			editMode = false;

			if (editListeners != null && editListeners.size() > 0) {
				for (EditModeListener listener : editListeners) {
					listener.onEditModeChanged(editMode, false, startTab);
				}
			}
		}
	}

}
