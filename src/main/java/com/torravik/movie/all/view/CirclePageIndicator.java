/*
 * Draws a one-row strip of seven number slots for a bound ViewPager, with a circular icon that
 * slides between slots as the pages scroll. The constructor builds the icon once: it crops a
 * drawable to a centred square, scales it and masks it to a circle. onMeasure sets the slot
 * geometry (firstCenterX, centerY) that onDraw and onTouchEvent share. The ViewPager callbacks
 * update currentPosition and pageOffset and redraw, and each one is passed on to an optional
 * external listener. onDraw reloads the current and next IndicatorBean from list whenever the
 * position changes, and a tap converts its x position into a page index for setCurrentItem.
 */
package com.torravik.movie.all.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torravik.movie.all.R;
import com.torravik.movie.all.Styleables;
import com.torravik.movie.all.bean.IndicatorBean;

import java.util.ArrayList;
import java.util.List;

public class CirclePageIndicator extends View implements BannerPageListener {

    /**
     * 上次读取数据的页数，页数变化时重新读取当前页与下一页的数据
     */
    private int lastDrawnPosition = -1;
    /**
     * 一屏滑动完成后，当前位置
     */
    private int currentPosition;
    /**
     * 描述当前屏幕位置与偏移位置的值[0，1]
     */
    private float pageOffset;
    /**
     * 指示动画的起始位置的x坐标
     */
    private float firstCenterX;
    /**
     * 指示动画绘图在y轴的中心位置
     */
    private float centerY;
    /**
     * 日期圆形背景与半径，
     * 就是图标的半径大小（原本圆圈的半径）
     */
    private float radius;
    //两个图标之间的间距
    private float spacing;
    //当前状态
    private int scrollState;
    //选中日期圆圈
    private Bitmap indicatorBitmap;
    //日期文字，红色
    private Paint textPaint;
    //绘制圆圈图标
    private Paint bitmapPaint;
    //是否居中显示
    private boolean centered;
    //图标的padding值
    private int padding;

    //日期圆圈的动画位移调整
    private Point offset;

    //当前页的参数
    private int selYear, selMonth, monthDays, weekNumber, row, selWeekFirst, weekday;
    //下一页的参数
    private int nextSelYear, nextSelMonth, nextMonthDays, nextWeekNumber, nextRow, nextSelWeekFirst, nextWeekday;

    //按下的位置
    private int touchDownX, touchDownY;

