/*
 * Decodes an image file off the main thread and, back on the main thread, shows it with MATRIX
 * scaling so the touch code's matrix controls placement. A missing path or a failed decode gives
 * null and keeps the current image.
 */
package com.torravik.movie.yod_v3.TouchView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

/** 在后台读本地图片文件，读到后显示在 FileTouchImageView 里（读不到时保留默认图） */
final class FileImageTask extends AsyncTask<String, Void, Bitmap> {

	private final FileTouchImageView view;

	FileImageTask(FileTouchImageView view) {
		this.view = view;
	}

	@Override
	protected Bitmap doInBackground(String... paths) {
		return paths.length == 0 || paths[0] == null ? null : BitmapFactory.decodeFile(paths[0]);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			view.imageView.setScaleType(ImageView.ScaleType.MATRIX);
			view.imageView.setImageBitmap(bitmap);
		}
	}
}
