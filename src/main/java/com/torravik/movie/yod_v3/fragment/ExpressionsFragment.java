/*
 * Supplies the saved-expressions tab of OtherCollectFragment: each row shows the picture
 * description, the film name and the poster, and a tap opens the film by mvId.
 */
package com.torravik.movie.yod_v3.fragment;

import com.torravik.movie.yod_v3.vo.MyOtherCollectionVo.ExpressionsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的表情（配图）：说明、影片名、图片。
 */
public class ExpressionsFragment extends OtherCollectFragment {

	private static final List<ExpressionsItem> ITEMS = new ArrayList<ExpressionsItem>();

	/**
	 * Clears and refills the shared static list rather than replacing it, so every instance's
	 * adapter sees the new items; null leaves it empty.
	 */
	public static void setItems(List<ExpressionsItem> list) {
		ITEMS.clear();
		if (list != null) {
			ITEMS.addAll(list);
		}
	}

	public static void clearAll() {
		ITEMS.clear();
	}

	@Override
	List<?> items() {
		return ITEMS;
	}

	@Override
	int movieId(int position) {
		return ITEMS.get(position).mvId;
	}

	@Override
	String title(int position) {
		return ITEMS.get(position).description;
	}

	@Override
	String subtitle(int position) {
		return ITEMS.get(position).mvName;
	}

	@Override
	String poster(int position) {
		return ITEMS.get(position).posterImg;
	}
}
