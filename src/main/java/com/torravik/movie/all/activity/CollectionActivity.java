/*
 * Shows the user's favourite movies, with an edit mode for deleting them. onCreate queries the
 * list through requestCollection with code "1" and hands the reply to a CollectionCallback.
 * Tapping the header's right text toggles edit mode, which shows the bottom bar with select-all
 * and delete. Delete sends the checked ids with code "2". onSelected, called per item, either
 * updates the delete count and select-all state or, outside edit mode, opens the movie's detail
 * page. collectList, beanMap and each bean's isChecked flag are the shared state every handler
 * reads.
 */
package com.torravik.movie.all.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravik.movie.all.R;
import com.torravik.movie.all.adapter.CollectMovieAdapter;
import com.torravik.movie.all.adapter.CollectMovieClickListener;
import com.torravik.movie.all.bean.CollectListBean.MovieCollectBean;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


import com.analytics.sdk.AnalyticsAgent;

/**
 * 描述：我的收藏界面
 */
public class CollectionActivity extends BaseActivity implements View.OnClickListener,CollectMovieClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title_head)
    TextView tvTitleHead;
    @Bind(R.id.iv_headRight)
    ImageView ivHeadRight;
    @Bind(R.id.tv_headRight)
    TextView tvHeadRight;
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
     * 编辑模式的标志
     */
    boolean editMode;
    /**
     * 全选的标志
     */
    private boolean allSelected;

    /**
     * Stays null until set outside this file; the header handler checks for null before using it.
     */
    CollectMovieAdapter adapter;
    /**
     * Starts empty, so the select-all and delete loops do nothing before data arrives.
     */
    List<MovieCollectBean> collectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        tvHeadRight.setVisibility(View.VISIBLE);
        tvTitleHead.setText("我的收藏");
        tvHeadRight.setText("编辑");
        tvHeadRight.setOnClickListener(this);
        tvAllSelect.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        requestCollection("1","");
        noNetView.setOnReloadListaner(new CollectionRefreshClickListener(this));
    }

    /**
     * 请求收藏接口（查询或删除收藏）
     */
    final void requestCollection(String operationCode, String mvIds) {
        // The loading view is shown before each request. The callback is given the operation code,
        // so it can tell a query reply from a delete reply.
        loadingView.startLoading();
        loadingView.setVisibility(View.VISIBLE);
        ApiRequest apiRequest = new ApiRequest("UserCollectList.do");
        apiRequest.addParam("operationCode", operationCode)
                 .addParam("mvIds", mvIds);
        HttpRequests.requestString(apiRequest, new CollectionCallback(this,operationCode));
    }

    /**
     * Null until fillBeanMap first gets a non-null list; its keys are list positions.
     */
    Map<Integer, MovieCollectBean> beanMap;

    /**
     * 用列表重建 position 到收藏条目的映射
     */
    void fillBeanMap(List<MovieCollectBean> list) {
        // A null list leaves the map untouched. Otherwise the map is cleared and refilled, so a
        // list of 3 gives keys 0, 1 and 2.
        if (list != null) {
            if (beanMap == null) {
                beanMap = new HashMap<>();
            }
            beanMap.clear();
            for (int i = 0; i < list.size(); i++) {
                beanMap.put(i, list.get(i));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaving edit mode unchecks every bean in beanMap and resets both bottom labels.
            // Entering edit mode shows the bar with a gray delete label.
            case R.id.tv_headRight:
                if (editMode) {
                    tvHeadRight.setText(R.string.edit);
                    editMode = false;
                    llBottom.setVisibility(View.GONE);
                    //退出编辑模式后取消所有选中
                    Collection<MovieCollectBean> values = beanMap.values();
                    for (MovieCollectBean bean : values) {
                        bean.isChecked = false;
                    }
                    tvDelete.setText(R.string.delete);
                    tvAllSelect.setText(R.string.all_select);
                } else {
                    tvHeadRight.setText(R.string.cancle);
                    editMode = true;
                    llBottom.setVisibility(View.VISIBLE);
                    tvDelete.setTextColor(getResources().getColor(R.color.gray));
                }
                if(adapter!=null){
                    adapter.setEditMode(editMode);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_allSelect:
                // Select-all flips every bean in collectList. Delete's count comes from
                // beanMap.size(), so five items read 删除(5).
                if (allSelected) {
                    Iterator<MovieCollectBean> iterator = collectList.iterator();
                    while (iterator.hasNext()) {
                        MovieCollectBean next = iterator.next();
                        next.isChecked = false;
                    }
                    tvAllSelect.setText(R.string.all_select);
                    allSelected = false;
                    tvDelete.setTextColor(getResources().getColor(R.color.gray));
                    tvDelete.setText(R.string.delete);
                } else {
                    Iterator<MovieCollectBean> iterator = collectList.iterator();
                    while (iterator.hasNext()) {
                        MovieCollectBean next = iterator.next();
                        next.isChecked = true;
                    }
                    tvAllSelect.setText(R.string.all_select_cancle);
                    allSelected = true;
                    tvDelete.setTextColor(getResources().getColor(R.color.red_af1e32));
                    tvDelete.setText("删除(" + beanMap.size() + ")");
                }
                adapter.setEditMode(editMode);
                break;
            case R.id.tv_delete:
                // The scan stops at the first checked bean; it only decides whether anything is
                // selected.
                Iterator<MovieCollectBean> iterator = collectList.iterator();
                boolean hasChecked = false;
                while (iterator.hasNext()) {
                    MovieCollectBean next = iterator.next();
                    if (next.isChecked) {
                        hasChecked = true;
                        break;
                    }
                }

                if (hasChecked == true) {
                    //删除选中的收藏
                    List<MovieCollectBean> collectionList = collectList;
                    // Each checked id gets a trailing semicolon unless it sits at the list's final
                    // index. With ids A, B and C and only A and C checked, the result is "A;C".
                    String mvIds = "";
                    if (collectionList != null && collectionList.size() > 0) {
                        for (int i = 0; i < collectionList.size(); i++) {
                            if (collectionList.get(i).isChecked) {
                                if(i!=collectionList.size()-1){
                                    mvIds += collectionList.get(i).videoId+";";
                                }else {
                                    mvIds += collectionList.get(i).videoId;
                                }
                            }
                        }
                    }
                    // Code "2" asks the server to remove the listed ids.
                    requestCollection("2",mvIds);
                } else {
                    ToastUtil.showToast(this, R.string.select_none_video);
                }
                // The label is reset whether or not a delete was sent.
                tvDelete.setText(R.string.delete);
                break;
        }
    }

    @Override
    public final void onSelected(int position) {
        // Counts checked beans across beanMap. For example, 2 of 5 checked gives a red 删除(2) and
        // allSelected false, and 5 of 5 sets allSelected true and shows the cancel-all text.
        if (editMode) {
            int checkedSize = 0;
            Collection<MovieCollectBean> values = beanMap.values();
            for (MovieCollectBean bean : values) {
                if (bean.isChecked) {
                    checkedSize++;
                }
            }
            if (checkedSize > 0) {
                tvDelete.setTextColor(getResources().getColor(R.color.red_af1e32));
                tvDelete.setText("删除(" + checkedSize + ")");
            } else {
                tvDelete.setTextColor(getResources().getColor(R.color.gray));
                tvDelete.setText(R.string.delete);
            }
            if (checkedSize == beanMap.size()) {
                allSelected = true;
                tvAllSelect.setText(R.string.all_select_cancle);
            } else if (checkedSize < beanMap.size()) {
                allSelected = false;
                tvAllSelect.setText(R.string.all_select);
            }
            // Refreshes the list so the adapter redraws each item's check state.
            adapter.notifyDataSetChanged();
        } else {
            // Outside edit mode, a tap opens the detail page for that position's videoId.
            MovieCollectBean bean = collectList.get(position);
            PlayDetailActivity.startByMovieId(this, bean.videoId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
        // Start and end use the same simpleName so the analytics records pair up.
        AnalyticsAgent.onPageStart(simpleName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
        AnalyticsAgent.onPageEnd(simpleName);
    }

    @Override
    protected void onDestroy() {
        // Only the superclass teardown runs here.
        super.onDestroy();
    }

}
