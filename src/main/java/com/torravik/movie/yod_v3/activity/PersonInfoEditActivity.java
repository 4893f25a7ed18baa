/*
 * Edits one part of the user's profile: nickname, signature, phone number, avatar or wallpaper,
 * chosen by the integer "PERSONINFO" extra of the launch intent. loadViewLayout measures the
 * screen, findViewById wires the views and sizes them as fractions of the screen, and processLogic
 * shows only the panel for the chosen mode. Text edits go through submitUpdate to the user-info
 * endpoint with one shared callback. Images come either from a preset list, sent by index, or from
 * the camera or gallery through a crop screen whose result is read from bitmaps held on the
 * application object. Flags such as headerChanged, paperChanged and checkingPhone carry state
 * between clicks, callbacks and activity results.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.FileSizeUtil;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.StringUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.HorizontalListView;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

import java.io.File;

/**
 * 
 * @类名：PersonInfoEditActivity
 * @描述：个人信息编辑页面
 */
public class PersonInfoEditActivity extends BaseActivity implements View.OnClickListener {

	private static String userInfoKey = "user_info";

	private static String nicknameTag = "tag_nickname";

	/**
	 * Top-level panels; processLogic makes at most one of these, or the phone panel, visible for
	 * the current mode.
	 */
	private LinearLayout nicknamePanel, headerPanel, paperPanel, qmPanel;

	private LinearLayout bottomPanel;

	// 昵称修改，输入框叉型按钮
	ImageView nicknameClearButton;

	// 昵称下面的提示语
	TextView nicknameText;

	// 昵称信息保存按钮
	TextView nicknameSaveButton;

	private RelativeLayout signPanel;

	// 签名信息保存按钮
	TextView signSaveButton;

	// 签名信息清除按钮
	private TextView clearSignButton;

	// 签名信息输入
	EditText signEdit;

	// 分割线
	View signDivider;

	// 签名输入完成后提示信息
	TextView signHint;

	// 签名输入框上面提示信息
	private TextView hintOne;

	// 签名字数提示信息
	TextView hintTwo;

	// 签名输入完成后的字数
	TextView wordCountText;
	LinearLayout wordCountPanel;

	// 昵称输入框
	EditText nicknameEdit;

	private LinearLayout nicknameBox;

	// 编辑模式
	int editMode;
	/**
	 * Header picture controls; headerImage previews either the cropped photo or the current avatar
	 * bitmap.
	 */
	private TextView headerCaptureButton, headerPickButton;
	ImageView headerImage;
	private TextView takePhotoButton, pickPhotoButton;
	ImageView paperImage;
	TextView submitButton;
	/**
	 * Horizontal strips of preset images backed by headerIconIds and paperIconIds, nine entries
	 * each.
	 */
	private HorizontalListView headerList, paperList;
	PaperListAdapter paperAdapter;
	HeaderListAdapter headerAdapter;
	private int headerItemHeight, headerItemWidth;
	int screenWidth = 0;
	private int screenHeight;
	int[] headerIconIds = { R.drawable.import_header_icon_1, R.drawable.import_header_icon_2,
			R.drawable.import_header_icon_3, R.drawable.import_header_icon_4, R.drawable.import_header_icon_5,
			R.drawable.import_header_icon_6, R.drawable.import_header_icon_7, R.drawable.import_header_icon_8,
			R.drawable.import_header_icon_9 };
	int[] paperIconIds = { R.drawable.import_wallpager_icon_1, R.drawable.import_wallpager_icon_2,
			R.drawable.import_wallpager_icon_3, R.drawable.import_wallpager_icon_4, R.drawable.import_wallpager_icon_5,
			R.drawable.import_wallpager_icon_6, R.drawable.import_wallpager_icon_7, R.drawable.import_wallpager_icon_8,
			R.drawable.import_wallpager_icon_9 };
	private Bitmap placeholderBitmap = null;
	/**
	 * Saved preset selections read from user preferences, defaulting to -1 when nothing is stored;
	 * they are restored into the adapters after a cropped photo replaces a preset choice.
	 */
	private Integer headerPos, paperPos;
	/**
	 * Scratch holder reused for every view whose size is set in findViewById; it holds only the
	 * last view's params.
	 */
	ViewGroup.LayoutParams layoutParams;
	/**
	 * Set true once a preset is picked from a list and cleared after a photo crop returns; the
	 * title-right click uses them to choose between sending a preset index and uploading a photo.
	 */
	boolean headerChanged = false, paperChanged = false;
	Bitmap cachedBitmap;
	Context context;
	private TextWatcher signWatcher = new SignWatcher(this);
	private TextWatcher phoneWatcher = new PhoneWatcher(this);
	private TextWatcher nicknameWatcher = new NicknameWatcher(this);
	/**
	 * True while the phone flow is at its "does this number exist" step; submitUpdate checks it to
	 * choose the check request over the update request.
	 */
	boolean checkingPhone = false;
	private boolean nicknameUpdating = true;
	/**
	 * Shared result handler for every request built by submitUpdate, so it must cope with
	 * nickname, signature, phone-check and phone-update responses.
	 */
	private DataCallback2<String> dataCallback = new UpdateInfoCallback(this);
	Handler uiHandler = new PersonInfoHandler(this);
	private LinearLayout phonePanel;
	EditText phoneEdit;
	private ImageView phoneClearIcon;
	private TextView nicknameHint;
	private LinearLayout phoneInputPanel;
	// 所选头像、壁纸的序号
	int headerIndex = -1, paperIndex = -1;
	/**
	 * Set to "header" or "paper" only in modes 102 and 103; other modes leave it null.
	 */
	String uploadType;
	// 上传标识：1 为头像，2 为壁纸
	String picType;

