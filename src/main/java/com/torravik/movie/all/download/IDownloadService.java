package com.torravik.movie.all.download;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 下载服务的操作
 */
public interface IDownloadService extends IInterface {
    /**
     * 添加视频下载
     *
     * @param param 下载视频的相关信息
     * @throws RemoteException 远程调用异常
     */
    void addTask(DownloadParam param) throws RemoteException;

    /**
     * 开启下载
     *
     * @param taskId 视频的taskId
     */
    void startTask(int taskId) throws RemoteException;

    /**
     * 暂停下载
     *
     * @param taskId 视频的taskId
     */
    void pauseTask(int taskId) throws RemoteException;

    /**
     * 停止下载
     *
     * @param taskId 视频的taskId
     */
    void stopTask(int taskId) throws RemoteException;
}
