/*
 * Image view that draws a text label centred over a drawable: seat_num_sel while it has text,
 * seat_num_un while the text is empty.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torravik.movie.all.R;

public class MyTextableImageView extends ImageView {

	private Paint textPaint;
	private int size;
	private String text = "";

	public MyTextableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(4);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(45);

		setImageResource(R.drawable.seat_num_sel);
	}

	/**
	 * Empty or null text is ignored, so this method cannot clear a label once it is set.
	 */
	public final void setText(String text) {
		if (!TextUtils.isEmpty(text)) {
			this.text = text;
			this.invalidate();
		}
	}

	/**
	 * size is half the side length: the parent must use RelativeLayout.LayoutParams, and size 30
	 * makes the view 60 px square.
	 */
	public final void setSize(int size) {
		this.size = size;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
		params.width = size * 2;
		params.height = size * 2;
		this.setLayoutParams(params);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (!TextUtils.isEmpty(text)) {
			setImageResource(R.drawable.seat_num_sel);
		} else {
			setImageResource(R.drawable.seat_num_un);
		}

		// x is size minus half the text width, which centres the text horizontally; the baseline
		// sits 15 px below the centre.
		canvas.drawText(text, size - textPaint.measureText(text) / 2, size + 15, textPaint);
	}
}
