/*
 * A small inline player that puts a video surface into a container and hands it to the shared
 * PlayerController in mode 3. For .m3u8 addresses it loads the movie, first starting a local proxy
 * task when the address is a file path. The player frame is sized to the screen width at a 720:416
 * ratio, and onDestroy stops the controller and any proxy.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer.VideoSurfaceView;
import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.ViewIds;
import com.torravik.movie.v3.player.MovieInfo.MovieInfoDelegate;
import com.torravik.player.playback.PlayerController;
import com.local.proxy.task.FetchTask;
import com.torravik.loader.MovieLoader;

public class MiniPlayerActivity extends Activity implements
		View.OnClickListener {

	private FetchTask fetchTask;
	String videoUrl;
	private SurfaceView surfaceView; 
	private ViewGroup container;
	/**
	 * Created along with the activity and given a reference to this screen.
	 */
	Handler handler = new MiniPlayerHandler(this);
	PlayerController playerController;

	/**
	 * Must be set before onCreate runs, because .m3u8 loading reads the user and device ids from
	 * it.
	 */
	public static MovieInfoDelegate movieInfoDelegate;
	
	private int playerMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.mini_player);
		videoUrl = getIntent().getStringExtra("url");

		container = (ViewGroup) findViewById(ViewIds.surface_container);

		surfaceView = new VideoSurfaceView(this);
		container.addView(surfaceView);
		//视频播放控制
		playerController = PlayerController.getInstance();
		playerMode = 3;
		playerController.init(playerMode, surfaceView, this);
		playerController.setEventListener(new PlayerEventListener(this));
		
		// Only playlist addresses start loading here. A leading slash marks a local path, which
		// needs the proxy task.
		if (videoUrl.endsWith(".m3u8")) {
			if (videoUrl.startsWith("/")) {
				fetchTask = new M3u8ProxyTask(this);
				fetchTask.setCallback(new ProxyCallback(this));
				fetchTask.start();
			}
			MovieLoader loader = new MovieLoader(this, videoUrl, movieInfoDelegate.getUserId(this), movieInfoDelegate.getDeviceId(this), "tvod", false, new MovieLoadCallback(this));
			loader.start();
		}

		findViewById(ViewIds.mini_forward).setOnClickListener(this);
		findViewById(ViewIds.mini_backward).setOnClickListener(this);
		findViewById(ViewIds.mini_fullscreen).setOnClickListener(this);
		
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		
		ViewGroup.LayoutParams params = findViewById(ViewIds.player_frame).getLayoutParams();
		params.width = screenWidth;
		// A 1080-pixel-wide screen gives a height of 1080*416/720 = 624.
		params.height =  screenWidth * 416 / 720;
	}

	@Override
	public void onClick(View v) {
		if (v.getId()==ViewIds.mini_forward) {
			
		} else if (v.getId()==ViewIds.mini_backward) {
		
		}else if(v.getId() == ViewIds.mini_fullscreen){
		}
	}
	
	@Override
	protected void onDestroy() {
		// the local proxy and the shared engine stop with the screen, which they no longer hold
		if (fetchTask != null) {
			((M3u8ProxyTask) fetchTask).proxy.shutdown();
		}
		playerController.stop();
		// Clearing the listener after stop keeps the shared controller from calling into this
		// destroyed screen.
		playerController.setEventListener(null);
		super.onDestroy();
	}
}
