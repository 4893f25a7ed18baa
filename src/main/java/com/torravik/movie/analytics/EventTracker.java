/*
 * Keeps no state. Each call goes straight to MobclickAgent with the caller's context, event id and
 * optional map unchanged, so the three names can be used interchangeably.
 */
package com.torravik.movie.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * v3 的事件统计：onEvent / track / trackEvent 都是友盟的 MobclickAgent.onEvent。
 */
public class EventTracker {

	public static void onEvent(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> values) {
		MobclickAgent.onEvent(context, eventId, values);
	}

	/**
	 * track and trackEvent add nothing over onEvent; they delegate to it.
	 */
	public static void track(Context context, String eventId) {
		onEvent(context, eventId);
	}

	public static void track(Context context, String eventId, Map<String, String> values) {
		onEvent(context, eventId, values);
	}

	public static void trackEvent(Context context, String eventId) {
		onEvent(context, eventId);
	}

	public static void trackEvent(Context context, String eventId, Map<String, String> values) {
		onEvent(context, eventId, values);
	}
}
