/*
 * Base Activity for screens that show a GridView with the id gridView. initViews binds the grid to
 * a GridViewAdapter that reads this class's items list and builds each cell through the abstract
 * getView. Item clicks arrive at onItemClick, which does nothing unless a subclass overrides it.
 */
package com.torravik.movie.all.photoselector.lib;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torravik.movie.all.R;

import java.util.ArrayList;

/**
 * 带有gridview的Activity父类
 * 注意：必须在contentView中定义一个id为gridView的gridview
 */
public abstract class BaseGridViewActivity extends BasePhotoActivity implements AdapterView.OnItemClickListener {

    public GridViewAdapter adapter;
    /**
     * Backing list for the adapter, which reads both its count and its items from here.
     */
    public ArrayList<Object> items = new ArrayList<Object>();
    protected GridView gridView;

    @Override
    public void initViews() {
        // initViews runs from BasePhotoActivity.onCreate right after initData, so the content view
        // must be set by then or this lookup finds nothing.
        gridView = (GridView) this.findViewById(R.id.gridView);
        if (gridView == null) {
            //contentView中未含有gridView控件则抛出异常提醒
            throw new IllegalArgumentException("没有初始化gridview");
        }
        adapter = new GridViewAdapter(BaseGridViewActivity.this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(BaseGridViewActivity.this);
    }


    /**
     * Called by GridViewAdapter for each cell. convertView is a recycled cell or null.
     */
    public abstract View getView(int position, View convertView);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
