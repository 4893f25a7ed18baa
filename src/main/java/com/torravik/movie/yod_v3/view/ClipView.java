/*
 * Paints a translucent black mask over the whole screen, leaving a clear window from leftX to
 * rightX between topBarHeight and clipBottom, with thin white lines along its edges. Only the
 * two-argument constructor reads the sizes from dimension resources; the other constructors leave
 * every bound at zero.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.ScreenUtil;

public class ClipView extends View {

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topBarHeight = (int) context.getResources().getDimension(R.dimen.main_topbar_height);
        topBarPadding = (int) context.getResources().getDimension(R.dimen.padding_large);
        leftX = (int) context.getResources().getDimension(R.dimen.clip_left);
        clipOffset = (int) context.getResources().getDimension(R.dimen.clip_top_value);
        rightX = (int) context.getResources().getDimension(R.dimen.clip_right);
        // The window's height therefore equals the padding_large dimension.
        clipBottom = topBarHeight + topBarPadding;
    }

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ClipView(Context context) {
        super(context);
    }

    int viewWidth;
    int viewHeight;
    public int cellWidth;
    public int cellHeight;
    public int topBarHeight;
    public int topBarPadding;
    public int leftX;
    public int rightX;
    public int clipOffset;
    public int clipBottom;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Screen size is read once, at the first draw, and is used instead of the view's measured
        // size.
        if (viewWidth == 0) {
            viewWidth = ScreenUtil.getScreenWidth(getContext());
            viewHeight = ScreenUtil.getScreenHeight(getContext());
        }
        Paint paint = new Paint();
        // Alpha 0xAA gives black at about two-thirds opacity.
        paint.setColor(0xAA000000);
        Paint paint1 = new Paint();
        paint1.setColor(0xFFFFFFFF);
        // These are recomputed on each draw and are not used for painting here; for a 1080 by 1920
        // screen they come out as 67 and 376.
        cellWidth = viewWidth / 16;
        cellHeight = viewHeight * 32 / 163;
        // Four rectangles cover the top bar, the strips to the left and right of the window, and
        // everything below it.
        canvas.drawRect(0, 0, viewWidth, topBarHeight, paint);
        canvas.drawLine(leftX - 1, topBarHeight - 1, rightX + 1, topBarHeight, paint1);

        // 裁剪区域左边角的图
        canvas.drawRect(0, topBarHeight, leftX, clipBottom, paint);
        canvas.drawLine(leftX - 1, topBarHeight - 1, leftX, clipBottom + 1, paint1);

        //裁剪区域右边角的图
        canvas.drawRect(rightX, topBarHeight, viewWidth, clipBottom, paint);
        canvas.drawLine(rightX, topBarHeight, rightX + 1, clipBottom + 1, paint1);

        canvas.drawRect(0, clipBottom, viewWidth, viewHeight, paint);
        canvas.drawLine(leftX, clipBottom, rightX, clipBottom + 1, paint1);
    }
}
