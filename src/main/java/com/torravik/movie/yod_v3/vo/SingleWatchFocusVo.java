package com.torravik.movie.yod_v3.vo;

import java.util.List;

/**
 * 封装单人或多人观影时对影片作出的标注、留言评论   和    点击铅笔时看到的其他人留言评论
 * 
 */
public class SingleWatchFocusVo {

	public String mvId;// 该影片对应的id
	public String cnTitle;// 影片名称
	public String enTitle;// 英文名称
	public String posterImg; // 列表图片地址
	public String imdbScore;// imdb 评分
	public String beanScore;// 豆瓣评分
	public String genre;// 电影风格、类型
	public String title; // 标注的标题

	public List<HoleCommentVo> commentMv;// 点击铅笔时   里面的数据（所有人标注和留言）
	public List<FocusCommVo> timePoint;// 呈现在视频播放时间轴下 的信息
	

	/**
	 * Inner, not static: each instance needs an enclosing SingleWatchFocusVo and is created as
	 * outer.new FocusCommVo().
	 */
	public class FocusCommVo {
		public int id;// 专注的id（呈现在视频播放时间轴下 的信息）
		public int agreenum; // 赞同数
		public int type; // 类型标签
		public String content;// 专注的内容
		public int timePointId;// 时间点的id
		public long startpoint; // 开始时间戳  
		public boolean isAgree;// 是否赞同过
	}

	public class HoleCommentVo { // 专注和评论
		public int id;// 专注的id（当在某一时间点标注时）
		public int agreenum; // 赞同数
		public int type; // 类型标签
		public String content;// 专注的内容
		public int timePointId;// 时间点的id
		/**
		 * startpoint is a String here but a long in FocusCommVo; convert when moving values
		 * between them.
		 */
		public String startpoint; // 开始时间戳
		public boolean isAgree;// 是否赞同过
		
		
	}
}
