/*
 * Runs a full-screen image browser: a paged pager of photos, a synced horizontal thumbnail
 * gallery, a row of dot indicators, and a bottom share panel for saving, clipping, collecting and
 * sharing. Its setup is spread over overrides of the base activity's hooks. findViewById reads the
 * intent extras, builds the share popup, picks a mode from "WallOrPoster", then loads photos
 * either from the server or from items serialized into the intent. showPhotos fills parallel
 * per-photo arrays that the click and share handlers later index by currentIndex or by the
 * gallery's selected position. Helper listener objects each receive this activity.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.parser.MovieDetailParser;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.view.vertical_gallery.TwoWayGallery;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.MyOtherCollectionVo;
import com.torravik.movie_v3.GalleryWidget.GalleryAdapter;
import com.torravik.movie_v3.GalleryWidget.GalleryViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * [剧照/壁纸/影院原图]界面
 */
public class MovieDetailPhotoActivity extends BaseMusicActivity implements View.OnClickListener {
    /**
     * Holds one dot per distinct photo. showPhotos clears it with removeAllViews and refills it on
     * every call.
     */
    LinearLayout indicatorLayout;//图称轮播图底部索引
    MyBackView backView;//返回
    View titleBar;//标题条
    View reloadView;//重新加载
    View noNetView;//没网
    TwoWayGallery galleryView;
    GalleryViewPager viewPager;
    PhotoGalleryListener galleryAdapter;
    private RelativeLayout rootLayout;//排除标题条的其他布局
    private TextView titleView;
    /**
     * Handed to each PhotoDownloadTask thread started by downloadPhoto and saveToGallery.
     */
    Handler handler = new MainHandler(this);
    /**
     * For exactly two or three photos this list holds every photo twice. photoPathsCopy holds each
     * photo once and is the list the pager adapter gets, so the two agree only on the first n
     * indices.
     */
    ArrayList<String> photoPaths;
    private ArrayList<String> photoPathsCopy;
    List<PhotoItem> photoItems;
    /**
     * photoIds, photoTypes and photoUrls are parallel to photoPaths and have the same length,
     * including the doubled case.
     */
    int[] photoIds;
    int[] photoTypes;
    String[] photoUrls;
    /**
     * Indexes photoPaths in onClick and shareEvent. addIndicator compares it with each position to
     * choose the selected dot. It starts at 0.
     */
    int currentIndex;//当前浏览的是第几张剧照（的原图）
    Bitmap defaultBitmap;//空白位默认图片
    String tag = "MovieDetailPhotoActivity";
    PopupWindow sharePopup;//底部分享面板
    Bitmap shareBitmap;
    private String title;
    String contentType;
    private String packageId;//分享-专辑ID
    private RelativeLayout shareLayout;
    private int startPosition;
    String movieName;
    int movieId;//所属影视ID
    private ArrayList<String> descriptions;
    /**
     * Static, so the value is shared by every instance and outlives this activity. It is set from
     * the root layout's visibility at startup.
     */
    public static Boolean isPopupHidden = false;
    int shareWay;
    int wallOrPosterType;
    boolean isLoaded;
    String optype;
    String contentId;
    TextView shareTitleView;
    /**
     * Static and set only by the 112 and default-free branches of the mode switch. It decides the
     * save branch and whether the share layout is shown.
     */
    public static boolean isSharePhoto = false;
    public static com.torravik.movie.yod_v3.TouchView.TouchEventListener touchListener;
    private String shareTitle = "";

    @Override
    protected void onResume() {
        super.onResume();

        com.umeng.a.g.a("MovieDetailPhotoActivity");
        com.umeng.a.g.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        com.umeng.a.g.b("MovieDetailPhotoActivity");
        com.umeng.a.g.a(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.movie_detail_photo_activity);
    }

    @Override
    protected void findViewById() {
        // Decoded once per activity and kept as the placeholder bitmap.
        defaultBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.search_error_er);
        noNetView = findViewById(R.id.no_network_title);
        titleBar = findViewById(R.id.photo_title_bar);
        reloadView = findViewById(R.id.reload_view);

