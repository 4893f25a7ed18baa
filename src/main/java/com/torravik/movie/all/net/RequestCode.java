/*
 * Status constants: SUCCESS uses the HTTP OK value, ERROR marks any failure.
 */
package com.torravik.movie.all.net;

/**
 * The status a RequestCallback gets with its result.
 */
public final class RequestCode {
    public static final int SUCCESS = 200;
    public static final int ERROR = -1;
}
