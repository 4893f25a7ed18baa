/*
 * Lets the user position a picture under a square crop box, then saves the cropped result and
 * optionally uploads it. loadViewLayout reads the "ISHEADERorPAPER" extra into imageKind and
 * uploadType, and processLogic later relies on both. The "from" extra decides where the source
 * bitmap comes from. displayBitmap fits that bitmap to the screen and seeds imageMatrix, which
 * onTouch then drags and pinch-zooms. clipAndSave screenshots the window, crops the box, stores
 * the result on the application object, saves it through ImageUtil and, for "from" equal to "3",
 * posts it with uploadHeadImage, which reports to uploadHandler.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.open.utils.Util;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.util.DeviceUtil;
import com.torravik.movie.yod_v3.util.FileSizeUtil;
import com.torravik.movie.yod_v3.util.ImageUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.ClipView;
import com.torravik.movie.yod_v3.view.LoadingDialog;
import com.torravik.movie.yod_v3.view.MyBackView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * 图片裁剪
 *
 */
public class PhotoClipAty extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	static final String TAG = PhotoClipAty.class.getSimpleName();

	LoadingDialog loadingView;

	private ImageView previewImage;// 预览图片
	private ImageView cancelImage;// 取消
	ClipView clipView;
	private TextView titleText, confirmText;

	// 原图
	Bitmap sourceBitmap;
	// 结果图片
	Bitmap resultBitmap;

	/**
	 * Kept so that clipAndSave can read the "from" extra again after the crop.
	 */
	Intent intent;

	// 屏幕的宽度和高度
	private int screenWidth;
	private int screenHeight;

	private MyBackView backView;

	/** 图片类型 header 或背景 **/
	String imageKind;
	/**
	 * "1" for header and "2" for anything else; it picks the title and is sent as the "type" form
	 * field.
	 */
	private String uploadType;

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.g.a("PhotoClipAty");
		com.umeng.a.g.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.g.b("PhotoClipAty");
		com.umeng.a.g.a(this);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.photo_clip);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// The extra must be present, since equals is called on it directly.
		imageKind = getIntent().getStringExtra("ISHEADERorPAPER");
		if (imageKind.equals("header"))
			uploadType = "1";
		else
			uploadType = "2";
	}

	@Override
	protected void findViewById() {
		clipView = (ClipView) findViewById(R.id.clipview);
		clipView.setOnTouchListener(new ClipTouchListener(this));
		titleText = (TextView) findViewById(R.id.titleText);
		cancelImage = (ImageView) findViewById(R.id.cancelImg);
		cancelImage.setOnClickListener(this);
		backView = (MyBackView) findViewById(R.id.backImg);
		backView.setOnClickListener(this);
		previewImage = (ImageView) findViewById(R.id.previewImageView);
		confirmText = (TextView) findViewById(R.id.confirmText);
		confirmText.setOnClickListener(new ConfirmClickListener(this));
		findViewById(R.id.cancelText).setOnTouchListener(new ImageTouchListener(this));
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {
		if (uploadType.equals("1")) {
			titleText.setText("设置头像");
		} else {
			titleText.setText("设置背景");
		}

		// "2" decodes the local file named by "picturePath"; "3" starts LoadImageTask on a new
		// thread for "path" behind a progress dialog; any other value reads photo.png from
		// FileSizeUtil's save path.
		intent = getIntent();
		// 获取需要剪藏的图片路径，并显示到预览框中
		if (intent.getStringExtra("from").equals("2")) {
			try {
				String path = intent.getStringExtra("picturePath");
				sourceBitmap = BitmapFactory.decodeFile(path);
				displayBitmap(sourceBitmap);
			} catch (Exception e) {
				Log.e(TAG, "", e);
			}
		} else if (intent.getStringExtra("from").equals("3")) {
			String urlPath = intent.getStringExtra("path");
			showProgressDialog("图片加载中");
			new Thread(new LoadImageTask(this, urlPath)).start();
		} else {
			sourceBitmap = BitmapFactory.decodeFile(FileSizeUtil.getSavePath() + "/photo.png");
			displayBitmap(sourceBitmap);
		}
		previewImage.setOnTouchListener(this);
	}

	private float scale = 0;// 适配screen后图片的缩放比例
	private int imageWidth = 0;
	private int imageHeight = 0;

	/**
	 * Static bridge that lets code holding only the activity reference reach the private
	 * displayBitmap.
	 */
	static void showBitmap(PhotoClipAty aty, Bitmap bitmap) {
		aty.displayBitmap(bitmap);
	}

	private void displayBitmap(Bitmap bitmap) {
		if (bitmap == null)
			throw new IllegalArgumentException("cbitmap must be not null");

		previewImage.setImageBitmap(bitmap);
		previewImage.setMinimumWidth(screenWidth);
		previewImage.setMinimumHeight(screenHeight);

		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
		// Fit-centre scaling, for example on a 1080x1920 screen with a 2000x1000 image: the ratios
		// are 0.54 and 1.92, so the scale is 0.54 and the image is drawn at 1080x540. Because the
		// width ratio is smaller, the image is shifted down by (1920-540)/2 = 690.
		scale = Math.min((float) screenWidth / imageWidth, (float) screenHeight / imageHeight);
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		if (((float) screenWidth / imageWidth) < (((float) screenHeight / imageHeight))) {// translate
																							// in
																							// Y
			matrix.postTranslate(0, (screenHeight - imageHeight * scale) / 2);
		} else {// translate in X
			matrix.postTranslate((screenWidth - imageWidth * scale) / 2, 0);
		}
		// Stored in imageMatrix so that the first drag or pinch starts from this fitted position
		// rather than from the identity.
		imageMatrix = matrix;
		previewImage.setImageMatrix(imageMatrix);
	}

	/**
	 * 图片压缩
	 *
	 */
	static Bitmap compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 先压缩一下
		int options = 100;

		// Re-encodes with the quality dropping by 10 on each pass until the JPEG is at most 100
		// KB. The integer division lets up to 100*1024+1023 bytes pass. The first pass repeats
		// quality 100.
		while (baos.toByteArray().length / 1024 > 100) {
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// The result is decoded back into a Bitmap, so the caller gets the JPEG loss in its pixels
		// but not the compressed byte size.
		Bitmap result = BitmapFactory.decodeStream(isBm, null, null);
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelImg:
		case R.id.backImg:
			finish();
			break;

		}
	}

	/** 触摸状态 **/
	int mode;
	/** 动作初始点 **/
	PointF startPoint = new PointF();
	/** 缩放动作的中点 **/
	PointF midPoint = new PointF();
	/** 缩放动作前的距离 **/
	float oldDistance = 1f;
	/** 初始状态 **/
	private static final int NONE = 0;
	/** 移动状态 **/
	private static final int MOVE = 1;
	/** 缩放状态 **/
	private static final int ZOOM = 2;
	/** 动作时的矩阵 **/
	Matrix imageMatrix = new Matrix();
	/** 保持状态时的矩阵 **/
	Matrix savedMatrix = new Matrix();

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		// ACTION_MASK strips the pointer index, so second-finger events match POINTER_DOWN and
		// POINTER_UP.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Snapshot of the current matrix. MOVE and ZOOM rebuild from it on every event, so
			// offsets are measured from the gesture start and never pile up.
			savedMatrix.set(imageMatrix);
			startPoint.set(event.getX(), event.getY());
			mode = MOVE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = calcFingerSpacing(event);
			// ZOOM is entered only when the fingers are more than 10 px apart, which keeps
			// oldDistance, the later divisor, above 10.
			if (oldDistance > 10f) {
				savedMatrix.set(imageMatrix);
				midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture. The remaining finger does not resume dragging
			// until a new ACTION_DOWN arrives.
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == MOVE) {
				// set picture to origin
				imageMatrix.set(savedMatrix);
				// move picture
				imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
			} else if (mode == ZOOM) {
				final float newDistance = calcFingerSpacing(event);

				if (newDistance > 10f) {
					// set picture to origin
					imageMatrix.set(savedMatrix);
					// For fingers that start 100 px apart and spread to 150, the scale is 1.5,
					// applied about the starting midpoint on top of the saved matrix.
					float scale = newDistance / oldDistance;
					imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		view.setImageMatrix(imageMatrix);
		return true;
	}

	/**
	 * 计算两点之间的距离
	 */
	private static float calcFingerSpacing(MotionEvent event) {
		// Only pointers 0 and 1 are measured; any extra fingers are ignored.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Must be assigned before clipAndSave runs, because its cancelled flag is read there and in
	 * uploadHeadImage to stop saving and sending.
	 */
	AsyncTask<Void, Void, Void> uploadTask;
	Handler uploadHandler = new UploadHandler(this);

	/**
	 * 截取裁剪框内的图片并保存，在线图片则继续上传
	 */
	static void clipAndSave(PhotoClipAty aty) {
		// Captures the rendered window rather than sourceBitmap, so the crop is exactly what the
		// user sees under the box, with the drag and zoom already applied.
		View decorView = aty.getWindow().getDecorView();
		decorView.setDrawingCacheEnabled(true);
		decorView.buildDrawingCache();
		Bitmap screenBitmap = decorView.getDrawingCache();
		int contentTop = aty.getWindow().findViewById(android.R.id.content).getTop();
		// Crop starts at leftX and at contentTop plus the clip view's topBarHeight. Both the width
		// and the height are rightX-leftX, so the result is square.
		Bitmap bitmap = Bitmap.createBitmap(screenBitmap, aty.clipView.leftX, contentTop + aty.clipView.topBarHeight,
				aty.clipView.rightX - aty.clipView.leftX, aty.clipView.rightX - aty.clipView.leftX);
		if (aty.imageKind.equals("header")) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			// For headers there is a single fallback: if the quality-100 JPEG is over 100 KB, it
			// is re-encoded once at quality 10.
			if (baos.toByteArray().length / 1024 > 100) {
				baos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
			}
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Bounds-only decode that reads the JPEG's dimensions without allocating pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(isBm, null, opts);
			opts.inJustDecodeBounds = false;
			int outWidth = opts.outWidth;
			int outHeight = opts.outHeight;
			// 按 240x400 计算采样率
			int sampleSize;
			// The sample size comes from a 240x400 target with truncation. A 960x500 image gives
			// 960/240 = 4, and a 500x300 image gives 2. Equal sides match neither branch and keep
			// 1.
			if (outWidth > outHeight && outWidth > 240f) {
				sampleSize = (int) (opts.outWidth / 240f);
			} else if (outWidth < outHeight && outHeight > 400f) {
				sampleSize = (int) (opts.outHeight / 400f);
			} else {
				sampleSize = 1;
			}
			// A quotient below 1 can only occur when the dimension equals its limit, and then it
			// falls back to 1.
			opts.inSampleSize = sampleSize > 0 ? sampleSize : 1;
			// Sampled decode, then compressBitmap's loop down to about 100 KB, then
			// ImageUtil.processBitmap.
			bitmap = ImageUtil.processBitmap(compressBitmap(BitmapFactory.decodeStream(
					new ByteArrayInputStream(baos.toByteArray()), null, opts)));
		}
		// Nothing is stored, saved or finished when the task was cancelled or no source bitmap was
		// loaded.
		if (!aty.uploadTask.isCancelled() && aty.sourceBitmap != null) {
			aty.resultBitmap = bitmap;
			if (aty.imageKind.equals("header")) {
				((YodApplication) aty.getApplication()).primaryBitmap = aty.resultBitmap;
			} else {
				((YodApplication) aty.getApplication()).secondaryBitmap = aty.resultBitmap;
			}
			ImageUtil.saveBitmap(bitmap, aty.imageKind);
			// Only pictures that came from a URL are uploaded; the other sources return RESULT_OK
			// to the caller at once.
			if (aty.intent.getStringExtra("from").equals("3")) {
				aty.uploadHeadImage();
			} else {
				aty.setResult(RESULT_OK);
				aty.finish();
			}
		}
	}

	final void uploadHeadImage() {
		// Read from the user directory under imageKind plus ".png". The "face" part below is added
		// only if this file exists.
		File paper = new File(UserUtil.getUserDir() + "/" + imageKind + ".png");
		String gid = "1";
		String actionUrl = YodApplication.withDataPath("UploadUserImg.do");
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost post = new HttpPost(actionUrl);
		MultipartEntity multipartEntityt = new MultipartEntity();
		try {
			multipartEntityt.addPart("userId", new StringBody(UserUtil.getUserId(getApplicationContext())));
			multipartEntityt.addPart("token", new StringBody(UserUtil.getToken(getApplicationContext())));
			multipartEntityt.addPart("pId", new StringBody("1"));
			multipartEntityt.addPart("cId", new StringBody(gid));
			multipartEntityt.addPart("type", new StringBody(uploadType));
			// 图片文件名
			multipartEntityt.addPart("filename", new StringBody(imageKind));
			multipartEntityt.addPart("imei", new StringBody(DeviceUtil.getImei(this.getApplicationContext())));
			// Backgrounds carry a fixed bgIndex of "9"; headers send no bgIndex.
			if (!imageKind.equals("header")) {
				multipartEntityt.addPart("bgIndex", new StringBody("9"));
			}

			if (paper.exists()) {
				multipartEntityt.addPart("face", new FileBody(paper));
			}

			// Last cancellation check before the request is sent. Returning here skips the abort
			// below.
			if (uploadTask.isCancelled()) {
				return; // quit
			}

			post.setEntity(multipartEntityt);
			HttpResponse response = httpClient.execute(post);
			int responseCode = response.getStatusLine().getStatusCode();
			StringBuffer sb = new StringBuffer();

			// Handler message 0 means status "1" and message 1 means any other status. A non-200
			// response also sends message 1.
			if (responseCode == 200) {
				HttpEntity entity = response.getEntity();
				if (!(entity == null)) {
					InputStream instreams = entity.getContent();
					BufferedReader br = new BufferedReader(new InputStreamReader(instreams));
					String line = null;
					while (((line = br.readLine()) != null)) {
						sb.append(line);
					}
				}

				// Lines are joined without separators. An empty or non-JSON body throws, and the
				// throw lands in the catch below.
				JSONObject object = new JSONObject(sb.toString());
				String status = object.optString("status");
				Util.logd(TAG, "upload header status:" + status);
				if ("1".equals(status)) {
					// On success the cached user info is cleared and "header_pos" is reset to -1.
					UserUtil.clearUserInfo();
					UserUtil.saveUserInfo(this, "header_pos", -1);
					Util.logd(TAG, "头像上传成功");
					uploadHandler.sendEmptyMessage(0);
				} else {
					Log.e(TAG, "头像上传失败");
					uploadHandler.sendEmptyMessage(1);
				}
			} else {
				Log.e(TAG, "upload fail,http status code:" + responseCode);
				uploadHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			// The exception path only closes the dialog and sends no handler message.
			closeProgressDialog();
			Log.e(TAG, "", e);
		}
		// Releases the connection once the response has been handled or an exception was caught.
		post.abort();
		Util.logd(TAG, "上传头像完成");
	}
}
