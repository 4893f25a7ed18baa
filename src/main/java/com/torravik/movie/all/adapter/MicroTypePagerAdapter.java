/*
 * Supplies one fragment per entry of the public types list to a ViewPager, creating each with its
 * entry's id and reusing it by that id. Callers assign types and then notify the pager. Because
 * every item reports POSITION_NONE, the pager rebuilds its pages, and getItem hands back a cached
 * fragment for any id it has already built.
 */
package com.torravik.movie.all.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.util.Log;

import com.torravik.movie.all.bean.MicroVideoBean;
import com.torravik.movie.all.fragment.MicroAssortFragment;

import java.util.ArrayList;

public final class MicroTypePagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<MicroVideoBean.MicroType> types;
    /**
     * Keyed by type id rather than by position, so a type that moves to another index keeps its
     * fragment.
     */
    private ArrayMap<Integer, Fragment> fragmentCache = new ArrayMap<>();

    public MicroTypePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment;
        Log.e("MicroAssortFragAdapter", "getItem:" + position + "," + types.get(position).id);
        // A null result means the id has not been seen before, so the fragment is built once and
        // stored.
        fragment = fragmentCache.get(types.get(position).id);
        if (fragment == null) {
            fragment = MicroAssortFragment.newInstance(types.get(position).id);
            fragmentCache.put(types.get(position).id, fragment);
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        // Returns zero until types is assigned, so the pager never asks getItem to read a null
        // list.
        return types != null ? types.size() : 0;
    }

    @Override
    public final int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

}
