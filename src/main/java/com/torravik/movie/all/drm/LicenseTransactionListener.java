/*
 * Receives Wasabi transaction events for a license request: license data goes into the license
 * store, and a transaction ending with result code -50701 shuts the runtime down, deletes its
 * storage files and reports an error through the callback. Begin and progress events are ignored.
 */
package com.torravik.movie.all.drm;

import android.util.Log;

import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.Runtime;
import com.intertrust.wasabi.drm.TransactionListener;
import com.intertrust.wasabi.drm.TransactionType;
import com.intertrust.wasabi.licensestore.LicenseStore;

import java.io.File;

public final class LicenseTransactionListener implements TransactionListener {
	LicenseCallback callback;
	String storagePath;

	public LicenseTransactionListener(LicenseCallback callback,
			String storagePath) {
		this.callback = callback;
		this.storagePath = storagePath;
	}

	public void onLicenseDataReceived(byte[] licenseData) {
		// Store the license in the license store
		LicenseStore store;
		try {
			store = new LicenseStore();
			// The bytes become a String in the platform default charset and are stored with an
			// empty second argument.
			store.addLicense(
					new java.lang.String(
							licenseData), "");
			store.close();
		} catch (ErrorCodeException e) {
			// A store failure is only logged; the callback is not told.
			Log.e("Listener",
					"Failed to create License store: "
							+ e.getLocalizedMessage());
			e.printStackTrace();
		}
		

	}

	public void onTransactionBegin(TransactionType type) {

	}

	public void onTransactionEnd(TransactionType type, int resultCode,
			String reason, String partialSuccessLicenseIds) {
		// Only this result code with a callback present triggers cleanup; every other outcome is
		// left alone here.
		if (-50701 == resultCode && callback != null) {
			try {
				// The runtime is shut down before its files are deleted.
				Runtime.shutdown();

				File f = new File(storagePath);
				// Only entries directly inside the directory are deleted; File.delete returns
				// false for a non-empty subdirectory, so nested content stays.
				if (f.isDirectory()) {
					// 获得文件夹下面的所有文件
					File[] files = f.listFiles();
					// 遍历所有文件判断是否存在要删除的文件
					for (File file : files) {
						// 判断文件是否存在
						if (file.exists()) {
							// 删除该文件
							file.delete();
						}
					}
				}
			} catch (ErrorCodeException e) {
				Log.e("Listener", e.toString(), e);
			}
			// The error is sent even when shutdown threw, since this call sits outside the try.
			callback.onError("证书错误", new java.lang.Exception(
					"证书错误"));
		}
	}

	public void onTransactionProgress(TransactionType type, int progress,
			int totalWork) {
	}
}
