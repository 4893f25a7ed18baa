/*
 * Shows adapter-bound cards as a vertical stack in which each card's place, size and fade come
 * from one float offset per card, so a drag changes all offsets together. layoutCards builds the
 * card views once per card list, and shiftCards moves them. A card that passes the front wraps to
 * the back, and one that drops behind the back wraps to the front, with firstIndex, the adapter
 * position on the front card, kept in step. Scroll gestures call shiftCards directly and then post
 * a settle task on the handler; flings post a fling task, and snapToNearest posts a snap task with
 * a signed distance and velocity. The listener hears about movement and about taps on the front
 * card.
 */
package com.torravik.movie.yod_v3.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torravik.movie.yod_v3.adapter.CarouselAdapter;
import com.torravik.movie.yod_v3.util.LogUtil;

import java.util.ArrayList;

public class CarouselLayout extends RelativeLayout implements GestureDetector.OnGestureListener {

    /**
     * 屏幕宽、高
     */
    public static int screenWidth, screenHeight;
    /**
     * Number of card views built; starts at maxVisibleCards and is lowered to the adapter count
     * for small adapters, and the code reads the front card at index cardCount - 1 of cards.
     */
    public int cardCount;

    /**
     * 最大的移动范围
     */
    public static int scrollRange = 500;

    /**
     * 最大的可见card数量
     */
    public static int maxVisibleCards = 5;

    /**
     * Offset at which a card has passed the front and wraps to the back, set in layoutCards; with
     * five cards it is 5 * 500 + 500 = 3000, so the front slot, cycleWidth - scrollRange, sits at
     * 2500.
     */
    protected float cycleWidth;

    /**
     * card的宽度与高度
     */
    protected int cardWidth, cardHeight, halfCardHeight;

    /**
     * 中心线的垂直坐标位置
     */
    protected int centerY;

    /**
     * 与中心线垂直距离 θ 角所对应的底线坐标
     */
    protected int baseY;

    /**
     * 移动开始后的左、右padding属性.
     */
    protected int leadingPadding = 0;

    /**
     * 包含卡片视图的列表
     */
    public ArrayList<View> cards;
    protected CarouselAdapter adapter;
    protected GestureDetector gestureDetector;
    /**
     * Y of the previous down or scroll event; onScroll shifts the cards by the difference from it
     * and then replaces it.
     */
    protected float lastTouchY;
    /**
     * Fling and snap state set by onFling and snapToNearest for the posted tasks, which are each
     * constructed with this layout.
     */
    protected float flingVelocity;
    protected float flingDirection;
    protected float snapDistance;
    protected float snapOffset;

    /**
     * 第一个可见的Card
     */
    public int firstIndex;

    /**
     * 点击区域
     */
    public Rect hitRect;
    /**
     * A Handler made with no arguments binds to the looper of the thread that constructs the view,
     * so the posted tasks run on that thread.
     */
    Handler handler = new Handler();

    /**
     * Each task is a single instance reused for every post, which is what lets removeCallbacks
     * with the same object cancel a pending run.
     */
    Runnable settleTask = new SettleTask(this);

    Runnable snapTask = new SnapTask(this);

    Runnable flingTask = new FlingTask(this);

    private CarouselListener scrollListener;

    public CarouselLayout(Context context) {
        super(context);
        // The count starts at the maximum; setAdapter or layoutCards lowers it when the adapter
        // has fewer items.
        cardCount = maxVisibleCards;
        init(context);
    }

