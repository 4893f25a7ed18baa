/*
 * RecyclerView adapter for the offline download list inside a BufferFragment; each DownloadTask
 * becomes an item_movie_buffer row held by an OfflineDownloadHolder. Every bind first hides the
 * speed, progress and play views. It then applies either edit mode, where the row click toggles
 * selection through TaskCheckClickListener, or list mode. Finally the task status decides which
 * views, icon and text show. setTasks and setEditMode replace state and redraw every row, while
 * removeTask edits the task list in place. Download icon taps go to TaskClickListener, and
 * finished rows open through DownloadItemClickListener.
 */
package com.torravik.movie.all.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.ImageLoader;
import com.torravik.movie.all.download.DownloadTask;
import com.torravik.movie.all.fragment.BufferFragment;

import java.util.ArrayList;
import java.util.List;

public final class DownloadAdapter extends RecyclerView.Adapter {

    private int fragmentType;
    /**
     * Called by TaskCheckClickListener after each selection toggle; it may be null, in which case
     * toggles notify no one.
     */
    public ActionCallback checkListener;
    /**
     * Replaced wholesale by setTasks and read by position in onBindViewHolder; getItemCount treats
     * null as an empty list.
     */
    public List<DownloadTask> tasks = new ArrayList<>();
    /**
     * When true, rows show check icons and size text instead of download controls; change it
     * through setEditMode so that every row is rebound.
     */
    public boolean editMode;
    final Context context;
    final BufferFragment fragment;

