/*
 * Applies the server's reply on the history screen. The JSON string is parsed into a list of movie
 * records through HistoryTypeToken, and the activity then either shows its empty state or builds a
 * fresh HistoryMovieAdapter over the list and leaves edit mode. The action string only decides
 * whether a deletion toast follows. Any exception during parsing or view updates is passed to
 * onError, which shows the no-network view and disables the edit button; both methods do nothing
 * when loadingView is null.
 */
package com.torravik.movie.all.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.adapter.HistoryMovieAdapter;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

import java.util.List;

final class HistoryCallback extends HttpCallback {
    final HistoryActivity activity;
    /**
     * Compared only against "2"; any other value, including null, just reloads without a toast.
     */
    final String action;

    HistoryCallback(HistoryActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onResponse(Object response) {
        String string = (String) response;
        if (this.activity.loadingView != null) {
            this.activity.loadingView.hide();
            this.activity.noNetView.setVisibility(View.GONE);
            try {
                // The TypeToken subclass gives Gson the element type MovieRecordBean, and the
                // parsed list replaces historyList rather than extending it.
                this.activity.historyList = (List) new Gson().fromJson(string, new HistoryTypeToken(this).getType());
                // An empty body or a JSON null yields a null list, handled like an empty list:
                // tvNoHistory is shown, and the edit button is disabled and given the cancel
                // background.
                if (this.activity.historyList == null || this.activity.historyList.size() <= 0) {
                    this.activity.tvNoHistory.setVisibility(View.VISIBLE);
                    this.activity.lvEdit.setVisibility(View.GONE);
                    this.activity.tvHeadRight.setEnabled(false);
                    this.activity.tvHeadRight.setBackgroundResource(R.mipmap.bg_cancel_btn);
                } else {
                    this.activity.tvNoHistory.setVisibility(View.GONE);
                    this.activity.lvEdit.setVisibility(View.VISIBLE);
                    // The activity's item map is rebuilt from the new list before a new adapter
                    // replaces the old one, with the activity receiving item clicks.
                    this.activity.buildItemMap(this.activity.historyList);
                    this.activity.adapter = new HistoryMovieAdapter(this.activity, this.activity.historyList);
                    this.activity.adapter.itemClickListener = this.activity;
                    this.activity.lvEdit.setAdapter(this.activity.adapter);
                    // Every successful load turns edit mode off, and the lines below hide the
                    // bottom bar and reset the label to "编辑" (Edit), whichever branch ran.
                    this.activity.editMode = false;
                    this.activity.tvHeadRight.setEnabled(true);
                    this.activity.tvHeadRight.setBackgroundResource(R.mipmap.bg_edit_btn);
                    this.activity.adapter.notifyDataSetChanged();
                }
                this.activity.llBottom.setVisibility(View.GONE);
                this.activity.tvHeadRight.setText("编辑");
                // The "成功删除" (deleted) toast shows only for action "2" and only when no exception
                // was thrown above.
                if ("2".equals(this.action)) {
                    ToastUtil.showImageToast(this.activity, (ViewGroup) this.activity.findViewById(R.id.toast_layout_root), "成功删除");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The request argument is null because onError never reads it.
                onError(null, e);
            }
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        if (this.activity.loadingView != null) {
            Log.e(this.activity.simpleName, "onError:" + e.toString());
            this.activity.loadingView.hide();
            this.activity.noNetView.setVisibility(View.VISIBLE);
            this.activity.tvHeadRight.setEnabled(false);
            this.activity.tvHeadRight.setBackgroundResource(R.mipmap.bg_cancel_btn);
            this.activity.tvHeadRight.setText("编辑");
        }
    }
}
