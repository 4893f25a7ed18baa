/*
 * Turns a touch-down into a score callback carrying a region code and the distance from the
 * centre: 1 for the upper left, 2 for the upper right, and in the lower half 3 when the touch lies
 * steeply below centre, else 1 or 2 by side. Touch handling stays off until enableTouch is called,
 * and every event is consumed here without reaching the children.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 同业RelativeLayout相同的功能
 * 但是要求是正方形
 */
public class MyContainer extends RelativeLayout {

    private ScoreChangeListener listener;
    /**
     * 控件宽度、高度
     */
    private int viewWidth, viewHeight;
    private float centerX;
    private boolean touchEnabled;
    private List<ScoreChangeListener> listeners = new ArrayList<ScoreChangeListener>();

    public final void enableTouch(){
        touchEnabled = true;
    }

    public MyContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public final void setListener(ScoreChangeListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
        // getWidth and getHeight give the size from the last layout, so these fields stay zero
        // until the first layout completes.
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();

        this.centerX = viewWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(touchEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                PointF pointF2 = new PointF(x, y);
                // A touch exactly on the vertical centre line in the upper half, or exactly on the
                // horizontal centre line, raises no callback.
                if (x < viewWidth / 2 && y < viewHeight / 2) {
                    double distance = distanceFromCenter(pointF2);
                    if (listener != null)
                        listener.onScoreChange(1, distance);
                } else if (x > viewWidth / 2 && y < viewHeight / 2) {
                    double distance = distanceFromCenter(pointF2);
                    if (listener != null)
                        listener.onScoreChange(2, distance);
                } else if (y > viewHeight / 2) {
                    double distance = distanceFromCenter(pointF2);
                    // Region 3 needs the drop below centre to exceed half the distance; on a
                    // 400-pixel square, (250, 300) gives 100 / 111.8 = 0.89 and scores 3, while
                    // (380, 230) gives 30 / 182.5 = 0.16 and scores 2.
                    if ((y - viewHeight / 2) / distance > 0.5) {
                        //点击的下部区域
                        if (listener != null)
                            listener.onScoreChange(3, distance);
                    } else if (x - viewWidth / 2 < 0) {
                        if (listener != null)
                            listener.onScoreChange(1, distance);
                    } else {
                        if (listener != null)
                            listener.onScoreChange(2, distance);
                    }
                }

            }
        }
        // Returning true without calling super consumes every event here, so child views never
        // receive touches.
        return true;
    }

    /**
     * 计算点击点与中心点的距离
     * @param pointF2
     * @return
     */
    private double distanceFromCenter(PointF pointF2) {

        // Both differences use centerX, so the point measured from is the centre only when the
        // view is square, as the class comment requires.
        double dx = Math.abs(centerX - pointF2.x);
        double dy = Math.abs(centerX - pointF2.y);
        double c = Math.sqrt(dx * dx + dy * dy);
        return c;
    }
}
