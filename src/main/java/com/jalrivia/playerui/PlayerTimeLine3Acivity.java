/*
 * Timeline screen for fun facts: it relabels the two inherited text views and rebuilds
 * carouselItems from four items with one shared description.
 */
package com.jalrivia.playerui;

import android.os.Bundle;

import java.util.ArrayList;

public class PlayerTimeLine3Acivity extends PlayerTimeLineAcivity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvGrid.setText("趣味知识");
        movieTitle.setText("趣味知识");
        carouselItems = new ArrayList<TimelineItem>();
        for(int i=0;i<4;i++)
        {
        	// Item i uses drawable timelineImageBase + i, for i from 0 to 3.
        	TimelineItem item = new TimelineItem(this,"","",DrawableIds.timelineImageBase+i);
        	item.description = "我现在理解了，噪音和声音直接的界限是常规";
        	carouselItems.add(item);
        }
        
        // Selected position 1 is set before the adapter is bound to tagNames.
        stubView = new TimelineAdapter(this, carouselItems,this);
        stubView.setSelectedPosition(1);
        tagNames.bindAdapter(stubView);
    }
}
