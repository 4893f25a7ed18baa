/*
 * Shared image-loading listener that marks the profile wallpaper as shown once a bitmap actually
 * arrives.
 */
package com.torravik.movie.yod_v3.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 个人中心的壁纸（网络图片）加载好后记下它已显示，点壁纸时就把它交给编辑页。
 */
public class ImageListenerHolder extends SimpleImageLoadingListener {

	/**
	 * Created lazily by the first getInstance call and shared by every caller after that.
	 */
	private static ImageListenerHolder instance;

	public static ImageListenerHolder getInstance() {
		if (instance == null) {
			instance = new ImageListenerHolder();
		}
		return instance;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A completed load that yields no bitmap leaves the flag unchanged, so only a real image
		// sets it.
		if (loadedImage != null) {
			PerInfoCenterActivity.wallpaperChanged = true;
		}
	}
}
