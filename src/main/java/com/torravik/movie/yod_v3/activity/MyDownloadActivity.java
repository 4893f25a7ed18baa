/*
 * Lists the current user's download tasks and lets the user pause, resume or delete them, switch
 * to edit mode, delete everything after a confirmation, or open the storage settings. processLogic
 * binds the download service, registers the notify and stop receivers, starts two threads for the
 * cache size and SD card space, and creates the adapter. onStart rebuilds the task list from
 * DownloadManager2.getTasks for the user each time the screen becomes visible and switches between
 * the list and the empty layout. onDestroy unbinds the service and unregisters both receivers.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.a.g;
import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.adapter.DownloadAdapter;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.download.DownloadManager;
import com.torravik.movie.yod_v3.download.DownloadManager2;
import com.torravik.movie.yod_v3.download.DownloadServiceHelper;
import com.torravik.movie.yod_v3.download.DownloadTask;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;

import java.util.List;

public class MyDownloadActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout normalLayout;
    private RelativeLayout editLayout;
    LinearLayout emptyLayout;
    ImageView editButton;
    TextView sdCardSpaceText;
    TextView cacheSizeText;
    private TextView cacheTipText;
    ListView listView;

    DownloadAdapter adapter;
    /**
     * Tasks keyed by their id. The map is cleared and refilled in onStart.
     */
    SparseArray<DownloadTask> tasks = new SparseArray<DownloadTask>();
    DownloadManager2 downloadManager;
    /**
     * Created with the activity on the main thread, so it is bound to the main looper.
     */
    Handler handler = new Handler();
    BroadcastReceiver downloadReceiver = new DownloadActivityReceiver(this);

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_download);
    }

    @Override
    protected void onResume() {
        super.onResume();
        g.a("MyDownloadActivity");
        g.b(this);

        // Resets the stored "<userId>_tasks" value to 0 and redraws the list. adapter must already
        // exist, because it is created in processLogic.
        UserUtil.init();
        UserUtil.put(YodApplication.getInstance(), UserUtil.getUserId(this) + "_tasks", 0);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        g.b("MyDownloadActivity");
        g.a(this);
    }

    @Override
    protected void findViewById() {
        normalLayout = (RelativeLayout) findViewById(R.id.normal_layout);
        editLayout = (RelativeLayout) findViewById(R.id.edit_layout);
        listView = (ListView) findViewById(R.id.listview);
        cacheSizeText = (TextView) findViewById(R.id.cache_size);
        cacheTipText = (TextView) findViewById(R.id.ac_my_download_cache_tip);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

        findViewById(R.id.emptyview).setBackgroundResource(R.drawable.ic_notify_no_download);
        ((TextView) findViewById(R.id.emptytext)).setText("");
        ((TextView) findViewById(R.id.hint)).setText("\u8bf7\u53bb\u7535\u5f71\u9875\u91cc\u70b9\u51fb\u7f13\u5b58");
        sdCardSpaceText = (TextView) findViewById(R.id.sdcard_space);
        editButton = (ImageView) findViewById(R.id.edit);
    }
    private void hideEditButton() {
        editButton.setVisibility(View.GONE);
        editButton.setEnabled(false);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.title_left).setOnClickListener(this);
        findViewById(R.id.edit).setOnClickListener(this);
        findViewById(R.id.delete_all).setOnClickListener(this);
        findViewById(R.id.finish).setOnClickListener(this);
        findViewById(R.id.cache_set_layout).setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // The edit button starts hidden, and onStart shows it again only when tasks exist.
        hideEditButton();
        EventTracker.track(this, "");
        downloadManager = DownloadManager2.getInstance();
        DownloadServiceHelper.bind(this);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_NOTIFY);
        registerReceiver(downloadReceiver, filter);

        // Assigned here, but declared further down the class. It is unregistered in onDestroy.
        stopReceiver = new DownloadStopReceiver(this);
        IntentFilter filterDownload = new IntentFilter();
        filterDownload.addAction("action_film_stop");
        registerReceiver(stopReceiver, filterDownload);
        // These "--" placeholders stay until the threads started in checkCacheInfo fill the two
        // texts.
        sdCardSpaceText.setText("--");
        cacheSizeText.setText("--");
        checkCacheInfo();

        adapter = new DownloadAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Starts two threads, one for the cache size and one for the remaining SD card space, so that
     * neither check runs on the main thread.
     */
    final void checkCacheInfo() {
        DownloadCacheSizeThread cacheThread = new DownloadCacheSizeThread(this, "checkCacheSize");
        cacheThread.start();
        DownloadSdCardThread cardThread = new DownloadSdCardThread(this, "checkCacheSDCardLeftStorage");
        cardThread.start();
    }

    /**
     * Drops only a trailing ".0": "12.0" becomes "12", while "12.5" and "3.00" are returned
     * unchanged. A null or empty value is returned as it is.
     */
    public static String stripDecimalSuffix(String value) {
        if (!TextUtils.isEmpty(value) && value.endsWith(".0")) {
            return value.substring(0, value.length() - 2);
        }

        return value;
    }

    /**
     * Does nothing for a null task or a null id. If the service call throws RemoteException, the
     * adapter entry and the history row are kept and a toast is shown. A non-numeric movie id
     * throws NumberFormatException, which this catch does not handle.
     */
    public final void deleteTask(DownloadTask task) {
        try {
            if (task != null && task.getId() != null) {
                DownloadServiceHelper.service.delete(task.getId());
                adapter.removeTask(task.getId());
                if (!TextUtils.isEmpty(task.getMovieId())) {
                    deleteHistoryFromDB(Integer.valueOf(task.getMovieId()));
                }
            }
        } catch (RemoteException e) {
            ToastUtil.show(this, "", new int[0]);
            e.printStackTrace();
        }
    }

    /**
     * The task must be non-null, because unlike deleteTask there is no check. On success the list
     * is redrawn to show the new state.
     */
    public final void pauseTask(DownloadTask task) {
        try {
            DownloadServiceHelper.service.pause(task.getId());
            adapter.notifyDataSetChanged();
        } catch (RemoteException e) {
            ToastUtil.show(this, "", new int[0]);
            e.printStackTrace();
        }
    }

    public final void resumeTask(DownloadTask task) {
        try {
            DownloadServiceHelper.service.resume(task.getId());
            adapter.notifyDataSetChanged();
        } catch (RemoteException e) {
            ToastUtil.show(this, "", new int[0]);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
            case R.id.back:
                finish();
                break;
            // Edit mode swaps the normal bar for the edit bar. The finish case switches both back.
            case R.id.edit:
                adapter.setEditMode(true);
                normalLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.delete_all:
                // The delete-all work is done by the confirm listener; the cancel listener handles
                // dismissal.
                ConfirmDialog.show(this, "",
                        new DeleteAllConfirmListener(this), new DeleteAllCancelListener(this),
                        "",
                        "");
                break;
            case R.id.finish:
                adapter.setEditMode(false);
                normalLayout.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
                break;
            case R.id.cache_set_layout:
                startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
                break;

            default:
                break;
        }
    }

    /**
     * Returns the screen to the normal bar with the empty layout shown and the list and edit
     * button hidden.
     */
    public final void showEmptyState() {
        normalLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        editButton.setSelected(true);
        editButton.setVisibility(View.GONE);
        editButton.setEnabled(false);
        listView.setVisibility(View.GONE);
    }

    private DownloadStopReceiver stopReceiver;

    /**
     * Runs on every return to the foreground, so the list always reflects the stored tasks. The
     * local list shadows the tasks field, which is why the loop writes through this.tasks.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.log(YOD_TAG, "loadDownloadDataFromDB");
        tasks.clear();
        List<DownloadTask> tasks = DownloadManager2.getTasks(UserUtil.getUserId(MyDownloadActivity.this));
        if (tasks != null && !tasks.isEmpty()) {
            for (DownloadTask task : tasks) {
                this.tasks.put(task.getId(), task);
            }
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            editButton.setEnabled(true);
            adapter.setTasks(tasks);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            editButton.setEnabled(false);
            hideEditButton();
            editButton.setSelected(false);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes processLogic's bind and both receiver registrations.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownloadServiceHelper.unbind(this);
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(stopReceiver);
    }

}
