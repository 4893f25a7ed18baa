/*
 * Holds the service address and every endpoint, share, storage and preference constant as static
 * fields. Endpoint constants are bare names, so a request address is complete only after prefixing
 * it with BASE_URL. load() recomputes BASE_URL, dataPath and the four page addresses from the
 * v3.baseUrl system property. The static initializer runs load() once, so these fields are set
 * before first use. The share prefix and storage paths don't depend on BASE_URL and are fixed when
 * the class loads.
 */
package com.torravik.movie.yod_v3.config;

import android.os.Environment;

/**
 * 接口地址与常量。服务地址是一项设置：系统属性 v3.baseUrl（以 "/" 结尾），默认为服务本身的地址；
 * 每个请求的地址 = BASE_URL + 接口名。
 */
public class ApiUrls {

	/** 服务地址的默认值 */
	public static final String DEFAULT_BASE_URL = "http://api.starriver.example/yod/";

	/**
	 * Not final, because load() reassigns it; a reference read earlier keeps the old value.
	 */
	public static String BASE_URL;
	/** 上传等直接拼接的地址前缀（同服务地址） */
	public static String dataPath;

	static {
		// This block sits above the declarations of VERSION_URL and the other page fields. Those
		// fields must stay without initializers, because an initializer would run after this block
		// in textual order and overwrite what load() set.
		load();
	}

	/** 读取服务地址设置（每次请求时调用） */
	public static void load() {
		// System.getProperty returns the default when the property is unset. The value must end in
		// "/" because names are appended with no separator: a base ".../api/" plus "Login.do"
		// gives ".../api/Login.do".
		BASE_URL = System.getProperty("v3.baseUrl", DEFAULT_BASE_URL);
		dataPath = BASE_URL;
		// Page addresses are rebuilt here rather than in their declarations, so they follow a
		// changed base address on the next load().
		VERSION_URL = BASE_URL + "Version.jsp";
		COMMON_PROBLEM_URL = BASE_URL + "CommonProblem.jsp";
		UNDERSTAND_URL = BASE_URL + "Understand.jsp";
		SUBJECT_URL = BASE_URL + "SubjectDetail.jsp";
	}

	/** 分享链接前缀：SHARE_BASE_URL + opCode + ".jsp?..." */
	public static final String SHARE_BASE_URL = "http://micro.starriver.example/m/micro/";
	/**
	 * Built from SHARE_BASE_URL, not BASE_URL, so changing the service address leaves the share
	 * assets where they are.
	 */
	public static final String SHARE_ICON_URL = SHARE_BASE_URL + "share_icon.png";
	public static final String QZONE_SHARE_ICON_URL = SHARE_BASE_URL + "qzone_share_icon.png";
	public static final String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";

	/** 本地存储 */
	public static final String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yod_v3";
	/**
	 * storagePath is read from external storage once, when the class loads. These derived paths
	 * are final and never follow a later change.
	 */
	public static final String CACHE_DIR = storagePath;
	public static final String CACHE_PATH = storagePath + "/image_cache";
	public static final String savedVolume = storagePath;
	public static final String MOVIE_DETAIL_PREFIX = "movie_detail_";
	public static final String DEMO_SAVE = "demo_save_";

	/** 偏好设置的键 */
	public static final String KEY_IS_VIP = "isVip";
	public static final String GUIDE_SHOWN_KEY = "movie_detail_guide_shown";

	/** 网页 */
	public static String VERSION_URL;
	public static String COMMON_PROBLEM_URL;
	public static String UNDERSTAND_URL;
	/** 专题页：SUBJECT_URL?id=专题 id */
	public static String SUBJECT_URL;

