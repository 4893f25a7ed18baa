/*
 * Shows a saved startup ad once, then sends the user to the screen its type selects. processLogic
 * reads a stored "type,imgUrl[,pageUrl]" string into curtainVo, clears the stored value, shows the
 * image and registers for the login-success broadcast. When nothing is stored, it finishes at
 * once. onClick reads that curtainVo: the close button records an event and closes, while an image
 * tap switches on curtainVo.type. onBroastReceived finishes the type-5 flow once a login succeeds.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.vo.StartUPVo.CurtainVo;
import com.torravik.movie.yod_v3.widget.MyImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 该页面用以 处理“启动页”广告
 * 
 */

public class CommercialsActivity extends BaseActivity implements OnClickListener{
    
    private MyImageView curtainImage;
    private ImageView closeButton;

    
    /**
     * Stays null until processLogic finds a stored ad; the image-tap branch and onBroastReceived
     * check it before use.
     */
    private CurtainVo curtainVo;
    private boolean guided;
    
    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.a("CommercialsActivity");
        com.umeng.a.g.b(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.b("CommercialsActivity");
        com.umeng.a.g.a(this);
    }
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_splash_ad);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void findViewById() {
        curtainImage = (MyImageView) findViewById(R.id.curtainImage);
        curtainImage.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void setListener() {
        
    }

    @Override
    protected void processLogic() {
        guided = (Boolean) getConfigObject("isGuided", false);
        // 保存的广告格式：type,imgUrl[,pageUrl]
        String lastCurtain = (String) UserUtil.getInstance().getValue(CommercialsActivity.this, "haveCurtain", "");
        // A missing or empty stored value means no ad is waiting, so the else branch closes the
        // screen without showing anything.
        if(!TextUtils.isEmpty(lastCurtain)){
            // The stored value needs at least a numeric type and an image URL. For example
            // "2,a.jpg,123" gives type 2, imgUrl "a.jpg" and pageUrl "123". "4,b.jpg" splits into
            // two parts, so pageUrl is left as CurtainVo sets it.
            String[] curtainStrings = lastCurtain.split(",");
            curtainVo = new CurtainVo();
            curtainVo.type = Integer.parseInt(curtainStrings[0]);
            curtainVo.imgUrl = curtainStrings[1];
            if(curtainStrings.length > 2){
                curtainVo.pageUrl = curtainStrings[2];
            }
            // The stored value is cleared as soon as it is read, so each saved ad shows only once;
            // the next launch finds it empty and finishes.
            UserUtil.getInstance().putValue(CommercialsActivity.this, "haveCurtain", "");
            displayImage(0, curtainVo.imgUrl, curtainImage, false, true);
            ScreenUtil.initTracking(this);
            ScreenUtil.reportStartup(this);
            // filter and mReceiver are inherited. Listening for the login-success action lets a
            // type-5 tap carry on after ScreenUtil.startLogin comes back here.
            filter.addAction("com.torravik.movie.all.loginsucc");
            registerReceiver(mReceiver, filter);
        }else{
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Close records the ad's pageUrl and type, then finishes without opening anything.
        case R.id.closeButton:
            Map<String,String> map1 = new HashMap<String, String>();
            map1.put("content", curtainVo.pageUrl);
            map1.put("type", curtainVo.type+"");
            EventTracker.trackEvent(CommercialsActivity.this, "", map1);
            
            HashMap<String, String> map2 = new HashMap<String, String>();
            map2.put("click", "");
            com.umeng.a.g.a(this, "", map2);
            
            finish();
            break;
        // Each case that opens a screen also records the pageUrl and type, then finishes. A type
        // with no case here, such as 6, leaves the screen open. The participation event after the
        // switch is recorded for every image tap.
        case R.id.curtainImage:
            if(curtainVo != null){
                switch (curtainVo.type) {
                // Type 1 opens pageUrl in CommonWebViewActivity under the WEB_URL extra; an empty
                // pageUrl does nothing and the ad stays on screen.
                case 1: 
                    if(!TextUtils.isEmpty(curtainVo.pageUrl)){
                        Intent intent1 = new Intent(CommercialsActivity.this,CommonWebViewActivity.class);
                        intent1.putExtra("WEB_URL", curtainVo.pageUrl);
                        startActivity(intent1);
                        
                        Map<String,String> map = new HashMap<String, String>();
                        map.put("content", curtainVo.pageUrl);
                        map.put("type", curtainVo.type+"");
                        EventTracker.trackEvent(CommercialsActivity.this, "", map);
                        finish();
                    }
                    break;
                // For type 2, pageUrl is the subject id. SubjectDetailActivity gets one-element
                // id, title and status arrays with pos "0", so it opens on that one subject.
                case 2:
                    String[] id_array = {
                            curtainVo.pageUrl
                    };
                    String pos ="0";
                    String[] status_array = {
                            "0"
                    }; 
                    Intent intent = new Intent(CommercialsActivity.this,SubjectDetailActivity.class);
                    intent.putExtra("", curtainVo.pageUrl);
                    intent.putExtra("id_array_title", new String[] { "" });
                    intent.putExtra("id_array", id_array);
                    intent.putExtra("pos", pos);
                    intent.putExtra("id_array_status", status_array);
                    startActivity(intent);
                    
                    Map<String,String> map2b = new HashMap<String, String>();
                    map2b.put("content", curtainVo.pageUrl);
                    map2b.put("type", curtainVo.type+"");
                    EventTracker.trackEvent(CommercialsActivity.this, "", map2b);
                    
                    finish();
                    
                    break;
                // Type 3 starts no activity itself; it only sends the action_jump2PersonalCenter
                // broadcast for another receiver to handle, then closes.
                case 3:
                    //返会个人中心，并且发送广播
                    Intent it = new Intent();
                    it.setAction("action_jump2PersonalCenter");
                    sendBroadcast(it);
                    
                    Map<String,String> map3 = new HashMap<String, String>();
                    map3.put("content", curtainVo.pageUrl);
                    map3.put("type", curtainVo.type+"");
                    EventTracker.trackEvent(CommercialsActivity.this, "", map3);
                    
                    finish();
                    
                    break;
                case 4:
                    //登录注册
                    Intent it2 = new Intent(this, LoginAndRegestActivity.class);
                    startActivity(it2);
                    
                    Map<String,String> map4 = new HashMap<String, String>();
                    map4.put("content", curtainVo.pageUrl);
                    map4.put("type", curtainVo.type+"");
                    EventTracker.trackEvent(CommercialsActivity.this, "", map4);
                    
                    finish();
                    
                    break;
                // A user id of "0" counts as logged out. In that case the screen stays open, and
                // onBroastReceived opens MyCreditActivity once the login-success broadcast
                // arrives.
                case 5:
                    //判断是否登录?? 是，跳转积分墙，不是，登录页面
                    String islogin2 = UserUtil.getUserId(CommercialsActivity.this);
                    if (islogin2.equals("0")) {
                        ScreenUtil.startLogin(CommercialsActivity.this);
                    } else {
                        startActivity(new Intent(CommercialsActivity.this, MyCreditActivity.class));
                        
                        Map<String,String> map5 = new HashMap<String, String>();
                        map5.put("content", curtainVo.pageUrl);
                        map5.put("type", curtainVo.type+"");
                        EventTracker.trackEvent(CommercialsActivity.this, "", map5);
                        finish();
                    }
                    break;
                // Type 9 checks login the same way, but onBroastReceived does not handle it. After
                // logging in, the user has to tap the ad again to reach RecommendActivity.
                case 9:
                  //首先需要判断时候登录，未登录先登录
                    String islogin = UserUtil.getUserId(CommercialsActivity.this);
                    if (islogin.equals("0")) {
                        ScreenUtil.startLogin(CommercialsActivity.this);
                    } else {
                        startActivity(new Intent(CommercialsActivity.this,RecommendActivity.class));
                        Map<String,String> map6 = new HashMap<String, String>();
                        map6.put("content", curtainVo.pageUrl);
                        map6.put("type", curtainVo.type+"");
                        EventTracker.trackEvent(CommercialsActivity.this, "", map6);
                        finish();
                    }
                    break;
                }
            }
            
            HashMap<String, String> map3 = new HashMap<String, String>();
            map3.put("click", "");
            com.umeng.a.g.a(this, "participation", map3);
            break;
        }

    }
    @Override
    protected void onBroastReceived(Intent intent) {
        // Only a type-5 ad continues after login, repeating what the logged-in branch of onClick
        // does for type 5.
        if(intent.getAction().equals("com.torravik.movie.all.loginsucc") && curtainVo!=null && curtainVo.type == 5){
            startActivity(new Intent(this, MyCreditActivity.class));
            Map<String,String> map6 = new HashMap<String, String>();
            map6.put("content", curtainVo.pageUrl);
            map6.put("type", curtainVo.type+"");
            EventTracker.trackEvent(CommercialsActivity.this, "", map6);
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
}
