/*
 * An image loader listener that replaces a loaded image in an ImageView with a circular copy;
 * getInstance creates one shared instance lazily and hands it out.
 */
package com.torravik.movie.yod_v3.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载完成后把它裁成圆形再显示（头像）。
 */
public class RoundImageListener extends SimpleImageLoadingListener {

	private static RoundImageListener instance;

	public static RoundImageListener getInstance() {
		if (instance == null) {
			instance = new RoundImageListener();
		}
		return instance;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null && view instanceof ImageView) {
			((ImageView) view).setImageBitmap(toRound(loadedImage));
		}
	}

	static Bitmap toRound(Bitmap src) {
		// The circle fits the shorter side; for example, a 200x120 bitmap gives a 120x120 output
		// with a radius of 60.
		int size = Math.min(src.getWidth(), src.getHeight());
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The CLAMP shader paints the source from its top-left corner, so a non-square image shows
		// its left or top part inside the circle.
		paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return out;
	}
}
