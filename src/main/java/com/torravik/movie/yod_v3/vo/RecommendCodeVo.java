/*
 * Holds one recommendation code: its id, activity link, titil, small and big icon links, giveDay
 * count, background poster, description, state and start and end times.
 */
package com.torravik.movie.yod_v3.vo;

/**
 * 一个推荐码的数据
 *
 */
public class RecommendCodeVo {
	public int id;//推荐码id
	public String visitActivityUrl;//事件链接
	public String titil;
	public String smallIconUrl;//小照片
	public String bigIconUrl;//大照片
	public int giveDay;//抵免天数
	public String backgroundPosterUrl;//背景图
	public String description;//用字符串表示
	public int state;//状态
	public long startTime;//时间
	public long endTime;//时间
	
	/**
	 * Takes all eleven fields in declaration order; there is no no-argument constructor, and
	 * startTime and endTime are longs with no unit fixed here.
	 */
	public RecommendCodeVo(int id, String visitActivityUrl, String titil,
			String smallIconUrl, String bigIconUrl, int giveDay,
			String backgroundPosterUrl, String description, int state,
			long startTime, long endTime) {
		super();
		this.id = id;
		this.visitActivityUrl = visitActivityUrl;
		this.titil = titil;
		this.smallIconUrl = smallIconUrl;
		this.bigIconUrl = bigIconUrl;
		this.giveDay = giveDay;
		this.backgroundPosterUrl = backgroundPosterUrl;
		this.description = description;
		this.state = state;
		this.startTime = startTime;
		this.endTime = endTime;
	}
	
	
}
