/*
 * Edits a delivery address. The form is prefilled from intent extras, checked on save, and posted
 * to the address-update API with the requestCallback. Only the save view is wired to onClick, so
 * every click is a save attempt. Checks run in a fixed order, and the first one that fails shows a
 * toast and stops the save.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

/**
 * 编辑收货地址
 */
public class AddAcceptAddrActivity extends BaseActivity implements
		OnClickListener {
	private TextView saveView;
	private EditText cityInput;// 城市地址
	private EditText nameInput;// 收货人姓名
	private EditText countyInput;// 区和县地址输入框
	private EditText addressInput;// 街道和详细地址输入框
	private EditText phoneInput;// 电话号码

	String cityText;
	String nameText;
	String countyText;
	String addressText;
	String phoneText;

	private String initialCity;
	private String initialName;
	private String initialCounty;
	private String initialAddress;
	private String initialPhone;

	/**
	 * The callback is created once per activity instance and reused for every save request.
	 */
	private DataCallback2<String> requestCallback = new AddressSaveCallback(this);

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AddAcceptAddrActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AddAcceptAddrActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_addaddrsizetin);
	}

	@Override
	protected void findViewById() {
		saveView = (TextView) findViewById(R.id.Tv_addtag_save_bottom);
		cityInput = (EditText) findViewById(R.id.edittext_city);
		nameInput = (EditText) findViewById(R.id.edit_name);
		countyInput = (EditText) findViewById(R.id.edittext_county);
		addressInput = (EditText) findViewById(R.id.editText_shopname);
		phoneInput = (EditText) findViewById(R.id.editText_number);

		// Extras that are absent come back as null. TextView.setText treats null as empty text.
		initialCity = getIntent().getStringExtra("reccity");
		initialCounty = getIntent().getStringExtra("reccounty");
		initialAddress = getIntent().getStringExtra("recaddr");
		initialName = getIntent().getStringExtra("recuser");
		initialPhone = getIntent().getStringExtra("recphone");

		cityInput.setText(initialCity);
		nameInput.setText(initialName);
		countyInput.setText(initialCounty);
		addressInput.setText(initialAddress);
		phoneInput.setText(initialPhone);
	}

	@Override
	protected void setListener() {
		saveView.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		tv_title.setText("编辑地址");
	}

	@Override
	public void onClick(View view) {
		cityText = cityInput.getText().toString().trim();
		countyText = countyInput.getText().toString().trim();
		addressText = addressInput.getText().toString().trim();
		nameText = nameInput.getText().toString().trim();
		phoneText = phoneInput.getText().toString().trim();

		// Lengths count characters, so 99 are accepted and 100 are rejected. City and county may
		// be left empty; address, name and phone may not.
		if (TextUtils.isEmpty(addressText)) {
			showToast("地址不能为空");
		} else if (addressText.length() >= 100) {
			showToast("地址内容过长");
		} else if (cityText.length() >= 100) {
			showToast("城市地址内容过长");
		} else if (countyText.length() >= 100) {
			showToast("区/县地址内容过长");
		} else if (TextUtils.isEmpty(nameText)) {
			showToast("收件人不能为空");
		} else if (TextUtils.isEmpty(phoneText)) {
			showToast("电话不能为空");
		} else if (!phoneText.matches("^1[3578]\\d{9}$")) {
			showToast("请输入正确的手机号");
		} else if (!ScreenUtil.isNetworkAvailable(this)) {
			showToast("网络未连接，请检查网络！");
		} else {

			AddressUpdateResponse response = new AddressUpdateResponse();
			HttpRequest request = new HttpRequestImpl(this,
					ApiUrls.ADDRESS_UPDATE, response, false, true);
			// Fields are sent under the same keys that findViewById reads from the intent extras.
			request.addParam("updatetype", "6").addParam("reccity", cityText)
					.addParam("reccounty", countyText)
					.addParam("recaddr", addressText)
					.addParam("recuser", nameText)
					.addParam("recphone", phoneText);

			getDataFromServer(request, true, false, requestCallback,
					"加载中....");
		}
	}
}
