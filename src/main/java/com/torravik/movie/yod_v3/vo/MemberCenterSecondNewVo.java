/*
 * Holds a product name, its description and its list of ChargeVo options.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

public class MemberCenterSecondNewVo {
	public String productName;
	public List<MemberCenterSecondNewVo$ChargeVo> prodChargeList;
	public String description;
	/**
	 * Keeps the caller's list itself, not a copy.
	 */
	public MemberCenterSecondNewVo(String productName,
			List<MemberCenterSecondNewVo$ChargeVo> prodChargeList, String description) {
		super();
		this.productName = productName;
		this.prodChargeList = prodChargeList;
		this.description = description;
	}
	@Override
	public String toString() {
		// Each charge in the list prints through ChargeVo.toString, pay codes included, with no
		// limit on how many are shown.
		return "MemberCenterSecondNewVo [productName=" + productName
				+ ", prodChargeList=" + prodChargeList + ", description="
				+ description + "]";
	}

}
