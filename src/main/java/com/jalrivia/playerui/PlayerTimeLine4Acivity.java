/*
 * Timeline screen for cast appearances: four items without descriptions go into a new
 * TimelineAdapter, which has resetItems called on it before selection and binding.
 */
package com.jalrivia.playerui;

import android.os.Bundle;

import java.util.ArrayList;

public class PlayerTimeLine4Acivity extends PlayerTimeLineAcivity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mvGrid and movieTitle get different texts here, while the other timeline screens give
        // both the same text.
        mvGrid.setText("演员出场");
        movieTitle.setText("精彩片段");
        carouselItems = new ArrayList<TimelineItem>();
        for(int i=0;i<4;i++)
        {
        	TimelineItem item = new TimelineItem(this,"","",DrawableIds.timelineImageBase+i);
        	
        	carouselItems.add(item);
        }
        
        stubView = new TimelineAdapter(this, carouselItems,this);
        stubView.resetItems();
        stubView.setSelectedPosition(1);
        tagNames.bindAdapter(stubView);
    }
}
