/*
 * One page of classic lines: the line records plus current page, page count and total pages.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

/**
 * 全部经典台词的一页：台词和分页信息。
 */
public class ClassicLinesAllVo {

	public static class Page {
		public int curPage;
		public int pageCount;
		public int totalPage;
	}

	public Page page;
	public List<ClassicLinesVo> list;
}
