/*
 * Opens the snippet page for a tapped highlight. The intent carries the movie id, peiSe, the
 * title, the tapped bean and the whole highlight list. It is then handed to
 * PurchaseClickListener.open rather than started here.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torravik.movie.purchase.PurchaseClickListener;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 点精彩片段：打开片段页（from filmSnippet）。
 */
class HighlightItemClickListener implements AdapterView.OnItemClickListener {

	private final MovieDetailsActivity activity;

	HighlightItemClickListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Until the details have loaded, movieVo or mvobj is null and the tap is ignored.
		if (activity.movieVo == null || activity.movieVo.mvobj == null) {
			return;
		}
		MovieDetailsActivity.skipResumeMusic = true;
		Intent intent = new Intent(activity, FilmSnippetKnowledgeWordActivity.class);
		intent.putExtra("from", "filmSnippet");
		intent.putExtra("pos", position);
		intent.putExtra("mvId", "" + activity.movieVo.mvobj.id);
		intent.putExtra("peiSe", activity.movieVo.mvobj.peiSe);
		intent.putExtra("cntitle", activity.movieVo.mvobj.cnTitle);
		// The tap position indexes highlight.list directly, so the list view must show the
		// highlights in that order.
		intent.putExtra("bean", (Serializable) activity.movieVo.mvobj.highlight.list.get(position));
		// The list is copied into an ArrayList so the extra holds a serializable list.
		intent.putExtra("listhia", new ArrayList<Object>(activity.movieVo.mvobj.highlight.list));
		// 片段页的播放要影片的信息（MovieInfo.do，带用户的计费）：同播放入口一样取来后再打开
		new PurchaseClickListener(activity, "" + activity.movieVo.mvobj.id, activity.movieVo.mvobj.peiSe, false,
				intent.getSerializableExtra("bean"), activity.movieVo.mvobj.cnTitle, null).open(intent);
	}
}
