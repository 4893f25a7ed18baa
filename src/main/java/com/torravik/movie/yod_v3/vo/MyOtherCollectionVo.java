/*
 * Groups three kinds of user collections: actor lines, expressions and highlight moments. Each
 * group class pairs a title with a list of its item type, and the outer class holds one of each
 * group. Items carry a movie id, poster or title fields and a content id; line and highlight items
 * also carry int time bounds and an online status text.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The annotation on the outer class also covers its nested declarations, so it silences the serial
 * warning for ExpressionsItem, the only nested type here that implements Serializable, which
 * declares no serialVersionUID.
 */
@SuppressWarnings("serial")
public class MyOtherCollectionVo {

	public ActorLines actorLines;
	public Expressions expressions;
	public HighLight highlight;
	
	//我的独家收藏
	public static class ActorLinesItem{
		public int id;
		public String mvName;
		public int mvId;
		public String bgColor;
		public String cnLine;
		public String enLine;
		public String enTitle;
		public String posterImg;
		public String packageId;
		public int contentid;
		/**
		 * starttime and endtime are ints with no unit fixed by this class.
		 */
		public int starttime;
		public int endtime;
		public String mvOnLineStatus;
		public String date;
	}
	
	//表情的收藏 
	public static class ExpressionsItem implements Serializable{
		public int id;
		public int mvId;
		public String mvName;
		public String posterImg;
		public String description;
		public String packageId;
		public int contentid;
	}
	//高光时刻收藏
	public static class HighLightItem{
		public int id;
		public int mvId;
		public String cnTitle;
		public String enTitle;
		public String posterImg;
		public String description;
		/**
		 * startPoint and endPoint bound the highlight as ints, in the same way starttime and
		 * endtime do in ActorLinesItem.
		 */
		public int startPoint;
		public int endPoint;
		public String movieUrl;
		public int contentid;
		public String contentType;
		public String mvOnLineStatus;
	}
	
	public static class ActorLines{
		public String title;
		public List<ActorLinesItem> list;
	}
	public static class Expressions{
		public String title;
		public List<ExpressionsItem> list;
	}
	public static class HighLight{
		public String title;
		public List<HighLightItem> list;
	}
}