        startPosition = getIntent().getIntExtra("position", 0);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        titleView = (TextView) findViewById(R.id.title);
        viewPager = (GalleryViewPager) findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(5);
        backView = (MyBackView) findViewById(R.id.back_view);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicators_layout);
        galleryView = (TwoWayGallery) findViewById(R.id.viewpager_tab_bar);
        galleryView.setVisibility(View.VISIBLE);
        // This is true when the root layout starts as INVISIBLE or GONE.
        isPopupHidden = rootLayout.getVisibility() != View.VISIBLE;
        movieId = getIntent().getIntExtra("", 0);

        // The base-class copy is a string. onClick reuses it as the value in the collect event
        // map.
        basemvid = "" + movieId;

        movieName = getIntent().getStringExtra("movieName");
        // 专辑ID
        packageId = getIntent().getStringExtra("packageId");
        // 底部分享面板
        View shareView = LayoutInflater.from(this).inflate(
                R.layout.share_photo_popup_window, null);
        // The popup is created non-focusable and made focusable below. A non-null background with
        // setOutsideTouchable lets a touch outside the panel dismiss it, which then runs
        // PopupDismissListener2.
        sharePopup = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        sharePopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
        sharePopup.setOutsideTouchable(true);
        sharePopup.setFocusable(true);
        sharePopup.setOnDismissListener(new PopupDismissListener2(this));
        shareLayout = (RelativeLayout) shareView.findViewById(R.id.layout);
        shareTitleView = (TextView) shareView.findViewById(R.id.photo_caizui_title);
        // Cancel, save, clip and the share layout all route to onClick. click_layout has its own
        // listener.
        shareView.findViewById(R.id.share_cancel).setOnClickListener(this);
        shareView.findViewById(R.id.share_save).setOnClickListener(this);
        shareView.findViewById(R.id.share_clip).setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        RelativeLayout clickLayout = (RelativeLayout) shareView
                .findViewById(R.id.click_layout);
        clickLayout
                .setOnClickListener(new ShareClickListener3(this));
        setPopuShare();

        // A missing extra gives -1, which matches no case. shareWay then stays 0, isSharePhoto
        // keeps its previous static value, and the event map gets no "type".
        wallOrPosterType = getIntent().getIntExtra("WallOrPoster", -1);

        // 统计： 获取 壁纸 原图 统计数
        Map<String, String> map = new HashMap<String, String>();
        map.put("", movieId + "");
        // Example: 113 gives shareWay 1, ShareWay 7 and event type "2". shareWay becomes the
        // "type" param of requestPhotoList and picks contentType in the clip branch. Only 112 sets
        // shareWay 4, which turns on the adapter's sharePhotoMode.
        switch (wallOrPosterType) {
            case 113:// 打开壁纸界面，通过传递 WallOrPoster值来判断
                isSharePhoto = false;
                shareWay = 1;
                ShareWay = 7;
                title = "";
                shareTitle = "";
                map.put("type", "2");
                break;

            case 112:
                isSharePhoto = true;// 是否是分享图片的标志
                ShareWay = 3;
                shareWay = 4;
                title = "";
                map.put("type", "5");
                shareTitle = "";
                break;

            case 111:// 看原图
                isSharePhoto = false;
                shareWay = 3;
                title = "";
                shareTitle = "";
                map.put("type", "4");
                break;
            case 110:// 通过传递 影院界面过来的，将值保存在 WallOrPoster 中传递过来
                isSharePhoto = false;
                shareWay = 2;
                title = "";
                shareTitle = "";
                map.put("type", "3");
                break;
            default:
                break;
        }
        EventTracker.onEvent(this, "", map);
        // The share layout in the panel is visible only in mode 112.
        if (isSharePhoto) {// 分享图片过来时才显示
            titleView.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
        } else {
            shareLayout.setVisibility(View.GONE);
            galleryView.setVisibility(View.VISIBLE);
        }

        // With no "position" extra, the list comes from the server. With one, the photos come from
        // the intent. Example: position 3 loads the intent items and selects index 3.
        if (getIntent().getIntExtra("position", -1) == -1) {
            requestPhotoList();
        } else {
            loadExpressionPhotos();
        }
    }

    /**
     * 发起剧照（或者壁纸/影院原图）列表API请求.
     */
    final void requestPhotoList() {
        // Sends movieId plus shareWay as the type. The response goes to dataCallback.
        MovieDetailParser parser = new MovieDetailParser();
        HttpRequest request = new HttpRequestImpl(this, ApiUrls.PHOTO_LIST, parser,
                false, true);
        request.addParam("movieId", movieId + "").addParam("type", shareWay + "");
        getDataFromServer(request, true, false, dataCallback, "");
    }

    /**
     * 剧照（或者壁纸/影院原图）列表API请求完成后回调.
     */
    private DataCallback2<List<PhotoItem>> dataCallback = new DataCallbackImpl(
            MovieDetailPhotoActivity.this);

    /**
     * Shows the expression items passed in the intent and selects the given position.
     */
    private void loadExpressionPhotos() {
        // This is an unchecked cast of the serialized extra. Each item becomes a PhotoItem built
        // from its id, posterImg and description, with a null url and constants 0 and 1.
        List<MyOtherCollectionVo.ExpressionsItem> photos = (List<MyOtherCollectionVo.ExpressionsItem>) getIntent().getSerializableExtra("exprision_items");

        List<PhotoItem> items = new ArrayList<PhotoItem>();
        for (int i = 0; i < photos.size(); i++) {
            items.add(new PhotoItem(0, photos.get(i).id, null, photos.get(i).posterImg, photos.get(i).description, 1));
        }
        showPhotos(items);

        int pos = getIntent().getIntExtra("position", -1);
        // galleryAdapter is still null when showPhotos returned early for an empty list.
        // galleryView.selectPosition runs either way.
        if (galleryAdapter != null) {
            galleryAdapter.setSelectedPosition(pos);
        }
        galleryView.selectPosition(pos);
    }

    @Override
    protected void setListener() {
        // This is the same dimension that showPhotos uses as the indicator dot size for short
        // lists.
        int galleryTopOffset = (int) getResources().getDimension(
                R.dimen.hotphotos_item_border_width);

        final int screenWidth = ScreenUtil.getScreenWidth(this);
        // The camera icon starts hidden. The click listener is attached anyway.
        iv_title_right.setVisibility(View.GONE); // 先隐藏照相图标
        // 照相
        iv_title_right.setOnClickListener(new TitleRightClickListener2(this));
        tv_reload.setOnClickListener(new ReloadClickListener3(this));
        galleryView.setItemListener(new GalleryItemListener2(this));
        galleryView.setScrollListener(new GalleryScrollListener(this));
        galleryView.setFlingListener(new GalleryFlingListener(this));
        viewPager.setPageClickListener(new PagerListener(this));
        // The page listener gets the screen width and the offset measured above.
        viewPager.addOnPageChangeListener(new PageChangeListener2(this, screenWidth,
                galleryTopOffset));
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {
        // Cases that return skip the shared dismiss at the end. The collect and clip cases break,
        // so the popup is dismissed after them. Cancel also calls dissmisPopuShare.
        switch (v.getId()) {
            case R.id.share_cancel:
                dissmisPopu(v, sharePopup);
                dissmisPopuShare(v);
                return;
            case R.id.layout:
                // A login status of "0" opens the login screen instead of sending the request.
                if (UserUtil.getLoginStatus(this).equals("0")) {
                    ScreenUtil.startLogin(this);
                } else {
                    if (wallOrPosterType == 112) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("", basemvid);
                        com.umeng.a.g.a(mContext, "Weibiaoqing_collection", map);
                    }
                    AddressUpdateResponse request = new AddressUpdateResponse();
                    HttpRequest req = new HttpRequestImpl(this, ApiUrls.PHOTO_COLLECT, request, false, false);
                    // Sends type "6" with the current contentId and optype fields. The reply goes
                    // to a PhotoRequestCallback bound to this activity.
                    req.addParam("mvId", movieId + "")
                            .addParam("type", "6")
                            .addParam("contentid", contentId)
                            .addParam("optype", optype);
                    getDataFromServer(req, false, true, new PhotoRequestCallback(this), "");
                }
                break;
            case R.id.share_save:
                if (isSharePhoto) {
                    // Both branches take photoPaths at currentIndex and start a PhotoDownloadTask
                    // thread.
                    saveToGallery(photoPaths.get(currentIndex));
                } else {
                    downloadPhoto(photoPaths.get(currentIndex));
                }
                dissmisPopu(v, sharePopup);
                return;
            case R.id.share_clip:
                if (UserUtil.getLoginStatus(this).equals("0")) {
                    ScreenUtil.startLogin(this);
                    return;
                }
                // An empty path for the current photo shows a toast and stops before any event or
                // clip screen.
                if (TextUtils.isEmpty(photoPaths.get(currentIndex))) {
                    ToastUtil.show(getApplicationContext(),
                            "",
                            new int[0]);
                    return;
                }
                // Mapping: shareWay 1 gives "5", 2 gives "3", and 3 gives "4". For shareWay 4 or
                // 0, contentType keeps whatever value it already had.
                switch (shareWay) {
                    case 1:
                        contentType = "5";
                        break;
                    case 2:
                        contentType = "3";
                        break;
                    case 3:
                        contentType = "4";
                        break;
                    default:
                        break;
                }
                Map<String, String> map = new HashMap<String, String>();
                map.put("contentId", contentId + "");
                map.put("type", contentType + "");
                EventTracker.onEvent(this, "", map);
                Intent intent = new Intent();
                // Opens the clip screen with the current photo path, marked as coming from source
                // "3" in "paper" mode.
                intent.setClass(getApplicationContext(), PhotoClipAty.class);
                intent.putExtra("from", "3");
                intent.putExtra("ISHEADERorPAPER", "paper");
                intent.putExtra("path", photoPaths.get(currentIndex));
                startActivity(intent);
                break;
            default:
                return;
        }

        dissmisPopu(v, sharePopup);
    }

    /**
     * A null or empty list returns at once and leaves all earlier photo state untouched. Otherwise
     * every array, list and the indicator row are rebuilt.
     */
    void showPhotos(List<PhotoItem> photos) {
        if (photos == null || photos.size() == 0) {
            return;
        }
        photoItems = photos;
        tv_title.setText(title);
        photoPaths = new ArrayList<String>();
        photoPathsCopy = new ArrayList<String>();
        photoIds = new int[photos.size()];
        photoUrls = new String[photos.size()];
        photoTypes = new int[photos.size()];
        int leftMargin = (int) getResources().getDimension(
                R.dimen.hotphotos_item_border_width);
        // Fits n dots and n-1 equal gaps across the screen. Example: width 1080 and n = 30 give
        // 1080 / 59 = 18 px. The value is only used when n is 23 or more.
        int indicatorSize = ScreenUtil.getScreenWidth(this)
                / ((photos.size() * 2 - 1));
        indicatorLayout.removeAllViews();
        // One photo, or four or more, are copied straight through. Two or three are doubled in the
        // arrays. Example: n = 3 gives photoPaths and arrays of length 6, with index i taken from
        // photos[i % 3], while photoPathsCopy and the indicators stay at 3.
        if (photos.size() == 1 || photos.size() >= 4) {
            for (int i = 0; i < photos.size(); i++) {
                photoPathsCopy.add(photos.get(i).path);
                photoPaths.add(photos.get(i).path);
                photoIds[i] = photos.get(i).photoId;
                photoTypes[i] = photos.get(i).photoType;
                photoUrls[i] = photos.get(i).url;
                addIndicator(photos.size(), leftMargin, indicatorSize, i);
            }
        } else {
            // 图片少于4张时，列表重复一遍
            photoIds = new int[photos.size() * 2];
            photoUrls = new String[photos.size() * 2];
            photoTypes = new int[photos.size() * 2];
            for (int i = 0; i < photos.size(); i++) {
                photoPaths.add(photos.get(i).path);
                photoPathsCopy.add(photos.get(i).path);
                photoIds[i] = photos.get(i).photoId;
                photoTypes[i] = photos.get(i).photoType;
                photoUrls[i] = photos.get(i).url;
                addIndicator(photos.size(), leftMargin, indicatorSize, i);
            }
            for (int i = photos.size(); i < photos.size() * 2; i++) {
                photoPaths.add(photos.get(i % photos.size()).path);
                photoIds[i] = photos.get(i % photos.size()).photoId;
                photoTypes[i] = photos.get(i % photos.size()).photoType;
                photoUrls[i] = photos.get(i % photos.size()).url;
            }
        }

        // The adapter gets the distinct paths but the possibly doubled url array.
        GalleryAdapter adapter = new GalleryAdapter(this,
                photoPathsCopy, photoUrls);
        adapter.sharePhotoMode = shareWay == 4;
        adapter.setOnItemChangeListener(new PhotoAdapterListener(this));
        viewPager.setAdapter(adapter);
        descriptions = new ArrayList<String>();
        // Descriptions cover only the n distinct photos, not the doubled entries.
        for (int i = 0; i < photos.size(); i++) {
            descriptions.add(photos.get(i).description);
        }
        galleryAdapter = new PhotoGalleryListener(this,
                this);
        galleryView.setGalleryAdapter(galleryAdapter);
    }

    /**
     * Below 23 photos, each dot is a fixed square of leftMargin with a gap of the same size. At 23
     * or more, each dot is indicatorSize square, centered, with an equal gap. The first dot never
     * gets a left margin.
     */
    final void addIndicator(int size, int leftMargin, int indicatorSize,
                            int position) {
        View indicator = new View(this);
        if (size < 23) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    leftMargin, leftMargin);
            if (position != 0) {
                layoutParams.leftMargin = leftMargin;
            }
            // The selected drawable reflects currentIndex at the moment the row is built.
            if (position == currentIndex) {
                indicator
                        .setBackgroundResource(R.drawable.slide_footer_select_bg);
            } else {
                indicator.setBackgroundResource(R.drawable.slide_footer_bg);
            }
            indicator.setLayoutParams(layoutParams);
            indicatorLayout.addView(indicator);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    indicatorSize, indicatorSize);
            if (position != 0) {
                layoutParams.leftMargin = indicatorSize;
            }
            if (position == currentIndex) {
                indicator
                        .setBackgroundResource(R.drawable.slide_footer_select_bg);
            } else {
                indicator.setBackgroundResource(R.drawable.slide_footer_bg);
            }
            layoutParams.gravity = Gravity.CENTER;
            indicator.setLayoutParams(layoutParams);
            indicatorLayout.addView(indicator);
        }
    }

    /**
     * Each call starts a new thread that reports through handler.
     */
    private void downloadPhoto(String url) {
        Thread thread = new Thread(new PhotoDownloadTask(handler, url));
        thread.start();
    }

    final void saveToGallery(String url) {
        Thread thread = new Thread(new PhotoDownloadTask(handler,
                url));
        thread.start();
    }

    /**
     * 显示无网络提示.
     */
    void showNoNetView() {
        // Hides the right icon with GONE. hideNoNetView instead uses INVISIBLE, which keeps the
        // icon's layout space.
        v_no_net.setVisibility(View.VISIBLE);
        iv_title_right.setVisibility(View.GONE);
    }

    /**
     * 隐藏无网络提示.
     */
    void hideNoNetView() {
        v_no_net.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        iv_title_right.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds an HTTP/1.1 client that uses ISO-8859-1 as the content charset, sends Expect:
     * 100-continue, and registers http on port 80 and https on port 443. The thread-safe
     * connection manager lets one client serve several threads.
     */
    static HttpClient createHttpClient() {
        BasicHttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
        HttpProtocolParams.setUseExpectContinue(params, true);
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, registry);
        return new DefaultHttpClient(manager, params);
    }


    @Override
    public void shareEvent(int position, View v) {
        // The guard checks currentIndex against photoPaths, but the share url is taken from the
        // gallery's selected position.
        if (photoPaths == null || photoPaths.size() <= 0
                || currentIndex < 0 || currentIndex >= photoPaths.size()) {
            return;
        }

        int tabPos = galleryView.getSelectedPosition();

        String url = photoUrls[tabPos];
        // A null or empty url is passed on as an empty string.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // Share target 0 sets the Weibo API on ShareManager before sharing.
        if (position == 0) {
            ShareManager.getInstance(this).setWeiboApi(
                    WeiboShareSDK.createWeiboAPI(this, ""));
        }
        // Passes the title, album, content and movie ids with the chosen target and url to the
        // base share method.
        shareSnippetWithType(shareTitle, packageId, contentId, movieName,
                position, url, movieId + "",
                "");
    }


}
