/*
 * Variant of UrlTouchImageView whose displayImage passes the given file path to a new
 * FileImageTask bound to this view, instead of going through the shared image loader.
 */
package com.torravik.movie.yod_v3.TouchView;

import android.content.Context;
import android.util.AttributeSet;

public class FileTouchImageView extends UrlTouchImageView {

	public FileTouchImageView(Context context) {
		super(context);

	}

	public FileTouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void displayImage(final String filePath) {
		FileImageTask asyncTaskLoader = new FileImageTask(this);
		asyncTaskLoader.execute(filePath);
	}

}
