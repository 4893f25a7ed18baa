/*
 * Shows a one-week strip of day numbers kept in sync with a CoverFlow gallery. It draws the seven
 * list entries of the week that contains currentItem and places a seal bitmap over the selected
 * day. A tap maps its x position to a column and selects that entry in the gallery, and gallery
 * selections update currentItem in turn. setList supplies the entries, attachGallery binds the
 * gallery, and onSizeChanged computes startX and indicatorY, which both onDraw and onTouchEvent
 * rely on.
 */
package com.torravik.movie.all.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.hellocsl.twowaygallery.TwoWayAdapterView;
import com.hellocsl.twowaygallery.flow.CoverFlow;
import com.torravik.movie.all.R;
import com.torravik.movie.all.Styleables;
import com.torravik.movie.all.bean.IndicatorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Covert flow indicator
 */
public class CircleGalleryIndicator extends View implements OnGallerySelectListener {
    /**
     * Item list
     */
    private List<IndicatorBean> indicators = new ArrayList<>();
    private float radius;
    private int spacing;
    private boolean centered;
    private CoverFlow gallery;
    /**
     * Index into both the indicator list and the gallery; the week shown is the group of seven
     * that contains it.
     */
    private int currentItem;
    private Paint textPaint;
    /**
     * Horizontal width of one day column; it is fixed at five times the radius in the constructor.
     */
    private float dayWidth;
    private float indicatorY;
    /**
     * X position of the centre of the first day column, recomputed on each size change.
     */
    private float startX;
    /**
     * A square with side 2 * (radius + spacing), which is the same as the default measured content
     * height.
     */
    private Bitmap sealBitmap;
    private Paint bitmapPaint;
    private com.hellocsl.twowaygallery.e itemSelectedListener;

    /**
     * Position recorded at ACTION_DOWN, so that ACTION_UP can tell a tap from a drag.
     */
    private int downX;
    private int downY;

    public CircleGalleryIndicator(Context context) {
        this(context, null);
    }

