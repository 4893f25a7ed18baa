/*
 * Opens the artist page for the crew member tapped in the movie details list, passing that entry's
 * personCode as "person_code".
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.torravik.movie.yod_v3.vo.ActorstoreVo;

/**
 * 点演职员：打开艺人详情（person_code）。
 */
class EmployeeItemClickListener implements AdapterView.OnItemClickListener {

	private final MovieDetailsActivity activity;

	EmployeeItemClickListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's item at the tapped position must be an ActorsVo, or this cast throws
		// ClassCastException.
		ActorstoreVo.ActorsVo actor = (ActorstoreVo.ActorsVo) parent.getAdapter().getItem(position);
		// This static flag is set before leaving the page, as the highlight click also does.
		MovieDetailsActivity.skipResumeMusic = true;
		Intent intent = new Intent(activity, ArtistDetailActivity.class);
		intent.putExtra("person_code", actor.personCode);
		activity.startActivity(intent);
	}
}