	private Intent launchIntent;

	private Bundle personInfoExtras;

	/**
	 * Clears the phone-check flag so the next submitUpdate in mode 207 sends the real update with
	 * updatetype 9; returns the new value, false.
	 */
	static boolean access$3800(PersonInfoEditActivity activity) {
		activity.checkingPhone = false;
		return false;
	}

	/**
	 * Marks that a preset avatar was chosen and returns true, so the title-right action sends
	 * headerIndex rather than uploading a photo.
	 */
	static boolean access$4700(PersonInfoEditActivity activity) {
		activity.headerChanged = true;
		return true;
	}

	/**
	 * Marks that a preset wallpaper was chosen and returns true; the title-right action then sends
	 * paperIndex with type "2".
	 */
	static boolean access$5200(PersonInfoEditActivity activity) {
		activity.paperChanged = true;
		return true;
	}

	@Override
	protected void loadViewLayout() {
		this.context = this;
		screenWidth = ScreenUtil.getScreenWidth(this);
		screenHeight = ScreenUtil.getScreenHeight(this);
		setContentView(R.layout.activity_personinfo_edit);
		layoutParams = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.g.a("PersonInfoEditActivity");

		com.umeng.a.g.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.g.b("PersonInfoEditActivity");

		com.umeng.a.g.a(this);
	}

