/*
 * Subclasses implement both methods, and the boolean tells which source answered.
 */
package com.torravik.movie.all.net;

/**
 * Gets a cached bean first (fromNetwork false), then the bean or the failure of the network call
 * (fromNetwork true).
 */
public abstract class ApiBeanCallback<T> {

    /**
     * A shared, raw-typed instance that ignores every result, for loads whose answer nobody needs.
     */
    public static final ApiBeanCallback EMPTY_CALLBACK = new ApiBeanCallback() {
        @Override
        public void onSuccess(boolean fromNetwork, Object bean) {
        }

        @Override
        public void onFailure(boolean fromNetwork, Exception e) {
        }
    };

    public abstract void onSuccess(boolean fromNetwork, T bean);

    public abstract void onFailure(boolean fromNetwork, Exception e);
}
