package com.syrivia.http.media;

/** Posted when the file a request names is not there. */
public class FileNotFoundEvent {
}
