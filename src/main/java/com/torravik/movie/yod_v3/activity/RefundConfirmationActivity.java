/*
 * Shows a purchased package's details for a refund, lets the user pick a refund reason from a
 * popup list, and submits the refund. loadViewLayout sizes the form relative to the screen and
 * reads billId from the launching intent, then processLogic requests MemberRefundDetail.do for
 * that bill through detailCallback, and showRefundDetail fills the text views and builds the
 * reason popup. Tapping the reason field rebuilds the popup at the field's measured width and
 * toggles it, while the submit button posts MemberRefund.do with the bill, the user, reasonId and
 * the typed detail. The three navigation buttons open another screen, broadcast "com.finish" and
 * close this one.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.a.g;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.g.RefundDetailParams;
import com.torravik.movie.yod_v3.g.RefundParams;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.vo.GoToRefundVo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.RefundDealvo;

import java.util.List;

public class RefundConfirmationActivity
  extends BaseActivity
  implements View.OnClickListener
{
  private EditText reasonEdit;
  private TextView resultsButton;
  private TextView searchButton;
  private TextView selectionButton;
  TextView submitButton;
  LinearLayout rootLayout;
  TextView titleView;
  TextView priceRangeView;
  TextView avgPriceView;
  TextView priceView;
  TextView usedDaysView;
  TextView validTimeView;
  TextView giftView;
  TextView monthView;
  TextView typeView;
  TextView reasonView;
  PopupWindow reasonPopup;
  List<RefundDealvo.ReasonType> reasonTypes;
  private ListView reasonList;
  private ReasonAdapter reasonAdapter;
  /**
   * Sent as the reasonId parameter of the refund request built in onClick.
   */
  String reasonId;
  LinearLayout detailLayout;
  /**
   * Zero until the reason field is first tapped, because onClick copies the field's measured width
   * here just before rebuilding the popup; the popup built from showRefundDetail uses whatever
   * value this holds at that time.
   */
  private int popupWidth;
  private String billId;
  private ViewGroup.LayoutParams layoutParams;
  private int screenWidth;
  private int screenHeight;
  private boolean isLoading = false;
  private boolean reasonRequired = true;
  /**
   * Receives the MemberRefundDetail.do response requested in processLogic.
   */
  private DataCallback2<RefundDealvo> detailCallback = new RefundDetailCallback(this);
  private String[] menuItems = { "刷新列表", "修改密码", "系统设置", "添加用户", "关于" };
  /**
   * Receives the MemberRefund.do response requested when the submit button is pressed.
   */
  private DataCallback2<GoToRefundVo> refundCallback = new RefundSubmitCallback(this);
  
  // Fills the package details from the server response and builds the reason popup.
  static void showRefundDetail(RefundConfirmationActivity activity, RefundDealvo dealvo)
  {
    activity.titleView.setText(dealvo.title);
    activity.priceRangeView.setText(dealvo.oldPrice + " " + dealvo.savePrice);
    activity.avgPriceView.setText(dealvo.avgPrice);
    activity.priceView.setText(dealvo.price + "元");
    activity.usedDaysView.setText("已使用" + dealvo.useTime + "天");
    activity.validTimeView.setText("套餐有效期至" + dealvo.validTime);
    activity.typeView.setText(dealvo.type);
    activity.monthView.setText(dealvo.month + "+" + dealvo.addition + "个月");
    activity.giftView.setText("赠" + dealvo.addition + "个月" + dealvo.type);
    // Builds the popup without showing it; it appears only when the reason field is tapped.
    activity.showReasonPopup(dealvo.reasonType);
  }
  
  // Shows the chosen reason in white text.
  static void showReason(RefundConfirmationActivity activity, String s)
  {
    activity.reasonView.setText(s);
    activity.reasonView.setTextColor(-1);
  }
  
  /**
   * Checks for null and for showing first, so it can be called before any popup has been built or
   * after it has already closed.
   */
  static void dismissReasonPopup(RefundConfirmationActivity activity)
  {
    if ((activity.reasonPopup != null) && (activity.reasonPopup.isShowing())) {
      activity.reasonPopup.dismiss();
    }
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    g.a("RefundConfirmationActivity");
    
    g.b(this);
  }
  @Override
  protected void onPause() {
    super.onPause();
    g.b("RefundConfirmationActivity");
    g.a(this);
  }
  
  @Override
  protected void loadViewLayout() { setContentView(R.layout.activity_refound_confirmation);
    this.layoutParams = null;
    this.screenWidth = ScreenUtil.getScreenWidth(this);
    this.screenHeight = ScreenUtil.getScreenHeight(this);
    
    this.layoutParams = findViewById(R.id.lv_message).getLayoutParams();
    // Sizes use integer arithmetic with the multiply before the divide, so on a 1920-pixel-high
    // screen this row gets 1920 * 7 / 163 = 82 pixels; dividing first would give 7 / 163 = 0.
    this.layoutParams.height = (this.screenHeight * 7 / 163);
    
    this.layoutParams = ((LinearLayout)findViewById(R.id.ll_reg_phone)).getLayoutParams();
    // Each form row here is 63/93 of the screen width; on a 1080-pixel-wide screen that is 68040 /
    // 93 = 731 pixels.
    this.layoutParams.width = (this.screenWidth * 63 / 93);
    this.layoutParams.height = (this.screenHeight * 10 / 163);
    
    this.reasonView = ((TextView)findViewById(R.id.tv_reason));
    this.reasonView.setOnClickListener(this);
    
    this.layoutParams = ((LinearLayout)findViewById(R.id.ll_reg_password)).getLayoutParams();
    this.layoutParams.width = (this.screenWidth * 63 / 93);
    this.layoutParams.height = (this.screenHeight * 34 / 163);
    
    this.submitButton = ((TextView)findViewById(R.id.tv_refund_sure));
    // Starts disabled; picking a reason (ReasonItemClickListener) turns it on.
    this.submitButton.setEnabled(false);
    this.layoutParams = this.submitButton.getLayoutParams();
    this.layoutParams.width = (this.screenWidth * 63 / 93);
    this.layoutParams.height = (this.screenHeight * 8 / 163);
    this.submitButton.setOnClickListener(this);
    
    this.layoutParams = ((TextView)findViewById(R.id.tv_empty_hint)).getLayoutParams();
    this.layoutParams.width = (this.screenWidth * 63 / 93);
    
    this.searchButton = ((TextView)findViewById(R.id.tv_tuijian));
    this.layoutParams = this.searchButton.getLayoutParams();
    this.layoutParams.width = (this.screenWidth * 63 / 93);
    this.searchButton.setOnClickListener(this);
    
    this.selectionButton = ((TextView)findViewById(R.id.tv_xuanji));
    this.layoutParams = this.selectionButton.getLayoutParams();
    this.layoutParams.width = (this.screenWidth * 63 / 93);
    this.selectionButton.setOnClickListener(this);
    
    this.resultsButton = ((TextView)findViewById(R.id.tv_rexiao));
    this.layoutParams = this.resultsButton.getLayoutParams();
    this.layoutParams.width = (this.screenWidth * 63 / 93);
    this.resultsButton.setOnClickListener(this);
    
    this.detailLayout = ((LinearLayout)findViewById(R.id.ll_details));
    this.detailLayout.setVisibility(View.GONE);
    
    this.rootLayout = ((LinearLayout)findViewById(R.id.ll_root));
    
    // getIntExtra falls back to -1 when the extra is absent, so the requests then carry the string
    // "-1"; concatenating with "" turns an id such as 42 into "42" for addParam.
    this.billId = ("" + getIntent().getIntExtra("billId", -1));
  }
  
  @Override
  protected void findViewById() {
    this.titleView = ((TextView)findViewById(R.id.tv_package));
    this.priceRangeView = ((TextView)findViewById(R.id.tv_price_range));
    this.avgPriceView = ((TextView)findViewById(R.id.tv_avg_price));
    this.priceView = ((TextView)findViewById(R.id.tv_total_price));
    this.usedDaysView = ((TextView)findViewById(R.id.tv_used_days));
    this.validTimeView = ((TextView)findViewById(R.id.tv_valid_time));
    this.giftView = ((TextView)findViewById(R.id.tv_gift));
    this.typeView = ((TextView)findViewById(R.id.tv_type));
    this.monthView = ((TextView)findViewById(R.id.tv_month));
    
    this.reasonEdit = ((EditText)findViewById(R.id.et_reason));
  }
  
  @Override
  protected void setListener()
  {
  }
  
  @Override
  protected void processLogic() {
    tv_title.setText(R.string.title_refundmoney);
    

    RefundDetailParams params = new RefundDetailParams();
    HttpRequest request = new HttpRequestImpl(this, "MemberRefundDetail.do", params);
    
    request.addParam("billId", this.billId);
    
    // The response is handed to detailCallback, the RefundDetailCallback bound to this activity.
    getDataFromServer(request, true, false, this.detailCallback, "加载中....");
  }
  

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent();
	switch (v.getId()) {
	case R.id.tv_tuijian:	
			intent.setClass(this, SecondActivity2.class);
			intent.putExtra("flag", "buySucc2Search");
			startActivity(intent);
			// Each navigation branch starts the next screen, broadcasts the finish action and then
			// finishes, so pressing back from the new screen does not return to this refund form.
			sendFinishBroadcast();
			finish();
		break;
	case R.id.tv_xuanji:
			intent.setClass(this, SecondActivity2.class);
			intent.putExtra("flag", "buySucc2Selection");
			startActivity(intent);
			sendFinishBroadcast();
			finish();
		break;
	case R.id.tv_rexiao:
			intent.setClass(this, SearchResultActivity.class);
			intent.putExtra("content", "最热");
			startActivity(intent);
			sendFinishBroadcast();
			finish();
		break;
	case R.id.tv_reason:
		// The width is read at tap time, once the field has been measured, and the popup is
		// rebuilt below so it picks up that width along with the current reasonTypes; if a popup
		// is already showing, the same tap closes it instead.
		this.popupWidth = this.reasonView.getMeasuredWidth();
		if ((this.reasonPopup == null) || (!this.reasonPopup.isShowing()))
		{
			showReasonPopup(this.reasonTypes);
			this.reasonPopup.showAsDropDown(v, 0, 0);
		} else {
			this.reasonPopup.dismiss();
		}
		break;
	case R.id.tv_refund_sure:
		RefundParams params = new RefundParams();
		HttpRequest request = new HttpRequestImpl(this, "MemberRefund.do", params);
		// detail1 carries the trimmed free text, an empty string when nothing was typed.
		request.addParam("billId", this.billId).addParam("userId", UserUtil.getUserId(getApplicationContext())).addParam("reasonId", this.reasonId).addParam("detail1", this.reasonEdit.getText().toString().trim());
		getDataFromServer(request, true, false, this.refundCallback, "加载中....");
		break;
	}
  }
  

  /**
   * Sends action "com.finish" with extra finish = "refound_finish"; RefundMoneyChoiceActivity
   * registers a FinishReceiver for that action, so that screen is notified when the user leaves
   * the refund flow from here.
   */
  private void sendFinishBroadcast()
  {
    Intent intent = new Intent();
    intent.setAction("com.finish");
    intent.putExtra("finish", "refound_finish");
    sendBroadcast(intent);
  }
  

  /**
   * Creates a new PopupWindow on every call and replaces reasonPopup, reasonList and
   * reasonAdapter; it does not show the window, so the caller must call showAsDropDown itself.
   */
  final void showReasonPopup(List<RefundDealvo.ReasonType> reasonTypes)
  {
    View view = getLayoutInflater().inflate(R.layout.pop_reason, null, true);
    // Alpha 170 out of 255 makes the popup's background about two-thirds opaque.
    view.getBackground().setAlpha(170);
    this.reasonPopup = new PopupWindow(view, this.popupWidth, 
      ViewGroup.LayoutParams.WRAP_CONTENT);
    this.reasonPopup.setFocusable(true);
    // With a background drawable set and outside touches enabled, a touch outside the popup
    // dismisses it, which runs ReasonPopupDismissListener.
    this.reasonPopup.setBackgroundDrawable(new BitmapDrawable(
      getResources()));
    this.reasonPopup.setOutsideTouchable(true);
    this.reasonPopup.setOnDismissListener(new ReasonPopupDismissListener(
      this));
    this.reasonList = ((ListView)view.findViewById(R.id.lv_reason));
    this.reasonAdapter = new ReasonAdapter(this, reasonTypes);
    this.reasonList.setAdapter(this.reasonAdapter);
    this.reasonList.setOnItemClickListener(new ReasonItemClickListener(
      this));
    this.reasonPopup.setFocusable(true);
  }
}
