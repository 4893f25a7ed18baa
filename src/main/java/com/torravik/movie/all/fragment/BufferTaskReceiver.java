/*
 * Wraps each received broadcast in a BufferTaskEventRunnable and posts it to the fragment's
 * Handler, so task and adapter changes run on that handler's thread, not inside onReceive.
 */
package com.torravik.movie.all.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BufferTaskReceiver extends BroadcastReceiver {
    final BufferFragment fragment;

    BufferTaskReceiver(final BufferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        this.fragment.handler.post(new BufferTaskEventRunnable(this, intent));
    }
}
