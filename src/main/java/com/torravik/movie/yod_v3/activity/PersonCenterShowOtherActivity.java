/*
 * Shows another user's personal center. processLogic reads the muserid extra, records it as the
 * viewing user id, logs a tracking event with both ids and requests that user's center data
 * through dataCallback. showCenter builds a pager holding one page for a returned record, and
 * onDestroy resets the viewing id to "0".
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;

import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.DetailPagerAdapter;
import com.torravik.movie.yod_v3.protocol.MyCenterRequest;
import com.torravik.movie.yod_v3.view.Pager;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.PersonalCenterVo;

import java.util.HashMap;
import java.util.Map;

public class PersonCenterShowOtherActivity extends BaseActivity
{

    private String userId;

    // 用返回的个人中心数据初始化分页
    static void showCenter(PersonCenterShowOtherActivity activity, PersonalCenterVo vo)
    {
        // The pager and adapter are created here rather than in findViewById, because the page
        // needs the returned record. It gets page type 3, index 0 parsed from "0", and the record
        // as its data.
        activity.pager = (Pager) activity.findViewById(2131297173);
        activity.pagerAdapter = new DetailPagerAdapter(activity.getSupportFragmentManager());
        activity.pager.setOnPageChangeListener(new CenterPageChangeListener(activity));
        activity.pager.setAdapter(activity.pagerAdapter);
        activity.pagerAdapter.addPage(3, Integer.parseInt("0"), null, "", "", vo);
        activity.pager.setCurrentItem(0);
    }

    @Override
    protected void loadViewLayout()
    {
        setContentView(R.layout.person_center_show_other_activity);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        com.umeng.a.g.a("PersonCenterShowOtherActivity");
        com.umeng.a.g.b(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        com.umeng.a.g.b("PersonCenterShowOtherActivity");
        com.umeng.a.g.a(this);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Undoes the id stored in processLogic when the page is destroyed.
        com.torravik.movie.yod_v3.util.UserUtil.setViewingUserId(PersonCenterShowOtherActivity.this, "0");
    }

    @Override
    protected void findViewById()
    {
    }

    @Override
    protected void setListener()
    {
    }

    @Override
    protected void processLogic()
    {
        Intent intent = getIntent();
        userId = intent.getStringExtra("muserid");
        // Stored before the request is sent; onDestroy resets it.
        com.torravik.movie.yod_v3.util.UserUtil.setViewingUserId(PersonCenterShowOtherActivity.this, userId);
        
        Map<String, String> tracks = new HashMap<String, String>();
        tracks.put("userId", com.torravik.movie.yod_v3.util.UserUtil.getUserId(this));
        tracks.put("muserId", userId);
        EventTracker.onEvent(this, "", tracks);
        

        MyCenterRequest bRequest = new MyCenterRequest();
        HttpRequest httpRequest = new HttpRequestImpl(this, "MyCenter.do", bRequest, true, true);
        // newData is always sent as 1, and dataCallback receives the reply.
        httpRequest.addParam("muserid", userId).addParam("newData", "1");
        getDataFromServer(httpRequest, false, true, dataCallback);
    }

    private DataCallback2<PersonalCenterVo> dataCallback = new PersonalCenterCallback(this);
    Pager pager;
    DetailPagerAdapter pagerAdapter;

}
