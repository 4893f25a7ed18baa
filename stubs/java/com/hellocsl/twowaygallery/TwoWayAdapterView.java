// Stand-in for the TwoWayGallery library's adapter view (not served on Maven Central): a plain horizontal
// gallery. The selected item sits in the middle with its neighbours beside it, smaller; a sideways drag moves
// the selection, a tap on a neighbour selects it and a tap on the selected item clicks it.
package com.hellocsl.twowaygallery;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

public abstract class TwoWayAdapterView<T extends Adapter> extends ViewGroup {
    private static final int SIDE_ITEMS = 2;
    private static final float SIDE_SCALE = 0.8f;

    private T adapter;
    private int selected;
    private int notifiedPosition = -1;
    private e selectedListener;
    private c_2 clickListener;
    private final SparseArray<View> views = new SparseArray<View>();
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            views.clear();
            setSelection(Math.max(0, Math.min(selected, count() - 1)));
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public TwoWayAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public T getAdapter() {
        return adapter;
    }

    public void setAdapter(T newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        views.clear();
        removeAllViewsInLayout();
        selected = 0;
        notifiedPosition = -1;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        requestLayout();
        notifySelected();
    }

    public int getSelectedItemPosition() {
        return count() == 0 ? -1 : selected;
    }

    public void setSelection(int position) {
        if (position < 0 || position >= count()) {
            return;
        }
        selected = position;
        requestLayout();
        notifySelected();
    }

    public void setOnItemSelectedListener(e listener) {
        selectedListener = listener;
    }

    public void setOnItemClickListener(c_2 listener) {
        clickListener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void notifySelected() {
        post(new Runnable() {
            @Override
            public void run() {
                if (count() == 0 || selected == notifiedPosition) {
                    return;
                }
                notifiedPosition = selected;
                if (selectedListener != null) {
                    selectedListener.a(TwoWayAdapterView.this, views.get(selected), selected,
                            adapter.getItemId(selected));
                }
            }
        });
    }

    private View obtain(int position) {
        View view = adapter.getView(position, views.get(position), this);
        views.put(position, view);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int tallest = 0;
        if (count() > 0) {
            View child = obtain(selected);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            tallest = child.getMeasuredHeight();
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = tallest + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        removeAllViewsInLayout();
        int n = count();
        if (n == 0) {
            return;
        }
        int width = r - l;
        int height = b - t - getPaddingTop() - getPaddingBottom();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.AT_MOST);
        int centre = width / 2;
        int from = Math.max(0, selected - SIDE_ITEMS);
        int to = Math.min(n - 1, selected + SIDE_ITEMS);
        View middle = null;
        int middleWidth = 0;
        for (int p = from; p <= to; p++) {
            View child = obtain(p);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, -1, lp, true);
            child.measure(childWidthSpec, childHeightSpec);
            if (p == selected) {
                middle = child;
                middleWidth = child.getMeasuredWidth();
            }
        }
        int step = Math.max(1, (int) (middleWidth * (1 + SIDE_SCALE) / 2));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int p = from + i;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int cx = centre + (p - selected) * step;
            int top = getPaddingTop() + (height - ch) / 2;
            child.layout(cx - cw / 2, top, cx - cw / 2 + cw, top + ch);
            float scale = child == middle ? 1f : SIDE_SCALE;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        if (middle != null) {
            middle.bringToFront();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // A drag of any length or speed moves the selection by exactly one item when
                    // the finger lifts; nothing follows the finger or flings, as a gallery view
                    // does.
                    setSelection(selected + (ev.getX() < downX ? 1 : -1));
                } else {
                    tap(ev.getX(), ev.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                int position = views.indexOfValue(child) < 0 ? -1 : views.keyAt(views.indexOfValue(child));
                if (position == selected) {
                    playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    if (clickListener != null) {
                        clickListener.a(position);
                    }
                } else if (position >= 0) {
                    setSelection(position);
                }
                return;
            }
        }
    }
}
