/*
 * start runs fetch on the calling thread, then passes its result to the callback if one was set
 * beforehand. Without a callback the result is dropped.
 */
package com.local.proxy.task;

/**
 * A preparation step before local playback; start() runs it and tells the callback whether it
 * worked.
 */
public abstract class FetchTask {

    public interface Callback {
        void onFinished(boolean ok);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    protected abstract boolean fetch();

    public void start() {
        boolean ok = fetch();
        if (callback != null) {
            callback.onFinished(ok);
        }
    }
}