    private ViewPager viewPager;
    /**
     * Receives every ViewPager callback after the indicator has updated its own state, because
     * setViewPager takes the pager's single listener slot for this view.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    //存储当前的列表数据
    private List<IndicatorBean> list = new ArrayList<>();

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        // Styled attributes fall back to the theme's vpiCirclePageIndicatorStyle when the layout
        // does not set them.
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout preview the constructor stops here, so the bitmap and paints stay null;
        // onDraw still returns early because no ViewPager is bound.
        if (isInEditMode()) {
            return;
        }

        // Load defaults from resources
        final Resources res = getResources();
        final float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
        final boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);

        padding = res.getDimensionPixelSize(R.dimen.size_6dp);

        // Retrieve styles attributes
        TypedArray a =
                context.obtainStyledAttributes(attrs, Styleables.CirclePageIndicator, defStyleAttr, 0);
        // Indices 0, 1 and 2 are positions in the Styleables.CirclePageIndicator array: centered,
        // radius and padding, each falling back to the resource default loaded above.
        centered = a.getBoolean(0, defaultCentered);
        radius = a.getDimension(1, defaultRadius);

        padding = a.getDimensionPixelSize(2, padding);
        a.recycle();

        //让图标之间的间距为半径的5倍
        spacing = radius * 5;

        Bitmap bitmapTemp = BitmapFactory.decodeResource(res, R.mipmap.seal_ico);
        //图标直径
        int xy = (int) (radius + 0.5f) * 2;
        Bitmap tempBitmap = bitmapTemp;
        int w = tempBitmap.getWidth();
        int h = tempBitmap.getHeight();
        Bitmap newtempBitmap = null;

        // Crops the longer side equally from both ends, so a 100x140 image is cut from y = 20 to a
        // 100x100 square.
        int min = (h > w) ? w : h;//缩小到两个尺寸中小的那个，取中心
        //先生成一个转换自身长宽一致的bitmap
        Bitmap squareBitmap = null;
        if (h > w) {
            squareBitmap = Bitmap.createBitmap(tempBitmap, 0, (h - w) / 2, w, min);
        } else if (h < w) {
            squareBitmap = Bitmap.createBitmap(tempBitmap, (w - h) / 2, 0, min, h);
        } else {
            squareBitmap = tempBitmap;
        }
        // When scaling is needed, the result is the diameter plus padding on each side: radius 10
        // and padding 6 give 32x32. A square that already measures xy is kept without the padding
        // margin.
        if (squareBitmap.getWidth() != xy || squareBitmap.getHeight() != xy) {
            newtempBitmap = Bitmap.createScaledBitmap(squareBitmap, xy + padding * 2, xy + padding * 2, true);
        } else newtempBitmap = squareBitmap;

        //生成透明的画布
        Bitmap paddingBitmap = Bitmap.createBitmap(newtempBitmap.getWidth(), newtempBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paddingBitmap);

        Rect clipRect = null;

        Paint paint = new Paint();

        clipRect = new Rect(0, 0, newtempBitmap.getWidth(), newtempBitmap.getHeight());


        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        //先清空画布为透明色
        canvas.drawARGB(0, 0, 0, 0);
        //画圆确定圆心位置
        canvas.drawCircle(newtempBitmap.getWidth() / 2, newtempBitmap.getHeight() / 2, newtempBitmap.getWidth() / 2, paint);
        //设置混合方式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN keeps the image only where the circle was painted, so the corners outside the
        // circle stay transparent.
        canvas.drawBitmap(newtempBitmap, clipRect, clipRect, paint);

        // Only paddingBitmap is kept as indicatorBitmap; the source and intermediate bitmaps are
        // released once the masked copy exists.
        bitmapTemp.recycle();
        squareBitmap.recycle();
        newtempBitmap.recycle();
        indicatorBitmap = paddingBitmap;
        //设置日期的值
        textPaint = new Paint();
        // STROKE style draws the numbers as outlined glyphs rather than filled ones.
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(res.getDimension(R.dimen.size_21dp));
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.red_af1e32));
        //设置圆
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setViewPager has bound a pager.
        if (viewPager == null) {
            return;
        }

        if (offset == null) {
            offset = new Point(0, 0);
        }

        // Bean fields are reloaded only when the position changes. lastDrawnPosition starts at -1,
        // so the first draw always loads them. A position at or past the end of list keeps the
        // previously loaded values.
        if (currentPosition != lastDrawnPosition && currentPosition < list.size()) {
            IndicatorBean indicatorBean = list.get(currentPosition);
            selYear = indicatorBean.getSelYear();
            selMonth = indicatorBean.getSelMonth();
            monthDays = indicatorBean.getMonthDays();
            weekNumber = indicatorBean.getWeekNumber();
            row = indicatorBean.getRow();
            selWeekFirst = indicatorBean.getSelWeekFirst();
            weekday = indicatorBean.getWeekday();
            // On the last item the next fields copy the current bean, so the next-page branch
            // below is skipped and the icon does not move.
            if (currentPosition + 1 < list.size()) {
                indicatorBean = list.get(currentPosition + 1);
            }
            nextSelYear = indicatorBean.getSelYear();
            nextSelMonth = indicatorBean.getSelMonth();
            nextMonthDays = indicatorBean.getMonthDays();
            nextWeekNumber = indicatorBean.getWeekNumber();
            nextRow = indicatorBean.getRow();
            nextSelWeekFirst = indicatorBean.getSelWeekFirst();
            nextWeekday = indicatorBean.getWeekday();
            lastDrawnPosition = currentPosition;
        }
        //当前一页位移距离
        float scrollOffset = -1 * pageOffset * getWidth();
        //绘画日期
        //绘画当前页没有滑出的部分，字
        for (int i = selWeekFirst; i < 7; i++) {
            // Example: row 2, weekNumber 4 and i 0 give 14 - 4 + 2 = 12. Drawing stops at the
            // first slot whose number exceeds monthDays.
            int sn = row * 7 - weekNumber + 2 + i;
            if (sn > monthDays) {
                break;
            }
            float placeX = firstCenterX + spacing * i + offset.x - textPaint.measureText(String.valueOf(sn)) / 2;
            // The current numbers slide out only when the next page has a different row, month or
            // year; otherwise they stay in place.
            if (nextRow != row || nextSelMonth != selMonth || nextSelYear != selYear) {
                placeX += scrollOffset;
            }
            // ascent is negative and descent positive, so subtracting half their sum centres the
            // glyphs vertically on centerY.
            float placeY = centerY - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(String.valueOf(sn), placeX, placeY, textPaint);
        }
        //绘画下一月进入的时候的字
        if (nextRow != row || nextSelMonth != selMonth || nextSelYear != selYear) {
            for (int i = nextSelWeekFirst; i < 7; i++) {
                int sn = nextRow * 7 - nextWeekNumber + 2 + i;
                if (sn >= nextMonthDays) {
                    break;
                }
                // The incoming numbers start one view width to the right and move in with
                // scrollOffset: width 400 and pageOffset 0.25 place them 300 px right of their
                // slots.
                float placeX = firstCenterX + spacing * i + getWidth() + offset.x -
                        textPaint.measureText(String.valueOf(sn)) / 2 + scrollOffset;
                float placeY = centerY - (textPaint.ascent() + textPaint.descent()) / 2;
                canvas.drawText(String.valueOf(sn), placeX, placeY, textPaint);
            }
        }

        //绘画圆圈
        float dX = offset.x + weekday * spacing + pageOffset * (nextWeekday - weekday) * spacing
                + firstCenterX - radius - padding;
        // The icon's left edge moves linearly from weekday to nextWeekday: weekday 2, nextWeekday
        // 5, pageOffset 0.5 and spacing 50 give 100 + 75 = 175 px past the slot origin. Drawing at
        // the top padding centres the icon on centerY, because centerY adds radius + padding.
        canvas.drawBitmap(indicatorBitmap,
                dX,
                getPaddingTop(),
                bitmapPaint);
    }

    public List<IndicatorBean> getList() {
        return list;
    }

    private void setList(List<IndicatorBean> list) {
        //防止出现index越界
        list.add(list.get(list.size() - 1));
        this.list.clear();
        this.list = list;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) ev.getX();
                touchDownY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // A release while the pager reports dragging is part of a swipe, not a tap.
                if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                    break;
                }
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // Movement under 10 px on both axes counts as a tap.
                if (Math.abs(moveX - touchDownX) < 10 && Math.abs(moveY - touchDownY) < 10) {
                    performClick();
                    int touchX = (moveX + touchDownX) / 2;
                    float offsetX = touchX - (firstCenterX - radius - padding);
                    // The slot index is added to the start of the current group of seven pages.
                    // Example: slot origin 10, spacing 50, tap at x 135 gives offsetX 125, so slot
                    // 2; with currentPosition 9 the target page is 7 + 2 = 9.
                    int offsetDay = (int) (offsetX / spacing) + (currentPosition/7) * 7;
                    // Taps more than one spacing left of the first slot are ignored.
                    if (viewPager != null && offsetX > -spacing) {
                        setCurrentItem(offsetDay);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every action keeps this view receiving the gesture through ACTION_UP.
        return true;
    }

    /**
     * Bind the indicator to a viewpager.
     */
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager does nothing, which avoids clearing and resetting its listener.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            this.viewPager.setOnPageChangeListener(null);
        }
        // The adapter is required because onMeasure reads its page count.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        this.viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    // 设置当前页
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // currentPosition is set here as well, so the next draw reflects the new page even before
        // any scroll callback arrives.
        viewPager.setCurrentItem(item);
        this.currentPosition = item;
        //force redrawing
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);//透传出去
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //ViewPager的position与页面之间的偏移
        currentPosition = position;
        // position is the page on the left of the visible pair, and positionOffset is the fraction
        // scrolled towards the next page, in [0, 1).
        pageOffset = positionOffset;
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);//透传出去
        }
    }

    @Override
    public void onPageSelected(int i) {
        // While a scroll is in progress, onPageScrolled already tracks the position, so a
        // selection is applied here only when the pager is idle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPosition = i;
            invalidate();
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(i);//透传出去
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        //Measure Width
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else {
            if (viewPager != null) {
                final int count = viewPager.getAdapter().getCount();
                // Without an exact width, the count of page circles sets the width: 3 pages at
                // radius 10 give 60 + 20 + 1 = 81 px plus horizontal padding.
                width = (int) (getPaddingLeft() + getPaddingRight() + (count * 2 * radius) + (count - 1) * radius + 1);
                if (widthMode == MeasureSpec.AT_MOST) {
                    width = Math.min(width, widthSize);
                }
            } else {
                width = widthSize;
            }
        }

        //Measure Height
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The natural height fits the padded icon bitmap: 2 * radius + 2 * padding plus the
        // vertical view padding.
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else {
            //Measure the height
            height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 2 * padding);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);

        // firstCenterX is the centre of slot 0, half a spacing in from the left padding. With
        // centering and no padding, width 400 and spacing 50 give 25 + (200 - 175) = 50, so the
        // slots run from 50 to 350.
        firstCenterX = getPaddingLeft() + spacing / 2;
        centerY = getPaddingTop() + radius + padding;
        if (centered) {
            // Centres the seven slots in the content width. width is the width just measured.
            firstCenterX += (width - getPaddingLeft() - getPaddingRight()) / 2f - (7 * spacing) / 2f;
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // state must be the SavedState produced by onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Only the position is saved; the bean data is reloaded from list on the next draw whose
        // position differs from lastDrawnPosition.
        currentPosition = savedState.currentItem;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentItem = currentPosition;
        return savedState;
    }

    /**
     * 设置是否居中显示
     */
    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    /**
     * 改变内置圆的半径
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }


    public float getRadius() {
        return radius;
    }
}
