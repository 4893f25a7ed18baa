/*
 * View holder for one row of the offline download list. It resolves all its child views once at
 * construction, so binding code can set them directly without repeated findViewById calls. Its
 * fields are package-private so the owning adapter can fill them.
 */
package com.torravik.movie.all.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torravik.movie.all.R;

final class OfflineDownloadHolder extends RecyclerView.ViewHolder {
	/**
	 * Kept for the owning adapter; nothing in this class reads it.
	 */
	final DownloadAdapter adapter;
    TextView contentView;
    ImageView downloadIcon;
    ImageView posterImage;
    ProgressBar progressBar;
    TextView sizeView;
    TextView speedView;
    TextView statusView;
    TextView titleView;
    ImageView playIcon;
    ImageView checkIcon;
    
    /**
     * Each lookup expects its id in the inflated row layout. A missing id leaves the field null,
     * and a view of the wrong type makes the cast throw ClassCastException.
     */
    public OfflineDownloadHolder(DownloadAdapter adapter2, View view) {
        super(view);
    	this.adapter = adapter2;
        this.checkIcon = (ImageView) view.findViewById(R.id.iv_check);
        this.posterImage = (ImageView) view.findViewById(R.id.iv_movie_img);
        this.playIcon = (ImageView) view.findViewById(R.id.iv_movie_play);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.contentView = (TextView) view.findViewById(R.id.tv_content);
        this.statusView = (TextView) view.findViewById(R.id.tv_download_status);
        this.sizeView = (TextView) view.findViewById(R.id.tv_movieSize);
        this.speedView = (TextView) view.findViewById(R.id.tv_downloadSpeed);
        this.downloadIcon = (ImageView) view.findViewById(R.id.iv_downloadIcon);
        this.progressBar = (ProgressBar) view.findViewById(R.id.pgb_cachePro);
    }
}
