/*
 * Places children in lines that wrap when the next child would pass the available size, running
 * horizontally or vertically by the orientation attribute. onMeasure does all the placement,
 * working in a frame where width runs along a line, and stores each child's position in its
 * FlowLayout$LayoutParams. onLayout only applies those stored positions, so it depends on a
 * measure pass first. A child's own spacing wins over the layout-wide attributes, and debugDraw
 * overlays spacing arrows and line-break marks.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torravik.movie.all.R;

public class FlowLayout extends ViewGroup {
	/**
	 * Any orientation value other than LinearLayout.HORIZONTAL is treated as vertical.
	 */
	private int horizontalSpacing = 0, verticalSpacing = 0, orientation = 0;
	private boolean debugDraw = false;

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new FlowLayout$LayoutParams();
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new FlowLayout$LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new FlowLayout$LayoutParams(p);
	}

	public FlowLayout(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Available sizes exclude padding, so the wrap test compares content positions only.
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
				- getPaddingRight() - getPaddingLeft();
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
				- getPaddingTop() - getPaddingBottom();
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		// Only the along-line spec matters; copying it lets the loop treat width as along the
		// line, so for vertical layouts sizeWidth becomes the available height.
		if (orientation == LinearLayout.HORIZONTAL) {
			modeHeight = modeWidth;
			sizeHeight = sizeWidth;
		} else {
			modeWidth = modeHeight;
			sizeWidth = sizeHeight;
		}

		// "Width" runs along a line and "height" across lines; both are
		// swapped for the vertical orientation.
		int cursor = 0, lineHeight = 0, lineSize = 0, sumWidth = 0, sumHeight = 0, totalHeight = 0, eleWidth, eleHeight, eleHSpacing, eleVSpacing, lineEnd;
		boolean newLine;

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				FlowLayout$LayoutParams lp = (FlowLayout$LayoutParams) child.getLayoutParams();
				// Each child is measured against the whole spec minus padding, not against the
				// space left on the current line.
				child.measure(getChildMeasureSpec(widthMeasureSpec,
						getPaddingLeft() + getPaddingRight(), lp.width),
						getChildMeasureSpec(heightMeasureSpec,
								getPaddingTop() + getPaddingBottom(), lp.height));

				eleHSpacing = lp.hasHorizontalSpace()
						? lp.horizontalSpace : horizontalSpacing;
				eleVSpacing = lp.hasVerticalSpace() ? lp.verticalSpace
						: verticalSpacing;

				eleWidth = child.getMeasuredWidth();
				eleHeight = child.getMeasuredHeight();
				// For vertical layouts, sizes and spacings are swapped so the same line arithmetic
				// applies.
				if (orientation != LinearLayout.HORIZONTAL) {
					int tmp = eleHSpacing;
					eleHSpacing = eleVSpacing;
					eleVSpacing = tmp;
					tmp = eleWidth;
					eleWidth = eleHeight;
					eleHeight = tmp;
				}

				// The wrap test uses the child's end without its trailing spacing: with sizeWidth
				// 300 and cursor 220, an 80-wide child ends at 300 and still fits.
				lineEnd = cursor + eleWidth;
				cursor = lineEnd + eleHSpacing;
				// An UNSPECIFIED along-line mode never wraps, except where a child sets newLine.
				newLine = lp.newLine
						|| (modeWidth != MeasureSpec.UNSPECIFIED && lineEnd > sizeWidth);
				// On a new line, the previous line's height (including its spacing) is added to
				// sumHeight, and the child starts at offset 0.
				if (newLine) {
					lineSize = eleHeight;
					cursor = eleWidth + eleHSpacing;
					sumHeight += lineHeight;
					lineEnd = eleWidth;
					lineHeight = eleHeight + eleVSpacing;
				} else {
					// lineHeight includes vertical spacing for the next line's offset, while
					// lineSize holds the tallest child alone, so the last line adds no trailing
					// spacing.
					lineHeight = Math.max(lineHeight,
							eleHeight + eleVSpacing);
				}
				lineSize = Math.max(lineSize, eleHeight);

				// lineEnd - eleWidth is the child's start along the line; the vertical case swaps
				// it onto the y axis.
				if (orientation == LinearLayout.HORIZONTAL) {
					lp.setPosition(getPaddingLeft() + lineEnd - eleWidth,
							getPaddingTop() + sumHeight);
				} else {
					lp.setPosition(getPaddingLeft() + sumHeight,
							getPaddingTop() + lineEnd - eleWidth);
				}
				sumWidth = Math.max(sumWidth, lineEnd);
				// Running total: the completed lines plus the tallest child of the current line.
				totalHeight = sumHeight + lineSize;
			}
		}

		// Along-line and across-line totals are mapped back to width and height, and resolveSize
		// applies the parent's limits.
		if (orientation == LinearLayout.HORIZONTAL) {
			setMeasuredDimension(
					resolveSize(sumWidth + getPaddingLeft() + getPaddingRight(),
							widthMeasureSpec),
					resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(),
							heightMeasureSpec));
		} else {
			setMeasuredDimension(
					resolveSize(totalHeight + getPaddingLeft() + getPaddingRight(),
							widthMeasureSpec),
					resolveSize(sumWidth + getPaddingTop() + getPaddingBottom(),
							heightMeasureSpec));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			FlowLayout$LayoutParams lp = (FlowLayout$LayoutParams) child.getLayoutParams();

			// Stored positions are already relative to this view, so the left and top arguments
			// are not needed.
			child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y
					+ child.getMeasuredHeight());
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean moreDraw = super.drawChild(canvas, child, drawingTime);
		// Paints are created on every child draw while debugDraw is on.
		if (debugDraw) {
			Paint horzSpace = FlowLayout.createPaint(Color.YELLOW);
			Paint vertSpace = FlowLayout.createPaint(Color.GREEN);
			Paint newLine = FlowLayout.createPaint(Color.RED);
			float x, y;

			FlowLayout$LayoutParams lp = (FlowLayout$LayoutParams) child.getLayoutParams();
			// The per-child spacing arrow is drawn in yellow, otherwise the layout spacing arrow
			// in green; each is a line plus two 4 px head strokes.
			if (lp.horizontalSpace > 0) {
				x = child.getRight();
				y = child.getTop() + child.getHeight() / 2f;
				canvas.drawLine(x, y, x + lp.horizontalSpace, y, horzSpace);
				canvas.drawLine(x + lp.horizontalSpace - 4, y - 4, x
						+ lp.horizontalSpace, y, horzSpace);
				canvas.drawLine(x + lp.horizontalSpace - 4, y + 4, x
						+ lp.horizontalSpace, y, horzSpace);
			} else if (horizontalSpacing > 0) {
				x = child.getRight();
				y = child.getTop() + child.getHeight() / 2f;
				canvas.drawLine(x, y, x + horizontalSpacing, y, vertSpace);
				canvas.drawLine(x + horizontalSpacing - 4, y - 4, x
						+ horizontalSpacing, y, vertSpace);
				canvas.drawLine(x + horizontalSpacing - 4, y + 4, x
						+ horizontalSpacing, y, vertSpace);
			}

			if (lp.verticalSpace > 0) {
				x = child.getLeft() + child.getWidth() / 2f;
				y = child.getBottom();
				canvas.drawLine(x, y, x, y + lp.verticalSpace, horzSpace);
				canvas.drawLine(x - 4, y + lp.verticalSpace - 4, x, y
						+ lp.verticalSpace, horzSpace);
				canvas.drawLine(x + 4, y + lp.verticalSpace - 4, x, y
						+ lp.verticalSpace, horzSpace);
			} else if (verticalSpacing > 0) {
				x = child.getLeft() + child.getWidth() / 2f;
				y = child.getBottom();
				canvas.drawLine(x, y, x, y + verticalSpacing, vertSpace);
				canvas.drawLine(x - 4, y + verticalSpacing - 4, x, y
						+ verticalSpacing, vertSpace);
				canvas.drawLine(x + 4, y + verticalSpacing - 4, x, y
						+ verticalSpacing, vertSpace);
			}

			// A forced line break is marked by a short red tick across the child's leading edge.
			if (lp.newLine) {
				if (orientation == LinearLayout.HORIZONTAL) {
					x = child.getLeft();
					y = child.getTop() + child.getHeight() / 2f;
					canvas.drawLine(x, y - 6, x, y + 6, newLine);
				} else {
					x = child.getLeft() + child.getWidth() / 2f;
					y = child.getTop();
					canvas.drawLine(x - 6, y, x + 6, y, newLine);
				}
			}
		}

		return moreDraw;
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Params of any other type are replaced through generateLayoutParams(p), which keeps only
		// width and height.
		return p instanceof FlowLayout$LayoutParams;
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FlowLayout);
		try {
			// Positional indices 0 to 3 must follow the attribute order of the FlowLayout
			// styleable.
			horizontalSpacing = a.getDimensionPixelSize(0, 0);
			verticalSpacing = a.getDimensionPixelSize(1, 0);
			orientation = a.getInteger(2, LinearLayout.HORIZONTAL);
			debugDraw = a.getBoolean(3, false);
		} finally {
			a.recycle();
		}
	}

	/**
	 * Debug stroke: antialiased, 2 px wide.
	 */
	private static Paint createPaint(int color) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStrokeWidth(2);
		return paint;
	}
}
