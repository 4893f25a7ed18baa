/*
 * Pages a RecyclerView by tracking drags through onScrollStateChanged and fling. When a drag
 * starts it records the current page. A fling then scrolls one page from there in the fling's
 * direction and marks flung, while a drag that ends idle without a fling is settled by snap. Both
 * paths scroll with smoothScrollToPosition to a position clamped to the adapter's range.
 * Orientation comes from a LinearLayoutManager; any other layout manager, or none, counts as
 * vertical.
 */
package com.torravik.movie.all.view.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView that moves one item (page) at a time: after a drag it settles on the page it
 * started from, or on the next/previous one when the drag passed triggerOffset of a page; a fling
 * moves one page in its direction. flingFactor scales the fling velocity handed to the list.
 */
public class RecyclerViewPager extends RecyclerView {

    /**
     * The share of a page that must be scrolled past before a released drag moves on; 0.25 is a
     * quarter.
     */
    private float triggerOffset = 0.25f;
    /**
     * Used only when a fling cannot pick a page. The velocity is then scaled down, for example
     * 4000 px/s becomes 600.
     */
    private float flingFactor = 0.15f;
    private int dragStartPosition = NO_POSITION;
    /**
     * Set by a paging fling so the idle state that follows does not snap again.
     */
    private boolean flung;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A page is as large as the pager: a page inflated without a parent fills it. */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setTriggerOffset(float triggerOffset) {
        this.triggerOffset = triggerOffset;
    }

    public void setFlingFactor(float flingFactor) {
        this.flingFactor = flingFactor;
    }

    /** The adapter position of the item that covers the top (or left) edge. */
    public int getCurrentPosition() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        return first == null ? NO_POSITION : getChildAdapterPosition(first);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean vertical = isVertical();
        int velocity = vertical ? velocityY : velocityX;
        // The drag's start page comes first, so a fling moves one page from where the finger
        // landed. For example, a forward fling from a drag begun on page 3 goes to 4, even if 4
        // already covers the top edge.
        int from = dragStartPosition != NO_POSITION ? dragStartPosition : getCurrentPosition();
        // With no velocity on the paging axis, or no visible child, the list flings normally at
        // the reduced speed.
        if (velocity == 0 || from == NO_POSITION) {
            return super.fling((int) (velocityX * flingFactor), (int) (velocityY * flingFactor));
        }
        flung = true;
        smoothScrollToPosition(clamp(from + (velocity > 0 ? 1 : -1)));
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            dragStartPosition = getCurrentPosition();
            flung = false;
        } else if (state == SCROLL_STATE_IDLE) {
            // The idle after snap's own smooth scroll finds dragStartPosition cleared, so snapping
            // does not repeat.
            if (!flung && dragStartPosition != NO_POSITION) {
                snap();
            }
            dragStartPosition = NO_POSITION;
            flung = false;
        }
    }

    /** Settles on the page nearest to where the drag left the list. */
    private void snap() {
        View first = getChildAt(0);
        if (first == null) {
            return;
        }
        int position = getChildAdapterPosition(first);
        boolean vertical = isVertical();
        int size = vertical ? first.getHeight() : first.getWidth();
        int hidden = vertical ? -first.getTop() : -first.getLeft();
        if (size <= 0 || position == NO_POSITION) {
            return;
        }
        int target;
        // Take 1000 px pages and triggerOffset 0.25. Dragged forward from page 2 with 300 px of it
        // hidden, 300 > 250 gives page 3, while 200 hidden stays on 2. Dragged back from 3 with
        // page 2 first and 900 px hidden, only 100 shows, so it returns to 3.
        if (position >= dragStartPosition) {
            // moved forward: past the trigger share of a page goes on to the next one
            target = hidden > size * triggerOffset ? position + 1 : position;
        } else {
            // moved back: the previous page shows more than the trigger share
            target = size - hidden > size * triggerOffset ? position : position + 1;
        }
        smoothScrollToPosition(clamp(target));
    }

    private int clamp(int position) {
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        // With no adapter or no items this yields 0, the max of 0 and -1.
        return Math.max(0, Math.min(position, count - 1));
    }

    private boolean isVertical() {
        LayoutManager manager = getLayoutManager();
        return !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
    }
}
