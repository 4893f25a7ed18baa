/*
 * Groups search suggestions into three lists of SearchTipvoChild entries: movies, actors and
 * keywords. The no-argument constructor leaves all three lists null.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

public class SearchTipVo {
	
	public List<SearchTipvoChild> mvList;
	
	public List<SearchTipvoChild> actorList;
	
	public List<SearchTipvoChild> keyList;

	public SearchTipVo(List<SearchTipvoChild> mvList,
			List<SearchTipvoChild> actorList, List<SearchTipvoChild> keyList) {
		super();
		this.mvList = mvList;
		this.actorList = actorList;
		this.keyList = keyList;
	}

	public SearchTipVo(){}

}
