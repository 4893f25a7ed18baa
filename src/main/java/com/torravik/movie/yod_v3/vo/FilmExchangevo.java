/*
 * Holds one film exchange record with every field as text. It is built either all at once by the
 * twelve-argument constructor or field by field after the empty one.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class FilmExchangevo implements Serializable{
	private static final long serialVersionUID = 1L;
	public String id;//兑换记录ID
	public String mvId;//电影ID
	public String cnTitle;//电影名称
	public String enTitle;
	public String year;//电影上映的年份
	public String posterImg;//电影的路径 
	public String cycle;
	public String validTime;//有效周期(未使用状态)
	public String status;//status:状态（ open:申请处理中，   succ:兑换成功   fail：兑换失败）
	public String failreason;//失败原因
	/**
	 * exchangeScore and myScore are text, so they must be parsed before comparing, since as
	 * strings "9" sorts after "10".
	 */
	public String exchangeScore;
	public String myScore;
	
	public FilmExchangevo() {
	}
	/**
	 * Arguments map to the fields of the same name in declaration order. Because all are Strings,
	 * two swapped arguments compile without error.
	 */
	public FilmExchangevo(String id, String mvId, String cnTitle,
			String enTitle, String year, String posterImg, String cycle,
			String validTime, String status, String failreason,
			String exchangeScore, String myScore) {
		super();
		this.id = id;
		this.mvId = mvId;
		this.cnTitle = cnTitle;
		this.enTitle = enTitle;
		this.year = year;
		this.posterImg = posterImg;
		this.cycle = cycle;
		this.validTime = validTime;
		this.status = status;
		this.failreason = failreason;
		this.exchangeScore = exchangeScore;
		this.myScore = myScore;
	}
	
	/**
	 * Prints the record fields but leaves out exchangeScore and myScore.
	 */
	@Override
	public String toString() {
		return "FilmExchangevo [id=" + id + ", mvId=" + mvId + ", cnTitle="
				+ cnTitle + ", enTitle=" + enTitle + ", year=" + year
				+ ", posterImg=" + posterImg + ", cycle=" + cycle
				+ ", validTime=" + validTime + ", status=" + status
				+ ", failreason=" + failreason + "]";
	}
	
}
