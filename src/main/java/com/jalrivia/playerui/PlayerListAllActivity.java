/*
 * Full-screen list of nine content categories, each a ListEntry with a title and a count or length
 * label, shown through TitleListAdapter. The item click listener is given the same adapter
 * instance, and the back button has its own listener.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class PlayerListAllActivity extends Activity {

	private ListView listView;
	private List<ListEntry> items;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.listAll);
		// Sizes the window to match the parent in both directions.
		this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		listView = (ListView)this.findViewById(ViewIds.listView);
		items = new ArrayList<ListEntry>();
		ListEntry e1 = new ListEntry(this, "影片全片", "122分钟");
		ListEntry e2 = new ListEntry(this, "影片缩略", "30分钟");
		ListEntry e3 = new ListEntry(this, "精彩片段", "10个");
		ListEntry e4 = new ListEntry(this, "趣味知识", "10个");
		ListEntry e5 = new ListEntry(this, "看片答题", "10个");
		ListEntry e6 = new ListEntry(this, "经典台词", "6个");
		ListEntry e7 = new ListEntry(this, "预告片", "3个");
		ListEntry e8 = new ListEntry(this, "花絮报道", "5个");
		ListEntry e9 = new ListEntry(this, "演员出场", "18个");
		// Rows appear in the order they are added here.
		items.add(e1);
		items.add(e2);
		items.add(e3);
		items.add(e4);
		items.add(e5);
		items.add(e6);
		items.add(e7);
		items.add(e8);
		items.add(e9);
		TitleListAdapter adapter = new TitleListAdapter(this, items, this);
		listView.setOnItemClickListener(new ListItemClickListener(this, adapter));
		listView.setAdapter(adapter);
		
		findViewById(ViewIds.listBackButton).setOnClickListener(new ListBackClickListener(this));
	}

}