	/** 启动与设备 */
	public static final String START_UP_URL = "StartUp.do";
	public static final String DEVICE_INFO_URL = "DeviceInfoReport.do";
	/** 账号 */
	public static final String PASSWORD_LOGIN = "Login.do";
	public static final String UPDATE_USER_INFO = "UpdateUserInfo.do";
	public static final String SEND_CODE_URL = "SendCode.do";
	public static final String REGISTER_URL = "Register.do";
	public static final String SEND_VERIFY_CODE = "SendVerifyCode.do";
	public static final String RESET_PASSWORD = "ResetPassword.do";
	public static final String CHECK_USERNAME = "CheckUserName.do";
	public static final String userDetailUrl = "UserDetail.do";
	public static final String ADDRESS_UPDATE = "AddressUpdate.do";
	public static final String MY_ACHIEVEMENTS = "MyAchievements.do";
	/** 影片 */
	public static final String MOVIE_DETAIL_URL = "MovieDetail.do";
	public static final String MOVIE_CHARGE_URL = "MovieCharge.do";
	public static final String PHOTO_LIST = "PhotoList.do";
	/**
	 * Several constants below are aliases that take another constant's value; PHOTO_LIST_URL, for
	 * example, equals PHOTO_LIST, so editing the target changes the alias too.
	 */
	public static final String PHOTO_LIST_URL = PHOTO_LIST;
	/** 评论与评分 */
	public static final String COMMENT_URL = "Comment.do";
	public static final String commentUrl = COMMENT_URL;
	public static final String COMMENT_LIST_URL = "CommentList.do";
	public static final String commentListUrl = COMMENT_LIST_URL;
	public static final String criticsCommentUrl = "CriticsComment.do";
	public static final String WATCH_COMMENTS = "WatchComments.do";
	public static final String MY_COMMENTS = "MyComments.do";
	public static final String submitGradeUrl = "SubmitGrade.do";
	public static final String SNIPPET_COMMENT_LIST = "SnippetCommentList.do";
	public static final String ADD_SNIPPET_COMMENT = "AddSnippetComment.do";
	/** 收藏、想看、历史 */
	public static final String COLLECT_URL = "MovieCollect.do";
	public static final String COLLECT = "Collect.do";
	/**
	 * storeUrl, PHOTO_COLLECT and LIKE_URL all resolve to the same name as COLLECT, while
	 * COLLECT_URL is a different endpoint.
	 */
	public static final String storeUrl = COLLECT;
	public static final String PHOTO_COLLECT = COLLECT;
	public static final String LIKE_URL = COLLECT;
	/**
	 * collectActorUrl and DELETE_COLLECTION hold the same endpoint name as separate literals, so
	 * editing one doesn't change the other.
	 */
	public static final String collectActorUrl = "DeleteCollection.do";
	public static final String DELETE_COLLECTION = "DeleteCollection.do";
	public static final String collectedActorsUrl = "CollectedActors.do";
	public static final String MY_MOVIE_COLLECTIONS = "MyMovieCollections.do";
	public static final String MY_OTHER_COLLECTIONS = "MyOtherCollections.do";
	public static final String MY_WANTS = "MyWants.do";
	public static final String SEE_HISTORY = "SeeHistory.do";
	/** 会员与购买 */
	public static final String CHARGE_LIST_URL = "ChargeList.do";
	public static final String COUPON_LIST_URL = "CouponList.do";
	public static final String COUPON_EXCHANGE_URL = "CouponExchange.do";
	public static final String PAY_STATUS_URL = "PayStatus.do";
	public static final String PAY_STATUS = PAY_STATUS_URL;
	public static final String COMBO_DETAIL = "ComboDetail.do";
	public static final String PAY_ORDER = "PayOrder.do";
	public static final String couponCodePayUrl = "CouponCodePay.do";
	/** 积分与兑换 */
	public static final String MY_CREDIT = "MyCredit.do";
	public static final String MY_INTEGRAL = "MyIntegral.do";
	public static final String EXCHANGE_MOVIE_LIST = "ExchangeMovieList.do";
	public static final String EXCHANGE_GIFT_LIST = "ExchangeGiftList.do";
	public static final String EXCHANGE_GIFT = "ExchangeGift.do";
	public static final String EXCHANGE_SERVICE_URL = "ExchangeService.do";
	public static final String recommendUrl = "RecommendCode.do";
	public static final String MY_RECOMMEND = "MyRecommend.do";
	/** 发现、搜索、艺人、台词 */
	public static final String DISCOVER_SEARCH = "DiscoverSearch.do";
	public static final String SEARCH_TIP = "SearchTip.do";
	public static final String ARTIST_DETAIL = "ArtistDetail.do";
	public static final String classicLinesUrl = "ClassicLines.do";
	/** 反馈 */
	public static final String FEEDBACK_INFO_URL = "FeedbackInfo.do";
	public static final String FEEDBACK_SUBMIT_URL = "FeedbackSubmit.do";
}
