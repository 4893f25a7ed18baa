/*
 * Shows a pull-to-refresh list of classic movie lines that are fetched from the server one page at
 * a time. processLogic sets up a new shared line list and an adapter, then requests page 1. The
 * refresh and load-more listeners receive this activity, so they can call loadPage again. Each
 * loadPage builds a request with a pageIndex parameter and records in loading whether the request
 * is for the first page. Every result is delivered to the single ClassicLinesCallback held by
 * dataCallback.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.os.Handler;

import com.torravik.movie.refreshlistview.PullToRefreshListView;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.ClassicLinesAllRequest;
import com.torravik.movie.yod_v3.vo.ClassicLinesAllVo;
import com.torravik.movie.yod_v3.vo.ClassicLinesVo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

import java.util.ArrayList;
import java.util.List;

/**
 *显示所有的经典台词页面
 */
public class ClassicLineActivity extends BaseActivity {

      PullToRefreshListView refreshListView;

      ClassicLineAdapter adapter;

      /**
       * Static, so the list is held at class level rather than per instance, and each run of
       * processLogic replaces it with a new empty list.
       */
      public static List<ClassicLinesVo> classicLines;

      ClassicLinesAllVo.Page currentPage;

      boolean hasMore;

      /**
       * 请求第一页时为true
       * */
      boolean loading;

      Handler handler = new ClassicLineHandler(this);

      public Context context;

      /**
       * Passed to getDataFromServer on every page request; it starts as true, and nothing in this
       * class changes it.
       */
      boolean showLoading = true;

      @Override
      protected void loadViewLayout() {
            context = this;
            setContentView(R.layout.yod_v3_classic_line);
      }

      @Override
      protected void onResume() {
            super.onResume();
            com.umeng.a.g.a("ClassicLineActivity");
            com.umeng.a.g.b(this);
      }

      @Override
      protected void onPause() {
            super.onPause();
            com.umeng.a.g.b("ClassicLineActivity");
            com.umeng.a.g.a(this);
      }

      @Override
      protected void findViewById() {
            refreshListView = (PullToRefreshListView) findViewById(R.id.lv_classic_line_listview);
      }

      @Override
      protected void setListener() {
            refreshListView.setOnRefreshListener(new ClassicLineRefreshListener(this));
            refreshListView.setOnLoadMoreListener(new ClassicLineLoadMoreListener(this));
      }

      @Override
      protected void processLogic() {
            tv_title.setText("每日经典台词");
            classicLines = new ArrayList<ClassicLinesVo>();
            adapter = new ClassicLineAdapter(this, (byte) 0);
            refreshListView.setListAdapter(adapter);

            loadPage(1);
      }

      /**
       * The index is sent as a decimal string. For example, loadPage(3) sends pageIndex=3 and sets
       * loading to false, while loadPage(1) sends pageIndex=1 and sets loading to true.
       */
      final void loadPage(int index) {
            ClassicLinesAllRequest request = new ClassicLinesAllRequest();
            HttpRequest httpRequest = new HttpRequestImpl(this, ApiUrls.classicLinesUrl, request, false, true);
            httpRequest.addParam("pageIndex", String.valueOf(index));

            if (index == 1) {
                  loading = true;
            } else {
                  loading = false;
            }
            getDataFromServer(httpRequest, false, showLoading, dataCallback);
      }

      /**
       * Built during field initialisation, before processLogic can call loadPage, so every page
       * request from this activity reports to the same callback instance.
       */
      private DataCallback2<ClassicLinesAllVo> dataCallback = new ClassicLinesCallback(this);

}
