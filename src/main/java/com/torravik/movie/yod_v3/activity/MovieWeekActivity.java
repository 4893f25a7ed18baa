/*
 * Shows one combo product and lets the user pay for it, then switches the screen to a
 * purchase-result view. loadViewLayout reads the "prodChargeId" extra and asks COMBO_DETAIL for
 * the product. The reply goes to productCallback, and showProductInfo fills productInfo,
 * priceDescription, productId and productTitle. Tapping one of the three pay rows sets payWay and
 * posts a PAY_ORDER request whose reply goes to payOrderCallback. onActivityResult turns the
 * returned "pay_result" into a status code, and reportPayStatus sends it to PAY_STATUS together
 * with requestId and payWay. requestId and payWay are kept across activity recreation through the
 * saved instance state.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.a.g;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.request.ComboRequest;
import com.torravik.movie.yod_v3.parser.PayOrderRequest;
import com.torravik.movie.yod_v3.request.PayStatusRequest;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MovieWeekActivity extends BaseActivity implements View.OnClickListener {
    public Context context;
    private int screenWidth;
    private int screenHeight;
    private ViewGroup.LayoutParams layoutParams;
    TextView titleText;
    TextView oldPriceText;
    TextView priceText;
    TextView pushAdditionText;
    TextView typeText;
    TextView monthText;
    TextView additionLabel;
    TextView additionText;
    TextView additionUnitText;
    TextView validTimeText;
    TextView avgPriceText;
    private TextView discountTag;
    private TextView subtitleText;
    private LinearLayout mainLayout;
    private LinearLayout resultLayout;
    private TextView backTipText;
    private TextView searchButton;
    private TextView selectionButton;
    private String type;
    String prodChargeId;
    String productId;
    String productTitle;
    Map<String, String> productInfo;
    String priceDescription;
    String requestId;
	/**
	 * Pay way sent with both the order and the status requests. Each pay row overwrites it before
	 * requestPayOrder runs, and it is saved under the key "payType".
	 */
	String payWay = "alipay";
    /**
     * Passed unchanged as the last argument of UPPayAssistEx.startPayByJAR.
     */
    private final String payMode = "00";
    
	Boolean resultReceived = true;
	/**
	 * Status code reported by reportPayStatus: "1" for success, "0" for fail and "-2" for cancel.
	 * Any other pay_result leaves the previous value, which is null at first.
	 */
	String payResult;
	/**
	 * Stays false until the first successful payment result in this activity. After that, every
	 * later result map also carries a "renew" entry.
	 */
	boolean renewing = false;
    /**
     * Each callback holds this activity so that it can reach its fields and methods when a reply
     * arrives.
     */
    private DataCallback2<Map<String, String>> productCallback = new MovieWeekProductCallback(this);
    private DataCallback2<Map<String, String>> payOrderCallback = new MovieWeekPayOrderCallback(this);
    Handler handler = new MovieWeekHandler(this);
    private DataCallback2<Map<String, String>> payStatusCallback = new MovieWeekPayStatusCallback(this);
    private TextView searchHotButton;

	/**
	 * Registered in processLogic for the "FEEDBACK_WX_PAY" action and unregistered in onDestroy.
	 * The two calls must stay paired.
	 */
	private BroadcastReceiver payResultReceiver = new MovieWeekPayResultReceiver(this);

    // Fills the combo views from the product data returned by the server
    final void showProductInfo(Map<String, String> info) {
        // A null or empty map changes nothing, so every field and view keeps its earlier value
        // (productInfo stays null until a non-empty map arrives).
        if (info != null && info.size() > 0) {
            productTitle = info.get("productTitle");
            productId = info.get("productId");
            productInfo = info;
            typeText.setText(info.get("type"));
            // This text is later URL-encoded in requestPayOrder and sent as the order
            // "description". A missing "pushAdditionUnit" key makes the equals call throw a
            // NullPointerException.
            priceDescription = info.get("month") + ""
                    + (info.get("pushAdditionUnit").equals("month") ? "" : "");
            // parseInt throws NumberFormatException when "addition" is missing or not numeric. For
            // "0", both the label and the amount are hidden. For "2", the label is made visible
            // and the amount text becomes "2".
            if (Integer.parseInt(info.get("addition")) == 0) {
                monthText.setText(info.get("month"));
                additionLabel.setVisibility(View.GONE);
                additionText.setVisibility(View.GONE);
                additionUnitText.setText(info.get("pushAdditionUnit").equals("month") ? "" : "");
            } else {
                monthText.setText(info.get("month"));
                additionLabel.setVisibility(View.VISIBLE);
                additionText.setText(info.get("addition"));
                additionUnitText.setText(info.get("pushAdditionUnit").equals("month") ? "" : "");
            }
            // The two values are joined as text with no separator, not added together.
            oldPriceText.setText(info.get("oldPrice") + info.get("savePrice"));
            avgPriceText.setText(info.get("avgPrice"));
            priceText.setText(info.get("price") + "");
            titleText.setText(info.get("title"));
            // The text is set to INVISIBLE, not GONE, so it keeps its space in the layout. Nothing
            // here makes it visible again for a later non-"0" value.
            if (info.get("pushAddition").equals("0")) {
                pushAdditionText.setVisibility(View.INVISIBLE);
            }
            pushAdditionText.setText("" + info.get("pushAddition") + ""
                    + (info.get("pushAdditionUnit").equals("month") ? "" : "") + "");
            validTimeText.setText("" + info.get("validTime") + ")");
        }
    }

    /**
     * Hands the trade number and payMode to UPPayAssistEx.startPayByJAR, which launches
     * PayActivity. onActivityResult then reads the "pay_result" extra.
     */
    final void startUnionPay(String tradeNumber) {
        UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, tradeNumber, payMode);
    }
	
    @Override
    protected void onResume() {
        super.onResume();
        g.a("MovieWeekActivity");
        g.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        g.b("MovieWeekActivity");
        g.a(this);
    }

    /**
     * Sizes the three pay rows from the screen size using integer division. On a 1080x1920 screen,
     * each row is 1080*63/93 = 731 px wide and 1920*8/163 = 94 px high. Each background is
     * 1080*21/93 = 243 px wide. Each icon is 94 px wide, the same as the row height, because it is
     * taken from the screen height.
     */
    @Override
    protected void loadViewLayout() {
        context = this;
        setContentView(R.layout.activity_movie_week);
        
        // layoutParams is only a scratch reference. Each block reassigns it to one view's params
        // and changes that view's width or height in place.
        layoutParams = null;
        screenWidth = ScreenUtil.getScreenWidth(this);
        screenHeight = ScreenUtil.getScreenHeight(this);

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.drawer_layout_1);
        contentLayout.setOnClickListener(this);
        layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = screenWidth * 63 / 93;
        layoutParams.height = screenHeight * 8 / 163;

        View background2 = findViewById(R.id.background2);
        layoutParams = background2.getLayoutParams();
        layoutParams.width = screenWidth * 21 / 93;

        ImageView icon = (ImageView) findViewById(R.id.drawer_layout_icon1);
        layoutParams = icon.getLayoutParams();
        layoutParams.width = screenHeight * 8 / 163;

        LinearLayout contentLayout2 = (LinearLayout) findViewById(R.id.drawer_layout_2);
        contentLayout2.setOnClickListener(this);
        layoutParams = contentLayout2.getLayoutParams();
        layoutParams.width = screenWidth * 63 / 93;
        layoutParams.height = screenHeight * 8 / 163;

        View background = findViewById(R.id.background1);
        layoutParams = background.getLayoutParams();
        layoutParams.width = screenWidth * 21 / 93;

        ImageView icon2 = (ImageView) findViewById(R.id.drawer_layout_icon2);
        layoutParams = icon2.getLayoutParams();
        layoutParams.width = screenHeight * 8 / 163;

        LinearLayout contentLayout3 = (LinearLayout) findViewById(R.id.drawer_layout_3);
        contentLayout3.setOnClickListener(this);
        layoutParams = contentLayout3.getLayoutParams();
        layoutParams.width = screenWidth * 63 / 93;
        layoutParams.height = screenHeight * 8 / 163;

        View background3 = findViewById(R.id.background3);
        layoutParams = background3.getLayoutParams();
        layoutParams.width = screenWidth * 21 / 93;

        ImageView icon3 = (ImageView) findViewById(R.id.drawer_layout_icon3);
        layoutParams = icon3.getLayoutParams();
        layoutParams.width = screenHeight * 8 / 163;
        if (getIntent() != null) {
            prodChargeId = getIntent().getStringExtra("prodChargeId");
        }

        // A missing or empty id shows a toast and closes the screen, so no product request is
        // sent.
        if (TextUtils.isEmpty(prodChargeId)) {
            ToastUtil.show(this, "", new int[0]);
            finish();
        } else {
            ComboRequest req = new ComboRequest();
            HttpRequest reqContentVo = new HttpRequestImpl(this, ApiUrls.COMBO_DETAIL, req);
            reqContentVo.addParam("prodChargeId", prodChargeId + "");
            getDataFromServer(reqContentVo, false, true, productCallback, "");
        }
    }

    @Override
    protected void findViewById() {
        titleText = (TextView) findViewById(R.id.title);
        oldPriceText = (TextView) findViewById(R.id.oldPrice);
        avgPriceText = (TextView) findViewById(R.id.avgPrice);
        priceText = (TextView) findViewById(R.id.price);

        typeText = (TextView) findViewById(R.id.pack_type);
        monthText = (TextView) findViewById(R.id.month);
        additionLabel = (TextView) findViewById(R.id.free_label);
        additionText = (TextView) findViewById(R.id.addition);
        additionUnitText = (TextView) findViewById(R.id.addition_unit);
        validTimeText = (TextView) findViewById(R.id.valid_time);

        pushAdditionText = (TextView) findViewById(R.id.push_addition);
        discountTag = (TextView) findViewById(R.id.discount_tag);
        backTipText = (TextView) findViewById(R.id.ac_movie_week_back_tip);

        subtitleText = (TextView) findViewById(R.id.subtitle);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        resultLayout = (LinearLayout) findViewById(R.id.result_layout);

        searchButton = (TextView) findViewById(R.id.search_button);
        selectionButton = (TextView) findViewById(R.id.selection_button);
        searchHotButton = (TextView) findViewById(R.id.search_hot_button);

        mainLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        searchButton.setOnClickListener(this);
        selectionButton.setOnClickListener(this);
        searchHotButton.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // A higher priority runs this receiver earlier among ordered-broadcast receivers for the
        // same action.
        IntentFilter filter = new IntentFilter("FEEDBACK_WX_PAY");
        filter.setPriority(998);
        registerReceiver(payResultReceiver, filter);
        tv_title.setText(R.string.buy_combo);
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by all the branches; the pay-row cases never use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.drawer_layout_1:
                payWay = "aliPay";
                requestPayOrder();
                break;
            case R.id.drawer_layout_2:
                payWay = "weiPay";
                requestPayOrder();
                break;
            case R.id.drawer_layout_3:
                // unionPay
                payWay = "unionPay";
                requestPayOrder();
                break;

            // For type "jiapian", the search and selection buttons open the subject detail instead
            // of SecondActivity2. Both of these buttons finish this activity afterwards.
            case R.id.search_button:
                if (type != null && type.equals("jiapian")) {
                    openSubjectDetail();
                } else {
                    // search function
                    intent.setClass(this, SecondActivity2.class);
                    intent.putExtra("flag", "buySucc2Search");
                    startActivity(intent);
                }
                this.finish();
                break;
            case R.id.selection_button:
                if (type != null && type.equals("jiapian")) {
                    openSubjectDetail();
                } else {
                    // selection function
                    intent.setClass(this, SecondActivity2.class);
                    intent.putExtra("flag", "buySucc2Selection");
                    startActivity(intent);
                }
                this.finish();
                break;
            case R.id.search_hot_button:
                // hot function
                intent.setClass(this, SecondActivity2.class);
                intent.putExtra("flag", "buySucc2SearchHot");
                // CLEAR_TOP reuses an existing SecondActivity2 in the task and removes the
                // activities above it. This branch does not call finish itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Passes one-element arrays and position "0", so the detail screen receives a list with a
     * single product at index 0, whose status is "1".
     */
    private void openSubjectDetail() {
            Intent intent = new Intent(this, SubjectDetailActivity.class);
            intent.putExtra("", productId);
            String[] str = new String[] { productId };
            String[] status = new String[] { "1" };
            intent.putExtra("id_array_title", new String[] { productTitle });
            intent.putExtra("id_array", str);
            intent.putExtra("pos", "0");
            intent.putExtra("id_array_status", status);
            startActivity(intent);
    }

    /**
     * Reads "type" from the launching intent, which also decides what onClick does for the search
     * and selection buttons. It replaces the main layout with the result layout, hides the price
     * views and sends the "com.torravik.movie.all.loginsucc" broadcast.
     */
    final void showLoggedInState() {
        type = getIntent().getStringExtra("type");
        if (type != null && type.equals("jiapian")) {
            tv_title.setText("");
            searchButton.setText("");
            selectionButton.setVisibility(View.GONE);
            searchHotButton.setVisibility(View.GONE);
            subtitleText.setText("");
        } else {
            tv_title.setText("");
            searchButton.setText("");
            selectionButton.setText("");
            searchHotButton.setText("");
        }
        iv_title_left.setImageResource(R.drawable.back);
        mainLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        oldPriceText.setVisibility(View.GONE);
        avgPriceText.setVisibility(View.GONE);
        priceText.setVisibility(View.GONE);

        discountTag.setVisibility(View.GONE);
        backTipText.setVisibility(View.VISIBLE);

        // The padding values are raw pixels, not dp.
        validTimeText.setPadding(0, 15, 0, 15);
        Intent intent = new Intent();
        intent.setAction("com.torravik.movie.all.loginsucc");
        this.sendBroadcast(intent);

    }

    /**
     * Needs productInfo, which showProductInfo sets. While productInfo is still null, the
     * productInfo.get call throws a NullPointerException.
     */
    private void requestPayOrder() {
        PayOrderRequest payOrderRequest = new PayOrderRequest();
        HttpRequest payOrderVo = new HttpRequestImpl(this, ApiUrls.PAY_ORDER, payOrderRequest, false, false);

        // If encoding threw, the parameters added before the failing call would remain, and the
        // request below would still be sent.
        try {
            payOrderVo.addParam("payWay", payWay).addParam("productType", "1")
                    .addParam("totalFee", productInfo.get("price")).addParam("productChargeId", prodChargeId + "")
                    .addParam("description", URLEncoder.encode(priceDescription, "utf-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        getDataFromServer(payOrderVo, false, true, payOrderCallback, "");
    }

    /**
     * requestCode and resultCode are ignored. A null result reports nothing, and any non-null
     * result is reported through reportPayStatus whatever its outcome. pay_result is compared
     * without regard to case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
       resultReceived = true;
        
        if (null != result) {
            String msg = "";
            
            Bundle bundle = result.getExtras();
            String pay_result = bundle.getString("pay_result");
            final HashMap<String, String> map = new HashMap<String, String>();
            
            if (pay_result.equalsIgnoreCase("success")) {
                payResult = "1";
                msg = "";
                map.put("payType", "");
                map.put("result", "");
                map.put("comboID", prodChargeId);
                if (this.renewing) {
                    map.put("renew", "");
                }
                g.a(context, "buy_combo", map);
                // Any later result in this activity is tagged with "renew" in its map.
                renewing = true;
            }
            else if (pay_result.equalsIgnoreCase("fail")) {
                payResult = "0";
                msg = "";
            	map.put("payType", "");
            	map.put("result", "");
                map.put("comboID", prodChargeId);
            	if (this.renewing) {
            		map.put("renew", "");
            	}
                g.a(context, "buy_combo", map);
                ToastUtil.show(this, "", new int[0]);
            }
            else if (pay_result.equalsIgnoreCase("cancel")) {
                payResult = "-2";
                msg = "\u7528\u6237\u53d6\u6d88\u4e86\u652f\u4ed8";
            	map.put("payType", "");
            	map.put("result", "\u7528\u6237\u53d6\u6d88\u652f\u4ed8");
                map.put("comboID", prodChargeId);
            	if (this.renewing) {
            		map.put("renew", "");
            	}
            	g.a(context, "buy_combo", map);
            }

            LogUtil.log("MovieWeekActivity", msg);

            // This call runs for every non-null result, including a pay_result that matched none
            // of the three branches.
            reportPayStatus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(payResultReceiver);
    }

    /**
     * Sends the current requestId, payWay and payResult to PAY_STATUS, with the reply going to
     * payStatusCallback.
     */
    final void reportPayStatus() {
        PayStatusRequest res = new PayStatusRequest();
        HttpRequest httpReq = new HttpRequestImpl(this, ApiUrls.PAY_STATUS, res, false, true);
        httpReq.addParam("requestId", requestId).addParam("payWay", payWay).addParam("status", payResult);
        getDataFromServer(httpReq, true, false, payStatusCallback, "");
    }

    /**
     * Keeps requestId and payWay so that a recreated activity still reports the same order. payWay
     * is stored under the key "payType", and onRestoreInstanceState reads it back under that key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("requestId", requestId);
        outState.putString("payType", payWay);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        requestId = savedInstanceState.getString("requestId");
        payWay = savedInstanceState.getString("payType");
    }
}
