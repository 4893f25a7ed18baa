package com.torravik.movie.all;

/**
 * Has no members. It is final so it cannot be subclassed.
 */
public final class AppConstants {
}
