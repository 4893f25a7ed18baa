/*
 * Checks the PushPlugin for updates through one shared static MicroKernelFramework, and records in
 * preferences whether the last check had its own notifier. check must run first: it creates and
 * starts the instance that cancelDownload and onDestory use.
 */
package com.huawei.deviceCloud.microKernel.push;

import android.app.Activity;
import android.util.Log;

import com.huawei.deviceCloud.microKernel.config.Configuration;
import com.huawei.deviceCloud.microKernel.core.MicroKernelFramework;
import com.huawei.deviceCloud.microKernel.manager.update.IUpdateNotifier;

public class UpdateHelper {
	/**
	 * LOG TAG.
	 */
	private static final String TAG = "UpdateHelper";
	/**
	 * config file.
	 */
	public static final String CONFIG_FILE = "UpdateHelper";
	/**
	 * config file key.
	 */
	public static final String CONFIG_FILE_KEY = "key";
	/**
	 * config file key value.
	 */
	private static final int CONFIG_FILE_VALUE = 1;
	/**
	 * instance.
	 */
	private static MicroKernelFramework mInstance;

	/**
	 * cancel download on going.
	 */
	public static void cancelDownload() {
		try {
			// Before check has run there is nothing to cancel.
			if (mInstance != null) {
				mInstance.cancelDownload();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * check update.
	 * 
	 * @param activity
	 *            - activity
	 * @param notifier
	 *            - notifier
	 */
	public static void check(final Activity activity,
			final IUpdateNotifier notifier) {
		Configuration.setReleaseMode(true);
		try {
			PushPreferences prefer = new PushPreferences(activity, CONFIG_FILE);
			int value = prefer.getInt(CONFIG_FILE_KEY);
			// Flag 1 means a notifier was given; it is rewritten only when that changes.
			if (CONFIG_FILE_VALUE == value) {
				if (null == notifier) {
					prefer.saveInt(CONFIG_FILE_KEY, 0);
				}
			} else {
				if (null != notifier) {
					prefer.saveInt(CONFIG_FILE_KEY, 1);
				}
			}
			// Each check replaces the stored instance with the framework for this activity, then
			// starts it.
			mInstance = MicroKernelFramework.getInstance(activity);
			mInstance.start();
			// Without a caller notifier, an InnerNotifierHandler handles the result.
			if (null == notifier) {
				mInstance.checkSinglePlugin("PushPlugin",
						new InnerNotifierHandler(mInstance, activity, null));
			} else {
				mInstance.checkSinglePlugin("PushPlugin", notifier);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * on destory
	 */
	public static void onDestory() {
		try {
			// Before check has run, mInstance is null; that exception is caught and logged.
			mInstance.stop();
			mInstance = null;
		} catch (Exception e) {
			Log.e(TAG, "Fail to stop framework", e);
		}
	}
}
