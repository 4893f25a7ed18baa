/*
 * Start screen: it wires click listeners to the loading view, the logo, the action layout and the
 * action text. It then sizes views from the screen: the logo sits 20% of the screen height down,
 * and the content block is half the screen width plus 100 dp.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrivia.player.view.DensityUtil;
import com.jalrivia.player.view.PlayLoadingView;

public class PlayerStartActivity extends Activity {
	private String tag = "PlayerStartActivity";
	PlayLoadingView loadingView;
	private ImageView logoView;
	private LinearLayout contentLayout;
	LinearLayout actionLayout;
	TextView actionText;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.startLayout);
        
        loadingView = (PlayLoadingView)findViewById(ViewIds.loadingViewId);
        loadingView.setOnClickListener(new StartLoadingClickListener(this));
        
        logoView = (ImageView)findViewById(ViewIds.logoViewId);
        logoView.setOnClickListener(new StartLogoClickListener(this));
        
        contentLayout = (LinearLayout)findViewById(ViewIds.contentLayoutId);
        
        actionLayout = (LinearLayout)findViewById(ViewIds.actionLayoutId);
        
        actionText = (TextView)findViewById(ViewIds.actionTextId);

        actionLayout.setOnClickListener(new StartBottomClickListener(this));
        actionText.setOnClickListener(new StartActionClickListener(this));
        
        final int height = DensityUtil.getScreenHeight(this);
        final int width = DensityUtil.getScreenWidth(this);
        
      
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is 20% of the screen height, truncated: a 1080 px screen gives 216. The
        // new params fill the width and wrap the height.
        lp.setMargins(0,(int)(height*0.2), 0, 0);
        logoView.setLayoutParams(lp);
        
        // Editing the params in place works here because the first layout pass has not run yet. A
        // 1920 px wide screen gives 960 px plus 100 dp converted to px.
        contentLayout.getLayoutParams().width = (width/2)+DensityUtil.dpToPx(this, 100.0F);
    }
}
