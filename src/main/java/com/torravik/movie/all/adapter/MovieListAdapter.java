/*
 * ListView adapter for the movie list. Each row shows a poster, names, year, running time and
 * type, with separators hidden at the list's ends and a collect badge that reflects collectStatus.
 * Tapping the info area opens the movie, and tapping the collect area calls toggleCollect, which
 * posts the operation and lets MovieCollectCallback flip the cached status and redraw. The adapter
 * owns its list, and setMovies replaces its contents wholesale.
 */
package com.torravik.movie.all.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.bean.AllMovieListBean.MovieDataBean;
import com.torravik.movie.all.common.ImageLoader;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public final class MovieListAdapter extends BaseAdapter {
	/**
	 * Owned by the adapter; setMovies copies into it rather than keeping the caller's list, and
	 * the listeners and callback read it by position.
	 */
	List<MovieDataBean> movies = new ArrayList<MovieDataBean>();
	Context context;

	public MovieListAdapter(Context context) {
		this.context = context;
	}

	public final int getCount() {
		return this.movies == null ? 0 : this.movies.size();
	}

	public final Object getItem(int position) {
		return this.movies.get(position);
	}

	public final long getItemId(int position) {
		// Ids are just positions, so they shift whenever the list is replaced.
		return (long)position;
	}

	public final View getView(int position, View contentView, ViewGroup parent) {
		ListItemHolder holder;
		// A recycled row keeps its ListItemHolder in the view tag, so the lookups below run only
		// once per inflated row.
		if(contentView == null) {
			contentView = View.inflate(this.context, R.layout.item_movielist_xlv, null);
			holder = new ListItemHolder(this, (byte)0);
			holder.titleView = (TextView) contentView.findViewById(R.id.tv_updateTime);
			holder.posterView = (ImageView) contentView.findViewById(R.id.iv_movie);
			holder.nameView = (TextView) contentView.findViewById(R.id.tv_movieCnName);
			holder.timeView = (TextView) contentView.findViewById(R.id.tv_movieEnName);
			holder.popularityView = (TextView) contentView.findViewById(R.id.tv_releaseTime);
			holder.countView = (TextView) contentView.findViewById(R.id.tv_movietime);
			holder.descView = (TextView) contentView.findViewById(R.id.tv_assort);
			holder.infoLayout = (LinearLayout) contentView.findViewById(R.id.ll_play);
			holder.userLayout = (LinearLayout) contentView.findViewById(R.id.ll_collection);
			holder.divider = contentView.findViewById(R.id.topLine);
			holder.actionView = contentView.findViewById(R.id.bottomLine);
			holder.footerView = contentView.findViewById(R.id.leftline);
			holder.badgeView = (ImageView) contentView.findViewById(R.id.iv_collect);
			holder.statusView = (TextView) contentView.findViewById(R.id.tv_collect);
			contentView.setTag(holder);
		} else {
			holder = (ListItemHolder) contentView.getTag();
		}

		// The top separator is hidden only on the first row.
		if(position == 0) {
			holder.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		// The last row hides both its bottom and left lines. With a single movie, row 0 is both
		// first and last, so all three lines are hidden.
		if(position == this.movies.size() - 1) {
			holder.actionView.setVisibility(View.INVISIBLE);
			holder.footerView.setVisibility(View.INVISIBLE);
		} else {
			holder.actionView.setVisibility(View.VISIBLE);
			holder.footerView.setVisibility(View.VISIBLE);
		}

		// Statuses other than 0 and 1 change neither the badge nor its label.
		if(this.movies.get(position).collectStatus == 0) {
			holder.badgeView.setBackgroundResource(R.mipmap.movielist_collect_icon);
			holder.statusView.setText(R.string.collect);
		} else if(1 == this.movies.get(position).collectStatus) {
			holder.badgeView.setBackgroundResource(R.mipmap.movielist_collect_light_icon);
			holder.statusView.setText(R.string.alreay_collect);
		}

		MovieDataBean bean = this.movies.get(position);
		holder.titleView.setText(bean.online);
		holder.nameView.setText(bean.cnName);
		holder.timeView.setText(bean.enName);
		holder.countView.setText(bean.mvTime + "\u5206\u949f");
		// Building a String here makes setText show the value as text; an int argument would
		// select the resource-id overload instead.
		holder.popularityView.setText("" + bean.year);
		holder.descView.setText(bean.mvType);
		ImageLoader.displayCorner(this.context, bean.poster, holder.posterView, 10.0f);
		// New listeners are attached on every bind, so a recycled row never keeps the previous
		// item's bean or position.
		holder.infoLayout.setOnClickListener(new MovieItemClickListener(this, bean));
		holder.userLayout.setOnClickListener(new MovieCollectClickListener(this, position));
		return contentView;
	}

	/**
	 * movies must be non-null, because addAll throws NullPointerException on null; after the copy,
	 * the list view is told to redraw.
	 */
	public final void setMovies(List<MovieDataBean> movies) {
		this.movies.clear();
		this.movies.addAll(movies);
		this.notifyDataSetChanged();
	}

	/**
	 * operationType is sent exactly as given; MovieCollectClickListener passes "2" for a collected
	 * item and "1" otherwise. Guests are sent to login and no request is made.
	 */
	public final void toggleCollect(int position, String operationType) {
		if (!NetworkUtils.isLoggedIn(this.context)) {
			LoginActivity.start(this.context);
		} else {
			ApiRequest request = new ApiRequest("VideoCollectOperation.do");
			request.addParam("videoId", "" + this.movies.get(position).mvId).addParam("videoType", "1").addParam("operationType", operationType);
			HttpRequests.requestString(request, new MovieCollectCallback(this, position));
		}
	}
}
