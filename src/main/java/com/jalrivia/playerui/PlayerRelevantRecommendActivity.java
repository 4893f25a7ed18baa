/*
 * Full-window related-recommendation screen: six items with consecutive drawable ids feed a
 * RecommendAdapter, which is bound to a horizontal list with the second item preselected.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import com.jalrivia.player.view.HorizontalListView;

import java.util.ArrayList;

public class PlayerRelevantRecommendActivity extends Activity {
	private HorizontalListView listView;
	private ArrayList<RecommendItem> items;
	protected RecommendAdapter adapter;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.relevantRecommendLayout);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listView = (HorizontalListView)findViewById(ViewIds.listViewId);
        listView.setOnItemSelectedListener(new RelevantItemSelectedListener(this));
        items = new ArrayList<RecommendItem>();
        // Item i uses drawable id recommendImageBase + i, so the ids run from base through base +
        // 5.
        for(int i=0;i<6;i++)
        {
        	RecommendItem item = new RecommendItem(this,"","",DrawableIds.recommendImageBase+i);
        	items.add(item);
        }
        
        adapter = new RecommendAdapter(this, items,this);
        // Position 1 is the second item, and it is set before binding.
        adapter.setSelectedPosition(1);
        listView.bindAdapter(adapter);
    }

}
