/*
 * Declares an empty final class with no fields or methods.
 */
package com.torravik.movie.all.download;

public final class DownloadConstants {
}