	@Override
	protected void findViewById() {
		nicknamePanel = (LinearLayout) findViewById(R.id.lay_nickname_inputpanel);
		headerPanel = (LinearLayout) findViewById(R.id.lay_header_panel);
		paperPanel = (LinearLayout) findViewById(R.id.lay_paper_panel);
		qmPanel = (LinearLayout) findViewById(R.id.lay_qm_panel);
		// 改变昵称输入框的长宽
		nicknameBox = (LinearLayout) findViewById(R.id.lay_nickname_box);
		// Sizes use multiply-then-divide integer math; for a 1080 by 1920 screen the box is
		// 64*1080/93 = 743 wide and 10*1920/163 = 117 high.
		layoutParams = nicknameBox.getLayoutParams();
		layoutParams.width = 64 * screenWidth / 93;
		layoutParams.height = 10 * screenHeight / 163;
		// 昵称输入框的属性
		nicknameEdit = (EditText) findViewById(R.id.edit_nickname_change);
		nicknameEdit.addTextChangedListener(nicknameWatcher);
		// 昵称输入框的清除按钮
		nicknameClearButton = (ImageView) findViewById(R.id.iv_nickname_clear);
		nicknameClearButton.setOnClickListener(this);
		layoutParams = nicknameClearButton.getLayoutParams();
		// Square clear icon scaled from screen height: 5*1920/163 = 58 on a 1920 px tall screen.
		layoutParams.width = 5 * screenHeight / 163;
		layoutParams.height = 5 * screenHeight / 163;
		// 昵称下边的提示语
		nicknameText = (TextView) findViewById(R.id.tv_nickname_hint);
		layoutParams = nicknameText.getLayoutParams();
		layoutParams.width = 64 * screenWidth / 93;
		// 昵称信息保存按钮
		nicknameSaveButton = (TextView) findViewById(R.id.btn_save_nickname);
		nicknameSaveButton.setOnClickListener(this);
		layoutParams = nicknameSaveButton.getLayoutParams();
		layoutParams.width = 64 * screenWidth / 93;

		phonePanel = (LinearLayout) findViewById(R.id.lay_phone_panel);
		phoneInputPanel = (LinearLayout) findViewById(R.id.lay_phone_inputpanel);

		layoutParams = phoneInputPanel.getLayoutParams();
		layoutParams.width = 64 * screenWidth / 93;
		layoutParams.height = 10 * screenHeight / 163;
		// 手机号码输入框
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		phoneEdit.addTextChangedListener(phoneWatcher);

		phoneClearIcon = (ImageView) findViewById(R.id.iv_phone_clear);
		phoneClearIcon.setOnClickListener(this);
		layoutParams = nicknameClearButton.getLayoutParams();
		layoutParams.width = 5 * screenHeight / 163;
		layoutParams.height = 5 * screenHeight / 163;
		nicknameHint = (TextView) findViewById(R.id.tv_nickname_hint);
		layoutParams = nicknameHint.getLayoutParams();
		layoutParams.width = 64 * screenWidth / 93;
		// 提交按钮
		submitButton = (TextView) findViewById(R.id.btn_submit);
		// Submit stays disabled until the phone input enables it; the click handler still checks
		// the number format before sending.
		submitButton.setEnabled(false);
		submitButton.setOnClickListener(this);

		layoutParams = submitButton.getLayoutParams();
		layoutParams.width = 64 * screenWidth / 93;

		// 修改头像
		layoutParams = ((RelativeLayout) findViewById(R.id.lay_header_display)).getLayoutParams();
		// Square frame of 7/15 of the screen width, e.g. 504 px on a 1080 px wide screen; the
		// image inside is 30/105 of the width, 308 px.
		layoutParams.width = 7 * screenWidth / 15;
		layoutParams.height = 7 * screenWidth / 15;
		headerImage = (ImageView) findViewById(R.id.iv_changing_headericon);
		layoutParams = headerImage.getLayoutParams();
		layoutParams.width = 30 * screenWidth / 105;
		layoutParams.height = 30 * screenWidth / 105;
		layoutParams = ((ImageView) findViewById(R.id.iv_header_display)).getLayoutParams();
		layoutParams.width = 30 * screenWidth / 105;
		layoutParams.height = 30 * screenWidth / 105;
		headerCaptureButton = (TextView) findViewById(R.id.btn_take_photo_header);
		headerCaptureButton.setOnClickListener(this);
		headerPickButton = (TextView) findViewById(R.id.btn_pick_photo_header);
		headerPickButton.setOnClickListener(this);
		headerList = (HorizontalListView) findViewById(R.id.lv_header);
		layoutParams = headerList.getLayoutParams();
		// Item size is set from screen height for both sides, e.g. 21*1920/93 = 433 px, so the
		// list items are square.
		headerItemHeight = 21 * screenHeight / 93;
		headerItemWidth = 21 * screenHeight / 93;

		headerAdapter = new HeaderListAdapter(this, (byte) 0);
		headerList.setAdapter(headerAdapter);
		headerList.setDivider(new ColorDrawable(0x00000000));

		// The preference value is cast to Integer, so the stored "header_pos" must be an int; the
		// same holds for "papers_pos" below.
		headerPos = (Integer) UserUtil.getValue(this, "header_pos", -1);
		LogUtil.debug(YOD_TAG, "SPUtils.HEADER_POS : " + headerPos);
		headerAdapter.setSelectedPosition(headerPos);
		headerList.setOnItemClickListener(new HeaderItemClickListener(this));

		// 修改壁纸
		layoutParams = ((RelativeLayout) findViewById(R.id.lay_paper_display)).getLayoutParams();
		layoutParams.width = 7 * screenWidth / 15;
		layoutParams.height = 7 * screenWidth / 15;
		paperImage = (ImageView) findViewById(R.id.iv_paper_display);
		findViewById(R.id.iv_paper_photo);
		takePhotoButton = (TextView) findViewById(R.id.btn_take_photo_paper);
		takePhotoButton.setOnClickListener(this);
		pickPhotoButton = (TextView) findViewById(R.id.btn_pick_photo_paper);
		pickPhotoButton.setOnClickListener(this);
		paperList = (HorizontalListView) findViewById(R.id.lv_paper);
		paperAdapter = new PaperListAdapter(this, (byte) 0);
		paperList.setAdapter(paperAdapter);
		paperList.setDivider(new ColorDrawable(0x00000000));

		paperPos = (Integer) UserUtil.getValue(this, "papers_pos", -1);
		paperAdapter.setSelectedPosition(paperPos);
		paperList.setOnItemClickListener(new PaperItemClickListener(this));

		wordCountText = (TextView) findViewById(R.id.tv_word_count);
		wordCountPanel = (LinearLayout) findViewById(R.id.lay_auto_word);

		bottomPanel = (LinearLayout) findViewById(R.id.lay_sign_bottom);
		layoutParams = bottomPanel.getLayoutParams();
		layoutParams.width = 64 * screenWidth / 93;
		// Signature area height 44/163 of the screen, 518 px on a 1920 px tall screen; the divider
		// below is 2/163, 23 px.
		layoutParams.height = 44 * screenHeight / 163;
		// 签名
		signPanel = (RelativeLayout) findViewById(R.id.lay_qm_inputpanel);
		layoutParams = signPanel.getLayoutParams();
		layoutParams.width = 64 * screenWidth / 93;
		// 线
		signDivider = findViewById(R.id.qm_v_divider);
		layoutParams = signDivider.getLayoutParams();
		layoutParams.height = 2 * screenHeight / 163;
		// 签名保存按钮
		signSaveButton = (TextView) findViewById(R.id.btn_save_qm);
		layoutParams = signSaveButton.getLayoutParams();
		layoutParams.width = 64 * screenWidth / 93;
		signSaveButton.setOnClickListener(this);

		clearSignButton = (TextView) findViewById(R.id.btn_clear);
		clearSignButton.setOnClickListener(this);
		signEdit = (EditText) findViewById(R.id.edit_qm);
		signEdit.addTextChangedListener(signWatcher);
		signHint = (TextView) findViewById(R.id.tv_hint_one);
		hintOne = (TextView) findViewById(R.id.tv_sign_customer);
		hintTwo = (TextView) findViewById(R.id.tv_sign_three);

	}

