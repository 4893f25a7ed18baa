/*
 * Callback the main screen's pages register to be told the network is connected again.
 */
package com.torravik.movie.yod_v3.util;

/**
 * 网络重新连上时的通知（主页的各页注册到 SecondActivity2）。
 */
public interface NetworkListener {
	void onNetworkConnected();
}
