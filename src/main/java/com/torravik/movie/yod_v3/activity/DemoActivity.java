/*
 * Debug screen that, in processLogic, posts a login request to "Login.do" with two sample
 * parameters and hands the result to a LoginResultCallback, then also shows a separate
 * LoadingDialog. The callback is built in the constructor so it exists before the request is sent.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.request.LoginParams;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

import java.util.Map;

//用于调试Demo的Activity

public class DemoActivity extends BaseActivity {

	int												retryCount	= 2;
	private DataCallback2<Map<String, String>>		loginCallback;

	public DemoActivity() {
		super();
		loginCallback = new LoginResultCallback(this);
	}

	@Override
	protected void loadViewLayout() {
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		LoginParams params = new LoginParams();
		HttpRequest req = new HttpRequestImpl(this, "Login.do", params);
		// addParam returns the request, so parameters can be chained.
		req.addParam("参数1", "value1").addParam("参数2", "value2");
		this.getDataFromServer(req, true, false, loginCallback,"加载中....");
		
		 //也可以单独写一个loading对话框
		 LoadingDialog ld  =  new LoadingDialog(this,this);
		 ld.show();
	}

}
