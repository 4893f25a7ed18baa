/*
 * Pairs a MovieDetailNewVo.Page with a list of messages, each carrying title, send time, tag,
 * status, id and content as Strings.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

public class NotifyMessageVo implements Serializable{

	public MovieDetailNewVo.Page page;
	public List<MessageVo> osMsg ;
	
	public NotifyMessageVo() {
		super();
	}

	public NotifyMessageVo(MovieDetailNewVo.Page page, List<MessageVo> osMsg) {
		super();
		this.page = page;
		this.osMsg = osMsg;
	}


	/**
	 * As a non-static inner class, each MessageVo keeps a reference to an enclosing
	 * NotifyMessageVo, and serializing a MessageVo also writes that enclosing object.
	 */
	public class MessageVo implements Serializable{
		public String title;
		public String sendTime;
		public String tag;
		public String status;
		public String msgId;
		public String content;
	}
}
