/*
 * Handles the reply to a HistoryMovieFragment history request; type "1" loads and type "2" deletes
 * and then returns the updated list. Gson parses the reply into HistoryListBean, and movieRecord
 * becomes the fragment's records. Non-empty records get a freshly bound adapter and
 * TitleBarEditEvent(2, 0); empty records show the empty view and post (0, 0). Exceptions fall
 * through to onError.
 */
package com.torravik.movie.all.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.adapter.HistoryMovieAdapter;
import com.torravik.movie.all.bean.HistoryListBean;
import com.torravik.movie.all.event.TitleBarEditEvent;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

final class HistoryMovieResponseCallback extends HttpCallback {
    final HistoryMovieFragment fragment;
    final String type;

    HistoryMovieResponseCallback(HistoryMovieFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onResponse(Object obj) {
        String responseStr = (String) obj;
        // A null loadingView makes the whole response a no-op.
        if (this.fragment.loadingView != null) {
            this.fragment.loadingView.hide();
            this.fragment.noNetView.setVisibility(View.GONE);
            try {
                HistoryListBean historyBean = new Gson().fromJson(responseStr, HistoryListBean.class);
                this.fragment.records = historyBean.movieRecord;
                // Null or empty movieRecord takes the empty branch and hides the list view.
                if (this.fragment.records != null && this.fragment.records.size() > 0) {
                    this.fragment.tvNoHistory.setVisibility(View.GONE);
                    this.fragment.lvEdit.setVisibility(View.VISIBLE);
                    HistoryMovieFragment.fillRecordMap(this.fragment, this.fragment.records);
                    // A new adapter is built per reply, with the fragment set as its item click
                    // listener.
                    this.fragment.adapter = new HistoryMovieAdapter(HistoryMovieFragment.nonNullContext(this.fragment.activity), this.fragment.records);
                    this.fragment.adapter.itemClickListener = this.fragment;
                    this.fragment.lvEdit.setAdapter(this.fragment.adapter);
                    HistoryMovieFragment.leaveSelectMode(this.fragment);
                    this.fragment.adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new TitleBarEditEvent(2, 0));
                } else {
                    this.fragment.tvNoHistory.setVisibility(View.VISIBLE);
                    this.fragment.lvEdit.setVisibility(View.GONE);
                    EventBus.getDefault().post(new TitleBarEditEvent(0, 0));
                }
                // The bottom bar is hidden on both branches.
                this.fragment.llBottom.setVisibility(View.GONE);
                // The toast and the label reset run only for a delete reply while the fragment is
                // attached to an activity.
                if ("2".equals(this.type) && this.fragment.getActivity() != null) {
                    ToastUtil.showImageToast(HistoryMovieFragment.nonNullContext(this.fragment.activity), (ViewGroup) this.fragment.getActivity().findViewById(R.id.toast_layout_root), "成功删除");
                    this.fragment.tvDelete.setText(R.string.delete);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Malformed JSON or a view failure is routed to onError with a null request.
                onError(null, ex);
            }
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        Log.e("HistoryMovieFragment", "onError:" + e.toString());
        if (this.fragment.loadingView != null && this.fragment.noNetView != null) {
            this.fragment.loadingView.hide();
            // A failed load shows the no-network view, a failed delete shows a toast, and other
            // types only hide the loading view.
            if (TextUtils.equals(this.type, "1") && this.fragment.noNetView != null) {
                this.fragment.noNetView.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(this.type, "2")) {
                ToastUtil.showToast(HistoryMovieFragment.nonNullContext(this.fragment.activity), R.string.delete_fail);
            }
        }
    }
}
