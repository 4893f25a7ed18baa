/*
 * Handles a change of subtitle choice in the settings screen. It stores the checked button id,
 * posts a SubtitleEvent carrying it, and passes the matching MovieInfoDelegate caption constant to
 * the delegate.
 */
package com.torravik.player.activity;

import android.widget.RadioGroup;

import com.jalrivia.playerui.ViewIds;
import com.torravik.movie.v3.player.MovieInfo.MovieInfoDelegate;
import com.torravik.player.event.SubtitleEvent;

import de.greenrobot.event.EventBus;

/**
 * A subtitle type picked: kept as "sp_subtitle_type", told to the player (SubtitleEvent) and to
 * the delegate.
 */
class SubtitleTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	private final PlayerSettingActivity activity;

	SubtitleTypeCheckListener(PlayerSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The raw view id is what gets stored, and apply writes it in the background.
		activity.preferences.edit().putInt("sp_subtitle_type", checkedId).apply();
		EventBus.getDefault().post(new SubtitleEvent(checkedId));
		// Any id other than the three checked below falls back to Caption_CH_EN.
		int caption = MovieInfoDelegate.Caption_CH_EN;
		if (checkedId == ViewIds.subtitle_type_primary) {
			caption = MovieInfoDelegate.Caption_CH;
		} else if (checkedId == ViewIds.subtitle_type_secondary) {
			caption = MovieInfoDelegate.Caption_EN;
		} else if (checkedId == ViewIds.subtitle_type_none) {
			caption = MovieInfoDelegate.Caption_NONE;
		}
		PlayerActivity.movieInfoDelegate.userSetSubtitle(activity, caption);
	}
}
