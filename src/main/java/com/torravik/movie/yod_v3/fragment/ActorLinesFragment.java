/*
 * Supplies the saved-lines tab of OtherCollectFragment: each row shows the Chinese line, the film
 * name and the poster, and a tap opens the film by mvId.
 */
package com.torravik.movie.yod_v3.fragment;

import com.torravik.movie.yod_v3.vo.MyOtherCollectionVo.ActorLinesItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的台词：中文台词、影片名、海报。
 */
public class ActorLinesFragment extends OtherCollectFragment {

	private static final List<ActorLinesItem> ITEMS = new ArrayList<ActorLinesItem>();

	/**
	 * Refills the one static list instead of replacing it, so the adapter keeps reading the same
	 * list; null leaves it empty.
	 */
	public static void setItems(List<ActorLinesItem> list) {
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
		return ITEMS.get(position).cnLine;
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
