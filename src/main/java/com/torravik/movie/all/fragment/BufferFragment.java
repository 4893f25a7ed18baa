/*
 * Lists the signed-in user's download tasks for one tab and offers an edit mode in which tasks can
 * be checked and deleted together. The tab comes from the subclass's getPosition. onCreateView
 * binds views, registers with EventBus and a download-notify broadcast receiver, and creates the
 * adapter; onDestroyView undoes those registrations. onStart reloads tasks and resets the edit UI.
 * The tasks list is shared with the adapter: selection lives in each task's isChecked flag, and
 * call(), invoked through ActionCallback, recounts those flags to keep the all-check and delete
 * labels in step. Title-bar coordination uses EventBus events tagged with the tab position.
 */
package com.torravik.movie.all.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.adapter.ActionCallback;
import com.torravik.movie.all.adapter.DownloadAdapter;
import com.torravik.movie.all.download.DownloadTask;
import com.torravik.movie.all.download.DownloadTaskDao;
import com.torravik.movie.all.event.LoginEvent;
import com.torravik.movie.all.event.TitleBarEditClickEvent;
import com.torravik.movie.all.event.TitleBarEditEvent;
import com.torravik.movie.all.util.DownloadUtil;
import com.torravik.movie.all.util.PreferenceUtil;
import com.torravik.movie.all.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BufferFragment extends Fragment implements ActionCallback {

    private Context context;
    /**
     * Created in onCreateView, so it is null before the view exists; refreshEditState checks for
     * that.
     */
    DownloadAdapter adapter;
    Handler handler = new Handler();

    //The check box list
    List<DownloadTask> tasks;
    /**
     * Maps task id to task; reloadTasks clears and rebuilds it on each reload.
     */
    SparseArray<DownloadTask> taskMap = new SparseArray<>();

    //display check box or not
    private boolean editMode;

    //all check box has been selected or not
    private boolean allChecked;

    DownloadTaskDao downloadManager;
    /**
     * Registered in onCreateView for the download notify action and unregistered in onDestroyView,
     * so it only receives while the view exists.
     */
    BroadcastReceiver downloadReceiver = new BufferTaskReceiver(this);

    /**
     * selectedCount and selectedSize are reset to zero just before a batch delete is started.
     */
    int selectedCount;
    int selectedSize;

    @Bind(R.id.rv_movie_buffer)
    RecyclerView rvMovieBuffer;
    @Bind(R.id.tv_all_check)
    TextView tvAllCheck;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.llayout_select)
    LinearLayout llayoutSelect;
    @Bind(R.id.ll_noCache)
    LinearLayout llNoCache;
    @Bind(R.id.view_select_line)
    View viewSelectLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity is cached so that registerReceiver and unregisterReceiver both go through
        // the same Context via getContext.
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_buffer, container, false);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView; EventBus refuses a second register of the same
        // object, so these two must stay balanced.
        EventBus.getDefault().register(this);
        downloadManager = DownloadTaskDao.getInstance();
        IntentFilter filter = new IntentFilter("com.torravik.movie.all.download.notify");
        getContext().registerReceiver(downloadReceiver, filter);

        adapter = new DownloadAdapter(getContext(), this, getPosition());
        rvMovieBuffer.setAdapter(adapter);
        rvMovieBuffer.setLayoutManager(new LinearLayoutManager(getContext()));

        // Lets the adapter report check changes back to call().
        adapter.checkListener = this;
        // This first unfiltered query is replaced in onStart by reloadTasks, which filters by
        // video type.
        tasks = DownloadTaskDao.getInstance().queryUserTasks(PreferenceUtil.getUserId(getContext()));
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen while editing clears every check, resets both labels and leaves edit
        // mode through refreshEditState, so a selection never carries over a stop and start.
        if (editMode) {
            for (DownloadTask task : tasks) {
                task.isChecked = false;
            }
            tvAllCheck.setText(R.string.all_select);
            allChecked = false;
            resetDeleteLabel();
            refreshEditState();
        }
    }

    //Reset delete button label
    private void resetDeleteLabel() {
        tvDelete.setText(R.string.delete);
    }

    @OnClick({R.id.tv_all_check, R.id.tv_delete})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // The delete label doubles as selection state: it reads the plain delete string
                // exactly when no task is checked, because resetDeleteLabel and call() set it that
                // way.
                if (tvDelete.getText().toString().equals(getString(R.string.delete))) {
                    ToastUtil.showToast(getContext(), R.string.select_none_video);
                } else {
                    selectedCount = 0;
                    selectedSize = 0;
                    // The deletion itself is handed to the download service through
                    // BatchDeleteCallback, and the labels are reset right away rather than when
                    // that work ends.
                    DownloadUtil.bindDownloadService(getContext(), new BatchDeleteCallback(this));
                    resetDeleteLabel();

                    if (allChecked) {
                        tvAllCheck.setText(R.string.all_select);
                        allChecked = false;
                    }
                }
                break;
            case R.id.tv_all_check:
                // Toggles every task at once. For example, with 4 tasks, selecting all sets each
                // isChecked to true and the delete label to the count form with (4).
                if (allChecked) {
                    for (DownloadTask task : tasks) {
                        task.isChecked = false;
                    }
                    tvAllCheck.setText(R.string.all_select);
                    allChecked = false;
                    resetDeleteLabel();
                } else {
                    for (DownloadTask task : tasks) {
                        task.isChecked = true;
                    }
                    tvAllCheck.setText(R.string.all_select_cancle);
                    allChecked = true;
                    tvDelete.setText("删除(" + tasks.size() + ")");
                }
                // The edit mode is unchanged here; the adapter is passed it again after the bulk
                // change to isChecked.
                adapter.setEditMode(editMode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Uses the same Context as registration, because getContext returns the cached activity.
        getContext().unregisterReceiver(downloadReceiver);
    }

    @Override
    public final void call() {
        // Outside edit mode this does nothing. With 5 tasks: 5 checked gives the cancel-all label
        // and allChecked true; 2 checked gives the select-all label and a delete count of 2; 0
        // checked resets the delete label. An empty list counts as all checked, since 0 equals 0.
        if (editMode) {
            int checkedNum = 0;
            for (DownloadTask task : tasks) {
                if (task.isChecked) {
                    checkedNum++;
                }
            }
            if (checkedNum == tasks.size()) {
                tvAllCheck.setText(R.string.all_select_cancle);
                allChecked = true;
            } else {
                allChecked = false;
                tvAllCheck.setText(R.string.all_select);
            }
            if (checkedNum > 0) {
                tvDelete.setText("删除(" + checkedNum + ")");
            } else {
                resetDeleteLabel();
            }
        }
    }

    /**
     * 0 loads video type 0 in reloadTasks, and any other value loads types 1 and 2; it also
     * filters TitleBarEditClickEvent to this tab.
     */
    public abstract int getPosition();

    @Override
    public void onStart() {
        super.onStart();
        // The reload must come first because refreshEditState decides between the empty view and
        // the list from the adapter's item count.
        reloadTasks();
        //refresh some status
        refreshEditState();
    }

    //After login, you need to reload the task use this event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        reloadTasks();
        refreshEditState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleBarEditClickEvent event) {
        // Events for other tabs are ignored, since every tab fragment receives every event.
        if (event.position == getPosition()) {
            //leave edit mode if already editing, otherwise enter it
            if (editMode) {
                // Leaving edit mode clears selections and then relies on refreshEditState, which
                // always sets editMode back to false.
                for (DownloadTask task : tasks) {
                    task.isChecked = false;
                }
                tvAllCheck.setText(R.string.all_select);
                allChecked = false;
                resetDeleteLabel();
                refreshEditState();
            } else {
                // Code 1 is posted on entering edit mode; refreshEditState posts 0 when the list
                // is empty and 2 otherwise.
                EventBus.getDefault().post(new TitleBarEditEvent(1, getPosition()));
                editMode = true;
                llayoutSelect.setVisibility(View.VISIBLE);
                viewSelectLine.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.setEditMode(editMode);
            }
        }
    }

    //Refresh the state of editing
    final void refreshEditState() {
        // Always leaves edit mode and hides the selection bar. An empty list also shows the
        // no-cache view and sets adapter.editMode directly, and both branches finish with
        // setEditMode.
        if (adapter != null) {
            if (adapter.getItemCount() <= 0) {
                EventBus.getDefault().post(new TitleBarEditEvent(0, getPosition()));
                editMode = false;
                llayoutSelect.setVisibility(View.GONE);
                viewSelectLine.setVisibility(View.GONE);
                adapter.editMode = false;
                llNoCache.setVisibility(View.VISIBLE);
            } else {
                EventBus.getDefault().post(new TitleBarEditEvent(2, getPosition()));
                editMode = false;
                llayoutSelect.setVisibility(View.GONE);
                viewSelectLine.setVisibility(View.GONE);
                llNoCache.setVisibility(View.GONE);
            }
            adapter.setEditMode(editMode);
        }
    }

    //reflash tasks by all video type
    private void reloadTasks() {
        // Needs adapter to exist already, because adapter.setTasks is called on both branches;
        // onStart runs after onCreateView.
        taskMap.clear();
        if (getPosition() == 0) {
            tasks = DownloadTaskDao.queryByVideoType(PreferenceUtil.getUserId(getContext()), new int[]{0});
        } else {
            tasks = DownloadTaskDao.queryByVideoType(PreferenceUtil.getUserId(getContext()), new int[]{1, 2});
        }
        if (tasks == null || tasks.isEmpty()) {
            // A null query result is swapped for an empty list so the loops over tasks elsewhere
            // do not meet null.
            tasks = new ArrayList<>();
            adapter.setTasks(tasks);
        } else {
            for (DownloadTask task : tasks) {
                taskMap.put(task.getId(), task);
            }
            adapter.setTasks(tasks);
        }
    }

    @Override
    public Context getContext() {
        // Falls back to the application context while no activity has been cached, so callers
        // never get null.
        return context == null ? YOUApplication.getInstance().getApplicationContext() : context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