	@Override
	protected void setListener() {
	}

	private void configureTitleRight() {
		// Shows the title-bar action greyed out and disabled; it is enabled only after a cropped
		// photo returns in onActivityResult.
		tv_title_right.setVisibility(View.VISIBLE);
		tv_title_right.setEnabled(false);
		tv_title_right.setTextColor(getResources().getColor(R.color.hint_grey));
	}

	@Override
	protected void processLogic() {
		tv_title_right.setOnClickListener(this);
		launchIntent = this.getIntent();
		// The launch intent must carry extras; a null bundle would make every getInt("PERSONINFO")
		// call here and in the click and result handlers throw.
		personInfoExtras = launchIntent.getExtras();

		// Codes map to modes: 101 nickname (editMode 1), 104 and 109 signature (2 and 5), 102
		// avatar and 103 wallpaper (both 3), 207 phone (7); any other code shows no panel.
		switch (personInfoExtras.getInt("PERSONINFO")) {
		case 101:

			nicknamePanel.setVisibility(View.VISIBLE);
			tv_title.setText(R.string.modify_nickname);

			if (!TextUtils.isEmpty(personInfoExtras.getString("NICKNAME"))) {
				nicknameEdit.setText(personInfoExtras.getString("NICKNAME"));
				// Puts the cursor after the prefilled text, e.g. position 4 for a four-character
				// nickname.
				nicknameEdit.setSelection(personInfoExtras.getString("NICKNAME").length());
			}
			editMode = 1;
			break;
		case 104:

			qmPanel.setVisibility(View.VISIBLE);
			tv_title.setText(R.string.modify_signature);

			if (!TextUtils.isEmpty(personInfoExtras.getString("SETQM"))) {
				signEdit.setText(personInfoExtras.getString("SETQM"));
				signEdit.setSelection(personInfoExtras.getString("SETQM").length());
			}
			editMode = 2;
			break;
		case 109:

			qmPanel.setVisibility(View.VISIBLE);
			tv_title.setText(R.string.modify_signature);

			if (!TextUtils.isEmpty(personInfoExtras.getString("SETQM"))) {
				signEdit.setText(personInfoExtras.getString("SETQM"));
				signEdit.setSelection(personInfoExtras.getString("SETQM").length());
			}
			editMode = 5;
			break;
		case 102:

			configureTitleRight();
			headerPanel.setVisibility(View.VISIBLE);
			tv_title.setText(R.string.modify_header);
			uploadType = "header";
			editMode = 3;
			// picType "1" marks avatar and "2" wallpaper; onActivityResult uses it to decide which
			// application bitmap to show after cropping.
			picType = "1";
			if (((YodApplication) getApplication()).primaryBitmap != null) {
				headerImage.setImageBitmap(((YodApplication) getApplication()).primaryBitmap);
			}
			break;
		case 103:

			configureTitleRight();
			paperPanel.setVisibility(View.VISIBLE);
			tv_title.setText(R.string.modify_paper);
			uploadType = "paper";
			editMode = 3;
			picType = "2";
			// The previous wallpaper is shown only when the info center's static flag says it was
			// changed; otherwise the layout's default image stays.
			if (PerInfoCenterActivity.wallpaperChanged) {
				paperImage.setImageBitmap(((YodApplication) getApplication()).secondaryBitmap);
			}
			break;
		case 207:
			phonePanel.setVisibility(View.VISIBLE);
			phoneEdit.requestFocus();
			tv_title.setText(R.string.modify_phone);
			editMode = 7;
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Camera and gallery buttons are shared by the avatar and wallpaper panels; which one
		// applies is decided later from the "PERSONINFO" code.
		case R.id.btn_take_photo_header:
		case R.id.btn_take_photo_paper:
			takePhoto();
			break;
		case R.id.btn_pick_photo_header:
		case R.id.btn_pick_photo_paper:
			pickPhoto();
			break;
		case R.id.iv_nickname_clear:
			// 清空昵称输入框
			nicknameEdit.setText("");
			break;
		case R.id.btn_save_nickname:
			// 当昵称信息保存按钮点击时
			if (nicknameEdit.getText().toString().trim().contains(" ")) {
				ToastUtil.show(this, "昵称不能包含空格", new int[0]);
				break;
			}
			HttpRequest request = new HttpRequestImpl(this, ApiUrls.CHECK_USERNAME, null, false, true);
			request.addParam("username", StringUtil.encode(nicknameEdit.getText().toString().trim()));
			getDataFromServer(request, false, true, new NicknameCallback(this));
			break;
		case R.id.btn_save_qm:
			if (TextUtils.isEmpty(signEdit.getText().toString().trim())) {
				ToastUtil.show(getApplicationContext(), "签名不能为空", new int[0]);
				return;
			}
			if (!ScreenUtil.isNetworkConnected(this)) {
				ToastUtil.show(getApplicationContext(), "网络异常，请检查网络", new int[0]);

				return;
			}
			// Disabling the button before sending stops a second tap from issuing another request
			// while the first is pending.
			signSaveButton.setEnabled(false);
			signSaveButton.setBackgroundResource(R.drawable.personinfo_btn_drawable);
			submitUpdate();
			break;
		case R.id.btn_clear:
			signEdit.setText("");
			signSaveButton.setBackgroundResource(R.color.sign_btn_drawable_unenabled);
			signSaveButton.setEnabled(false);
			signDivider.setVisibility(View.GONE);
			wordCountPanel.setVisibility(View.INVISIBLE);
			wordCountText.setVisibility(View.VISIBLE);
			// Resets the counter to zero out of the 100-character limit and hides the divider and
			// hint shown after input.
			wordCountText.setText("0/100字");
			signHint.setVisibility(View.INVISIBLE);
			break;
		case R.id.tv_title_right:
			if (!ScreenUtil.isNetworkConnected(this)) {
				ToastUtil.show(this, "当前为离线", new int[] { 1500 });
				return;
			}
			switch (personInfoExtras.getInt("PERSONINFO")) {
			case 102:
				// A preset pick sends only its index; otherwise the cropped bitmap is uploaded on
				// a background thread.
				if (headerChanged) {
					updateWallPaper(headerIndex, "1");
				} else {
					uploadPhoto();
				}
				break;
			case 103:
				if (paperChanged) {
					updateWallPaper(paperIndex, "2");
				} else {
					uploadPhoto();
				}
				break;
			default:
				break;
			}
			break;
		case R.id.btn_submit:

			if (!ScreenUtil.isNetworkConnected(this)) {
				ToastUtil.show(this, "网络未连接，请检查网络！", new int[0]);
				return;
			}
			String thePhoneNumber = phoneEdit.getText().toString().trim();
			// Requires exactly 11 characters matching 1, then 3, 5, 7 or 8, then nine digits:
			// "13812345678" passes, "12345678901" fails on the second digit.
			if (thePhoneNumber.toCharArray().length != 11 || !thePhoneNumber.matches("^1[3578]\\d{9}$")) {
				ToastUtil.show(this, "手机号格式不正确", new int[0]);
				return;
			}
			// First stage of the phone flow: submitUpdate sends CheckUserPhone.do while this flag
			// is true.
			checkingPhone = true;
			submitUpdate();
			break;
		default:
			break;
		}

	}

