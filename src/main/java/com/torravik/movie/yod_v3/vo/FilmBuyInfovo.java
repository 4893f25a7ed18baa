/*
 * Holds one purchase option for a film: price, cycle and validity fields, the movie, and a list of
 * pay codes.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class FilmBuyInfovo implements Serializable{
	private static final long serialVersionUID = 1L;
	public float price;//资费
	public String cycle;
	public String prodChargeId;//产品计费点id
	public String validTime;
	public String validDays;//周期
	public String cycleUnit;//周期单位
	public MovObjVo movObj;
	public List<PayCodeInfo> payCodeList;
	
	
	/**
	 * 中国移动的支付入口: 返回第一个 payCodeType 为 1 的支付码
	 */
	public String getChinaMobilePayCode() {
		// Returns null for a null or empty list. Otherwise it scans the list in order and returns
		// the payCode of the first entry whose payCodeType is 1. For example, types [2,1,1] give
		// the second entry's code, and a list with no type 1 gives null.
		if (payCodeList==null || payCodeList.size()==0) {
			return null;
		}else {
			Iterator<PayCodeInfo> iterator = payCodeList.iterator();
			while (iterator.hasNext()) {
				PayCodeInfo codeInfo = iterator.next();
				if(codeInfo.payCodeType==1){
					return codeInfo.payCode;
				}
			}
			return null;
			
		}
	}
	
	}
