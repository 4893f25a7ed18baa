/*
 * Inherits the onClick of SearchBackClickListener unchanged, so cancel and back both return an
 * empty SearchCompent.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * 取消键：与返回键相同。
 */
class SearchCancelClickListener extends SearchBackClickListener {

	SearchCancelClickListener(SearchResultNewActivity activity) {
		super(activity);
	}
}
