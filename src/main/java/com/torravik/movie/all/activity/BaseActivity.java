/*
 * Gives every activity simpleName, the simple name of its runtime class, which subclasses use as
 * their analytics page name.
 */
package com.torravik.movie.all.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    public String simpleName = getClass().getSimpleName();

}
