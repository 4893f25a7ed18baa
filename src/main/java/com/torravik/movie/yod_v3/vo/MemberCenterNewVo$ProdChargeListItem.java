/*
 * Holds one charge option: its name, a float price, the months covered, a title, privilege text
 * and its pay codes.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

public class MemberCenterNewVo$ProdChargeListItem{
	public String chargeName;
	public float money;
	public int prodChargeId;
	public List<PayCodeInfo> payCodeList;
	public String chargeMonth;
	public String prodChargeTitle;
	/**
	 * Returns the payCode of the first entry whose payCodeType is 1; a null or empty list, or no
	 * such entry, gives null.
	 */
	public String getChinaMobilePayCode() {
		if(payCodeList == null || payCodeList.size() == 0){
			return null;
		}
		for(PayCodeInfo vo : payCodeList){
			if(1 == vo.payCodeType){
				return vo.payCode;
			}
		}
		return null;
	}
	public String privilegeInfo;
}
