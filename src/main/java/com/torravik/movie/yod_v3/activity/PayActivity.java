/*
 * Runs a membership checkout screen: it loads the charge item picked by the buy_type extra, then
 * the user's coupons, and lets the user pick a coupon and a payment channel before asking the
 * server to redeem or open an order. PayCallback subclasses split each server reply into a success
 * path and an error path. When money is still owed, reportOrderSuccess starts the chosen channel.
 * Each channel reports back by its own route (payHandler, the FEEDBACK_WX_PAY broadcast, or
 * onActivityResult), and every route ends in updatePayStatus. Fields such as payWay, payPrice,
 * isCoupon, requestId and payResult carry state between these steps, so the steps must run in that
 * order.
 */
package com.torravik.movie.yod_v3.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;
import com.torravik.movie.player.FavoriteManager;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.adapter.CouponAdapter;
import com.torravik.movie.yod_v3.adapter.CouponSelectListener;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.pay.AliPayTask;
import com.torravik.movie.yod_v3.pay.MobilePayTask;
import com.torravik.movie.yod_v3.pay.WeiPayTask;
import com.torravik.movie.yod_v3.request.ChargeListRequest;
import com.torravik.movie.yod_v3.request.CouponExchangeRequest;
import com.torravik.movie.yod_v3.request.CouponListRequest;
import com.torravik.movie.yod_v3.request.PayStatusRequest;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.view.LoadingDialog;
import com.torravik.movie.yod_v3.view.MyListView;
import com.torravik.movie.yod_v3.vo.CouponExchangeVo;
import com.torravik.movie.yod_v3.vo.CouponsVo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.MemberCenterSecondNewVo;
import com.torravik.movie.yod_v3.vo.MemberCenterSecondNewVo$ChargeVo;
import com.torravik.movie.yod_v3.vo.PayVo;
import com.torravik.player.activity.PlayerActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class PayActivity extends BaseActivity implements View.OnClickListener, CouponSelectListener {
	private MyListView lv_coupons;
	private List<CouponsVo> couponsList;
	private TextView tv_see;
	private RelativeLayout rl_alipay;
	private CheckBox cb_alipay_select;
	private RelativeLayout rl_wxpay;
	private CheckBox cb_wxpay_select;
	private RelativeLayout rl_unionpay;
	private CheckBox cb_unionpay_select;
	private ImageView iv_mobile_pay_flag;
	private RelativeLayout rl_mobilepay;
	private CheckBox cb_mobilepay_select;
	TextView tv_price;
	private TextView tv_pay;
	private RelativeLayout rl_coupons;

	String TAG = "PayActivity";
	LoadingDialog dialog;

	MemberCenterSecondNewVo memberInfo;
	MemberCenterSecondNewVo$ChargeVo charge;
	/**
	 * Read from the buy_type extra and stays -1 when the extra is absent. setInfo uses buyType - 1
	 * as an index into prodChargeList, so 1 picks item 0 and 2 picks item 1. It is also sent as
	 * the couponType filter for the coupon list.
	 */
	int buyType = -1;
	/**
	 * 1 while a coupon is applied, 0 otherwise. It is sent as isCoupon in the exchange request and
	 * hides the mobile pay row when it is 1.
	 */
	int isCoupon = 0;
	String couponId;
	int couponType;
	String requestId;
	/**
	 * Payable price before any coupon, set in setInfo. The coupon adapter receives it, so it must
	 * be set before the coupons are shown.
	 */
	double priceBase;
	/**
	 * Coupon position last chosen. It is restored on every rebuilt adapter.
	 */
	private int selectedItem = 0;
	private CouponAdapter couponAdapter;
	private LinearLayout ll_couponInfo;
	String chargeName = "";
	String payWay = "aliPay";// 支付方式，默认支付宝方式支付
	String chargeId;
	/**
	 * Status string sent to the pay-status endpoint: "1" means success, "0" failure and "-2"
	 * cancel or no result. It is reset to null after a confirmed reply.
	 */
	String payResult;
	
	private final String mMode = "00"; //银联支付模式
	/**
	 * Cleared just before the UnionPay plugin starts and set again in onActivityResult, so
	 * repeated taps cannot launch it twice.
	 */
	private Boolean canStartUnionPay = true;// 防止多次点击银联支付
	private IntentFilter filter;
	boolean isResultByWxpay = false;//微信支付标识

	// 充值项是否为优惠价
	boolean hasPrivilege = false;
	
	/**
	 * Read once when the instance is created: mobile pay is offered only for this channel name.
	 */
	private boolean is_mobilePayEnabled = "350".equals(YodApplication.getChannelName()); //是否开启移动支付功能
	private TextView tv_no_coupon;
	int source = -1;
	/**
	 * Price after any coupon is subtracted. It is sent as totalFee when paying.
	 */
	double payPrice; // 最终需要支付的价格
	/** 取消加载框时取消的请求（本页的请求走 getDataFromServer，这里没有排队的请求） */
	private final RequestQueue requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));

	/** DataCallback2 in the form this screen's callbacks are written: the reply, or the error. */
	abstract static class PayCallback<T> implements DataCallback2<T> {
		public abstract void onResponse(ErrorCode<T> response);

		public abstract void onErrorResponse(VolleyError error, String errMsg);

		@Override
		public final void onInfo(DataResponse dataResponse, T response) {
			if (dataResponse.isSuccess()) {
				onResponse(new ErrorCode<T>(response));
			} else {
				onErrorResponse(new VolleyError(dataResponse.message), dataResponse.message);
			}
		}
	}

	/** A reply handed to a PayCallback. */
	static final class ErrorCode<T> {
		private final T response;

		ErrorCode(T response) {
			this.response = response;
		}

		T getResponse() {
			return response;
		}
	}
	
	/**
	 * Handles the charge-list reply. On success it fills the price fields and only then requests
	 * coupons, so priceBase is set before the coupon adapter reads it. An empty reply or any error
	 * closes the screen.
	 */
	DataCallback2<MemberCenterSecondNewVo> chargeDataCallback = new PayCallback<MemberCenterSecondNewVo>() {
		
		@Override
		public void onResponse(
				ErrorCode<MemberCenterSecondNewVo> response) {
			dialog.dismiss();
			//解析充值项信息
			MemberCenterSecondNewVo obj = response.getResponse();
			// A reply with no charge list gives nothing to sell, so the screen shows a toast and
			// finishes instead of rendering.
			if (obj == null || obj.prodChargeList == null) {
				showToast2("服务异常！");
				finish();
				return;
			}
			setInfo(obj);
				
			// 获取优惠券信息
			loadCoupons();			
		}
		
		@Override
		public void onErrorResponse(VolleyError error, String errMsg) {
			dialog.dismiss();
			showToast2("服务异常！");
			finish();
		}
	};
	
	/**
	 * Coupon-list reply. Errors only toast and leave the screen usable without coupons.
	 */
	private DataCallback2<List<CouponsVo>> couponListDataCallBack = new PayCallback<List<CouponsVo>>() {
		
		@Override
		public void onResponse(ErrorCode<List<CouponsVo>> response) {
			List<CouponsVo> couponListVo = response.getResponse();
			showCoupons(couponListVo);
		}
		
		@Override
		public void onErrorResponse(VolleyError error, String errMsg) {
			showToast2("获取优惠券数据异常！");
		}
	};	

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_pay);
	}

	@Override
	protected void findViewById() {
		lv_coupons = (MyListView) findViewById(R.id.lv_coupons);
		tv_no_coupon = (TextView) findViewById(R.id.tv_no_coupon);
		rl_alipay = (RelativeLayout) findViewById(R.id.rl_alipay);
		cb_alipay_select = (CheckBox) findViewById(R.id.cb_alipay_select);
		rl_wxpay = (RelativeLayout) findViewById(R.id.rl_wxpay);
		cb_wxpay_select = (CheckBox) findViewById(R.id.cb_wxpay_select);
		rl_unionpay = (RelativeLayout) findViewById(R.id.rl_unionpay);
		cb_unionpay_select = (CheckBox) findViewById(R.id.cb_unionpay_select);
		iv_mobile_pay_flag = (ImageView) findViewById(R.id.iv_mobile_pay_flag);
		rl_mobilepay = (RelativeLayout) findViewById(R.id.rl_mobilepay);
		cb_mobilepay_select = (CheckBox) findViewById(R.id.cb_mobilepay_select);
		tv_price = (TextView) findViewById(R.id.tv_pay_price_choose);
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		rl_coupons = (RelativeLayout) findViewById(R.id.rl_coupons);
		ll_couponInfo = (LinearLayout) findViewById(R.id.ll_couponInfo);
		tv_see = (TextView) findViewById(R.id.tv_see);
	}

	@Override
	protected void setListener() {
		tv_pay.setOnClickListener(this);
		rl_alipay.setOnClickListener(this);
		rl_wxpay.setOnClickListener(this);
		rl_unionpay.setOnClickListener(this);
		rl_mobilepay.setOnClickListener(this);
		rl_coupons.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// The receiver is registered here and unregistered in onDestroy. This pairing must stay
		// intact, or the broadcast would reach a destroyed activity or the unregister call would
		// fail.
		filter = new IntentFilter("FEEDBACK_WX_PAY");
		filter.setPriority(998);
		registerReceiver(wxResultReceiver, filter);

		dialog = new LoadingDialog(this);
		// Cancelling the loading dialog cancels requests tagged with this activity in the local
		// queue.
		dialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				requestQueue.cancelAll(PayActivity.this);
			}
		});
		
		// Alipay is preselected to match the default payWay of "aliPay".
		cb_alipay_select.setChecked(true);

		tv_title.setText("结算付账");
		
		Drawable drawable = getResources().getDrawable(R.drawable.no_coupon);
		int height = (int) getResources().getDimension(R.dimen.margin19);
		int width = (int) getResources().getDimension(R.dimen.margin49);
		drawable.setBounds(0, 0, width, height);
		tv_no_coupon.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

		Intent intent = getIntent();
		buyType = intent.getIntExtra("buy_type", -1);
		source = intent.getIntExtra("isFrom", -1);
		// The dialog is shown before the charge request and dismissed by chargeDataCallback on
		// either outcome.
		dialog.show();

		// 加载相关会员充值项的信息
		ChargeListRequest chargeListRequest = new ChargeListRequest();
		HttpRequest httpRequest = new HttpRequestImpl(this, ApiUrls.CHARGE_LIST_URL,
				chargeListRequest,false, false);
		getDataFromServer(httpRequest, false, false,
				chargeDataCallback, "加载中....");
	}

	/**
	 * 加载用户优惠券信息
	 * */
	protected final void loadCoupons() {

		CouponListRequest couponRequest = new CouponListRequest();
		HttpRequest httpRequest = new HttpRequestImpl(this, ApiUrls.COUPON_LIST_URL,
				couponRequest, false, false);
		// Coupons are filtered by buyType, so the list matches the membership being bought.
		httpRequest.addParam("couponType", buyType + "");
	
		getDataFromServer(httpRequest, false, false, couponListDataCallBack, "加载中....");
	}

	/**
	 * 展示已经加载的优惠券信息
	 * */
	protected final void showCoupons(List<CouponsVo> couponListVo) {
		if (couponListVo != null && couponListVo.size() > 0) {
			tv_no_coupon.setVisibility(View.GONE);

			couponsList = couponListVo;
			// With three or more coupons, only the first two are listed (subList(0, 2) excludes
			// index 2) and the rl_coupons row is shown; tapping it in onClick swaps in the full
			// list. With one or two coupons, all are listed and the row is not shown.
			if (couponsList.size() >= 3) {
				rl_coupons.setVisibility(View.VISIBLE);

				lv_coupons.setVisibility(View.VISIBLE);
				couponAdapter = new CouponAdapter(this,
						couponsList.subList(0, 2));
				couponAdapter.setPriceBase(priceBase);
				couponAdapter.setCouponSelectListener(this);
				couponAdapter.setSelectedItem(selectedItem);
				lv_coupons.setAdapter(couponAdapter);
			} else {
				lv_coupons.setVisibility(View.VISIBLE);
				couponAdapter = new CouponAdapter(this, couponsList);
				couponAdapter.setPriceBase(priceBase);
				couponAdapter.setCouponSelectListener(this);
				couponAdapter.setSelectedItem(selectedItem);
				lv_coupons.setAdapter(couponAdapter);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lv_coupons
						.getLayoutParams();
				params.bottomMargin = (int) getResources().getDimension(
						R.dimen.margin74);
				lv_coupons.setLayoutParams(params);
			}
		} else {
			// With no coupons, the empty-state text is shown and the mobile pay row is
			// re-evaluated, since isCoupon is still 0.
			tv_no_coupon.setVisibility(View.VISIBLE);
			rl_coupons.setVisibility(View.GONE);
			updateCouponVisibility();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from the UnionPay plugin allows a new launch, whether or not result data came
		// back.
		canStartUnionPay = true;
		if (data != null) {
			String msg = "";
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				payResult = "1";
				msg = "支付成功！";
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("payType", "银联支付");
				map.put("result", "成功");
				map.put("comboID", chargeId);
				// The renew key is added to the analytics event only while this static flag is set
				// in MemberCenterNewActivity.
				if (MemberCenterNewActivity.isDialogOnshowForOutDate) {
					map.put("renew", "续费");
				}
				MobclickAgent.onEvent(PayActivity.this,
						"buy_combo", map);
				// After a successful payment, the flag is set so later purchase events are tagged
				// as renewals.
				MemberCenterNewActivity.isDialogOnshowForOutDate = true;
			} else if (str.equalsIgnoreCase("fail")) {
				payResult = "0";
				showToast2("支付失败");
				msg = "支付失败！";
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("payType", "银联支付");
				map.put("result", "失败");
				map.put("comboID", chargeId);
				if (MemberCenterNewActivity.isDialogOnshowForOutDate) {
					map.put("renew", "续费");
				}
				MobclickAgent.onEvent(PayActivity.this,
						"buy_combo", map);
				showToast2("支付失败");
			} else if (str.equalsIgnoreCase("cancel")) {
				payResult = "-2";
				showToast2("已取消支付");
				msg = "用户取消了支付";
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("payType", "银联支付");
				map.put("result", "用户取消支付");
				map.put("comboID", chargeId);
				if (MemberCenterNewActivity.isDialogOnshowForOutDate) {
					map.put("renew", "续费");
				}
				MobclickAgent.onEvent(PayActivity.this,
						"buy_combo", map);
			}
			LogUtil.i(TAG, msg);

			 // Every recognised or unrecognised result is confirmed with the server. For a string
			 // other than success, fail or cancel, payResult keeps its previous value.
			 updatePayStatus();
		}
	}

	/**
	 * Sends the pending order's requestId, payWay and payResult to the server. All three payment
	 * return routes call this method, so those fields must already hold the current order's
	 * values.
	 */
	final void updatePayStatus() {
		dialog.show();
		PayStatusRequest payStatusRequest = new PayStatusRequest();
		HttpRequest httpRequest = new HttpRequestImpl(this, ApiUrls.PAY_STATUS_URL,
				payStatusRequest,false, true);
		httpRequest.addParam("requestId", requestId)
				.addParam("payWay", payWay)
				.addParam("status", payResult);
		LogUtil.d(TAG, "requestId=" + requestId + "//payWay=" + payWay);
		getDataFromServer(httpRequest, true, false,
				payResultCallback, "支付确认....");
	}
	
	/**
	 * Handles the server's pay-status reply. The "data" value "0" is treated as an error; any
	 * other value is taken as the validity date and shown only when the local result was success.
	 * payResult is then cleared.
	 */
	private DataCallback2<Map<String, String>> payResultCallback = new PayCallback<Map<String, String>>() {

		@Override
		public void onResponse(ErrorCode<Map<String, String>> response) {
			dialog.dismiss();
			
			Map<String, String> map = response.getResponse();
			if(map == null || map.isEmpty()) {
				showToast2("服务器异常！");
				return;
			}
			
			String data = map.get("data");
			if("0".equals(data)) {
				showToast2("服务器异常！");
				return;
			}
			
			// 支付成功后提示有效期
			if ("1".equals(payResult) && data != null) {
				showValidUntil(data);
			}
			payResult = null;
		}

		@Override
		public void onErrorResponse(VolleyError error, String errMsg) {
			dialog.dismiss();
			showToast2("服务器异常！");
		}
		
	};	
	
	/**
	 * 成为支付用户后提示有效期
	 * */
	private void showValidUntil(String validUntil) {
		// Builds a heading whose prefix is seven characters long, so the span from 7 to 11 colours
		// the four-character membership label appended after it.
		String name = "恭喜成为优点 ";
		if (buyType == 1) {
			name = name + "包年会员";
		} else if (buyType == 2) {
			name = name + "包月会员";
		}
		// The label before the date is five characters long. The date is coloured from index 5, so
		// a ten-character value is coloured from 5 to 15.
		String valid = "有效期至：" + validUntil;
		ForegroundColorSpan span = new ForegroundColorSpan(getResources()
				.getColor(R.color.yellow));
		SpannableStringBuilder spanname = new SpannableStringBuilder(name);
		spanname.setSpan(span, 7, 7 + "包年会员".length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannableStringBuilder spanvalid = new SpannableStringBuilder(valid);
		spanvalid.setSpan(span, 5, 5 + validUntil.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ConfirmDialog.showDialog(this, spanname, spanvalid,
				new ConfirmDialog.DialogEventListener() {
					@Override
					public void onButtonClicked(ConfirmDialog dialog,
							View which) {
						dialog.dismiss();
					}
				});
	}

	/**
	 * 设置页面相应信息
	 * */
	private void setInfo(MemberCenterSecondNewVo obj) {
		// All parts are checked here because buyType - 1 indexes the list directly. A buyType of 1
		// needs at least one item, and 2 needs at least two.
		if (obj != null && obj.prodChargeList != null && obj.prodChargeList.size() != 0 && buyType > 0) {
			memberInfo = obj;
			charge = memberInfo.prodChargeList.get(buyType - 1);
			chargeId = "" + charge.prodChargeId;
			chargeName = charge.prodChargeTitle;
			if (TextUtils.isEmpty(charge.privilegeInfo)) {
				priceBase = payPrice = charge.money;
				tv_price.setText("¥ " + charge.money + "元");
				hasPrivilege = false;
			} else {
				// 优惠价最后一位为单位，去掉后解析
				priceBase = payPrice = Double.parseDouble(charge.privilegeInfo.substring(0,
						charge.privilegeInfo.length() - 1));
				tv_price.setText("¥ " + charge.privilegeInfo);
				hasPrivilege = true;
			}
		}
	}

	/**
	 * 更新移动支付选项的显示
	 */
	private void updateCouponVisibility() {
		// The mobile pay option needs all of these: the channel flag, no privilege price, a mobile
		// pay code on the charge, a buyType of 2 and no applied coupon.
		if(is_mobilePayEnabled && !hasPrivilege && charge.getChinaMobilePayCode() != null && buyType == 2 && isCoupon == 0) {
			iv_mobile_pay_flag.setVisibility(View.VISIBLE);			
			rl_mobilepay.setVisibility(View.VISIBLE);
		} else {
			iv_mobile_pay_flag.setVisibility(View.GONE);
			rl_mobilepay.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 重置支付方式状态
	 */
	private void uncheckAllPayWays() {
		cb_alipay_select.setChecked(false);
		cb_wxpay_select.setChecked(false);
		cb_unionpay_select.setChecked(false);
		cb_mobilepay_select.setChecked(false);
	}
	
	private void showToast2(String info) {
		ToastUtil.show(this, info, new int[]{0});
	}
	
	@Override
	public final void onCouponSelected(int position, boolean isCancel) {
		
		selectedItem = position;
		// 记录当前选中项
		
		payPrice = charge.money;
		ll_couponInfo.setVisibility(View.VISIBLE);
		tv_see.setVisibility(View.VISIBLE);
		if (isCancel) {
			isCoupon = 0;
			tv_price.setText("¥ " + payPrice + "元");
			cb_alipay_select.setChecked(true);
			payWay = "aliPay";
			updateCouponVisibility();
		} else {
			isCoupon = 1;
			CouponsVo coupon = couponsList.get(position);
			couponId = coupon.uuid;
			couponType = coupon.couponType;
			// Going through Double.toString and BigDecimal keeps decimal amounts exact: 30.5 minus
			// 5.2 gives 25.3, with no binary rounding error.
			BigDecimal bPrice = new BigDecimal(Double.toString(payPrice));
			BigDecimal bCouPrice = new BigDecimal(Double.toString(coupon.price));
			payPrice = bPrice.subtract(bCouPrice).doubleValue();
			// Coupon types 1 and 2, or a discount at or above the price, leave nothing to pay. So
			// 0.00 is shown, every channel is unchecked and the payment section is hidden.
			if (couponType == 1 || couponType == 2 || payPrice <= 0) {
				tv_price.setText("¥ 0.00元");
				uncheckAllPayWays();
				ll_couponInfo.setVisibility(View.GONE);
				tv_see.setVisibility(View.GONE);
			} else if (payPrice > 0) {
				tv_price.setText("¥ " + payPrice + "元");
				cb_alipay_select.setChecked(true);
				payWay = "aliPay";
			}
		}

		LogUtil.d(TAG, "position:" + position + "----price:" + payPrice);
	}

	/**
	 * 根据服务器返回的优惠券兑换结果，进行相应处理
	 * */
	protected final void handleExchangeResult(CouponExchangeVo result) {
		if (result != null) {
			switch (result.status) {
			case -1:
				showToast2("该券已经使用！");
				break;
			case 0:
				showToast2("该券无效！");
				break;
			case 1:
				if (result.couponType == 1 && buyType == 1) {
					showValidUntil(result.validTime);
					applyCouponNum(result.couponNum);
				} else if (result.couponType == 2 && buyType == 2) {
					showValidUntil(result.validTime);
					applyCouponNum(result.couponNum);
				}

				// 优惠券补缴费用
				else if (result.shortfall <= 0) {
					showValidUntil(result.validTime);
					applyCouponNum(result.couponNum);

				} else if (result.shortfall > 0
						&& "success".equals(result.orderStatus)) {
					reportOrderSuccess(result);
				} else {
					reportOrderFailed(result);
				}
				break;

			case 2:
				if ("success".equals(result.orderStatus)) {
					reportOrderSuccess(result);
				} else {
					reportOrderFailed(result);
				}
				break;
			default:
				break;
			}
		}
	}

	private void reportOrderFailed(CouponExchangeVo result) {
		LogUtil.i(YOD_TAG, "订单提前上报失败--->" + result.respMsg);
		showToast2(result.respMsg);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("result", "订单上报失败");
		map.put("comboID", chargeId);
		MobclickAgent.onEvent(PayActivity.this,
				"buy_combo", map);
	}

	/**
	 * Starts payment for the order the server opened, using its requestid and using the shortfall
	 * as the body. Alipay and mobile pay report back through payHandler, WeChat through the
	 * broadcast receiver, and UnionPay through onActivityResult. UnionPay is the fallback branch
	 * and runs only when a non-empty tn was returned.
	 */
	private void reportOrderSuccess(CouponExchangeVo result) {
		LogUtil.i(YOD_TAG, "订单提前上报成功");
		String subject = charge.prodChargeTitle;
		String body = result.shortfall + "";
		String outTradeNo = result.tn;
		// Stored in the field because updatePayStatus sends it later, when the channel's result
		// comes back.
		requestId = result.requestid;
		if (payWay.equals("aliPay")) {
			AliPayTask aliPayTask = new AliPayTask(PayActivity.this);
			aliPayTask.pay(new PayVo(subject, body, requestId), payHandler);
		} else if (payWay.equals("weiPay")) {
			WeiPayTask weiPayTask = new WeiPayTask(PayActivity.this);
			weiPayTask.pay(new PayVo(subject, body, requestId));

			// This analytics event is sent as soon as WeChat payment is launched, before any
			// result is known.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("payType", "微信支付");
			map.put("result", "成功");
			map.put("comboID", chargeId);
			if (MemberCenterNewActivity.isDialogOnshowForOutDate) {
				map.put("renew", "续费");
			}
			MobclickAgent.onEvent(PayActivity.this,
					"buy_combo", map);
		} else if (payWay.equals("mobilePay")) {
			MobilePayTask mobilePayTask = new MobilePayTask(PayActivity.this);
			mobilePayTask.pay(new PayVo(subject, body, requestId, charge.getChinaMobilePayCode()), payHandler);
		} else if (outTradeNo != null && !outTradeNo.equals("")) {// 调用银联支付
			if (canStartUnionPay) {
				canStartUnionPay = false;
				UPPayAssistEx.startPayByJAR(PayActivity.this,
						com.unionpay.uppay.PayActivity.class, null, null,
						outTradeNo, mMode);
			}

		}
	}
	
	/**
	 * 支付结果返回后向服务器确认支付状态
	 */
	private Handler payHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			updatePayStatus();
		}
	};
	
	/**
	 * Runs only while YodApplication.isSyncing is set. It updates shared static state and the
	 * coupon count on PlayerActivity's delegate.
	 */
	private static void applyCouponNum(int couponNum) {
		if (YodApplication.isSyncing) {
			YodApplication.lastState = 3;
			FavoriteManager.isRunning = !YodApplication.isPaused;
			PlayerActivity.movieInfoDelegate.getMovieInfo().setCouponNum(couponNum);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case R.id.rl_coupons:
			// Rebuilds the adapter with the full coupon list and hides the row that opened it. The
			// old selection is restored only while a coupon is applied.
			couponAdapter = new CouponAdapter(this, couponsList);
			couponAdapter.setPriceBase(priceBase);
			couponAdapter.setCouponSelectListener(this);
			if (isCoupon == 1) {
				couponAdapter.setSelectedItem(selectedItem);
			}
			lv_coupons.setAdapter(couponAdapter);
			rl_coupons.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lv_coupons
					.getLayoutParams();
			params.bottomMargin = (int) getResources().getDimension(
					R.dimen.margin74);
			lv_coupons.setLayoutParams(params);
			break;
		case R.id.rl_alipay:
			payWay = "aliPay";
			uncheckAllPayWays();
			cb_alipay_select.setChecked(true);
			break;
		case R.id.rl_wxpay:
			payWay = "weiPay";
			uncheckAllPayWays();
			cb_wxpay_select.setChecked(true);
			break;
		case R.id.rl_unionpay:
			payWay = "unionPay";
			uncheckAllPayWays();
			cb_unionpay_select.setChecked(true);
			break;
		case R.id.rl_mobilepay:
			payWay = "mobilePay";
			uncheckAllPayWays();
			cb_mobilepay_select.setChecked(true);
			break;
		case R.id.tv_pay:
			/**
			 * 加载中
			 * */
			dialog.show();
			/**
			 * 数据请求 参数： payWay productType totalFee couponType isCoupon
			 * prodChargeId couponId
			 */
			CouponExchangeRequest couponExchangeRequest = new CouponExchangeRequest();
			HttpRequest httpRequest = new HttpRequestImpl(this, ApiUrls.COUPON_EXCHANGE_URL,
					couponExchangeRequest,false, false);
			// Sends the current choices as they stand. With no coupon chosen, isCoupon is 0 and
			// couponId and couponType keep their defaults.
			httpRequest.addParam("payWay", payWay).addParam("productType", "1")
					.addParam("totalFee", payPrice + "").addParam("couponType", couponType + "")
					.addParam("isCoupon", isCoupon + "").addParam("prodChargeId", chargeId + "")
					.addParam("couponId", couponId);
			getDataFromServer(httpRequest, false, true,
					exchangeCallback, "加载中....");
			break;
		default:
			break;
		}
	}

	/**
	 * Exchange reply. The dialog shown in onClick is dismissed on both paths before the result is
	 * handled.
	 */
	DataCallback2<CouponExchangeVo> exchangeCallback = new PayCallback<CouponExchangeVo>() {

		@Override
		public void onResponse(ErrorCode<CouponExchangeVo> response) {
			dialog.dismiss();

			CouponExchangeVo couponExchangeVo = response.getResponse();
			handleExchangeResult(couponExchangeVo);
		}

		@Override
		public void onErrorResponse(VolleyError error, String errMsg) {
			dialog.dismiss();
			showToast2("优惠券兑换失败");
			LogUtil.i(YOD_TAG, "优惠券兑换失败--->" + error);
		}

	};

	/**
	 * 接收微信支付结果，并向服务器确认支付状态
	 * */
	public BroadcastReceiver wxResultReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			isResultByWxpay = true;
			// "true" maps to success and "false" to failure. A missing result is treated as
			// cancel. Any other string leaves payResult unchanged before the status check.
			String info = intent.getExtras().getString("result");
			if (info == null){
				showToast2("服务器异常！");
				payResult = "-2";
			} else if (info.equals("true")) {
				payResult = "1";
			} else if (info.equals("false")) {
				payResult = "0";
			}
			updatePayStatus();
		}
	};

	/**
	 * Make sure to unregisterReceiver
	 * */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		YodApplication.isPaused = false;
		YodApplication.isSyncing = false;
		// Removing pending messages stops payHandler from calling updatePayStatus after the screen
		// has been destroyed.
		unregisterReceiver(wxResultReceiver);
		payHandler.removeCallbacksAndMessages(null);
	}

}
