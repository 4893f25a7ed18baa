/*
 * Holds the product data for the purchase screens: weekly and member product lists, one
 * buy-product block with bills and charge options, and the movies already bought. The nested
 * classes are static data holders. Several constructors fill only some fields, leaving others such
 * as firstInfo and secondInfo null until they are assigned. Among the nested types, only
 * ProdChargeItem implements Serializable.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

public class YodProduct {

	public List<WeeklyProduct> weeklyProduct;
	public List<MemberPoduct> memberPoduct;
	public BuyProduct buyProduct;
	public BuyMovie buyMovie;
	public String title;

	/**
	 * A titled group of bought movie entries.
	 */
	public static class BuyMovie {
		public String title;
		public List<MovieList> movieList;

	}

	/**
	 * One bought movie. price is a String, while status, seeTime and prodChargeId are ints.
	 */
	public static class MovieList {

		public String  price;
		public String leftTime;
		public String unit;
		public String buyTime;
		public int status;
		public int seeTime;
		public MovObjVo movObj;
		public int prodChargeId; 
	}

	/**
	 * Account summary for a bought product: face text, bills, latest charge, refund texts and
	 * charge options.
	 */
	public static class BuyProduct {
		public String face;
		public String title;
		public List<BillsItem> bills;
		public LastCharge lastCharge; //最近缴费记录
		public String refundRule;   //退款类型
		public String refund;    //退款文案
		public String userType;   // 用户状态
		public List<ProdChargeItem> prodChargeList;
		public String endTime;

		/**
		 * There is no empty constructor, so callers must pass all nine values, nulls allowed.
		 * Their order (prodChargeList, lastCharge, title, endTime, ...) differs from the field
		 * order, so swapping two String arguments still compiles.
		 */
		public BuyProduct(List<ProdChargeItem> prodChargeList,
				LastCharge lastCharge, String title, String endTime,
				String userType, String refundRule, String refund,
				List<BillsItem> bills, String face) {

			this.prodChargeList = prodChargeList;
			this.lastCharge = lastCharge;
			this.title = title;
			this.endTime = endTime;
			this.userType = userType;
			this.refundRule = refundRule;
			this.refund = refund;
			this.bills = bills;
			this.face = face;
		}

		@Override
		public String toString() {
			// Lists are printed through their own toString; BillsItem and LastCharge do not
			// override it, so their entries print as default object identifiers.
			return "BuyProduct [prodChargeList=" + prodChargeList
					+ ", lastCharge=" + lastCharge + ", title=" + title
					+ ", endTime=" + endTime + ", userType=" + userType
					+ ", refundRule=" + refundRule + ", refund=" + refund
					+ ", bills=" + bills + ", face=" + face + "]";
		}
	}

	/**
	 * Carries the same three values as ProdChargeItem plus a payment status; it can only be built
	 * through the four-argument constructor.
	 */
	public static class LastCharge {
		public int billId;
		public String chargeMonth;
		public int prodChargeId;
		/**支付状态 */
		public int status;

		public LastCharge(int billId, String chargeMonth, int prodChargeId,
				int status) {
			this.billId = billId;
			this.chargeMonth = chargeMonth;
			this.prodChargeId = prodChargeId;
			this.status = status;
		}
	}

	/**
	 * The same bill, month and charge-id triple as LastCharge, without the status.
	 */
	public static class ProdChargeItem implements Serializable{

		public int billId;
		public String chargeMonth;
		public int prodChargeId;

		public ProdChargeItem(int billId, String chargeMonth, int prodChargeId) {

			this.billId = billId;
			this.chargeMonth = chargeMonth;
			this.prodChargeId = prodChargeId;
		}
	}

	public static class BillsItem {
		public String title;
		public String buyDate;
		public int billId;
		public int type;

		/**
		 * Arguments come in the order billId, type, title, buyDate, not the order in which the
		 * fields are declared.
		 */
		public BillsItem(int billId, int type, String title, String buyDate) {
			this.billId = billId;
			this.type = type;
			this.title = title;
			this.buyDate = buyDate;
		}

	}

	public static class MemberPoduct {
		public String description;
		public List<MemberWeekItem> prodChargeList;
		public List<Memberitem> hotMovie;
		public String productName; // 会员周卡以及名称
		/**手机支付开关*/
		public String mobilePaySwitch;
		/** 会员标题第一行信息 */
		public String firstInfo;
		public String secondInfo;

		/**
		 * Sets five fields; firstInfo and secondInfo stay null unless assigned after construction.
		 */
		public MemberPoduct(String description,
				List<MemberWeekItem> prodChargeList, List<Memberitem> hotMovie,
				String productName, String mobilePaySwitch) {

			this.description = description;
			this.prodChargeList = prodChargeList;
			this.hotMovie = hotMovie;
			this.productName = productName;
			this.mobilePaySwitch = mobilePaySwitch;
		}

		public MemberPoduct() {
		}
	}

	/**
	 * Same shape as MemberPoduct without mobilePaySwitch, with pushMvList in place of hotMovie;
	 * the four-argument constructor leaves firstInfo and secondInfo null.
	 */
	public static class WeeklyProduct {

		public String description;
		public List<MemberWeekItem> prodChargeList;
		public List<Memberitem> pushMvList;
		public String productName;
		
		public String firstInfo;
		public String secondInfo;

		public WeeklyProduct(String description,
				List<MemberWeekItem> prodChargeList, List<Memberitem> pushMvList,
				String productName) {

			this.description = description;
			this.prodChargeList = prodChargeList;
			this.pushMvList = pushMvList;
			this.productName = productName;
		}
		public WeeklyProduct() {
		}
	}

	/**
	 * One charge period with start and end times and refund texts; its constructor takes the
	 * arguments in field order.
	 */
	public static class ProductListItem {
		public String changeMonth;
		public String endTime;
		//退款文案
		public String refund;
		public int prodChargeId;
		//退款规则
		public String refundRule;
		public String startTime;

		public ProductListItem(String changeMonth, String endTime,
				String refund, int prodChargeId, String refundRule,
				String startTime) {

			this.changeMonth = changeMonth;
			this.endTime = endTime;
			this.refund = refund;
			this.prodChargeId = prodChargeId;
			this.refundRule = refundRule;
			this.startTime = startTime;
		}

		public ProductListItem() {
		}

		@Override
		public String toString() {
			return "ProductListItem [changeMonth=" + changeMonth + ", endTime="
					+ endTime + ", refund=" + refund + ", prodChargeId="
					+ prodChargeId + ", refundRule=" + refundRule
					+ ", startTime=" + startTime + "]";
		}
	}

	/**
	 * Minimal movie reference: Chinese title, id and poster.
	 */
	public static class Memberitem {
		public String cnTitle;
		public int mvId;
		public String posterImg;

		public Memberitem(String cnTitle, int mvId, String posterImg) {

			this.cnTitle = cnTitle;
			this.mvId = mvId;
			this.posterImg = posterImg;
		}
		
		public Memberitem() {
		}
	}

	/**
	 * There is no empty constructor. The constructor never sets firstInfo, yet toString prints it,
	 * so it shows null unless assigned afterwards.
	 */
	public static class MemberWeekItem {
		public String firstInfo;
		public String chargeName;
		public String chargeMonth;
		public String prodChargeTitle;
		public String mobliePayCode;
		public int prodChargeId;

		public MemberWeekItem(String chargeName, String chargeMonth,
				int prodChargeId, String prodChargeTitle , String mobliePayCode) {

			this.chargeName = chargeName;
			this.chargeMonth = (chargeMonth);
			this.prodChargeId = prodChargeId;
			this.prodChargeTitle = prodChargeTitle;
			this.mobliePayCode = mobliePayCode;
		}

		@Override
		public String toString() {
			return "MemberWeekItem [chargeName=" + chargeName + ", chargeMonth=" + chargeMonth + ", prodChargeId="
					+ prodChargeId + ", firstInfo=" + firstInfo + ", prodChargeTitle=" + prodChargeTitle
					+ ", mobliePayCode=" + mobliePayCode + "]";
		}
		
	}

}
