/*
 * Holds no data; only the class type marks the event.
 */
package com.torravik.movie.all.event;

public class WechatLoginSuccessEvent {//微信登录成功的事件
	public WechatLoginSuccessEvent() {
		super();
	}
}
