/*
 * Bridge object that page JavaScript calls with a comma-separated list of image addresses and the
 * tapped index. openImage turns relative entries into absolute ones using the owning fragment's
 * baseUrl, joins them again with commas, and starts InfomationPhotoAcitivity with the list as
 * "urls" and the index as "position".
 */
package com.torravik.movie.yod_v3.fragment;

import android.content.Context;
import android.content.Intent;

import com.torravik.movie.yod_v3.activity.InfomationPhotoAcitivity;
import com.torravik.movie.yod_v3.util.LogUtil;

public class InformationDetailFrag$JavascriptInterface {
	final InformationDetailFrag frag;
	private Context context;

	public InformationDetailFrag$JavascriptInterface(InformationDetailFrag f, Context context) {
		this.frag = f;
		this.context = context;
	}

	@android.webkit.JavascriptInterface
	public void openImage(String object, int index) {
		LogUtil.debug(frag.tag, "object: " + object);
		String[] split = object.split(",");
		StringBuilder stringBuilder = new StringBuilder();
		for (int j = 0; j < split.length; j++) {
			if (!split[j].contains("www") && !split[j].contains("http://")) {
				if (split[j].contains("..")) {
					String appendStr = frag.baseUrl + split[j].substring(split[j].lastIndexOf("/"));
					split[j] = appendStr;

				} else {
					int indexOf = frag.baseUrl.indexOf("/", "http://".length() + 1);
					LogUtil.debug(frag.tag, "indexOf: " + indexOf);
					split[j] = frag.baseUrl.substring(0, indexOf) + split[j];
				}
			}
			if (j == split.length - 1) {
				stringBuilder.append(split[j]);
			} else {
				stringBuilder.append(split[j] + ",");
			}
		}
		LogUtil.debug(frag.tag, "stringBuilder: " + stringBuilder.toString());
		Intent intent = new Intent();
		intent.putExtra("urls", stringBuilder.toString());
		intent.setClass(context, InfomationPhotoAcitivity.class);
		intent.putExtra("position", index);
		context.startActivity(intent);
	}
}
