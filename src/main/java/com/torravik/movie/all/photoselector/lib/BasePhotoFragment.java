/*
 * Base fragment whose onCreateView fixes the setup order: inflate getLayoutId, pass any arguments
 * to loadArguments, then initViews, then setupView. The hooks do nothing unless they are
 * overridden.
 */
package com.torravik.movie.all.photoselector.lib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * @Description: fragment父类。先读参数，再初始化控件，最后填充内容
 */
public abstract class BasePhotoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Skipped when no arguments were set, so loadArguments never receives null.
        if (getArguments() != null) {
            loadArguments(getArguments());
        }
        initViews(view);
        setupView(view);
        return view;
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 读取setArguments传来的数据
     */
    protected void loadArguments(Bundle args) {
    }

    /**
     * 初始化控件
     */
    public void initViews(View contentView) {
    }

    /**
     * 控件初始化之后填充内容
     */
    public void setupView(View view) {
    }
}
