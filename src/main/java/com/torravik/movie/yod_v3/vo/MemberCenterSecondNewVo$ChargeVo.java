/*
 * Holds one charge option with a double price and a pay-code list, and can look up the pay code
 * whose type is 1.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

public class MemberCenterSecondNewVo$ChargeVo{
	public int prodChargeId;
	public String chargeName;
	public String chargeMonth;
	public String prodChargeTitle;
	public String privilegeInfo;
	public List<PayCodeInfo> payCodeList;
	public double money;
	/**
	 * Stores the list reference it is given, so later changes to that list show up here.
	 */
	public MemberCenterSecondNewVo$ChargeVo(int prodChargeId, String chargeName, String chargeMonth,
											String prodChargeTitle, String privilegeInfo,
											List<PayCodeInfo> payCodeList, double money) {
		super();
		this.prodChargeId = prodChargeId;
		this.chargeName = chargeName;
		this.chargeMonth = chargeMonth;
		this.prodChargeTitle = prodChargeTitle;
		this.privilegeInfo = privilegeInfo;
		this.payCodeList = payCodeList;
		this.money = money;
	}
	/**
	 * Scans payCodeList in order and returns the payCode of the first entry with payCodeType 1; a
	 * null list, an empty list or no match gives null.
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
	@Override
	public String toString() {
		// Prints the whole payCodeList with no limit on its length.
		return "ChargeVo [prodChargeId=" + prodChargeId + ", chargeName="
				+ chargeName + ", chargeMonth=" + chargeMonth
				+ ", prodChargeTitle=" + prodChargeTitle
				+ ", privilegeInfo=" + privilegeInfo + ", payCodeList="
				+ payCodeList + ", money=" + money + "]";
	}

}
