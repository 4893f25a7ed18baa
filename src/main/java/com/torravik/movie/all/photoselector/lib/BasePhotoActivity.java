/*
 * Fixes the startup order for its subclasses: onCreate calls initData, then initViews, and then
 * either restoreState with the saved Bundle or loadDefaults when there is none. Exactly one of
 * those last two runs.
 */
package com.torravik.movie.all.photoselector.lib;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * @Description: activity父类
 */
public  abstract class BasePhotoActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            loadDefaults();
        }
    }

    /**
     * Empty by default. When a saved Bundle exists this runs in place of loadDefaults, so an
     * override must restore whatever loadDefaults would otherwise have set.
     */
    public void restoreState(Bundle savedInstanceState) {
    }

    /**
     * 初始化intent数据，关键数据赋值为成员变量
     */
    public abstract void initData();

    /**
     * 加载默认数据
     */
    public abstract void loadDefaults();

    /**
     * 初始化控件，应该在contentView之后进行
     */
    public abstract void initViews();

}
