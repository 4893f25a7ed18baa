/*
 * Drives the download list in MyDownloadActivity from the adapter's own copy of DownloadTask
 * objects. Each row shows a poster, the name, a status line and a progress bar. In edit mode the
 * delete button is visible and passes its task to activity.deleteTask, while row taps are ignored.
 * Outside edit mode a tap asks the activity to resume a paused or failed task, leaves a finished
 * one alone, and pauses any other.
 */
package com.torravik.movie.yod_v3.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.activity.MyDownloadActivity;
import com.torravik.movie.yod_v3.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载列表：海报、片名、状态与进度。点一项：下载中或等待中的暂停，暂停或失败的继续；编辑状态下点删除删掉该任务。
 */
public class DownloadAdapter extends BaseAdapter {

	private final MyDownloadActivity activity;
	private final List<DownloadTask> tasks = new ArrayList<DownloadTask>();
	private boolean editMode;

	public DownloadAdapter(MyDownloadActivity activity) {
		this.activity = activity;
	}

	public void setTasks(List<DownloadTask> list) {
		tasks.clear();
		tasks.addAll(list);
		notifyDataSetChanged();
	}

	public List<DownloadTask> getTasks() {
		// Returns a copy, so the caller's iteration isn't affected by later changes to the
		// adapter's list.
		return new ArrayList<DownloadTask>(tasks);
	}

	/** 拿掉一项；列表空了就显示空状态 */
	public void removeTask(Integer taskId) {
		// Only the first task with a matching id is removed; an unknown id leaves the list
		// unchanged but still notifies.
		for (int i = 0; i < tasks.size(); i++) {
			if (taskId.equals(tasks.get(i).getId())) {
				tasks.remove(i);
				break;
			}
		}
		notifyDataSetChanged();
		// The empty state is shown only after a removal; setTasks with an empty list does not show
		// it.
		if (tasks.isEmpty()) {
			activity.showEmptyState();
		}
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public DownloadTask getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return tasks.get(position).getId();
	}

	/**
	 * Maps a task's status to its row text, with any unlisted status falling back to the waiting
	 * text; a running task also shows its finished and total counts, e.g. "3/10".
	 */
	static String statusText(DownloadTask task) {
		switch (task.getStatus()) {
		case DownloadTask.STATUS_RUNNING:
			return "下载中 " + task.getFinishedCount() + "/" + task.getTotalCount();
		case DownloadTask.STATUS_PAUSED:
			return "已暂停";
		case DownloadTask.STATUS_FINISHED:
			return "已完成";
		case DownloadTask.STATUS_ERROR:
			return "下载失败";
		case DownloadTask.STATUS_WAITING_FOR_NETWORK:
			return "等待网络";
		case DownloadTask.STATUS_WAITING_FOR_WIFI:
			return "等待WIFI";
		default:
			return "等待下载";
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(R.layout.v3dl_item_download, parent, false);
		final DownloadTask task = tasks.get(position);
		BaseActivity.displayImage(task.getPosterImg(), (ImageView) view.findViewById(R.id.v3dl_poster));
		((TextView) view.findViewById(R.id.v3dl_name)).setText(task.getCnName());
		((TextView) view.findViewById(R.id.v3dl_status)).setText(statusText(task));
		ProgressBar progress = (ProgressBar) view.findViewById(R.id.v3dl_progress);
		// The maximum is at least 1, so a task whose total is 0 still gets a valid bar at 0
		// progress.
		progress.setMax(Math.max(1, task.getTotalCount()));
		progress.setProgress(task.getFinishedCount());
		View delete = view.findViewById(R.id.v3dl_delete);
		delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.deleteTask(task);
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editMode) {
					return;
				}
				// The status is read at tap time from the task captured at bind time.
				switch (task.getStatus()) {
				case DownloadTask.STATUS_PAUSED:
				case DownloadTask.STATUS_ERROR:
					activity.resumeTask(task);
					break;
				case DownloadTask.STATUS_FINISHED:
					break;
				// Running, waiting and any other status go to pauseTask.
				default:
					activity.pauseTask(task);
					break;
				}
			}
		});
		return view;
	}
}