	private void takePhoto() {
		// Camera output goes to a fixed photo.png under the app save directory, created if absent;
		// each capture overwrites the last.
		File appDir = new File(FileSizeUtil.getSavePath());
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		File outFile = new File(appDir, "photo.png");
		Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
		// Request code 18 marks a camera capture; onActivityResult sends it to the crop screen
		// with request code 101.
		startActivityForResult(takePhotoIntent, 18);
	}

	private void pickPhoto() {
		Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 17 marks a gallery pick; onActivityResult resolves its file path and crops
		// with request code 100.
		startActivityForResult(pickPhotoIntent, 17);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so the screen keeps its current image and
		// flags.
		if (resultCode == RESULT_OK) {
			Uri uri;
			Cursor cursor;
			int column_index;
			String imagePath;
			switch (requestCode) {
			case 17:
				uri = data.getData();
				String[] pro = { MediaStore.Images.Media.DATA };
				// Reads the file path from the MediaStore DATA column; a null cursor, empty result
				// or missing column stops the flow without starting the crop screen.
				cursor = this.getContentResolver().query(uri, pro, null, null, null);
				if (cursor == null) {
					break;
				}
				if (!cursor.moveToFirst() || cursor.getColumnIndex(pro[0]) < 0) {
					cursor.close();
					break;
				}
				column_index = cursor.getColumnIndex(pro[0]);
				imagePath = cursor.getString(column_index);
				cursor.close();
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), PhotoClipAty.class);
				// "from" tells the crop screen the source: "2" for a gallery path passed as
				// picturePath, "1" for the camera file.
				intent.putExtra("from", "2");
				intent.putExtra("bitmap", new byte[1]);
				// 更换头像操作
				switch (personInfoExtras.getInt("PERSONINFO")) {
				case 102:
					intent.putExtra("ISHEADERorPAPER", "header");
					break;
				case 103:
					intent.putExtra("ISHEADERorPAPER", "paper");
					break;
				default:
					break;
				}
				intent.putExtra("picturePath", imagePath);
				startActivityForResult(intent, 100);
				break;

			case 18:
				Intent intentclip = new Intent();
				intentclip.setClass(getApplicationContext(), PhotoClipAty.class);
				intentclip.putExtra("bitmap", new byte[1]);
				intentclip.putExtra("from", "1");
				// 更换头像操作
				switch (personInfoExtras.getInt("PERSONINFO")) {
				case 102:
					intentclip.putExtra("ISHEADERorPAPER", "header");
					break;
				case 103:
					intentclip.putExtra("ISHEADERorPAPER", "paper");
					break;
				default:
					break;
				}
				startActivityForResult(intentclip, 101);
				break;
			case 100:
			case 101:
				// A cropped photo replaces any preset choice: list highlights go back to the saved
				// positions and both preset flags are cleared, so the title-right click will
				// upload the photo.
				paperAdapter.setSelectedPosition(paperPos);
				headerAdapter.setSelectedPosition(headerPos);

				paperChanged = false;
				headerChanged = false;
				tv_title_right.setEnabled(true);
				tv_title_right.setTextColor(getResources().getColor(R.color.title_right_bg));
				// The crop screen leaves its output on the application object: primaryBitmap for
				// the avatar, secondaryBitmap for the wallpaper.
				if (picType.equals("1")) {
					headerImage.setImageBitmap(((YodApplication) getApplication()).primaryBitmap);
				} else {
					paperImage.setImageBitmap(((YodApplication) getApplication()).secondaryBitmap);
				}
				break;
			default:
				break;
			}
		}
	}

	final void submitUpdate() {
		HttpRequest request = null;
		AddressUpdateResponse resp = new AddressUpdateResponse();
		// Builds one request per mode: updatetype "1" nickname with userId, "2" signature, "9"
		// phone; mode 207 instead checks the number first while checkingPhone is true.
		switch (personInfoExtras.getInt("PERSONINFO")) {
		case 101:

			request = new HttpRequestImpl(this, ApiUrls.UPDATE_USER_INFO, resp, false, true);
			// Text is trimmed and encoded before sending; the phone number below is sent as
			// trimmed raw digits.
			String nickname = StringUtil.encode(nicknameEdit.getText().toString().trim());
			request.addParam("updatetype", "1").addParam("userId", UserUtil.getUserId(this)).addParam("detail", nickname);
			// Set for every nickname submit; dataCallback may read it to tell which update
			// finished.
			nicknameUpdating = true;
			break;
		case 104:
		case 109:

			request = new HttpRequestImpl(this, ApiUrls.UPDATE_USER_INFO, resp, false, true);
			String personSign = StringUtil.encode(signEdit.getText().toString().trim());
			request.addParam("updatetype", "2").addParam("detail", personSign);
			break;
		case 207:
			if (checkingPhone) {
				request = new HttpRequestImpl(this, "CheckUserPhone.do", resp, false, true);
				request.addParam("phone", phoneEdit.getText().toString().trim());
			} else {
				request = new HttpRequestImpl(this, ApiUrls.UPDATE_USER_INFO, resp, false, true);
				String phone = phoneEdit.getText().toString().trim();
				request.addParam("updatetype", "9").addParam("detail", phone);
			}
			break;
		default:
			request = null;
			break;
		}
		getDataFromServer(request, false, true, this.dataCallback, "数据加载中....");
	}

	private void updateWallPaper(int imageIndex, String type) {
		// Sends only the chosen preset index and a type, "1" avatar or "2" wallpaper, e.g. bgIndex
		// "3", type "2" for the fourth wallpaper.
		HttpRequest request = new HttpRequestImpl(this, "UpdateUserWallPaper.do", null, false, true);
		request.addParam("bgIndex", String.valueOf(imageIndex)).addParam("type", type);
		getDataFromServer(request, false, true, new WallpaperCallback(this));
	}

	private void uploadPhoto() {
		// The dialog is shown before the thread starts so the user sees progress while
		// PhotoUploadTask runs off the UI thread.
		showProgressDialog("图片上传中");
		new Thread(new PhotoUploadTask(this)).start();
	}
}