    public DownloadAdapter(Context context, BufferFragment fragment, int fragmentType) {
        this.fragment = fragment;
        this.context = context;
        this.fragmentType = fragmentType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the inflater does not apply the row layout's root
        // layout parameters from a parent.
        View view = View.inflate(parent.getContext(), R.layout.item_movie_buffer, null);
        OfflineDownloadHolder holder = new OfflineDownloadHolder(this, view);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfflineDownloadHolder offlineDownloadHolder = (OfflineDownloadHolder) holder;

        final DownloadTask task = tasks.get(position);

        if (task.isChecked) {
            offlineDownloadHolder.checkIcon.setImageResource(R.mipmap.select_icon);
        } else {
            offlineDownloadHolder.checkIcon.setImageResource(R.mipmap.unselect_icon);
        }

        // These three views start hidden on each bind because holders are recycled; the status
        // switch below turns on only what the current state needs.
        offlineDownloadHolder.speedView.setVisibility(View.GONE);
        offlineDownloadHolder.progressBar.setVisibility(View.GONE);
        offlineDownloadHolder.playIcon.setVisibility(View.GONE);

        String size;
        // getMovieSize is in MB. Above 1024 it is shown in GB with one decimal, so 1536 becomes
        // "1.5GB", while 700 stays "700MB".
        if (task.getMovieSize() > 1024) {
            size = String.format("%.1fGB", task.getMovieSize() / 1024f);
        } else {
            size = task.getMovieSize() + "MB";
        }
        offlineDownloadHolder.sizeView.setText(size);

        // 管理模式和列表模式的转换
        if (this.editMode) {
            offlineDownloadHolder.checkIcon.setVisibility(View.VISIBLE);
            offlineDownloadHolder.sizeView.setVisibility(View.GONE);
            // In edit mode the size text moves into contentView at the 18dp size, and the separate
            // size view and download controls are hidden.
            offlineDownloadHolder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.size_18dp));
            offlineDownloadHolder.contentView.setText(size);
            offlineDownloadHolder.contentView.setVisibility(View.VISIBLE);
            offlineDownloadHolder.speedView.setVisibility(View.GONE);
            offlineDownloadHolder.downloadIcon.setVisibility(View.GONE);
            offlineDownloadHolder.statusView.setVisibility(View.GONE);
            offlineDownloadHolder.progressBar.setVisibility(View.GONE);
            // The listener captures this holder and position, so a tap flips the task's isChecked
            // and redraws only the check icon, without a rebind.
            offlineDownloadHolder.itemView.setOnClickListener(new TaskCheckClickListener(this, task, offlineDownloadHolder, position));
        } else {
            offlineDownloadHolder.checkIcon.setVisibility(View.GONE);
            offlineDownloadHolder.sizeView.setVisibility(View.VISIBLE);
            offlineDownloadHolder.contentView.setVisibility(View.GONE);
            offlineDownloadHolder.downloadIcon.setVisibility(View.VISIBLE);
            offlineDownloadHolder.statusView.setVisibility(View.VISIBLE);
            // Clearing the row listener stops a recycled row from keeping an earlier selection or
            // play listener; finished tasks set their play listener later in the switch.
            offlineDownloadHolder.itemView.setOnClickListener(null);
        }

        int progressPercent = 0;
        // Both counts must be positive, otherwise progress stays 0, which also avoids a division
        // by zero. Multiplying before dividing keeps integer precision: 30 of 120 gives 3000/120 =
        // 25, whereas dividing first would give 0.
        if (task.getFinishedCount() > 0 && task.getTotalCount() > 0) {
            progressPercent = (task.getFinishedCount() * 100 / task.getTotalCount());
        }
        offlineDownloadHolder.progressBar.setProgress(progressPercent);

        // 设置图片
        ImageLoader.displayCornerPlaceholder(this.context, task.getListImg(), offlineDownloadHolder.posterImage, R.mipmap.loadingpage_screen);

        // 任务状态的点击操作
        offlineDownloadHolder.downloadIcon.setOnClickListener(new TaskClickListener(this, task));

        // Status codes 0 to 7 select the row state. In edit mode the visibility blocks are
        // skipped, so the edit layout set above stays, but status texts are still written.
        switch (task.getStatus()) {
            case 0:
                // 排队中
                offlineDownloadHolder.statusView.setText("下载排队中");

                if (!this.editMode) {
                    offlineDownloadHolder.progressBar.setVisibility(View.VISIBLE);
                    offlineDownloadHolder.downloadIcon.setVisibility(View.VISIBLE);
                    offlineDownloadHolder.sizeView.setVisibility(View.VISIBLE);
                    offlineDownloadHolder.downloadIcon.setBackgroundResource(R.mipmap.pause_icon);
                }
                break;

            // Queued and downloading rows both show the pause icon; TaskClickListener handles
            // statuses 0 and 1 in the same branch.
            case 1:
                // 正在下载

                offlineDownloadHolder.statusView.setVisibility(View.GONE);

                if (!this.editMode) {
                    offlineDownloadHolder.downloadIcon.setVisibility(View.VISIBLE);
                    offlineDownloadHolder.speedView.setVisibility(View.VISIBLE);
                    offlineDownloadHolder.sizeView.setVisibility(View.VISIBLE);
                    offlineDownloadHolder.progressBar.setVisibility(View.VISIBLE);
                    offlineDownloadHolder.downloadIcon.setBackgroundResource(R.mipmap.pause_icon);
                }

                String downloadSpeed;
                // getDownloadSpeed is in bytes per second: 2,097,152 shows "2.0MB/s", 1536 shows
                // "1.5KB/s", and 512 shows "512B/S".
                if (task.getDownloadSpeed() > 1024 * 1024) {
                    downloadSpeed = String.format("%.1fMB/s", task.getDownloadSpeed() / 1024f / 1024f);
                } else if (task.getDownloadSpeed() > 1024) {
                    downloadSpeed = String.format("%.1fKB/s", task.getDownloadSpeed() / 1024f);
                } else {
                    downloadSpeed = task.getDownloadSpeed() + "B/S";
                }
                offlineDownloadHolder.speedView.setText(downloadSpeed);
                break;

            case 2:
                // 已经暂停
                offlineDownloadHolder.statusView.setText("已暂停");

                if (!this.editMode) {
                    offlineDownloadHolder.downloadIcon.setVisibility(View.VISIBLE);
                    offlineDownloadHolder.sizeView.setVisibility(View.VISIBLE);
                    offlineDownloadHolder.progressBar.setVisibility(View.VISIBLE);
                    offlineDownloadHolder.downloadIcon.setBackgroundResource(R.mipmap.download_icon);
                }
                break;

            case 3:
                // 下载取消
                offlineDownloadHolder.statusView.setText("下载取消");
                break;

            // A finished task swaps the download controls for the play icon and may show a resume
            // hint in place of the status text.
            case 4:
                // 下载完成
                offlineDownloadHolder.statusView.setVisibility(View.GONE);
                offlineDownloadHolder.downloadIcon.setVisibility(View.GONE);
                offlineDownloadHolder.speedView.setVisibility(View.GONE);
                offlineDownloadHolder.progressBar.setVisibility(View.GONE);
                offlineDownloadHolder.playIcon.setVisibility(View.VISIBLE);

                // The resume hint shows only outside edit mode, when a positive duration is known
                // and the last seen position lies strictly between 0 and that duration; otherwise
                // the status reads finished.
                if (!this.editMode && task.getMovieDuration() > 0 && task.getLastSeePosition() > 0 && task.getLastSeePosition() < task.getMovieDuration()) {
                    offlineDownloadHolder.contentView.setVisibility(View.VISIBLE);
                    offlineDownloadHolder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.size_16dp));
                    // Positions are in milliseconds, so a value under 60000 means less than one
                    // minute has been watched.
                    if (task.getLastSeePosition() < 60000) {
                        offlineDownloadHolder.contentView.setText("观看少于1分钟");
                    } else {
                        // The remaining time is turned into whole seconds and split into hours,
                        // minutes and seconds. With a duration of 5,400,000 and a position of
                        // 600,000, 4800 s remain, which is 1 hour and 20 minutes, so the
                        // hour-and-minute text is used. With 150 s left, the minute-and-second
                        // text shows 02 and 30.
                        int surplusDuration = (task.getMovieDuration() - task.getLastSeePosition()) / 1000;
                        int totalHour = surplusDuration / 3600;
                        int minute = (surplusDuration - totalHour * 3600) / 60;
                        int second = (surplusDuration - totalHour * 3600 - minute * 60);

                        if (totalHour > 0) {
                            offlineDownloadHolder.contentView.setText(String.format("观看剩余%02d小时%02d分钟", totalHour, minute));
                        } else if (minute > 0) {
                            offlineDownloadHolder.contentView.setText(String.format("观看剩余%02d分钟%02d秒", minute, second));
                        } else {
                            offlineDownloadHolder.contentView.setText(String.format("观看剩余%02d秒", second));
                        }
                    }
                } else {
                    offlineDownloadHolder.statusView.setText("下载完成");
                }

                // Only outside edit mode does a finished row open through
                // DownloadItemClickListener; in edit mode the row keeps the selection listener set
                // earlier, and the play icon is hidden again.
                if (!this.editMode) {
                    offlineDownloadHolder.playIcon.setVisibility(View.VISIBLE);
                    offlineDownloadHolder.itemView.setOnClickListener(new DownloadItemClickListener(this, task));
                } else {
                    offlineDownloadHolder.playIcon.setVisibility(View.GONE);
                }
                break;

            // Failed rows, like the two network-wait states below, show the download icon;
            // TaskClickListener handles statuses 5, 6 and 7 in its resume branch.
            case 5:
                // 下载失败
                offlineDownloadHolder.downloadIcon.setBackgroundResource(R.mipmap.download_icon);
                offlineDownloadHolder.statusView.setText("下载失败");
                break;

            case 6:
                // 当前网络不可用，任务转入网络等待状态
                offlineDownloadHolder.downloadIcon.setBackgroundResource(R.mipmap.download_icon);
                offlineDownloadHolder.statusView.setText("等待网络连接");
                break;

            case 7:
                // 当前网络不是WIFI网络，任务转入网络等待状态
                offlineDownloadHolder.downloadIcon.setBackgroundResource(R.mipmap.download_icon);
                offlineDownloadHolder.statusView.setText("等待WiFi网络");
                break;
        }

        offlineDownloadHolder.titleView.setText(task.getCnName());
    }

    @Override
    public final int getItemCount() {
        return this.tasks != null ? this.tasks.size() : 0;
    }

    /**
     * The boxed Boolean is unboxed into the field, so passing null throws NullPointerException;
     * the full refresh rebinds every row into the new mode.
     */
    public final void setEditMode(Boolean mode) {
        this.editMode = mode;
        notifyDataSetChanged();
    }

    public final void setTasks(List<DownloadTask> tasks) {
        // The list is stored by reference, so later changes the caller makes to it show up on the
        // next bind; a null list makes getItemCount report 0.
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    /**
     * Removes only the first task whose getId equals id, then stops; a null or empty list returns
     * at once.
     */
    public final void removeTask(Integer id) {
        if (this.tasks == null || this.tasks.isEmpty()) {
            return;
        }

        for (int i = 0; i < this.tasks.size(); i++) {
            if (this.tasks.get(i).getId() == id) {
                this.tasks.remove(i);
                break;
            }
        }

        // Only a list that has become empty is refreshed here; when rows remain, this method sends
        // no notification, so the shown rows change only on a later notify.
        if (this.tasks.isEmpty()) {
            notifyDataSetChanged();
        }
    }
}
