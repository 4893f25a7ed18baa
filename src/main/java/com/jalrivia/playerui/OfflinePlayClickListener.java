package com.jalrivia.playerui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torravik.movie.all.R;
import com.torravik.player.activity.PlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plays a film stored on the device in the full player: the sample video, copied once into the
 * app's files.
 */
final class OfflinePlayClickListener implements View.OnClickListener {

	final MainActivity activity;

	OfflinePlayClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		File file = new File(activity.getFilesDir(), "playerui/sample.mp4");
		try {
			if (!file.exists()) {
				copySample(file);
			}
		} catch (IOException e) {
			Toast.makeText(activity, "离线视频不可用", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(activity, PlayerActivity.class);
		intent.putExtra("MovieInfo", SampleMovie.delegate(activity));
		// A path starting with "/" is played from the device.
		intent.putExtra("url", file.getAbsolutePath());
		activity.startActivity(intent);
	}

	private void copySample(File file) throws IOException {
		file.getParentFile().mkdirs();
		InputStream in = activity.getResources().openRawResource(R.raw.splash);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
