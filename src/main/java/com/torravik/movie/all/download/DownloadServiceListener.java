package com.torravik.movie.all.download;

/**
 * 下载服务绑定回调.
 */
public interface DownloadServiceListener {
    /**
     * 服务绑定后回调.
     * 
     * @param service service
     */
    void onBound(IDownloadService service);
}
