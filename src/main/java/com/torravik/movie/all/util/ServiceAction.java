/*
 * A callback that receives the download service once a binding to it is ready.
 */
package com.torravik.movie.all.util;

import com.torravik.movie.all.download.IDownloadService;

public interface ServiceAction {

    void onServiceReady(IDownloadService downloadService);

}
