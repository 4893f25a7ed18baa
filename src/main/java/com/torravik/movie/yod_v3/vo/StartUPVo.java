/*
 * Startup response holding a status with error details, launch-ad settings in StartUp, upgrade
 * fields, curtain data and left-menu items. success() tests the outer int status, not the String
 * status inside StartUp.
 */
package com.torravik.movie.yod_v3.vo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class StartUPVo {

	/** 1 成功；否则 errorInfo 是错误说明 */
	public int status;
	public String errorCode;
	public String errorInfo;
	/** 启动广告的投放设置 */
	public StartUp startUp;

	public static class StartUp {
		public String status;
		public String starttime;
		public String endtime;
		public String updatedate;
		public String apicp;
		public String newinstall;
	}

	/**
	 * True only when status equals 1; any other value, including the default 0 of an unfilled
	 * object, counts as failure.
	 */
	public boolean success() {
		return status == 1;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public String apkName; //apk 名称
	public String apkURL; //apk地址
	public String desc; //升级描述
	public boolean isForce; //是否强制升级
	public int adaptStatus; 
	public String versionCode;
	public String reminderInfo;
	
	public String shortLinkServiceUrl; //分享的短信服务url地址，生成短地址
	
	public int haveCurtain; //是否有窗帘
	public CurtainVo curtain; //窗帘资源的实体对象
	
	public boolean isSpecialModel;
	
	
	public int mvFreeTime;  //影片免费时长
	
	
	public boolean openAdapt;
	
	//左侧导航栏的数据
	public List<MenuItemVo> leftMenuItems;
	
	
	public static class CurtainVo implements Serializable {
		private static final long serialVersionUID = 1L;

		public int type;
		public String imgUrl;
		public String pageUrl;
		
		/**
		 * Returns null when imgUrl is null or empty, otherwise type, imgUrl and pageUrl joined by
		 * commas, e.g. type 2, imgUrl a.jpg and pageUrl b give 2,a.jpg,b.
		 */
		@Override
		public String toString() {
			if (TextUtils.isEmpty(imgUrl)) {
				return null;
			} else {
				return this.type + ","+this.imgUrl+","+this.pageUrl;
			}
		}
	}

	public static class MenuItemVo {
		//图片地址
		public String symbol; 
		
		//中文标题
		public String cnTitle;
		
		//英文标题
		public String enTitle;
		
	}

}
