/*
 * Wraps a TouchImageView in a RelativeLayout so callers only pass an image URI: initViews builds
 * an inner container holding the image view, and displayImage hands the URI to
 * BaseActivity.displayImage with this view's loader options. An optional caption TextView is
 * created on the first setCaption call and placed under the image. Touch listeners are taken from
 * static fields of three activities when the view is constructed.
 */
package com.torravik.movie.yod_v3.TouchView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.activity.ArtistPhotoActivity;
import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.activity.InfomationPhotoAcitivity;
import com.torravik.movie.yod_v3.activity.MovieDetailPhotoActivity;

/**
 * UrlTouchImageView.java 
 * An encapsulated TouchImageView which is designed for easy use. 
 * This class provides one method displayImage(String url) 
 * that load an image from its url and display it in the TouchImageView. 
 */
public class UrlTouchImageView extends RelativeLayout {
	/**
	 * Created in initViews, so it is non-null for any fully constructed instance.
	 */
	protected TouchImageView imageView;
	/** Context obtained during construction */
	protected Context context;
	/**
	 * Stays null until the first setCaption call, which creates it once and reuses it afterwards.
	 */
	protected TextView hintView;
	/** Log tag */
	String logTag = "UrlTouchImageView";
	/** Display options for the image loader */
	public DisplayImageOptions displayOptions;
	private String caption;
	private RelativeLayout container;

	public UrlTouchImageView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public UrlTouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public final void setCaption(String caption){
		this.caption = caption;
		if(hintView == null){
			hintView = new TextView(context);
			hintView.setTextColor(context.getResources().getColor(R.color.theme_font_color_bar_title));
			hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_normal));
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Placement relies on the image view's id, which initViews sets to 11011 before this
			// can run.
			layoutParams.addRule(RelativeLayout.BELOW, imageView.getId());
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			layoutParams.setMargins(0, (int)context.getResources().getDimension(R.dimen.space_extralarge), 0, 0);
			hintView.setLayoutParams(layoutParams);
			container.addView(hintView);
		}
		hintView.setText(caption);
	}
	
	public final TouchImageView getImageView(){
		return imageView;
	}
	
	/**
	 * The listener is also stored on the image view's own field, so TouchImageView code can reach
	 * it directly as well as through the normal View callback.
	 */
	public final void setImageLongClickListener(final OnLongClickListener longClickListener){
		if(imageView != null){
			imageView.longClickListener = longClickListener;
			imageView.setOnLongClickListener(longClickListener);
		}
	}

	private void initViews() {
		container = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		container.setGravity(Gravity.TOP);
		this.addView(container, params);
		this.imageView = new TouchImageView(context);
		// Only listeners already stored in these static fields when this view is built get
		// registered; a listener assigned later is not added to this instance.
		if(InfomationPhotoAcitivity.touchListener != null){
			imageView.addListener(InfomationPhotoAcitivity.touchListener);
		}
		if(ArtistPhotoActivity.touchView != null){
			imageView.addListener(ArtistPhotoActivity.touchView);
		}
		if(MovieDetailPhotoActivity.touchListener != null){
			imageView.addListener(MovieDetailPhotoActivity.touchListener);
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		this.setGravity(Gravity.CENTER);
		imageView.setLayoutParams(layoutParams);
		imageView.setVisibility(View.VISIBLE);
		
		// Setting a bitmap here records nonzero bitmap width and height in TouchImageView, which
		// its onMeasure divides by to compute the fit scale.
		Bitmap defaultBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.default_image);
		imageView.setImageBitmap(defaultBitmap);
		// This replaces the MATRIX scale type TouchImageView sets in its own init, so the
		// placeholder fills the view until displayImage runs.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setId(11011);
		container.addView(imageView);
		// Empty or failed URIs fall back to the default drawable; images are cached in memory and
		// on disk, decoded as RGB_565, not rescaled by the loader, and the view is not reset
		// before loading.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.default_image)
		.showImageOnFail(R.drawable.default_image).cacheInMemory(true)
		.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.NONE).resetViewBeforeLoading(false)
		.build();
	}
	
	public void displayImage(String imageUri) {
		// Switching back to MATRIX is needed because TouchImageView positions and zooms the image
		// only through its drawing matrix.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		BaseActivity.displayImage(imageUri, imageView, displayOptions,null);
	}
}
