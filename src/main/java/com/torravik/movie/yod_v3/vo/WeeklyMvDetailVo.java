/*
 * Collects one weekly movie page: its title lines, the products on sale, two featured movies of
 * the CommonMv shape, a list of reviewed movies and a theme, all in public fields. The nested
 * classes are static, so they can be created without an outer WeeklyMvDetailVo.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

public class WeeklyMvDetailVo {

	public String title;
	public String subTitle;
	public List<WeeklyProduct> weeklyProduct;
	
	/**精选电影*/
	public CommonMv weeklyMv;
	/**精品推荐*/
	public CommonMv pushMv;
	public String movieCount;
	/**全网口碑*/
	public List<CommonHolistIM> mvReviewList;
	/**精彩专题 */
	public ThemeVo theme;
	
	public static class CommonMv{

		public String actors;
		public String beanScore;
		public String cardImg;
		public String cnTitle;
		public String director;
		public String enTitle;
		public String genre;
		public int id;
		public String imdbId;
		public String imdbScore;
		public String listImg;
		public int mvId;
		public String myScore;
		
	}
	/**
	 * The only nested type in this class that is serializable. It declares both id and Id as
	 * separate int fields, which Java keeps distinct because names are case-sensitive.
	 */
	public static class CommonHolistIM implements Serializable{
		
		public String cardImg;
		public int id;
		public String beanScore;
		public String cnTitle;
		public String enTitle;
		public String genre;
		public String imdbScore;
		public String myScore;
		public String posterImg;
		public String listImg;
		public String mvType; //专区标记
		public int bigId;	  //电影的id
		public int smallid;   //电影图片id
		public String imgPath; //图片格式
		public String bigImgPath; //大图片
		public String smallImgPath;  //小图片
		public int Id;
		public int mvId;
		
	}
	
	/**
	 * Differs from YodProduct.WeeklyProduct despite the same simple name; this one carries only a
	 * price, ids and a name.
	 */
	public static class WeeklyProduct{
		public double price;
		public int productChagreId;
		public int productId;
		public String productName;
	}
	
	
}
