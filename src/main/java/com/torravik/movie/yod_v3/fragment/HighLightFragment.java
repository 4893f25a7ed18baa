/*
 * Supplies the highlights tab of OtherCollectFragment: each row shows the Chinese clip title, the
 * English title below it and the poster; a tap opens the film by mvId.
 */
package com.torravik.movie.yod_v3.fragment;

import com.torravik.movie.yod_v3.vo.MyOtherCollectionVo.HighLightItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的高光时刻：片段标题、影片英文名、海报。
 */
public class HighLightFragment extends OtherCollectFragment {

	private static final List<HighLightItem> ITEMS = new ArrayList<HighLightItem>();

	/**
	 * Refills the same static list in place, so the adapter's reference stays valid; a null list
	 * empties it.
	 */
	public static void setItems(List<HighLightItem> list) {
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
		return ITEMS.get(position).cnTitle;
	}

	@Override
	String subtitle(int position) {
		return ITEMS.get(position).enTitle;
	}

	@Override
	String poster(int position) {
		return ITEMS.get(position).posterImg;
	}
}
