/*
 * Lists collected movies fetched from the collection endpoint with videoType 1, and offers an edit
 * mode for picking and deleting entries. onCreateView binds the views, registers on the EventBus
 * and calls requestList to load the list; the reload listener and the response callback are both
 * handed this fragment. A TitleBarEditClickEvent for position 0 toggles edit mode, shows or hides
 * the bottom bar and answers with a TitleBarEditEvent. In edit mode, the select-all and delete
 * buttons and onSelected work on the isChecked flags of entries in collectList and beanMap.
 * onDestroyView undoes the binding, the registration and any pending request.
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

import com.analytics.sdk.AnalyticsAgent;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.activity.PlayDetailActivity;
import com.torravik.movie.all.adapter.CollectMovieAdapter;
import com.torravik.movie.all.adapter.CollectMovieClickListener;
import com.torravik.movie.all.bean.CollectListBean;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.event.TitleBarEditClickEvent;
import com.torravik.movie.all.event.TitleBarEditEvent;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectMovieFragment extends Fragment implements View.OnClickListener, CollectMovieClickListener {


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
     * May still be null when the buttons or the title bar fire, hence the null checks there;
     * onSelected calls it without a check.
     */
    CollectMovieAdapter adapter;
    /**
     * False by default, so taps open the detail page until the title bar switches edit mode on.
     */
    boolean editMode;
    Context activity;

    /**
     * Entries in display order: onClick flips and reads their isChecked flags and builds delete
     * ids from them, and onSelected indexes it by position.
     */
    List<CollectListBean.MovieCollectBean> collectList = new ArrayList<>();
    /**
     * Maps each position to its entry and is null until fillBeanMap runs. Its size is the count
     * shown after select-all and the bound for the all-selected test in onSelected.
     */
    Map<Integer, CollectListBean.MovieCollectBean> beanMap;

    private boolean allSelected; //全选/全不选标志


    /**
     * 用列表数据重建 位置→条目 的映射
     */
    static void fillBeanMap(CollectMovieFragment fragment, List list) {
        // A null list leaves beanMap as it was, including null.
        if (list != null) {
            if (fragment.beanMap == null) {
                fragment.beanMap = new HashMap<>();
            }
            // Clearing first drops keys past the new list's end; for example, a 5-entry map
            // refilled from 3 entries keeps only keys 0, 1 and 2.
            fragment.beanMap.clear();
            for (int i = 0; i < list.size(); i++) {
                fragment.beanMap.put(i, (CollectListBean.MovieCollectBean) list.get(i));
            }
        }
    }

    /**
     * 退出编辑状态，返回新的编辑状态
     */
    static boolean exitEditMode(CollectMovieFragment fragment) {
        // Only the flag changes: llBottom, the checks and the adapter are left as they were,
        // unlike in the title-bar toggle.
        fragment.editMode = false;
        return false;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity can return null when the fragment is detached, so every later use of this
        // context goes through resolveContext.
        activity = getActivity();
        View rootView = View.inflate(resolveContext(activity), R.layout.fragment_collect_movie, null);
        // Binding must come before the listener setup and requestList, because both use the bound
        // views.
        ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroyView, so events stop arriving once the views are
        // gone.
        EventBus.getDefault().register(this);

        tvAllSelect.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        //初始化网络数据
        requestList("1", "");

        //重新加载
        noNetView.setOnReloadListaner(new CollectMovieReloadListener(this));

        return rootView;
    }


    /**
     * 请求影视收藏，operationCode 为 "1" 时查询列表，为 "2" 时删除 videoIds 中的收藏
     */
    final void requestList(String operationCode, String videoIds) {
        // The loading view is shown before every request, whether it queries or deletes;
        // operationCode is passed on to the callback with this fragment.
        loadingView.startLoading();
        loadingView.setVisibility(View.VISIBLE);
        ApiRequest request = new ApiRequest("VideoCollectionListV2.do");
        request.addParam("operationCode", operationCode).addParam("videoIds", videoIds).addParam("videoType", "1");

        // This tag is the one cancelRequests uses in onDestroyView, so the two strings must stay
        // identical.
        HttpRequests.requestWithParams("CollectMovieFragment", request, new CollectMovieResponseCallback(this, operationCode));
    }


    /**
     * context 为空时退回到 Application 的 context
     */
    static Context resolveContext(Context context) {
        return context == null ? YOUApplication.getInstance().getApplicationContext() : context;
    }


    /**
     * 页面按钮单击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_allSelect:  //全选
                // Keyed on allSelected, so a second press undoes the first.
                if (allSelected) { //全不选
                    for (CollectListBean.MovieCollectBean bean : collectList) {
                        bean.isChecked = false;
                    }
                    tvAllSelect.setText(R.string.all_select);
                    allSelected = false;
                    tvDelete.setText(R.string.delete);
                } else { //全选
                    for (CollectListBean.MovieCollectBean bean : collectList) {
                        bean.isChecked = true;
                    }
                    tvAllSelect.setText(R.string.all_select_cancle);
                    allSelected = true;
                    // The count comes from beanMap rather than collectList, and shows 0 while
                    // beanMap is still null.
                    tvDelete.setText("删除(" + (beanMap == null ? 0 : beanMap.size()) + ")");
                }
                if (adapter != null) adapter.setEditMode(editMode);
                break;

            case R.id.tv_delete: //删除按钮
                // A first pass only checks whether anything is selected, so an empty selection
                // gets a toast instead of a request.
                boolean hasDelete = false;
                for (CollectListBean.MovieCollectBean bean : collectList) {
                    if (bean.isChecked) {
                        hasDelete = true;
                        break;
                    }
                }
                if (hasDelete) { //选中item
                    String deleteIds = "";
                    List list = collectList;
                    // A separator follows each checked videoId except the one at the last index;
                    // for example, ids 5, 7 and 9 with the first and last checked give "5;9".
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (((CollectListBean.MovieCollectBean) list.get(i)).isChecked) {
                                if (i != list.size() - 1) {
                                    deleteIds = deleteIds + ((CollectListBean.MovieCollectBean) list.get(i)).videoId + ";";
                                } else {
                                    deleteIds = deleteIds + ((CollectListBean.MovieCollectBean) list.get(i)).videoId;
                                }
                            }
                        }
                    }
                    // Operation code 2 asks the endpoint to delete the listed ids.
                    requestList("2", deleteIds);
                } else { //没选item,toast提示
                    ToastUtil.showToast(resolveContext(activity), R.string.select_none_video);
                }
                break;
        }
    }


    /**
     * item点击时
     */
    @Override
    public final void onSelected(int position) {
        // Edit mode recounts checks over all of beanMap instead of using position, so beanMap and
        // adapter must already be set.
        if (editMode) { //选择
            int selectNum = 0;
            Iterator it = beanMap.values().iterator();
            while (it.hasNext()) {
                CollectListBean.MovieCollectBean movieHistoryBean = (CollectListBean.MovieCollectBean) it.next();
                if (movieHistoryBean.isChecked) selectNum++;
            }
            if (selectNum > 0) {
                tvDelete.setText("删除(" + selectNum + ")");
            } else {
                tvDelete.setText(R.string.delete);
            }

            // selectNum cannot exceed beanMap.size(), so the two branches cover every case. For
            // example, 2 of 3 checked shows "删除(2)" and clears allSelected, which keeps the
            // select-all label in step with single taps.
            if (selectNum == beanMap.size()) { //全选
                allSelected = true;
                tvAllSelect.setText(R.string.all_select_cancle);
            } else if (selectNum < beanMap.size()) {
                allSelected = false;
                tvAllSelect.setText(R.string.all_select);
            }
            adapter.notifyDataSetChanged();

        } else { //点击进入详情
            // Outside edit mode, the tap opens the detail page for that entry's videoId.
            int movieId = collectList.get(position).videoId;
            PlayDetailActivity.startByMovieId(activity, movieId);
        }
    }


    /**
     * 状态栏编辑按钮点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleBarEditClickEvent event) {
        // Events for other positions are ignored; this fragment answers only position 0.
        if (event.position != 0) {
            return;
        }
        if (editMode) { //编辑→非编辑
            editMode = false;
            llBottom.setVisibility(View.GONE); //隐藏选择删除
            if (beanMap != null) {
                // Leaving edit mode clears every check held in beanMap and resets both button
                // labels.
                for (CollectListBean.MovieCollectBean movieBean : beanMap.values()) { //取消选择
                    movieBean.isChecked = false;
                }
            }
            tvDelete.setText(R.string.delete);
            tvAllSelect.setText(R.string.all_select);

            EventBus.getDefault().post(new TitleBarEditEvent(2, 0)); //非编辑回调
        } else { //非编辑→编辑
            editMode = true;
            llBottom.setVisibility(View.VISIBLE); //显示选择删除
            EventBus.getDefault().post(new TitleBarEditEvent(1, 0)); //编辑回调
        }

        if (adapter != null) {
            // Runs after either branch, so the adapter always gets the new mode.
            adapter.setEditMode(editMode);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page timing is reported under the name HistoryMovieFragment.
        AnalyticsAgent.onPageStart("HistoryMovieFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsAgent.onPageEnd("HistoryMovieFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields are null. Events are unsubscribed and any request
        // tagged in requestList is cancelled, so neither arrives afterwards.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        HttpRequests.cancelRequests("CollectMovieFragment");
    }
}
