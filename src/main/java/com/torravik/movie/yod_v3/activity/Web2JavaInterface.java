/*
 * Bridge object that CommonWebViewActivity registers under the JavaScript name "webView". Only its
 * @JavascriptInterface methods can be called from page script. The navigation methods start
 * activities from host and, except goRegrest, finish it. The three getters return host's JSON
 * strings. saveFavorableCode keeps a code in YodApplication.selectedCategory, which goLogin and
 * goMember pass on as the FavorableCode extra.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.util.LogUtil;

class Web2JavaInterface {
    
    /**
     * Every bridge call acts on this activity; its getters and pageName are reached directly.
     */
    final CommonWebViewActivity host;
    Web2JavaInterface(CommonWebViewActivity host){
        this.host = host;
    }
    
    @JavascriptInterface
    public void goLogin(){
        Intent intent = new Intent(host,LoginAndRegestActivity.class);
        intent.putExtra("FavorableCode", YodApplication.selectedCategory);
        host.startActivity(intent);
        host.finish();
    }

    @JavascriptInterface
    public void goRegrest(){
        host.startActivity(new Intent(host,RegestActivity.class));
    }
    
    @JavascriptInterface
    public void goMember(){
        Intent intent = new Intent(host,MemberCenterNewActivity.class);
        intent.putExtra("FavorableCode", YodApplication.selectedCategory);
        host.startActivity(intent);
        host.finish();
    }
    
    @JavascriptInterface
    public void goPersonCenter() {
        Intent intent = new Intent();  
        intent.setAction("com.finish.adapte");  
        intent.putExtra("CommonWebViewActivity",true); 
        host.sendBroadcast(intent);
        host.finish();
    }
    
    @JavascriptInterface
    public String getUserInfo() {
        return host.getUserInfo();
    }

    @JavascriptInterface
    public String getNetInfo() {
        return host.getNetInfo();
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        return host.getDeviceInfo();
    }
    
    @JavascriptInterface
    public void saveFavorableCode(String val){
        LogUtil.debug("FavorableCode", "code:"+val);
        if(val!=null && !"".equals(val)){
            YodApplication.selectedCategory = val;
        }
    }
    
    @JavascriptInterface
    public void openPageName(String val){
        if(val != null && !"".equals(val))
            host.pageName = val;
    }
    
}
