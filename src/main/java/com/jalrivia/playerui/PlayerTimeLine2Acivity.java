/*
 * Timeline screen for classic lines: it relabels the inherited mvGrid and movieTitle views and
 * replaces the carousel with four items that all share one description.
 */
package com.jalrivia.playerui;

import android.os.Bundle;

import java.util.ArrayList;

public class PlayerTimeLine2Acivity extends PlayerTimeLineAcivity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvGrid.setText("经典台词");
        movieTitle.setText("经典台词");
        carouselItems = new ArrayList<TimelineItem>();
        for(int i=0;i<4;i++)
        {
        	TimelineItem item = new TimelineItem(this,"","",DrawableIds.timelineImageBase+i);
        	item.description = "真相只有一个，而其他的版本都不是真相    Truth";
        	carouselItems.add(item);
        }
        
        // The new adapter replaces whatever stubView held; position 1 is selected before tagNames
        // is bound to it.
        stubView = new TimelineAdapter(this, carouselItems,this);
        stubView.setSelectedPosition(1);
        tagNames.bindAdapter(stubView);
    }
}
