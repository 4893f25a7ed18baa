/*
 * Shows the user's watch history and lets them delete entries. requestHistory posts SeeHistory.do
 * with an operation code: "1" loads the list on create, and "2" deletes the video ids joined by
 * semicolons. It hands the response to HistoryCallback. Selection lives in each MovieRecordBean's
 * isChecked flag, read through both historyList and the position-keyed itemMap. The edit and
 * select-all buttons keep editMode, allSelected and the delete label in step with those flags.
 * Outside edit mode, tapping a row opens PlayDetailActivity for that video.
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

import com.analytics.sdk.AnalyticsAgent;
import com.torravik.movie.all.R;
import com.torravik.movie.all.adapter.HistoryMovieAdapter;
import com.torravik.movie.all.adapter.HistoryMovieClickListener;
import com.torravik.movie.all.bean.HistoryListBean.MovieRecordBean;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


public class HistoryActivity extends BaseActivity implements View.OnClickListener, HistoryMovieClickListener {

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
    @Bind(R.id.loadingView)
    LoadingView loadingView;
    @Bind(R.id.noNetView)
    NoNetView noNetView;
    List<MovieRecordBean> historyList = new ArrayList<>();
    HistoryMovieAdapter adapter;
    boolean editMode;
    private boolean allSelected;
    /**
     * Maps list position to bean; its size is the total used in the select-all label and in
     * onSelected's all-selected test.
     */
    Map<Integer, MovieRecordBean> itemMap;

    // 按列表位置建立索引
    void buildItemMap(List<MovieRecordBean> list) {
        // A null list leaves the map untouched, so an earlier map stays, or null if none was ever
        // built. The map holds the same bean objects as the list, so flags set through either are
        // seen through the other.
        if (list != null) {
            if (itemMap == null) {
                itemMap = new HashMap<>();
            }
            itemMap.clear();
            for (int i = 0; i < list.size(); i++) {
                itemMap.put(i, list.get(i));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);

        // The edit button starts disabled and shows the edit label.
        tvHeadRight.setEnabled(false);
        tvHeadRight.setVisibility(View.VISIBLE);
        tvTitleHead.setText("观看历史");
        tvHeadRight.setText("编辑");
        tvHeadRight.setOnClickListener(this);
        tvAllSelect.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Operation "1" with empty mvIds asks for the full history.
        requestHistory("1", "");
        noNetView.setOnReloadListaner(new HistoryRefreshClickListener(this));
    }

    final void requestHistory(final String operationCode, String mvId) {
        // The loading indicator is shown for both loads and deletes. HistoryCallback receives the
        // operation code, so it can tell which kind of request answered.
        loadingView.startLoading();
        loadingView.setVisibility(View.VISIBLE);
        ApiRequest apiRequest = new ApiRequest("SeeHistory.do");
        apiRequest.addParam("operationCode", operationCode).addParam("mvIds", mvId);
        HttpRequests.requestString(apiRequest, new HistoryCallback(this, operationCode));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_headRight:
                // 编辑，取消
                if (editMode) {
                    tvHeadRight.setText(R.string.edit);
                    editMode = false;
                    llBottom.setVisibility(View.GONE);
                    Iterator<MovieRecordBean> iterator = itemMap.values().iterator();
                    while (iterator.hasNext()) {
                        MovieRecordBean bean = iterator.next();
                        bean.isChecked = false;
                    }
                    tvDelete.setText(R.string.delete);
                    tvAllSelect.setText(R.string.all_select);
                } else {
                    tvHeadRight.setText(R.string.cancle);
                    editMode = true;
                    llBottom.setVisibility(View.VISIBLE);
                    // Entering edit mode greys the delete label; any earlier selection was cleared
                    // when edit mode was last left.
                    tvDelete.setTextColor(getResources().getColor(R.color.gray));
                }

                if (adapter != null) {
                    adapter.setEditMode(editMode);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_allSelect:
                // 全选，取消全选
                if (allSelected) {
                    // Select-all flips every bean in historyList, while the count in the label
                    // comes from itemMap.size(); for example, 4 entries show "删除(4)".
                    Iterator<MovieRecordBean> iterator = historyList.iterator();
                    while (iterator.hasNext()) {
                        MovieRecordBean bean = iterator.next();
                        bean.isChecked = false;
                    }
                    tvAllSelect.setText(R.string.all_select);
                    allSelected = false;
                    tvDelete.setTextColor(getResources().getColor(R.color.gray));
                    tvDelete.setText(R.string.delete);
                } else {
                    Iterator<MovieRecordBean> iterator2 = historyList.iterator();
                    while (iterator2.hasNext()) {
                        MovieRecordBean bean = iterator2.next();
                        bean.isChecked = true;
                    }
                    tvAllSelect.setText(R.string.all_select_cancle);
                    allSelected = true;
                    tvDelete.setTextColor(getResources().getColor(R.color.red_af1e32));
                    tvDelete.setText("删除(" + itemMap.size() + ")");
                }
                // Passes the current mode back to the adapter after the flags change.
                adapter.setEditMode(editMode);
                break;
            case R.id.tv_delete:
                boolean seleted = false;
                // The first pass only checks whether any entry is selected; nothing is sent when
                // none is.
                Iterator<MovieRecordBean> iterator3 = historyList.iterator();
                while (iterator3.hasNext()) {
                    if (iterator3.next().isChecked) {
                        seleted = true;
                        break;
                    }
                }

                if (seleted) {
                    String ids = "";
                    if (historyList != null && historyList.size() > 0) {
                        // Ids are joined with ";", and only the last list position gets no
                        // separator. Example: with ids A, B, C, checking B and C gives "B;C",
                        // while checking A and B gives "A;B;".
                        for (int i = 0; i < historyList.size(); i++) {
                            if (historyList.get(i).isChecked) {
                                if (i == historyList.size() - 1) ids = ids + historyList.get(i).videoId;
                                else ids = ids + historyList.get(i).videoId + ";";
                            }
                        }
                    }
                    requestHistory("2", ids);
                } else {
                    ToastUtil.showToast(this, R.string.select_none_video);
                }
                // The delete label is reset whether or not a request was sent.
                tvDelete.setText(R.string.delete);
                break;
        }
    }

    @Override
    public final void onSelected(int position) {
        // In edit mode a tap only refreshes counters. Checked beans in itemMap are counted to set
        // the delete label and its color. Example: 3 of 5 checked shows "删除(3)" in red with the
        // select-all label, while 5 of 5 sets allSelected and shows the cancel label.
        if (editMode) {
            int selectCount = 0;
            Iterator<MovieRecordBean> iterator = itemMap.values().iterator();
            while (iterator.hasNext()) {
                MovieRecordBean bean = iterator.next();
                if (bean.isChecked) selectCount++;
            }
            if (selectCount > 0) {
                tvDelete.setTextColor(getResources().getColor(R.color.red_af1e32));
                tvDelete.setText("删除(" + selectCount + ")");
            } else {
                tvDelete.setTextColor(getResources().getColor(R.color.gray));
                tvDelete.setText(R.string.delete);
            }

            if (selectCount == itemMap.size()) {
                allSelected = true;
                tvAllSelect.setText(R.string.all_select_cancle);
            } else if (selectCount < itemMap.size()) {
                allSelected = false;
                tvAllSelect.setText(R.string.all_select);
            }

            adapter.notifyDataSetChanged();
        } else {
            // position indexes historyList, so that list must stay aligned with the adapter's
            // rows.
            PlayDetailActivity.startByMovieId(this, historyList.get(position).videoId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
        // simpleName comes from BaseActivity and names the page for both the start here and the
        // end in onPause.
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
        super.onDestroy();
    }
}
