/*
 * Draws a vertical slider with a status icon at the top, a gray track, a white filled segment and
 * a thumb, and turns vertical touches into an integer progress of two pixels per step. Progress
 * grows upward from topY, the thumb's lowest center, which onSizeChanged sets from the view
 * height. setProgress and onTouchEvent each keep thumbY and progress in step. Touches over the
 * icon go to the listener's onTopTouched instead of moving the thumb, and touch-driven changes are
 * reported through onProgressChanged.
 */
package com.jalrivia.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalrivia.playerui.DrawableIds;

public class MyVerticalProgressBar extends View {

	private static final String TAG = MyVerticalProgressBar.class
			.getSimpleName();
	private Bitmap thumbBitmap;

	private Bitmap emptyIconBitmap;

	private Bitmap progressIconBitmap;
	private Paint thumbPaint;
	private Paint emptyIconPaint;
	private Paint progressIconPaint;
	private Paint grayLinePaint;
	private Paint whiteLinePaint;
	private int thumbY;
	private int topY;
	private int progress;

	/**
	 * Set from the empty icon's height each time an instance is built; being static, it holds the
	 * value from the most recently built instance.
	 */
	public static int knobHeight;
	/**
	 * Cleared by disable(); when false, onDraw skips the icon but still draws the track and thumb.
	 */
	private boolean iconVisible = true;
	public MyVerticalProgressBar(Context context) {
		super(context);
		init(context);
	}

	public MyVerticalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private Context context;
	private void init(Context context) {
		requestFocus();
		this.context = context;
		this.setBackgroundResource(DrawableIds.progressBarBackground);
		thumbBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableIds.progressThumb);
		emptyIconBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableIds.progressEmptyIcon);
		progressIconBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableIds.progressIcon);
		thumbPaint = new Paint();
		thumbPaint.setAntiAlias(true);
		
		emptyIconPaint = new Paint();
		emptyIconPaint.setAntiAlias(true);
		
		progressIconPaint = new Paint();
		progressIconPaint.setAntiAlias(true);

		grayLinePaint = new Paint();
		grayLinePaint.setAntiAlias(true);
		grayLinePaint.setColor(Color.GRAY);
		grayLinePaint.setStrokeWidth(3f);

		whiteLinePaint = new Paint();
		whiteLinePaint.setAntiAlias(true);
		whiteLinePaint.setColor(Color.WHITE);
		whiteLinePaint.setStrokeWidth(3f);

		knobHeight = emptyIconBitmap.getHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (thumbBitmap != null) {
			// Ignores the parent's measure specs: width is 60dp and height is a quarter of the
			// screen height plus 70 pixels plus the thumb and icon heights, the 70 matching the
			// two 35-pixel gaps used in onDraw and onTouchEvent.
			setMeasuredDimension(DensityUtil.dp2px(context, 60),(int)( DensityUtil.getScreenHeight(context) *0.25)+70+thumbBitmap.getHeight()+emptyIconBitmap.getHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The gray line spans the whole track from 35 pixels below the icon down to topY; the
		// white line drawn next covers only topY up to the thumb, so the filled part is the lower
		// one.
		canvas.drawLine((getWidth() - 2) / 2, emptyIconBitmap.getHeight()+35,
				(getWidth() - 2) / 2, topY, grayLinePaint);
		canvas.drawLine((getWidth() - 2) / 2, topY, (getWidth() - 2) / 2, thumbY,
				whiteLinePaint);
		canvas.drawBitmap(thumbBitmap,
				(getWidth() - thumbBitmap.getWidth()) / 2, thumbY - thumbBitmap.getHeight() / 2,
				thumbPaint);
		if(iconVisible){
			// The icon choice depends only on progress being exactly zero; any other value,
			// including a negative one passed to setProgress, shows the progress icon.
			if (progress == 0) {
				canvas.drawBitmap(emptyIconBitmap,
						(getWidth() - emptyIconBitmap.getWidth()) / 2,emptyIconBitmap.getHeight()/2-20,
						emptyIconPaint);
			} else {
				canvas.drawBitmap(progressIconBitmap,
						(getWidth() - progressIconBitmap.getWidth()) / 2,progressIconBitmap.getHeight()/2-20,
						progressIconPaint);
			}
		}
		

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			
			// a touch on the icon at the top is reported instead of moving the thumb
			boolean b = event.getY() < emptyIconBitmap.getHeight();
			if(b){
				if(progressListener!=null){
					progressListener.onTopTouched();
				}
				break;
			}
			
			thumbY = (int) event.getY();
			
			// Clamps the thumb center between the bottom limit, equal to topY, and half a thumb
			// plus 35 below the icon. Example: height 500, thumb 40, icon 60 give a range of 115
			// to 445, so progress runs 0 to 165; a touch at y 300 gives (445 - 300) / 2 = 72.
			if (thumbY > getHeight() - thumbBitmap.getHeight() / 2-35) {
				thumbY = getHeight() - thumbBitmap.getHeight() / 2-35;
			} else if (thumbY < (thumbBitmap.getHeight() / 2+35+emptyIconBitmap.getHeight())) {
				thumbY = thumbBitmap.getHeight() / 2+35+emptyIconBitmap.getHeight();

			}
			// two pixels per progress step
			progress = (topY - thumbY) / 2;
			
			if (progressListener != null) {
				progressListener.onProgressChanged(progress);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:

			break;
		}
		// Returns true for every action so the view keeps receiving MOVE events after DOWN.
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// topY is the lowest thumb center and the zero point of progress; thumbY is then rebuilt
		// from the stored progress, so a value set before layout, while topY was still 0, lands in
		// the right place once the size is known.
		topY = h - thumbBitmap.getHeight() / 2-35;
		thumbY = h - thumbBitmap.getHeight() / 2-35;
		thumbY = topY - progress * 2;
		invalidate();
	}

	public final void setProgress(int progress) {
		// No clamping: the value is stored as given and the thumb is placed two pixels per step
		// above topY.
		this.progress = progress;
		thumbY = topY - progress * 2;
		invalidate();
	}

	private ProgressChangeListener progressListener;

	public final void setProgressListener(ProgressChangeListener listener) {
		// A null argument is ignored, so once a listener is set it cannot be removed through this
		// method.
		if (listener != null) {
			progressListener = listener;
		}
	}
	public final void disable(){
		this.iconVisible = false;
	}

}
