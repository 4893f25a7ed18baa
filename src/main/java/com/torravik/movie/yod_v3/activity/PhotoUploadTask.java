/*
 * Posts the cropped image and the user's credentials to the upload endpoint on whatever thread
 * runs it, then reports through the activity's uiHandler. The activity's picType and uploadType
 * must be set before run, since uploadType is both the filename field and the name of the local
 * file that is read.
 */
package com.torravik.movie.yod_v3.activity;

import android.util.Log;

import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.util.DeviceUtil;
import com.torravik.movie.yod_v3.util.UserUtil;

import java.io.File;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 上传裁好的头像/壁纸（用户目录下的 header.png / paper.png）到 UploadUserImg.do（multipart，type 1 头像、
 * 2 壁纸），结果交给编辑页的 handler：0 成功，1 失败。
 */
class PhotoUploadTask implements Runnable {

	private final PersonInfoEditActivity activity;

	PhotoUploadTask(PersonInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Starts as failure (1). Only a 200 reply whose JSON status is "1" changes it to 0, so
		// parse errors and exceptions report 1.
		int result = 1;
		HttpPost post = new HttpPost(YodApplication.withDataPath("UploadUserImg.do"));
		try {
			MultipartEntity entity = new MultipartEntity();
			entity.addPart("userId", new StringBody(UserUtil.getUserId(activity)));
			entity.addPart("token", new StringBody(UserUtil.getToken(activity)));
			entity.addPart("type", new StringBody(activity.picType));
			entity.addPart("filename", new StringBody(activity.uploadType));
			entity.addPart("imei", new StringBody(DeviceUtil.getImei(activity.getApplicationContext())));
			// For an uploadType of "header", this reads header.png in the user directory.
			File image = new File(UserUtil.getUserDir() + "/" + activity.uploadType + ".png");
			// A missing file is skipped rather than treated as failure, so the request is still
			// sent, without the face part.
			if (image.exists()) {
				entity.addPart("face", new FileBody(image));
			}
			post.setEntity(entity);
			HttpResponse response = new DefaultHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == 200
					&& "1".equals(new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8")).optString("status"))) {
				result = 0;
			}
		} catch (Exception e) {
			Log.e("PhotoUploadTask", "", e);
		} finally {
			// abort releases the connection whether or not the request succeeded.
			post.abort();
		}
		// Sent after the finally block, so the handler always receives exactly one message.
		activity.uiHandler.sendEmptyMessage(result);
	}
}
