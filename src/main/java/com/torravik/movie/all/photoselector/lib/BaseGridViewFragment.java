/*
 * Base Fragment for screens that show a GridView with the id gridView inside the view passed to
 * initViews. initViews attaches a FragmentGridAdapter, which takes its count and items from the
 * items list and asks the abstract getView for each cell. The static viewTypeCount and
 * itemViewType fix the grid to a single cell type.
 */
package com.torravik.movie.all.photoselector.lib;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torravik.movie.all.R;

import java.util.ArrayList;

/**
 * @Description: 带有gridview的Fragment父类
 * 注意：必须在contentView中定义一个id为gridView的gridview
 */
public abstract class BaseGridViewFragment extends BasePhotoFragment implements AdapterView.OnItemClickListener {

    public FragmentGridAdapter adapter;
    public ArrayList<Object> items = new ArrayList<Object>();
    protected GridView gridView;

    @Override
    public void initViews(View contentView) {
        // The grid is looked up in the given contentView, so the fragment's layout must already be
        // inflated before this call.
        gridView = (GridView) contentView.findViewById(R.id.gridView);
        if (gridView == null) {
            //contentView中未含有gridView控件则抛出异常提醒
            throw new IllegalArgumentException("you contentView must contains id:generalPullToRefreshLsv");
        }
        adapter = new FragmentGridAdapter(BaseGridViewFragment.this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(BaseGridViewFragment.this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Called by FragmentGridAdapter for each cell. convertView is a recycled cell or null.
     */
    public abstract View getView(int position, View convertView);

    /**
     * Read by FragmentGridAdapter.getViewTypeCount. It is one, so every recycled cell can be
     * reused for any position.
     */
    public static int viewTypeCount() {
        return 1;
    }

    public static int itemViewType() {
        return 0;
    }

}
