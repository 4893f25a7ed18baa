package com.jalrivia.player.view;

/**
 * One bookmark of a BookmarkSeekbar: its time, the play type it belongs to, the time point it
 * stands for, and its place in that type's list.
 */
public class PointItem {
	final int time;
	private final String type;
	private final Object data;
	private final int index;
	private final int total;

	PointItem(int time, String type, Object data, int index, int total) {
		this.time = time;
		this.type = type;
		this.data = data;
		this.index = index;
		this.total = total;
	}

	public String getType() {
		return type;
	}

	public Object getData() {
		return data;
	}

	public int getIndex() {
		return index;
	}

	public int getTotal() {
		return total;
	}
}
