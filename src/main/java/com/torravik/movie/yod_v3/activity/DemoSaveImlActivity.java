/*
 * Exercises the SaveMiddleActivity cache path: initView loads the file named FILE_PREFIX +
 * "_id.txt" through loadFromCache with a SaveRequest, and showTitle writes the given title under
 * that same name. The load, network and layout hooks are all left empty.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.SaveRequest;
import com.torravik.movie.yod_v3.util.FileUtil;

public class DemoSaveImlActivity extends SaveMiddleActivity {
	public static final String			FILE_PREFIX			= ApiUrls.DEMO_SAVE;
	private DataCallback2<Object>		saveCallback		= new DemoSaveCallback(this);

	@Override
	protected final void onLoadFailed() {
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
	}

	@Override
	protected final void showLoading2(){}
	
	@Override
	protected final void onNetworkChanged(boolean isConnected2) {
	}

	@Override
	protected final void onLoadSuccess(Object obj, boolean isFromCache2) {
	}

	@Override
	public final void showTitle(final String title) {
		// The name, joined here in two pieces, is the same string initView reads.
		FileUtil.writeString(DemoSaveImlActivity.this, FILE_PREFIX + "_id" + ".txt", title);
	}

	@Override
	protected final void initView() {
		loadFromCache(FILE_PREFIX + "_id.txt", new SaveRequest(), false);
	}
}
