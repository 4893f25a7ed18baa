/*
 * Two-tab FragmentPagerAdapter whose pages depend on type. Type 0 gives BufferMovieFragment and
 * BufferElseFragment, 1 gives HistoryMovieFragment and HistoryOtherFragment, and 2 gives
 * CollectMovieFragment and CollectOtherFragment. Fragments that are created go into a SparseArray
 * keyed by position, so repeated getItem calls for a position return the same instance.
 */
package com.torravik.movie.all.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.torravik.movie.all.fragment.BufferElseFragment;
import com.torravik.movie.all.fragment.BufferMovieFragment;
import com.torravik.movie.all.fragment.CollectMovieFragment;
import com.torravik.movie.all.fragment.CollectOtherFragment;
import com.torravik.movie.all.fragment.HistoryMovieFragment;
import com.torravik.movie.all.fragment.HistoryOtherFragment;

public final class TabPagerAdapter extends FragmentPagerAdapter {

  /**
   * Only ever holds fragments of the single type fixed at construction.
   */
  private SparseArray<Fragment> fragments = new SparseArray<Fragment>();
  /**
   * A value other than 0 to 2 makes every position return a new, uncached, empty Fragment.
   */
  private int type;

  public TabPagerAdapter(FragmentManager fm, int type) {
    super(fm);
    this.type = type;
  }

  @Override public Fragment getItem(int position) {
    Fragment fragment;
    switch (type) {
      case 0:
        fragment = fragments.get(position);
        if (fragment == null) {
          switch (position) {
            case 0:
              fragment = new BufferMovieFragment();
              break;
            case 1:
              fragment = new BufferElseFragment();
              break;
            // Reached only if getCount is raised past 2; such positions get a blank Fragment.
            default:
              fragment = new Fragment();
              break;
          }
          fragments.put(position, fragment);
        }
        break;
      case 1:
        fragment = fragments.get(position);
        if (fragment == null) {
          switch (position) {
            case 0:
              fragment = new HistoryMovieFragment();//电影
              break;
            case 1:
              fragment = new HistoryOtherFragment();//其他
              break;
            default:
              fragment = new Fragment();
              break;
          }
          fragments.put(position, fragment);
        }
        break;
      case 2:
        fragment = fragments.get(position);
        if (fragment == null) {
          switch (position) {
            case 0:
              fragment = new CollectMovieFragment();//电影
              break;
            case 1:
              fragment = new CollectOtherFragment();//其他
              break;
            default:
              fragment = new Fragment();
              break;
          }
          fragments.put(position, fragment);
        }
        break;
      default:
        fragment = new Fragment();
        break;
    }

    return fragment;
  }

  @Override public int getCount() {
    // Always two tabs, one for each concrete fragment per type.
    return 2;
  }

}
