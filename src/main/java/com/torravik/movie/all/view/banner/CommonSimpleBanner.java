/*
 * A looping image banner. The constructor inflates and binds the pager and dot row, optionally
 * sizes the pager by an aspect ratio, and attaches a BannerPageChangeListener. setImgUrls then
 * builds dots and ImageViews and wraps them in an ImagePagerAdapter with a near-endless page
 * count. It jumps to a start page aligned to the image count and starts the AutoPlayHandler loop.
 * Pages map back to images and dots by modulo, and auto-play pauses while dragging and on detach.
 */
package com.torravik.movie.all.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravik.movie.all.R;
import com.torravik.movie.all.Styleables;
import com.torravik.movie.all.common.ImageLoader;
import com.torravik.movie.all.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播的Banner
 */
public class CommonSimpleBanner extends FrameLayout {
    @Bind(R.id.asv_container)
    CustomViewPager pager;
    @Bind(R.id.ll_round_cursor)
    LinearLayout cursorsLayout;
    OnBannerClickListener clickListener;

    private Context context;
    int currentPosition;
    private boolean autoPlay;
    boolean isAutoPlaying;
    Handler autoPlayHandler;
    private int[] localImgRes;
    private int defaultImgRes = R.mipmap.loading_theme;

    public CommonSimpleBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created before binding so the handler exists whenever startAutoPlay or stopAutoPlay
        // runs; a Handler built here uses the constructing thread's looper.
        autoPlayHandler = new AutoPlayHandler(this);
        this.context = context;
        ButterKnife.bind(this, View.inflate(context, R.layout.commonbanner_fragment, this));
        //获取属性，设置高度
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CommonSimpleBanner);

        // Index 0 holds the height-to-width ratio, or -1 when absent, and values above 1 are
        // capped. On a 1080 px wide screen, a ratio of 0.5 gives a 540 px tall pager and a ratio
        // of 2 gives 1080 px.
        float ratio = a.getFloat(0, -1);
        if (ratio > 0) {
            if (ratio > 1) {
                ratio = 1;
            }
            int width = this.getResources().getDisplayMetrics().widthPixels;
            pager.setLayoutParams(new LayoutParams(width, (int) (width * ratio)));
        }
        a.recycle();
        //设置切换监听
        pager.addOnPageChangeListener(new BannerPageChangeListener(this));
    }

    public CommonSimpleBanner(Context context) {
        this(context, null);
    }

    /**
     * 放入图片URL数组，初始化Banner
     */
    public void setImgUrls(List<String> imgUrls) {
        // A null list leaves the banner unchanged; an empty one clears the dots and installs an
        // adapter with no pages.
        if (imgUrls == null) return;

        int size = imgUrls.size();

        //清空原来数据
        cursorsLayout.removeAllViews();

        //关于圆点指示器的设置
        if (size < 2) {
            cursorsLayout.setVisibility(View.GONE);
        } else {

            //代码生成宽高都是圆形的小View
            cursorsLayout.setVisibility(View.VISIBLE);
            // Dots are sized from the row's layout height: a 20 px tall row gives 14 px square
            // dots with 10 px side margins.
            int width = (int) (cursorsLayout.getLayoutParams().height * 0.7);
            int margin = (int) (cursorsLayout.getLayoutParams().height * 0.5);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
            lp.setMargins(margin, 0, margin, 0);

            for (int i = 0; i < size; i++) {
                View view = new View(context);
                view.setBackgroundResource(R.mipmap.dot_normal);
                cursorsLayout.addView(view, lp);
            }
            cursorsLayout.getChildAt(0).setBackgroundResource(R.mipmap.dot_selected);
        }

        //关于轮播的设置
        //当只传入两张或者仨张轮播图时候，再复制一份追加到后面
        if (imgUrls.size() == 2 || imgUrls.size() == 3) {
            imgUrls = new ArrayList<>(imgUrls);
            imgUrls.addAll(new ArrayList(imgUrls));
        }

        List<ImageView> imageViews = createImageViews(imgUrls);

        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(imageViews);
        pager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        //图片多于1张，开启自动轮播
        if (imageViews.size() > 1) {
            autoPlay = true;
            //起始位置取图片数量的整数倍
            int allCount = 2097151;
            // Starting at the largest multiple of the page count not above 2097151 puts image 0
            // first and leaves room to swipe backward. With 4 pages, 2097151 % 4 = 3, giving a
            // start page of 2097148.
            int startSelectItem = allCount - allCount % imageViews.size();
            pager.setCurrentItem(startSelectItem, false);
            startAutoPlay();
        }
    }

    /**
     * 根据图片地址，创建ImageView
     */
    private List<ImageView> createImageViews(List<String> imgUrlsList) {
        List<ImageView> imageViews = new ArrayList<>();

        for (int i = 0; i < imgUrlsList.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            int localImg = 0;
            if (localImgRes != null && localImgRes.length > 0) {
                int index = i % localImgRes.length;
                localImg = localImgRes[index];
            }

            // A local resource is shown only when the URL is empty and a nonzero resource exists.
            // Otherwise the URL goes to ImageLoader along with defaultImgRes.
            if (TextUtils.isEmpty(imgUrlsList.get(i)) && localImg != 0) {
                imageView.setImageResource(localImg);
            } else {
                //加载图片
                ImageLoader.displayImagePlaceholder(context, imgUrlsList.get(i), imageView, defaultImgRes);
            }

            imageView.setOnClickListener(new BannerClickListener(this));
            imageViews.add(imageView);
        }

        return imageViews;
    }

    /**
     * 开始自动轮播
     */
    final void startAutoPlay() {
        if (autoPlay) {
            // Clearing all pending messages first keeps repeated calls from stacking several 4000
            // ms timers.
            autoPlayHandler.removeCallbacksAndMessages(null);
            autoPlayHandler.sendEmptyMessageDelayed(4000, 4000L);
            isAutoPlaying = true;
        }
    }

    /**
     * 停止自动轮播
     */
    public final void stopAutoPlay() {
        isAutoPlaying = false;
        if (autoPlayHandler != null) {
            autoPlayHandler.removeMessages(4000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting handler once the banner leaves the window.
        stopAutoPlay();
    }

    /**
     * 监听接口
     */
    public void setOnBannerClickListener(OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置本地图片
     */
    public void setLocalImgRes(int[] localImgRes) {
        this.localImgRes = localImgRes;
    }

    /**
     * 设置默认图片的资源地址
     */
    public void setDefautImgRes(int defaultImgRes) {
        this.defaultImgRes = defaultImgRes;
    }
}
