/*
 * Holds no fields, so only its class tells it apart from other events.
 */
package com.torravik.movie.all.event;

/**
 * 主界面刷新
 */
public class MainPageRefreshEvent {
	public MainPageRefreshEvent() {
		super();
	}
}
