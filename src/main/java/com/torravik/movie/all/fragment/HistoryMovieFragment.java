/*
 * Shows the user's movie watch history in a list and lets them select and delete entries.
 * onCreateView binds the layout, subscribes to EventBus and asks the server for the list with
 * operation "1". Its response callback and reload listener are built around this fragment. A
 * TitleBarEditClickEvent for position 0 toggles selectMode, which shows a bottom bar with
 * select-all and delete buttons. In select mode, item clicks update the counts and labels;
 * otherwise they open the play detail screen. Deleting sends operation "2" with semicolon-joined
 * video ids to the same endpoint, and onDestroyView releases the views, the subscription and
 * tagged requests.
 */
package com.torravik.movie.all.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.d.a.b_2;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.activity.PlayDetailActivity;
import com.torravik.movie.all.adapter.HistoryMovieAdapter;
import com.torravik.movie.all.adapter.HistoryMovieClickListener;
import com.torravik.movie.all.bean.HistoryListBean;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.event.TitleBarEditClickEvent;
import com.torravik.movie.all.event.TitleBarEditEvent;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电影片源的历史界面
 */
public class HistoryMovieFragment extends Fragment implements View.OnClickListener,HistoryMovieClickListener{
    @Bind(R.id.lv_edit)
    ListView lvEdit;
    @Bind(R.id.tv_noHistory)
    LinearLayout tvNoHistory;
    @Bind(R.id.tv_allSelect)
    TextView tvAllSelect;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.noNetView)
    NoNetView noNetView;
    @Bind(R.id.loadingView)
    LoadingView loadingView;

    /**
     * List order matters: select-all, building the delete ids and navigating to an item all
     * iterate or index this list.
     */
    List<HistoryListBean.MovieRecordBean> records = new ArrayList<>();
    /**
     * Position-keyed map filled by fillRecordMap and null until that first runs; onSelected reads
     * it without a null check, so it must be filled before any item is clicked in select mode.
     */
    Map<Integer, HistoryListBean.MovieRecordBean> recordMap;
    /**
     * True while the bottom selection bar is shown; the title bar event handler toggles it, and
     * leaveSelectMode clears it.
     */
    boolean selectMode = false;

    Context activity;

    // 用列表重建以位置为键的记录表
    static void fillRecordMap(HistoryMovieFragment fragment, List<HistoryListBean.MovieRecordBean> list) {
        // A null list leaves the map as it was. Otherwise the map is created once, emptied and
        // refilled, so keys from an earlier, longer list do not remain; a 3-item list gives keys
        // 0, 1 and 2.
        if (list != null) {
            if (fragment.recordMap == null) {
                fragment.recordMap = new HashMap<>();
            }
            fragment.recordMap.clear();
            for (int i = 0; i < list.size(); i++) {
                fragment.recordMap.put(i, list.get(i));
            }
        }
    }

    static boolean leaveSelectMode(HistoryMovieFragment fragment) {
        // Clears only the flag and leaves the bottom bar, labels and check flags untouched; it
        // always returns false.
        fragment.selectMode = false;
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the toast and the player launch; it may be null, and nonNullContext covers that
        // case for inflation and toasts.
        activity = getActivity();
        View view = View.inflate(nonNullContext(activity), R.layout.fragment_history_movie, null);

        // Binding has to come before the listener setup, the request and the reload listener
        // below, because all of them use the bound views.
        ButterKnife.bind(this, view);
        // onDestroyView undoes this registration; EventBus rejects registering the same subscriber
        // twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);

        tvAllSelect.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        requestHistory("1", "");

        noNetView.setOnReloadListaner(new HistoryMovieReloadListener(this));
        return view;
    }

    /**
     * @param operation 操作码 1 查看历史 2 删除历史记录
     * @param ids 待删除的记录ID 以分号保存
     */
    final void requestHistory(String operation, String ids) {
        // The loading view is shown before the request is sent, and nothing in this method hides
        // it again.
        loadingView.startLoading();
        loadingView.setVisibility(View.VISIBLE);

        ApiRequest request = new ApiRequest("SeeHistoryV2.do");
        request.addParam("operationCode", operation);
        request.addParam("videoIds", ids);
        // Video type "1" asks for movie history; the other history screen sends "2" to the same
        // endpoint.
        request.addParam("videoType", "1");
        // The tag matches the one onDestroyView cancels, and the callback gets the operation code
        // along with the fragment.
        HttpRequests.requestWithParams("HistoryMovieFragment", request, new HistoryMovieResponseCallback(this, operation));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_allSelect:
                // 全选或取消全选
                if (allSelected) {
                    // 取消全选
                    for (HistoryListBean.MovieRecordBean record : records) {
                        record.isChecked = false;
                    }
                    tvAllSelect.setText(R.string.all_select);
                    allSelected = false;
                    tvDelete.setText(R.string.delete);
                } else {
                    // 全选
                    for (HistoryListBean.MovieRecordBean record : records) {
                        record.isChecked = true;
                    }
                    tvAllSelect.setText(R.string.all_select_cancle);
                    allSelected = true;
                    // The count shown is the size of recordMap, or 0 while the map is null, not a
                    // count over records.
                    tvDelete.setText("删除(" + (recordMap == null ? 0 : recordMap.size()) + ")");
                }
                // After the check flags change, the unchanged selectMode is passed back to the
                // adapter; this is skipped while no adapter is set.
                if (adapter != null) adapter.setEditMode(selectMode);
                break;

            case R.id.tv_delete:
                // 删除
                boolean isNotNull = false;
                // Stops at the first checked record; the result only decides between sending a
                // delete request and showing a toast.
                for (HistoryListBean.MovieRecordBean record : records) {
                    if (record.isChecked) {
                        isNotNull = true;
                        break;
                    }
                }

                if (isNotNull) {
                    // 删除选中的
                    String deleteIds = "";
                    if (records != null && records.size() > 0) {
                        for (int i = 0; i < records.size(); i++) {
                            if (records.get(i).isChecked) {
                                // Whether a semicolon follows a checked id depends on its list
                                // position. With ids 5, 7 and 9, checking 5 and 9 gives "5;9", and
                                // checking only 7 gives "7;".
                                if (i != records.size() - 1) {
                                    deleteIds += records.get(i).videoId + ";";
                                } else {
                                    deleteIds += records.get(i).videoId;
                                }
                            }
                        }
                    }
                    // Deleting reuses requestHistory with operation "2"; the selections are not
                    // cleared here.
                    requestHistory("2", deleteIds);
                } else {
                    // 没有选择删除的
                    ToastUtil.showToast(nonNullContext(activity), R.string.select_none_video);
                }
                break;
        }
    }
    static Context nonNullContext(Context context) {
        // Falls back to the application context when getActivity returned null because the
        // fragment was not attached.
        return context == null ? YOUApplication.getInstance().getApplicationContext() : context;
    }
    /**
     * onSelected uses this without a null check, so it must be set before any item is clicked in
     * select mode.
     */
    HistoryMovieAdapter adapter;
    /**
     * Tracks which label the select-all button shows; onClick flips it, and onSelected works it
     * out again from the checked count.
     */
    private boolean allSelected;//全选

    @Override
    public final void onSelected(int position) {
        if (selectMode) {
            int selectCount = 0;
            // Counts checked records among recordMap's values, so the count never exceeds
            // recordMap.size().
            for (HistoryListBean.MovieRecordBean record : recordMap.values()) {
                if (record.isChecked) {
                    selectCount++;
                }
            }
            if (selectCount > 0) {
                // For example, 2 of 5 checked shows "删除(2)" and the select-all label, while 5 of 5
                // shows "删除(5)" and sets allSelected.
                tvDelete.setText("删除(" + selectCount + ")");
            } else {
                tvDelete.setText(R.string.delete);
            }
            if (selectCount == recordMap.size()) {
                allSelected = true;
                tvAllSelect.setText(R.string.all_select_cancle);
            } else if (selectCount < recordMap.size()) {
                allSelected = false;
                tvAllSelect.setText(R.string.all_select);
            }
            adapter.notifyDataSetChanged();
        } else {
            // 跳转播放界面
            int videoId = records.get(position).videoId;
            PlayDetailActivity.startByMovieId(activity, videoId);
        }
    }

    /**
     * 管理按钮(编辑，完成等)的点击响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleBarEditClickEvent event) {

        // Only position 0 is handled here; the other history screen answers position 1.
        if (event.position == 0) {
            if (selectMode) {
                // Leaving hides the bottom bar and unchecks every record in recordMap; the posted
                // event carries 2 and this fragment's position 0.
                selectMode = false;
                llBottom.setVisibility(View.GONE);
                // 修改title，变成编辑
                // 清除选中
                if (recordMap != null) {
                    for (HistoryListBean.MovieRecordBean record : recordMap.values()) {
                        record.isChecked = false;
                    }
                }
                tvDelete.setText(R.string.delete);
                tvAllSelect.setText(R.string.all_select);
                EventBus.getDefault().post(new TitleBarEditEvent(2, 0));
            } else {
                // Entering only shows the bottom bar and posts 1 with position 0; the check flags
                // stay as they are.
                selectMode = true;
                llBottom.setVisibility(View.VISIBLE);
                // 变成完成
                EventBus.getDefault().post(new TitleBarEditEvent(1, 0));
            }
            if (null != adapter) {
                adapter.setEditMode(selectMode);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // b_2.a and b_2.b receive the same tag string and are paired across onResume and onPause.
        b_2.a("HistoryMovieFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.b("HistoryMovieFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes what onCreateView set up: the bound views, the EventBus registration and any
        // requests sent under this fragment's tag.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        HttpRequests.cancelRequests("HistoryMovieFragment");
    }
}
