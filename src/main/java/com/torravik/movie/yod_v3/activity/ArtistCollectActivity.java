/*
 * Lists the actors the current user has collected and lets the user remove them. Each onResume
 * fetches the collection for the user id that AppSettings.useUserId selects and hands the reply to
 * collectCallback. showActors fills the list from the male actors' list, and showEmptyState
 * switches to the empty view. Edit mode is held in the static isEditing flag, which onClick and
 * the back key keep in step with the edit bar. Deleting first opens a ConfirmDialog, and
 * deleteCollectedActors sends the delete request with deleteCallback. processLogic also records a
 * collection event and registers a receiver for the delete-all action.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.ActorListAdapter;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.fragment.AppSettings;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.parser.CollectedActorsRequest;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.vo.ActorsCollectionVo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArtistCollectActivity extends BaseActivity implements View.OnClickListener {

    private int screenWidth, screenHeight;
    /**
     * Static, so it outlives this activity; every exit path here sets it back to false so a new
     * instance does not open in edit mode.
     */
    public static boolean isEditing = false;
    private MyBackView backView;
    ListView actorListView;
    private String userId;
    private RelativeLayout headerLayout;
    ActorListAdapter actorAdapter;
    RelativeLayout editLayout;
    TextView titleText;
    LinearLayout deleteBar;
    ImageView addButton;
    ActorsCollectionVo actorsData;

    /**
     * Set when the delete confirmation dialog is opened.
     */
    private boolean confirmingDelete = false;

    protected static final String TAG = null;

    // 获取收藏的影人
    private DataCallback2<ActorsCollectionVo> collectCallback = new CollectedActorsCallback(this);

    // 删除收藏的影人
    DataCallback2<String> deleteCallback = new DeleteActorsCallback(this);

    /**
     * 要删除的影人列表
     */
    private List<Object> pendingItems = new ArrayList<Object>();

    /**
     * 请求删除收藏的影人，contentid 为逗号分隔的影人 id
     */
    void deleteCollectedActors() {
        AddressUpdateResponse parser = new AddressUpdateResponse();
        HttpRequest request = new HttpRequestImpl(this, ApiUrls.collectActorUrl, parser, false, true);
        HttpRequest optypeRequest = request.addParam("optype", "2");
        // The ids are taken from every actor in actorsData.maleActors.actorList.
        List actorList = actorsData.maleActors.actorList;
        String contentIds = "";
        // Ids are joined with commas and no trailing comma, so actors 12, 34 and 56 give
        // "12,34,56"; a null or empty list sends an empty contentid.
        if (actorList != null && actorList.size() > 0) {
            for (int index = 0; index < actorList.size(); index++) {
                if (index != actorList.size() - 1) {
                    contentIds = contentIds + ((ActorsCollectionVo.ActiorNewList) actorList.get(index)).actorId + ",";
                } else {
                    contentIds = contentIds + ((ActorsCollectionVo.ActiorNewList) actorList.get(index)).actorId;
                }
            }
        }
        optypeRequest.addParam("contentid", contentIds);
        getDataFromServer(request, false, true, deleteCallback, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.b("ArtistCollectActivity");
        com.umeng.a.g.a(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_artist);
        screenWidth = ScreenUtil.getScreenWidth(this);
        screenHeight = ScreenUtil.getScreenHeight(this);
        // 添加按钮
        addButton = (ImageView) findViewById(R.id.add_artist_btn);
        addButton.setOnClickListener(this);
        addButton.setEnabled(false);
        addButton.setVisibility(View.GONE);
        // 删除
        findViewById(R.id.delete_confirm_btn).setOnClickListener(this);
        // 取消删除
        findViewById(R.id.delete_cancel_btn).setOnClickListener(this);
        // 标题
        titleText = (TextView) findViewById(R.id.tab_title);
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        editLayout = (RelativeLayout) findViewById(R.id.artist_edit_bar);
        if (UserUtil.getNickName(this).equals("")) {
            addButton.setClickable(true);
        } else {
            addButton.setClickable(false);
            addButton.setVisibility(View.GONE);
        }
        backView = (MyBackView) findViewById(R.id.back_btn);
        backView.setOnClickListener(this);
        titleText.setText(UserUtil.getNickName(this) + "");
        titleText.setText("");
    }

    /**
     * 主要作用：获取收藏的影人
     */
    public final void loadCollectedActors() {
        CollectedActorsRequest collectVo = new CollectedActorsRequest();
        HttpRequest requestParam = new HttpRequestImpl(this, ApiUrls.collectedActorsUrl, collectVo, false, true);
        // The collection is keyed by the user id when AppSettings.useUserId is set, and by the
        // muserid otherwise.
        if (AppSettings.useUserId) {
            userId = UserUtil.getUserId(this);
        } else {
            userId = UserUtil.getMuserId(this);
        }
        requestParam.addParam("muserid", userId);
        getDataFromServer(requestParam, false, true, collectCallback);

    }

    protected final void showActors(ActorsCollectionVo result) {
        // The adapter gets the screen width and the male actors' list, so the reply must have
        // maleActors set.
        actorAdapter = new ActorListAdapter(ScreenUtil.getScreenWidth(mContext), result.maleActors.actorList, this);
        actorListView.setAdapter(actorAdapter);
    }

    /**
     * 显示空状态
     */
    public final void showEmptyState() {
        addButton.setVisibility(View.GONE);
        editLayout.setVisibility(View.GONE);
        addButton.setEnabled(false);
        // The list shows emptyView whenever its adapter has no items.
        actorListView.setEmptyView(emptyView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
        case R.id.iv_back:
            isEditing = false;
            ArtistCollectActivity.this.finish();
            break;
        case R.id.add_artist_btn:
            // Entering edit mode refreshes the adapter, hides the add button and shows the edit
            // bar.
            isEditing = true;
            actorAdapter.notifyDataSetChanged();
            addButton.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            break;
        // Cancel reverses edit mode: it refreshes the adapter, shows the add button again and
        // hides the edit bar.
        case R.id.delete_cancel_btn:
            isEditing = false;
            actorAdapter.notifyDataSetChanged();
            addButton.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            break;
        case R.id.delete_confirm_btn:
            // Nothing is deleted here; the choice is handed to the ConfirmCallback and
            // CancelCallback bound to this activity.
            confirmingDelete = true;
            // 确认删除
            ConfirmDialog.show(ArtistCollectActivity.this, "", new ConfirmCallback(this), new CancelCallback(this), "", "");
            break;
        default:
            break;
        }
    }

    LinearLayout emptyView;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key also leaves edit mode so the static flag is clear for the next
            // instance.
            isEditing = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    View footerView;

    @Override
    protected void findViewById() {
        actorListView = (ListView) findViewById(R.id.artist_list);
        emptyText = (TextView) findViewById(R.id.empty_prompt);
        emptyView = (LinearLayout) findViewById(R.id.artist_empty_view);

        View artistLayoutView = findViewById(R.id.empty_lay);
        artistLayoutView.setBackgroundResource(R.drawable.collect_icon_artist_bg);
        ((TextView) findViewById(R.id.text1)).setText("暂无影人收藏");
        ((TextView) findViewById(R.id.text2)).setText("影人页面添加收藏");
    }

    private TextView emptyText;

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
        if (!UserUtil.getNickName(this).equals("")) {
            addButton.setVisibility(View.GONE);
            addButton.setClickable(false);
        }
        // 影人收藏统计
        Map<String, String> values = new HashMap<String, String>();
        // Records the muserId, or the userId in its place when the muserId is "0".
        values.put("muserId", UserUtil.getMuserId(ArtistCollectActivity.this).equals("0") ? UserUtil
                .getUserId(ArtistCollectActivity.this) : UserUtil.getMuserId(ArtistCollectActivity.this));
        EventTracker.onEvent(ArtistCollectActivity.this, "", values);
        // Listens for MyMovieCollectionsActivity.deleteAllAction through the inherited receiver
        // and filter.
        filter.addAction(MyMovieCollectionsActivity.deleteAllAction);
        registerReceiver(mReceiver, filter);
        deleteBar = (LinearLayout) findViewById(R.id.artist_delete_bar);
        footerView = findViewById(R.id.iad_view);
        // tv_reload is looked up here rather than in findViewById, and its click goes to a
        // RetryClickListener bound to this activity.
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.a("ArtistCollectActivity");
        com.umeng.a.g.b(this);
        // Reloading on every resume refreshes the list each time the user comes back to this
        // screen.
        loadCollectedActors();
    }
}
