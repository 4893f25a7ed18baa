/*
 * Abstract base for screens filled both from a cached file and from request results. onCreate
 * calls initView after the base setup, loadFromCache toggles the small loading view by whether the
 * cache file exists and starts a LoadFileTask, and onRequestResult sends a result to onLoadSuccess
 * or, on failure, to an offline toast or onLoadFailed.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Bundle;
import android.view.View;

import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;

import java.io.File;

public abstract class SaveMiddleActivity
  extends BaseActivity
{
  protected boolean isOffline;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    initView();
  }
  
  protected abstract void initView();
  
  protected final void loadFromCache(String key, JsonParser<?> parser, boolean isOnLine)
  {
    // The cache file sits in the app's internal files directory under the name
    // ScreenUtil.getFileName gives for the key.
    String path = getFilesDir().getAbsolutePath() + File.separator + ScreenUtil.getFileName(this, key);
    File file = new File(path);
    LogUtil.debug("FileUtil", "context.getFilesDir().getAbsolutePath() : " + getFilesDir().getAbsolutePath());
    if (file.exists()) {
      this.mlv_mini_loading.show();
    } else {
      this.mlv_mini_loading.hide();
    }
    new LoadFileTask(this, key, parser, isOnLine).execute(new Void[0]);
  }
  

  public void onRequestResult(Object result, ResultCode code)
  {
    // A non-null code other than Success, or Success with a null result, counts as failure; a null
    // code goes to onLoadSuccess even when the result is null.
    if ((code != null) && ((code != ResultCode.Success) || (result == null)))
    {
      if (this.isOffline) {
        ToastUtil.show(this, "当前为离线", new int[] { 0 });
      }
      else {
        if (this.v_no_net != null) {
          this.v_no_net.setVisibility(View.VISIBLE);
        }
        
        onLoadFailed();
      }
    }
    else {
      onLoadSuccess(result, false);
    }
  }
  
  protected abstract void onLoadSuccess(Object result, boolean fromCache);
  
  public abstract void showTitle(String title);
  
  protected abstract void onNetworkChanged(boolean connected);
  
  protected abstract void showLoading2();
  
  protected abstract void onLoadFailed();
}
