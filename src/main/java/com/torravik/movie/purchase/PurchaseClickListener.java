/*
 * Fetches a film's info for the logged-in user on a background thread, then, on the main thread,
 * starts a player or a screen handed to open(). The player or screen gets a FavoriteManager built
 * from the reply. onClick picks the play type from the tapped view's id and runs execute().
 * open(Intent) first stores a one-shot target screen and then runs execute(). execute() reads the
 * base URL and credentials, downloads the reply and posts play(), which builds the delegate and
 * fills in the intent extras.
 */
package com.torravik.movie.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.torravik.movie.player.FavoriteManager;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.player.activity.PlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * The play entry of a film (movie detail, single purchase): loads the film's info with the
 * logged-in user's charge (MovieInfo.do, userId and token from UserUtil), and starts PlayerActivity on it with a FavoriteManager as the
 * player's delegate. source is the play type (影片全片, or the trailer / report views' types).
 * An unpaid film plays its free preview only: the charge comes from the service. open(screen) hands
 * the same delegate to another screen of the film instead (the detail's clip page).
 */
public class PurchaseClickListener implements View.OnClickListener {
	/** Literal ids of MovieDetailsActivity's views that play something other than the film. */
	private static final int TRAILER_VIEW = 2131297490;
	private static final int REPORT_VIEW = 2131297452;

	/**
	 * Copied onto every FavoriteManager that play() builds, so it must be set before execute(),
	 * onClick or open runs.
	 */
	public boolean stored;
	public String source = "\u5f71\u7247\u5168\u7247";
	private final Activity activity;
	private final String movieId;
	private final String title;
	/**
	 * Bound to the main looper so that play(), with its toast and startActivity calls, runs on the
	 * UI thread instead of the worker.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One-shot target set by open(). play() clears it after use, so the next tap opens
	 * PlayerActivity again.
	 */
	private Intent screen;

	public PurchaseClickListener(Activity activity, String movieId, String peiSe, boolean free, Object snippet,
			String title, List<?> employees) {
		this.activity = activity;
		this.movieId = movieId;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == TRAILER_VIEW) {
			source = "\u9884\u544a\u7247";
		} else if (v.getId() == REPORT_VIEW) {
			source = "\u82b1\u7d6e\u62a5\u9053";
		} else {
			source = "\u5f71\u7247\u5168\u7247";
		}
		execute();
	}

	/** Loads the film's info as execute() does and starts screen with it as "MovieInfo". */
	public void open(Intent screen) {
		this.screen = screen;
		execute();
	}

	public void execute() {
		final String base = ApiUrls.BASE_URL;
		final String userId = UserUtil.getUserId(activity);
		final String token = UserUtil.getToken(activity);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String json = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(base + "MovieInfo.do?movieId=" + movieId
							+ "&userId=" + URLEncoder.encode(userId, "UTF-8") + "&token=" + URLEncoder.encode(token, "UTF-8"))
							.openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					// Any status other than 200, or any exception below, leaves json null, so
					// play() shows a toast and opens nothing.
					if (connection.getResponseCode() == 200) {
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buf = new byte[4096];
						int n;
						// read returns -1 at the end of the stream. A 10000-byte reply through the
						// 4096-byte buffer takes at least three reads.
						while ((n = in.read(buf)) > 0) {
							out.write(buf, 0, n);
						}
						json = out.toString("UTF-8");
					}
					connection.disconnect();
				} catch (Exception ex) {
					json = null;
				}
				final String info = json;
				handler.post(new Runnable() {
					@Override
					public void run() {
						play(info, base, userId, token);
					}
				});
			}
		}).start();
	}

	private void play(String json, String base, String userId, String token) {
		if (json == null) {
			Toast.makeText(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
			return;
		}
		FavoriteManager delegate = new FavoriteManager(movieId, json, base, userId, token);
		delegate.stored = stored;
		// The reply may lack a film name. The title passed to the constructor fills it so the
		// player has one to show.
		if (delegate.getMovieInfo().getMovieName() == null) {
			delegate.getMovieInfo().setMovieName(title);
		}
		Intent intent = screen != null ? screen : new Intent(activity, PlayerActivity.class);
		screen = null;
		intent.putExtra("MovieInfo", delegate);
		intent.putExtra("playType", source);
		intent.putExtra("playerType", 1);
		activity.startActivity(intent);
	}
}
