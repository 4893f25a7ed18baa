/*
 * An ImageView that plays a raw resource as an animation when Movie can decode it. The resource
 * comes from either the layout attribute's resource id or setImageResource. Both paths decode the
 * stream and record a size; unless looping is set, they also load a play-button bitmap and
 * register the view as its own click listener. onDraw then loops the movie forever, plays it once
 * per trigger, or shows frame 0 with the play button centred. onMeasure forces the recorded movie
 * size.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.torravik.movie.all.R;
import com.torravik.movie.yod_v3.activity.MovieDetailPhotoActivity;

import java.io.InputStream;
import java.lang.reflect.Field;

public class PowerImageView extends ImageView implements View.OnClickListener {
	
	public PowerImageView(Context context) {
		super(context);
	}

	public PowerImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private boolean isAnimationPending;
	
	@Override
	public void setImageResource(int resId) {
		// This is set before decoding, so a movie set through this method plays through once on
		// its first draw instead of opening on the play button. The constructor path does not set
		// it.
		isAnimationPending = true;
		if(resId != 0){
			InputStream stream = getResources().openRawResource(resId);
			movie = Movie.decodeStream(stream);
			if (movie != null) {
				Bitmap bitmap = BitmapFactory.decodeStream(stream);
				movieWidth = bitmap.getWidth();
				movieHeight = bitmap.getHeight();
				bitmap.recycle();
				
				// looping is read at this point, so enableLooping must come before the resource is
				// set if the play button and click listener are to be skipped.
				if (!looping) {
					playButtonBitmap = BitmapFactory.decodeResource(getResources(), 2130838170);
					this.setOnClickListener(this);
				}
			}
		}
		super.setImageResource(resId);
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		// The size is taken from the bitmap only while the static
		// MovieDetailPhotoActivity.isSharePhoto flag is true; otherwise the earlier values stay.
		if (MovieDetailPhotoActivity.isSharePhoto){
			movieWidth = bm.getWidth();
			movieHeight = bm.getHeight();
		}
		super.setImageBitmap(bm);
	}

	public PowerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PowerImageView);
		// Attribute index 0 holds the looping flag; it is read before the helper below recycles the array.
		looping = array.getBoolean(0, false);
		// The helper also recycles the array, so every attribute must be read before this call. A
		// result of 0 skips movie loading.
		int resId = getTypedArrayResourceId(array);

		if (resId != 0) {
			InputStream stream = getResources().openRawResource(resId);
			movie = Movie.decodeStream(stream);
			if (movie != null) {
				Bitmap bitmap = BitmapFactory.decodeStream(stream);
				movieWidth = bitmap.getWidth();
				movieHeight = bitmap.getHeight();
				bitmap.recycle();

				if (!looping) {
					playButtonBitmap = BitmapFactory.decodeResource(getResources(), 2130838170);
					this.setOnClickListener(this);
				}
			}
		}
	}

	// reads the resource id of the last value held by the TypedArray and recycles it
	private static int getTypedArrayResourceId(TypedArray array) {
		try {
			// Reflection on TypedArray's private mValue. If the field is missing or cannot be
			// read, the exception is printed and 0 is returned.
			Field field = TypedArray.class.getDeclaredField("mValue");
			field.setAccessible(true);
			TypedValue value = (TypedValue) field.get(array);
			return value.resourceId;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (array != null) {
				array.recycle();
			}
		}
		return 0;
	}

	public Movie movie;
	public int movieWidth;
	public int movieHeight;
	private long animationStartTime;
	private boolean looping;
	private Bitmap playButtonBitmap;

	public final void enableLooping() {
		this.looping = true;
	}

	@Override
	public void onClick(View v) {
		// Only a click on a view with this view's id restarts playback. invalidate brings onDraw
		// back so the movie plays once.
		if (v.getId() == this.getId()) {
			isAnimationPending = true;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			super.onDraw(canvas);
		} else if (looping) {
			drawMovie(canvas);
			invalidate();
		} else {
			if (isAnimationPending) {
				if (drawMovie(canvas)) {
					isAnimationPending = false;
				}
				invalidate();
			} else {
				movie.setTime(0);
				movie.draw(canvas, 0f, 0f);
				// Centres the button within the recorded movie size. For example, a 300 by 200
				// movie and a 60 by 60 button put it at (120, 70).
				int x = (movieWidth - playButtonBitmap.getWidth()) / 2;
				int y = (movieHeight - playButtonBitmap.getHeight()) / 2;
				canvas.drawBitmap(playButtonBitmap, x, y, null);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (movie != null) {

			// The size ImageView computed is replaced with the movie's raw pixel size, whatever
			// the parent's measure specs allowed.
			widthMeasureSpec = movieWidth;
			heightMeasureSpec = movieHeight;
			setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		}
	}

	private boolean drawMovie(Canvas canvas) {
		final long curTime = SystemClock.uptimeMillis();
		if (animationStartTime == 0) {
			animationStartTime = curTime;
		}
		int duration = movie.duration();
		if (duration == 0) {
			// A reported duration of 0 is treated as 1000 ms, so the modulo below never divides by
			// zero.
			duration = 1000;
		}
		// This is the offset within the current cycle. For example, 2500 ms after the start with a
		// 1000 ms duration gives frame time 500.
		int relTime = (int) ((curTime - animationStartTime) % duration);
		movie.setTime(relTime);
		// The frame is drawn at 2.2 times its size from the canvas origin.
		canvas.scale(2.2f, 2.2f);
		movie.draw(canvas, 0f, 0f);

		boolean isFinished = false;
		// Once a full duration has passed, the start time is cleared so the next call begins a new
		// cycle. Returning true tells onDraw that a one-shot play has finished.
		if (curTime - animationStartTime >= duration) {
			animationStartTime = 0;
			isFinished = true;
		}

		return isFinished;
	}
}
