/*
 * Builds a LoadRecyclerView in a bare activity with a 30-row adapter of 100 px rows, adds a
 * counting load-more listener and scrolls past the end to check that the listener fires exactly
 * once. The main looper is idled after the view is added and again after setType, so that layout
 * and any posted work finish before the scroll.
 */
package com.torravik.movie.all.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Scrolled down to its footer, the list asks its listener for the next page once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadRecyclerViewTest {

    @Test
    public void theFooterAsksForOnePage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LoadRecyclerView list = new LoadRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setHeight(100);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        activity.setContentView(list);
        // A one-element array lets the lambda change the count, because a captured local variable
        // must be effectively final.
        final int[] asked = {0};
        list.setLoadMoreListener(() -> asked[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        list.setType(3); // the first page is in and more may follow
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 2560); // 30 rows of 100 px in 470 px: the footer comes into view
        // A second scroll while the footer is already shown must not ask again, so the count has
        // to stay at 1.
        list.scrollBy(0, 10);
        assertEquals(1, asked[0]);
    }
}
