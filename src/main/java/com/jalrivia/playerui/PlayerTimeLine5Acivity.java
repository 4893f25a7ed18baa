/*
 * Keeps the inherited timeline content and only sets the texts of mvGrid and movieTitle after
 * super.onCreate.
 */
package com.jalrivia.playerui;

import android.os.Bundle;

public class PlayerTimeLine5Acivity extends PlayerTimeLineAcivity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvGrid.setText("精彩片段");
        movieTitle.setText("精彩片段");
    }
}
