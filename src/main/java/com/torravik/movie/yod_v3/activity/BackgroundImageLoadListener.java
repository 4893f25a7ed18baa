/*
 * When the image loader finishes the background download, passes a non-null bitmap to
 * MovieDetailsActivity.startBackgroundCrop. Failed or cancelled loads fall through to
 * SimpleImageLoadingListener's empty methods.
 */
package com.torravik.movie.yod_v3.activity;

import android.graphics.Bitmap;
import android.view.View;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 背景图下载好后按头部的高度裁剪。
 */
class BackgroundImageLoadListener extends SimpleImageLoadingListener {

	private final MovieDetailsActivity activity;

	BackgroundImageLoadListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			MovieDetailsActivity.startBackgroundCrop(activity, loadedImage);
		}
	}
}
