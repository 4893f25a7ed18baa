/*
 * Crops the top of a bitmap, off the main thread, to the height passed to execute(). It then shows
 * the result in the detail screen's background image unless the screen is finishing.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.R;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * 后台把背景图裁成头部的高度（从顶上取），再放进背景图。
 */
class BackgroundCropTask extends AsyncTask<Integer, Void, Bitmap> {

	private final MovieDetailsActivity activity;
	private final Bitmap bitmap;

	BackgroundCropTask(MovieDetailsActivity activity, Bitmap bitmap, int height) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	protected Bitmap doInBackground(Integer... params) {
		// The height is held between 1 and the bitmap's height, because createBitmap rejects a
		// zero height or an area outside the source. Asking for 2000 on a 1200-tall image crops to
		// 1200.
		int height = Math.max(1, Math.min(bitmap.getHeight(), params[0]));
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), height);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		ImageView background = (ImageView) activity.findViewById(R.id.md_bg_image);
		if (background != null && !activity.isFinishing()) {
			background.setImageBitmap(result);
		}
	}
}