    public CircleGalleryIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }


    public CircleGalleryIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor, resources and paints are not loaded; onDraw then returns early
        // because no gallery is bound.
        if (isInEditMode()) return;

        //Load Defaults
        Resources res = getResources();

        float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);

        boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
        int defaultSpacing = res.getDimensionPixelSize(R.dimen.size_6dp);

        //Retrieve styles attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.CirclePageIndicator, defStyle, 0);

        centered = typedArray.getBoolean(0, defaultCentered);
        radius = typedArray.getDimension(1, defaultRadius);

        spacing = typedArray.getDimensionPixelSize(2, defaultSpacing);
        typedArray.recycle();

        // For example, a radius of 6 px gives 30 px columns.
        dayWidth = radius * 5;

        sealBitmap = BitmapFactory.decodeResource(res, R.mipmap.seal_ico);
        // The cast applies to the sum before doubling, so radius 6.5 and spacing 6 give (int) 12.5
        // * 2 = 24.
        sealBitmap = Bitmap.createScaledBitmap(sealBitmap, (int) (radius + spacing) * 2, (int) (radius + spacing) * 2, true);

        textPaint = new Paint();
        // STROKE style draws the day numbers as outlined glyphs rather than filled ones.
        textPaint.setStyle(Paint.Style.STROKE);

        textPaint.setTextSize(res.getDimension(R.dimen.size_19dp));

        textPaint.setAntiAlias(true);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.red_af1e32));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);//Anti-sawtooth
        bitmapPaint.setFilterBitmap(true);//Bilinear filtering
        bitmapPaint.setDither(true);//dither
    }

    /**
     * Calendar draw
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while unbound, or when currentItem is past the end of the list, which
        // includes an empty list.
        if (gallery == null || currentItem >= indicators.size()) return;

        int pos = currentItem;

        // Rounds the position down to the start of its week; for example, position 10 gives week 1
        // and draws entries 7 to 13, stopping early at the end of the list.
        int week = pos / 7;
        int startDay = week * 7;
        for (int i = 0; i < 7; i++) {
            if (startDay + i >= indicators.size()) break;
            String mDay = indicators.get(startDay + i).getSelDay() + "";
            float x = startX + dayWidth * i;
            x -= textPaint.measureText(mDay) / 2;
            // ascent is negative, so subtracting half of ascent + descent centres the glyphs
            // vertically on indicatorY.
            float y = indicatorY - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(mDay, x, y, textPaint);
        }
        indicators.get(pos).toString();
        // The column comes from the current entry's getWeekday(), not from its offset within the
        // week. Subtracting radius + spacing (half the bitmap side) centres the seal on that
        // column.
        canvas.drawBitmap(sealBitmap, startX + dayWidth * indicators.get(pos).getWeekday() - radius - spacing, getPaddingTop(), bitmapPaint);

    }

    public List<IndicatorBean> getList() {
        return indicators;
    }

    /**
     * Replaces the reference without a redraw; getList returns this same list object.
     */
    public void setList(List<IndicatorBean> list) {
        this.indicators = list;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the view receives every event of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://Gets the starting point coordinates of the press
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP://The release is determined as a click-over rather than a slide
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();

                // Counts as a tap only if the finger moved less than 10 px on both axes.
                if (Math.abs(moveX - downX) < 10 && Math.abs(moveY - downY) < 10) {
                    performClick();

                    moveX = (moveX + downX) / 2;
                    int pos = currentItem;
                    int week = pos / 7;
                    int startDay = week * 7;
                    // Column index measured from the left edge of the first column. For example,
                    // with startX 15, radius 6, spacing 6 and dayWidth 30, a tap at x 50 gives (50
                    // - 3) / 30 = 1.56, which truncates to 1. A tap slightly left of the edge also
                    // truncates to 0, and columns past 7 map into the next week.
                    int currentSelect = (int) ((moveX - (startX - radius - spacing)) / dayWidth);
                    int toPos = currentSelect + startDay;

                    if (currentSelect >= 0) {
                        setCurrentItem(toPos);
                    }

                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return true;
    }

    /**
     * Bind covert flow
     */
    public final void attachGallery(CoverFlow gallery, int pos) {
        // The gallery must be bound first, because setCurrentItem ignores calls while no gallery
        // is set.
        setGallery(gallery);
        setCurrentItem(pos);
    }

    @Override
    public final void onGallerySelected(TwoWayAdapterView<?> parent, View view, int position, long id) {
        // The gallery has already moved, so only the index and the drawing are updated here,
        // without calling setSelection.
        currentItem = position;
        invalidate();
        if (itemSelectedListener != null) {
            itemSelectedListener.a(parent, view, position, id);
        }
    }

    /**
     * Bound events
     */
    public void setGallery(CoverFlow gallery) {
        // Rebinding the same gallery does nothing. Otherwise the old gallery's listener is
        // cleared. The new gallery must be non-null and must already have an adapter.
        if (this.gallery == gallery) {
            return;
        }
        if (this.gallery != null) {
            this.gallery.setOnItemSelectedListener(null);
        }
        if (gallery.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.gallery = gallery;
        this.gallery.setOnItemSelectedListener(this);
        invalidate();
    }

    /**
     * Event listener
     */
    public void setOnItemSelectedListener(com.hellocsl.twowaygallery.e listener) {
        this.itemSelectedListener = listener;
    }

    public void setCurrentItem(int item) {
        if (gallery == null) {
            Log.e("CircleGalleryIndicator", "ViewPager has not been bound.");
            return;
        }
        // Indexes at or past the end of the list are ignored, so the gallery and the strip stay
        // unchanged.
        if (item < indicators.size()) {
            gallery.setSelection(item);
            currentItem = item;
            invalidate();
        }
    }

    /**
     * Measurements
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;

        //Measure width
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY || gallery == null) {
            width = widthSize;
        } else {
            int count = gallery.getAdapter().getCount();
            // For example, 7 items with radius 6 give 84 + 36 + 1 = 121 px plus padding, which
            // AT_MOST then clamps to the available size.
            width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
            //Depending on the mode declaration
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        //measure height
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Matches the seal bitmap's side plus vertical padding; for example, radius 6 and
            // spacing 6 give 24 px.
            height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 2 * spacing);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only currentItem is restored, and the gallery's selection is not changed here.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentItem = savedState.currentItem;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentItem = currentItem;
        return savedState;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (centered) {
            // Centres the seven columns in the content area. For example, a width of 300 with no
            // padding and dayWidth 30 gives 15 + 150 - 105 = 60, so the column centres run from 60
            // to 240, an area spanning 45 to 255 around 150.
            startX = getPaddingLeft() + 0.5F * dayWidth + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0F - 7 * dayWidth / 2.0F;

        } else {
            startX = getPaddingLeft() + 0.5F * dayWidth;

        }
        // The vertical centre of the seal bitmap, since the bitmap is drawn from the top padding.
        indicatorY = getPaddingTop() + radius + spacing;
    }

    /**
     * Changes only the drawing offsets; dayWidth and the seal bitmap keep the radius they were
     * built with in the constructor, and no new layout is requested.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public float getRadius() {
        return radius;
    }


}
