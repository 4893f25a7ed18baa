/*
 * Groups a pay switch string with the charge options and hot movies of a member model.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

public class MemberCenterNewVo$MemberModel{
	public String mobilePaySwitch;
	public List<MemberCenterNewVo$ProdChargeListItem> prodChargeList;
	public List<MemberCenterNewVo$HotMovie> hotMovie;
}