    public CarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardCount = maxVisibleCards;
        init(context);
    }

    public CarouselLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cardCount = maxVisibleCards;
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        // The detector calls back into this layout's onDown, onScroll, onFling and onSingleTapUp;
        // the touch listener is handed this layout.
        gestureDetector = new GestureDetector(context, this);
        setLongClickable(true);
        setOnTouchListener(new CarouselTouchListener(this));

        // 获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        // The context must be an Activity, since it is cast to one to reach the window manager.
        WindowManager wm = ((Activity) context).getWindowManager();
        Display defaultDisplay = wm.getDefaultDisplay();
        defaultDisplay.getMetrics(dm);
        // The screen size is kept in static fields, so every carousel sees the size written by the
        // last one constructed, and card width and positions are derived from it.
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;

    }

    public final void setAdapter(CarouselAdapter adapter) {
        // An adapter with zero items or with at least maxVisibleCards items leaves cardCount
        // unchanged here; layoutCards still adjusts spacing for counts below the maximum.
        this.adapter = adapter;
        //如果填充的图片数量比可见数量少的话，设置cardCount为图片数量
        if (adapter.getCount() != 0 && adapter.getCount() < maxVisibleCards) {
            cardCount = adapter.getCount();
            //清空缓存，再次填充
            if (cards != null) {
                // Rebuilding is needed only once cards exist; before the first layout, onLayout
                // builds them with the new count.
                clearCards();
                layoutCards();
            }
        }
    }

    public void clearCards() {
        if (cards != null) {
            cards.clear();
            // Setting the list to null is what lets layoutCards build again, because it does
            // nothing while a card list exists.
            cards = null;
        }
        removeAllViews();
    }

    public final void layoutCards() {
        // Builds only when there is an adapter and no card list, so later layout passes keep the
        // existing cards and their offsets.
        if (adapter != null && cards == null) {
            cards = new ArrayList<>();

            //图片数量小于可见数量时，修改左、右padding属性,和cycleWidth的值
            if (adapter.getCount() < maxVisibleCards) {
                cardCount = adapter.getCount();
                // Example: three items give leadingPadding 1000 and cycleWidth 3000, so the cards
                // take offsets 1500, 2000 and 2500 and fill the front slots while the back ones
                // stay empty.
                leadingPadding = (maxVisibleCards - cardCount) * 500;
                cycleWidth = maxVisibleCards * 500 + scrollRange;
            } else {
                cycleWidth = cardCount * 500 + scrollRange;
                leadingPadding = 0;
            }

            //卡片居中、等比例缩放的属性
            cardWidth = (int) (screenWidth * 0.8);
            // Card height keeps a fixed 912:624 ratio to a width of 80% of the screen, and centerY
            // sits 40% of the way down the screen.
            cardHeight = (int) (cardWidth * 912.0f / 624.0f);
            halfCardHeight = cardHeight / 2;
            centerY = (int) (screenHeight * 0.4);
            baseY = halfCardHeight + 23;

            //存入缓存的集合中，并倒序添加在界面上，依次显示表面和侧面卡片的位置
            for (int i = 0; i < cardCount; i++) {
                // Card i is bound to item cardCount - 1 - i, so the back card shows the last item
                // and the front card, added last and so drawn on top, shows item 0, matching
                // firstIndex 0.
                adapter.getItem(i);

                // get the image layout and bind the image to it
                ImageLayout imgLayout = (ImageLayout) adapter.getView(cardCount - 1 - i, null, this);

                //设置view的偏移量，并设置拉伸模式
                imgLayout.offset = leadingPadding + (i + 1) * 500;
                //依次显示在侧面的位置
                float py = (23 / (float) (cycleWidth - imgLayout.offset)) * imgLayout.offset - halfCardHeight + centerY;
                // Y grows with offset: with five cards the back card at offset 500 gets 23 / 2500
                // * 500 = 4.6 and the front card at 2500 gets 23 / 500 * 2500 = 115, each then
                // less halfCardHeight plus centerY.
                imgLayout.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                //居中、等比例缩放
                float f = imgLayout.offset / (cycleWidth - scrollRange);
                // Size scales with offset relative to the front slot: offset 500 of 2500 gives 0.2
                // of the full card and offset 2500 gives full size, and the card is centred
                // horizontally.
                int curCardW = (int) (cardWidth * f);
                int curCardH = (int) (cardHeight * f);
                AbsoluteLayout.LayoutParams rl = new AbsoluteLayout.LayoutParams(curCardW, curCardH, 0, 0);
                int curCardX = (screenWidth - curCardW) / 2;

                rl.x = curCardX;
                rl.y = (int) py;
                imgLayout.applyParams(rl);

                //存入缓存
                cards.add(imgLayout);

                if (i == cardCount - 1) {
                    // 水平居中的卡片左边和上边的坐标用来做点击区域
                    hitRect = new Rect(curCardX, (int) py, curCardX + curCardW, (int) (py + curCardH));
                }
                // 卡片添加到布局视图中
                addView(imgLayout, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT));
            }
        }
    }

    /**
     * 移动卡片
     *
     * @param offsetY 垂直方向上的距离
     */
    public final void shiftCards(float offsetY) {
        // 这可能会导致没有适配器的设置的NPE
        if (cards.size() == 0) return;

        // Each pass rebinds card i to item (firstIndex + cardCount - i - 1) modulo the count, so
        // the front card shows firstIndex and each card further back shows the next item.
        for (int i = 0; i < cards.size(); i++) {

            //获取多个view，数据的索引int类型
            int imgNum = (firstIndex + (cardCount - i - 1)) % adapter.getCount();
            ImageLayout ilv = (ImageLayout) cards.get(i);
            ImageLayout imgLayout = (ImageLayout) adapter.getView(imgNum, ilv, this);
            // A positive offsetY moves every card toward the front and a negative one toward the
            // back.
            imgLayout.offset += offsetY;
            AbsoluteLayout.LayoutParams rl = imgLayout.getImageParams();

            /**
             * 滑动缓存、图片被公用的区域
             */
            //如果是最后一张图片要消失的话,要把图片复位更新到最后一张图片位置
            if (i == 0 && offsetY < 0 && imgLayout.offset < leadingPadding + 500) {
                // The back card has dropped below the first slot while the cards move back, so it
                // wraps to the front (end of list). A card that snapToNearest put below the first
                // slot moves up into it. Its size is zeroed first so it is not drawn at the old
                // place.
                cards.remove(i);
                cards.add(imgLayout);
                rl.width = 0;
                rl.height = 0;
                imgLayout.setScaleX(1.0f);
                imgLayout.setScaleY(1.0f);
                imgLayout.applyParams(rl);
                imgLayout.setFadeAlpha(1.0f);
                removeView(imgLayout);//移除界面上的这一张
                addView(imgLayout);//然后更新到最后一张图片位置
                imgLayout.bringToFront();
                // offsetY is subtracted because the loop reaches this card again at the end of the
                // list and adds it once more; offset 480 after a shift of -20 becomes 3000 - 20 +
                // 20 = 3000, then 2980 when revisited.
                imgLayout.offset = cycleWidth - (leadingPadding + 500 - imgLayout.offset) - offsetY;


                // Stepping i back makes the loop next visit the card that slid into index 0.
                i--;
                // Adding the count before the modulo keeps firstIndex from going negative, so 0
                // with five items becomes 4.
                firstIndex = (firstIndex - 1 + adapter.getCount()) % adapter.getCount();
                LogUtil.log(firstIndex + "", firstIndex + "");
                ImageLayout ilview = (ImageLayout) adapter.getView(firstIndex, imgLayout, this);
                ilview.imageView.invalidate();
                invalidate();
                continue;

            }

            /**
             * 滑动缓存、图片被公用的区域
             */
            float py = (23 / (float) Math.abs((cycleWidth - imgLayout.offset))) * imgLayout.offset - halfCardHeight + centerY;

            //居中，等比例缩放
            float f = imgLayout.offset / (cycleWidth - scrollRange);
            // Same sizing as layoutCards; py above takes the absolute gap to cycleWidth so its
            // divisor stays positive for a card just past it.
            int curCardW = (int) (cardWidth * f);
            int curCardH = (int) (cardHeight * f);
            int curCardX = (screenWidth - curCardW) / 2;

            rl.width = curCardW;
            rl.height = curCardH;
            rl.x = curCardX;
            rl.y = (int) py;
            LogUtil.log("cc", "rl.x   :  " + rl.x);
            LogUtil.log("cc", "rl.width   :  " + rl.width);

            imgLayout.applyParams(rl);

            /**
             * 滑动缓存、图片被公用的区域
             */
            float distance = Math.abs(cycleWidth - imgLayout.offset);
            // Within scrollRange of cycleWidth the card fades and grows: offset 2750 gives
            // distance 250, alpha about 0.5 and scale 2750 / 2500 = 1.1, and the small addend
            // keeps alpha above zero at cycleWidth. A card resting in the front slot, distance
            // 500, gets alpha just over 1 and scale 1.
            if (distance <= scrollRange) {
                imgLayout.setFadeAlpha((float) ((distance + 0.0001) / scrollRange));
                imgLayout.setScaleX(imgLayout.offset / (cycleWidth - scrollRange));
                imgLayout.setScaleY(imgLayout.offset / (cycleWidth - scrollRange));
            } else {
                imgLayout.setFadeAlpha(1.0f);
                imgLayout.setScaleX(1.0f);
                imgLayout.setScaleY(1.0f);
            }



            //判断当前是否应该展示图片，False的话，将远离视线的视图移到最后一个
            if (imgLayout.offset > cycleWidth) {
                cards.remove(i);
                cards.add(0, imgLayout);
                rl.width = 0;
                rl.height = 0;
                imgLayout.setScaleX(1.0f);
                imgLayout.setScaleY(1.0f);
                imgLayout.applyParams(rl);
                imgLayout.setFadeAlpha(1.0f);
                removeView(imgLayout);
                addView(imgLayout, 0);
                imgLayout.offset = leadingPadding + 500 + imgLayout.offset - cycleWidth;
                firstIndex = (firstIndex + 1) % adapter.getCount();
                int ii = (firstIndex + cards.size() - 1) % adapter.getCount();
                LogUtil.log(firstIndex + "", ii + "");
                ImageLayout ilego = (ImageLayout) adapter.getView(ii, imgLayout, this);
                imgLayout = ilego;
            }



            imgLayout.imageView.invalidate();
        }
        // The listener's first argument is false only for a zero shift, such as the one
        // setCurrentIndex makes, and true for any movement.
        if (offsetY == 0) {
            if (scrollListener != null)
                scrollListener.onCarouselEvent(false, String.valueOf(firstIndex),false);
        } else {
            if (scrollListener != null)
                scrollListener.onCarouselEvent(true, String.valueOf(firstIndex),false);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.getMode(widthMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // layoutCards does nothing while cards exist, so only the first changed layout, or one
        // after clearCards, builds them.
        if (changed) {
            layoutCards();
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Every gesture begins by recording the touch Y that onScroll measures from.
        lastTouchY = e.getY();
        //图片数量少的时候，不允许滑动
        if (cards != null && cards.size() >= 2) {
            ImageLayout imgLayout = (ImageLayout) cards.get(cardCount - 1);
            // When the front card is marked expanded, its animator is made on first use with the
            // card's current geometry saved for the update listener, then reversed; the flag ends
            // false on every path.
            if (imgLayout.expanded) {

                if (imgLayout.expandAnimator == null) {
                    imgLayout.expandAnimator = ValueAnimator.ofFloat(0, 1);
                    imgLayout.expandAnimator.setDuration(imgLayout.animDuration);
                    imgLayout.expandAnimator.setInterpolator(new AccelerateInterpolator());

                    imgLayout.savedX = (int) imgLayout.imageView.getX();
                    imgLayout.savedY = (int) imgLayout.imageView.getY();
                    imgLayout.savedImageWidth = imgLayout.imageView.getWidth();
                    imgLayout.savedImageHeight = imgLayout.imageView.getHeight();
                    imgLayout.savedWidth = imgLayout.getWidth();
                    imgLayout.savedHeight = imgLayout.getHeight();
                    imgLayout.expandAnimator.addUpdateListener(new ExpandUpdateListener(imgLayout));
                }

                if (!imgLayout.expanded) {
                    imgLayout.expandAnimator.start();
                } else {
                    imgLayout.expandAnimator.reverse();
                }
                imgLayout.expanded = !imgLayout.expanded;
            }
            imgLayout.expanded = false;
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        if (cards != null && cards.size() >= 2) {
            // ignore all fling events in the X direction
            handler.removeCallbacks(settleTask);

            if (cards == null || cards.size() == 0) return false;

            // A fling cancels any pending settle and hands its velocity and sign to the fling
            // task, which runs after 30 ms.
            flingVelocity = velocityY;

            flingDirection = (velocityY >= 0 ? 1.0f : -1.0f);

            handler.postDelayed(flingTask, 30);

            return false;
        }
        // With fewer than two cards nothing moves and the event is reported as handled.
        return true;

    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        if (cards != null && cards.size() >= 2) {
            // ignore all scroll events in the X direction
            shiftCards(e2.getY() - lastTouchY);
            // The raw change in Y is used, so dragging down moves the cards toward the front.
            lastTouchY = e2.getY();

            // Each scroll event pushes the settle task back to 35 ms out, so it runs only once
            // scrolling pauses that long.
            handler.removeCallbacks(settleTask);
            handler.postDelayed(settleTask, 35);

            return false;
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        if (cards == null || cards.size() == 0) {
            return false;
        }

        // check if the tap occurred inside the item in the topmost card
        ImageLayout ilTop = (ImageLayout) cards.get(cardCount - 1);
        // The tap must land inside the front card's image bounds, edges included, taken from its
        // current layout params rather than from hitRect.
        AbsoluteLayout.LayoutParams rlp = ilTop.getImageParams();

        int tapX = (int) e.getX();
        int tapY = (int) e.getY();

        if (tapX >= rlp.x && tapX <= rlp.x + rlp.width) {
            if (tapY >= rlp.y && tapY <= rlp.y + rlp.height) {
                if (scrollListener != null) {
                    LogUtil.log("cc", "cardCount - 1 : " + (cardCount - 1));
                    LogUtil.log("cc", "firstImageNum  " + firstIndex);
                    // Reports firstIndex, the item on the front card, with the tap flag set.
                    scrollListener.onCarouselEvent(false, firstIndex+"", true);

                }
                return true;
            }
        }



        // event was not handled by this view
        return false;
    }


    public final void setCurrentIndex(int index) {
        // An index equal to the count is accepted and wraps to 0; shiftCards(0) rebinds every card
        // to the new items without moving them.
        if (adapter.getCount() > 0 && index <= adapter.getCount()) {
            firstIndex = index % adapter.getCount();
            shiftCards(0);
        }
    }


    public final void snapToNearest() {

        if (cards == null || cards.size() == 0) return;

        // settle to the nearest card
        ImageLayout imgLayout = (ImageLayout) cards.get(cardCount - 1);

        // The front card snaps forward only when it is at least 250 past the front slot, 2750 with
        // five cards; otherwise it springs back.
        if (imgLayout.offset >= (cycleWidth - scrollRange) + 250) {
            // near to scroll further to the top card, move the top card to
            // the first position

            cards.remove(imgLayout);
            cards.add(0, imgLayout);
            removeView(imgLayout);
            addView(imgLayout, 0);
            snapDistance = cycleWidth - imgLayout.offset;
            // For example, with leadingPadding 0, offset 2800 gives snapDistance 200 and a new
            // offset of 500-200 = 300.
            imgLayout.offset = (leadingPadding + (500)) - snapDistance;

            AbsoluteLayout.LayoutParams rl = imgLayout.getImageParams();
            rl.width = 0;
            rl.height = 0;
            imgLayout.setScaleX(1.0f);
            imgLayout.setScaleY(1.0f);
            imgLayout.applyParams(rl);
            firstIndex = (firstIndex + 1) % adapter.getCount();

            flingDirection = 1.0f;
        } else {
            // Springing back covers the excess over the front slot: offset 2600 gives snapDistance
            // 100 with direction -1, so -100 after signing.
            snapDistance = imgLayout.offset - (cycleWidth - scrollRange);
            flingDirection = -1.0f;
        }
        snapDistance *= flingDirection;

        // Velocity is three times the signed distance, so the -100 snap above gets -300.
        flingVelocity = 1500 * snapDistance / 500;

        handler.postDelayed(snapTask, 30);
        snapOffset = 0.0f;
    }

    public final void setScrollListener(CarouselListener listener) {
        // A null listener is ignored, so an existing listener cannot be cleared this way.
        if (listener != null) {
            this.scrollListener = listener;
        }
    }


}
