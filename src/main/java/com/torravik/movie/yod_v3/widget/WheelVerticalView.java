/*
 * A vertical wheel picker built on AbstractWheelView. Items sit in a vertical LinearLayout that is
 * scrolled and drawn into an offscreen bitmap each frame. An alpha-only gradient shader keeps the
 * centre row opaque and fades the rows above and below it. Two selection dividers frame the centre
 * row, and edge shadows sit under everything. The item height is taken from the first child and
 * cached; it drives measuring, scrolling and the gradient bands.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torravik.movie.all.R;

public class WheelVerticalView extends AbstractWheelView {
    private static int instanceCounter = -1;   
    /**
     * Each instance takes the next number from the static counter, so the first one is named "#0".
     */
    private final String instanceName = WheelVerticalView.class.getName() + " #" + (++instanceCounter);
       
    /**
     * Black colours whose alpha falls step by step, used for both edge shadows: from the top edge
     * downward and from the bottom edge upward.
     */
    private static final int[] SHADOW_COLORS = new int[] {
            0x45000000, 0x25000000, 0x05000000
    };
    
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    protected int shadowHeight;
    private int cachedItemSize = 0;

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 2130771968);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
	protected final void initAttributes(AttributeSet attrs, int defStyle) {
        super.initAttributes(attrs, defStyle);
        
        // The shadows are built only when missing, so a repeated call keeps the existing
        // drawables.
        if (topShadow == null){
        	topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
        }
        if (bottomShadow == null){
        	bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);
        }
        
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WheelVerticalView, defStyle, 0);
        // Index 0 of the styleable gives the divider thickness, 2px by default.
        shadowHeight = typedArray.getDimensionPixelSize(0, 2);
        typedArray.recycle();
    }

    @Override
	public final void updateShadowGradient(float gradientValue) {
    	Shader newShader;
		int height = this.getMeasuredHeight();
		int itemSize = getItemSize();
		// Example: height 300 and item 60 give out 0.2, so the opaque centre band runs from 0.4 to
		// 0.6 of the height.
		float out = (float) itemSize / height;
		float top = (1f - out) / 2f;
		float bottom = (1f + out) / 2f;
		// At full strength (gradientValue 1), topDelta becomes 255 and bottomDelta 0; at 0 both
		// equal dimmedAlpha.
		float topDelta = (float) dimmedAlpha * (1 - gradientValue);
		float bottomDelta = (float) dimmedAlpha * (1 - gradientValue);
		topDelta += 255 * gradientValue;
		if (visibleItems == 2) {
			// Shifting left by 24 places the value in the alpha byte and leaves the RGB channels
			// at zero.
			int topColor = Math.round(topDelta) << 24;
			int bottomColor = Math.round(bottomDelta) << 24;
			int[] topColors = {bottomColor, topColor, 0xFF000000, 0xFF000000, topColor, bottomColor};
			float[] topPositions = {0.0f, top, top, bottom, bottom, 1.0f};
			newShader = new LinearGradient(0, 0, 0, height, topColors, topPositions, Shader.TileMode.CLAMP);
		} else {

			// The outer band is three items tall; with out 0.2, outTop is 0.2 and outBottom 0.8.
			float outTop = (1f - 3f * out) / 2f;
			float outBottom = (1f + 3f * out) / 2f;
			// In that example at full strength: 255 × 0.2 / 0.4 = 127.5, which rounds to 128 for
			// the second-row alpha.
			float secondDelta = 255f * outTop / top * gradientValue;
			int topColor = Math.round(topDelta) << 24;
			int bottomColor = Math.round(bottomDelta + secondDelta) << 24;
			int secondColor = Math.round(secondDelta) << 24;
			int[] ALPHA_CHANNEL = {0x00000000, secondColor, bottomColor, topColor, 0xFF000000, 0xFF000000, topColor, bottomColor, secondColor, 0x00000000};
			// Each stop appears twice, which makes the alpha jump sharply at the band edges
			// instead of blending; outside the outer band it fades to fully transparent.
			float[] ALPHA_CHANNEL_HEIGHT = {0f, outTop, outTop, top, top, bottom, bottom, outBottom, outBottom, 1.0f};
			newShader = new LinearGradient(0, 0, 0, height, ALPHA_CHANNEL, ALPHA_CHANNEL_HEIGHT, Shader.TileMode.CLAMP);
		}
		spinPaint.setShader(newShader);
		invalidate();
	}

	@Override
	protected final WheelAdapterView createAdapter(ItemsAdapter adapter) {
		return new WheelItemsAdapter(getContext(), adapter);
	}
	
	@Override
	protected final float getEventPosition(final MotionEvent event) {
		return event.getY();
	}

	@Override
	protected final int getViewSize() {
		return this.getHeight();
	}
	
	@Override
	protected final int getItemSize() {
		// Once a non-zero child height is cached, it is never measured again, even if the items
		// change. A zero height is not cached, so the next call looks again.
		if (cachedItemSize != 0) {
			return cachedItemSize;
		}
		if (itemsLayout == null || itemsLayout.getChildAt(0) == null) {
			// With no child yet, the height is split evenly, e.g. 300 / 5 visible items = 60.
			return getHeight() / visibleItems;
		}
		cachedItemSize = itemsLayout.getChildAt(0).getMeasuredHeight();
		return cachedItemSize;
	}
	
    @Override
	protected final void createItemsLayout() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(this.getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }
	
	@Override
	protected final void layoutItemsLayout() {
		itemsLayout.layout(0, 0, this.getMeasuredWidth() - itemsPadding * 2, this.getMeasuredHeight());
	}

	@Override
	protected final void measureItemsLayout() {
		itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The width is exact, minus padding on both sides; the height is unspecified, so the
		// column takes its full natural height.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(this.getWidth() - itemsPadding * 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
        int width, height;
		
		// Items are rebuilt first so the layout has children to measure.
		rebuildItems();
		itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The first pass is unconstrained, only to learn the natural width of the column.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int w = itemsLayout.getMeasuredWidth();
		
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			// If the width is not exact, it is the natural width plus padding, raised to the
			// minimum and capped by an AT_MOST limit.
			width = w + itemsPadding * 2;
			width = Math.max(width, getSuggestedMinimumWidth());
			
			if (widthMode == MeasureSpec.AT_MOST && widthSize < width) {
				width = widthSize;
			}
		}
		
		// A second pass fixes the children to the final inner width before getItemSize reads their
		// height.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(width - itemsPadding * 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			// itemOffsetPercent / 100 is integer division, so 50 subtracts nothing: 60 × (5 − 0) =
			// 300.
			height = getItemSize() * (visibleItems - itemOffsetPercent/100);
			height = Math.max(height, getSuggestedMinimumHeight());
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		
		setMeasuredDimension(width, height);
	}
	
	@Override
	protected final void drawWheel(Canvas canvas) {
		// The gradient is rebuilt at full strength on every frame before it is drawn.
		updateShadowGradient(1f);
		
		canvas.save();
		
		int width = this.getMeasuredWidth();
		int height = this.getMeasuredHeight();
		int itemSize = this.getItemSize();
		
		// Both bitmaps are cleared first so no pixels remain from the previous frame.
		spinBitmap.eraseColor(Color.TRANSPARENT);
		Canvas scalingCanvas = new Canvas(spinBitmap);
		// A separate canvas on the same bitmap keeps the shadow rectangle free of the translation
		// applied to scalingCanvas.
		Canvas shadowsCanvas = new Canvas(spinBitmap);
		
		int pixelsX = 0;
		int pixelsY = tagNames - loadMovieDetail;
		// The row index difference times the item size, plus half the gap between item and view:
		// with a difference of 2, item 60 and height 300, this gives 120 − 120 = 0, so row 2 lands
		// at 120–180, the centre band; scrollOffset then shifts it while dragging.
		pixelsY = pixelsY * itemSize + (itemSize - this.getHeight()) / 2;
		
		scalingCanvas.translate(itemsPadding + pixelsX, -pixelsY + scrollOffset);
		itemsLayout.draw(scalingCanvas);
		
		separatorsBitmap.eraseColor(Color.TRANSPARENT);
		Canvas viewportCanvas = new Canvas(separatorsBitmap);
		
		
		if (selectionDivider != null) {
			int left = 0;
			int  right = width;
			
			int center = this.getHeight();
			// Despite its name, center holds the full height. Example: (300 − 60 − 2) / 2 = 119,
			// so the dividers cover 119–121 and 179–181 and straddle the centre row's edges.
			int top =  (center - itemSize - shadowHeight) / 2;
			int bottom = top + shadowHeight;
			selectionDivider.setBounds(left, top, right, bottom);
			selectionDivider.draw(viewportCanvas);
			
			top = top + itemSize;
			bottom = bottom + itemSize;
			selectionDivider.setBounds(left, top, right, bottom);
			selectionDivider.draw(viewportCanvas);
		}
		
		// The gradient-shaded rectangle is laid over the drawn items in spinBitmap, and the
		// separator paint is laid over the dividers.
		shadowsCanvas.drawRect(0, 0, width, height, spinPaint);
		viewportCanvas.drawRect(0, 0, width, height, separatorsPaint);
		
		// The shadows go straight onto the view canvas before the two bitmaps, so items and
		// dividers are drawn on top of them.
		topShadow.setBounds(0, 0, this.getWidth(), this.getHeight() / 2);
		topShadow.draw(canvas);
		
		bottomShadow.setBounds(0, this.getHeight()/2, this.getWidth(), this.getHeight());
		bottomShadow.draw(canvas);
		
		canvas.drawBitmap(spinBitmap, 0, 0, null);
		canvas.drawBitmap(separatorsBitmap, 0, 0, null);
		
		canvas.restore();
	}
	
}
