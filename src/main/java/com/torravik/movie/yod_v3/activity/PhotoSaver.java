/*
 * Downloads one image and reports the outcome to a handler. save blocks, so it belongs on a worker
 * thread. It always sends exactly one message and always shuts down the client's connection
 * manager, so each client serves one call only. result turns that message into the text to show.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Handler;
import android.os.Message;

import com.torravik.movie.yod_v3.util.FileSizeUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图集界面的"保存图片"：在后台线程里下载 url 的图片到保存目录（FileSizeUtil.getSavePath()），
 * 然后给界面的 handler 发消息：what 1 成功（obj 是文件路径），what 0 失败。
 */
final class PhotoSaver {

	static final int SAVED = 1;
	static final int FAILED = 0;

	private PhotoSaver() {
	}

	static void save(HttpClient client, String url, Handler handler) {
		// Starts as FAILED, so a non-200 status or any exception still sends a failure message.
		Message msg = handler.obtainMessage(FAILED);
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() == 200) {
				// The file name is the last path segment with every character other than letters,
				// digits, dot, underscore and hyphen replaced by an underscore. "a b.png" becomes
				// "a_b.png", and a name with no dot gets ".jpg" added.
				String name = url.substring(url.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
				File file = new File(FileSizeUtil.getSavePath(), name.contains(".") ? name : name + ".jpg");
				InputStream in = response.getEntity().getContent();
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				// Copies in 8 KB chunks until read stops returning a positive count.
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
				msg = handler.obtainMessage(SAVED, file.getAbsolutePath());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		handler.sendMessage(msg);
	}

	/** 保存结果的提示 */
	static String result(Message msg) {
		return msg.what == SAVED ? "图片已保存到 " + msg.obj : "图片保存失败";
	}
}
