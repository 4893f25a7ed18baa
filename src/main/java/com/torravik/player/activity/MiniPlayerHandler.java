/*
 * A Handler bound to the main looper, with no message handling of its own.
 */
package com.torravik.player.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * The small player's main-thread handler.
 */
class MiniPlayerHandler extends Handler {

	MiniPlayerHandler(MiniPlayerActivity activity) {
		super(Looper.getMainLooper());
	}
}
