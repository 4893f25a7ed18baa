/*
 * Shows and edits the signed-in user's profile: nickname, avatar, wallpaper, signature, hobby, two
 * linked accounts, phone, delivery address, sex and birthday. Each onResume clears dataLoaded and,
 * unless the user id is "0", requests the detail record; bindUserDetail then fills the views and
 * sets dataLoaded, which gates the avatar and wallpaper editors. A tap either opens an editor
 * activity under a request code, whose result onActivityResult writes back into the views, or sets
 * updateType plus a value and calls submitUpdate to post one field change. bindCount is reset on
 * each detail load and raised for each linked account, and it decides whether an account may be
 * unlinked.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.download.DownloadService;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.protocol.UserDetailRequest;
import com.torravik.movie.yod_v3.vo.AcceptAddrVo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.UserDetailVo;

public class PerInfoCenterActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Public and static, so every instance shares it. bindUserDetail sets it when the wallpaper is
     * a preset index and onResume clears it. onClick hands the wallpaper bitmap to the editor only
     * while it is true.
     */
    public static boolean wallpaperChanged = false;
    /**
     * Selects the field that submitUpdate sends: 1 hobby, 2 and 3 the two linked accounts, 4 sex.
     * It is set just before each submitUpdate call.
     */
    int updateType;
    /**
     * Sent as detail for updateType 2. It is 0 when the tapped label was empty, which
     * bindUserDetail does for a linked account, and 1 otherwise.
     */
    int sinaBind;
    /**
     * Same role as sinaBind, for updateType 3.
     */
    int qqBind;
    /**
     * Reused for every editor launch; each tap overwrites it.
     */
    private Intent editIntent;
    private RelativeLayout headerContainer;

    // 屏幕宽高
    private int screenWidth;
    /**
     * Both sizes are read once in loadViewLayout. screenWidth must be set before findViewById
     * sizes views from it, or those widths come out as zero.
     */
    private int screenHeight;

    private LinearLayout headerLayout;
    private TextView signatureAddText;
    private TextView nicknameAddText;
    private TextView hobbyAddText;
    private TextView addressAddText;
    private TextView birthdayAddText;

    private TextView nicknameEditText;
    private TextView nicknameText;
    private ImageView headerView;
    private ImageView wallpaperView;
    /**
     * Scratch reference reused to resize several views in turn. It holds whichever view's params
     * were fetched last, and each object is edited in place.
     */
    private ViewGroup.LayoutParams layoutParams;

    private TextView signatureText;
    TextView hobbyText;
    TextView sinaText;
    TextView sinaStatusText;
    TextView qqText;
    TextView qqStatusText;
    private TextView phoneText;
    private TextView phoneValueText;
    private TextView addressText;
    private TextView birthdayText;
    CheckedTextView maleCheck;
    CheckedTextView femaleCheck;
    private TextView loginText;
    /**
     * Static, and replaced on each loadViewLayout with the holder's shared instance. It is passed
     * to displayImage for remote wallpapers.
     */
    private static ImageListenerHolder imageListener;
    private static int currentPosition = -1;

    // the nine preset wallpapers of the edit page (PersonInfoEditActivity.paperIconIds), by index
    private int wallpaperIds[] = {R.drawable.import_wallpager_icon_1, R.drawable.import_wallpager_icon_2,
        R.drawable.import_wallpager_icon_3, R.drawable.import_wallpager_icon_4, R.drawable.import_wallpager_icon_5,
        R.drawable.import_wallpager_icon_6, R.drawable.import_wallpager_icon_7, R.drawable.import_wallpager_icon_8,
        R.drawable.import_wallpager_icon_9};
    /**
     * Preset avatars. A one-character face value from the server is parsed as an index into this
     * array, so it must be a digit from 0 to 8, or parseInt or the array access throws.
     */
    protected int headerIds[] = {R.drawable.mine_head_1, R.drawable.mine_head_2, R.drawable.mine_head_3,
        R.drawable.mine_head_4, R.drawable.mine_head_5, R.drawable.mine_head_6, R.drawable.mine_head_7,
        R.drawable.mine_head_8, R.drawable.mine_head_9};

    /**
     * Receives the reply to every submitUpdate post.
     */
    private DataCallback2<String> updateCallback = new StringResultCallback(this);
    /**
     * False from each onResume until bindUserDetail finishes. While it is false, avatar and
     * wallpaper taps are ignored.
     */
    boolean dataLoaded = false;
    /**
     * Receives the detail reply requested in onResume.
     */
    private DataCallback2<UserDetailVo> detailCallback = new UserDetailCallback(this);
    UserDetailVo userDetail;

    /**
     * Static setter so that code outside the instance can mark the page as loaded; it always
     * returns true.
     */
    static boolean markDataLoaded(PerInfoCenterActivity activity)
    {
        activity.dataLoaded = true;
        return true;
    }

    // 停止下载、清除用户信息并关闭页面
    static void logout(PerInfoCenterActivity activity)
    {
        // Notifies DownloadService with a start command carrying the user-changed action, before
        // the stored user info is cleared.
        Intent intent = new Intent(activity, DownloadService.class);
        intent.setAction(DownloadService.userChangedAction);
        activity.startService(intent);
        EventTracker.onEvent(activity, "");
        com.torravik.movie.yod_v3.util.UserUtil.clearUserInfo(activity.getApplicationContext());
        // The broadcast and finish come after clearing, so the page closes with no user info
        // stored.
        activity.sendLoginBroadcast();
        activity.finish();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        com.umeng.a.g.b("PerInfoCenterActivity");
        com.umeng.a.g.a(this);
    }

    @Override
    protected void loadViewLayout()
    {
        setContentView(R.layout.person_info_center_activity);
        layoutParams = null;
        PerInfoCenterActivity.imageListener = com.torravik.movie.yod_v3.activity.ImageListenerHolder.getInstance();
        // Captured here because findViewById computes its width ratios from screenWidth.
        screenWidth = com.torravik.movie.yod_v3.util.ScreenUtil.getScreenWidth(this);
        screenHeight = com.torravik.movie.yod_v3.util.ScreenUtil.getScreenHeight(this);
    }

    @Override
    protected void findViewById()
    {
        headerContainer = (RelativeLayout) findViewById(R.id.header_container);
        layoutParams = headerContainer.getLayoutParams();
        // Half the screen width: a 1080 px screen gives 540.
        layoutParams.width = com.torravik.movie.yod_v3.util.ScreenUtil.getScreenWidth(this) / 2;
        nicknameEditText = (TextView) findViewById(R.id.person_nickname_edit);
        nicknameEditText.setOnClickListener(this);
        nicknameText = (TextView) findViewById(R.id.person_per_nickname);
        nicknameAddText = (TextView) findViewById(R.id.person_nickname_add);
        // Shows the locally stored nickname before the server reply arrives. bindUserDetail
        // overwrites it when the server's username is non-empty.
        if (!com.torravik.movie.yod_v3.util.UserUtil.getNickname(this).equals("")) {
            nicknameText.setText(com.torravik.movie.yod_v3.util.UserUtil.getNickname(this));
            nicknameText.setVisibility(View.VISIBLE);
            nicknameAddText.setVisibility(View.GONE);
        }
        headerView = (ImageView) findViewById(R.id.person_per_header);
        headerView.setOnClickListener(this);
        wallpaperView = (ImageView) findViewById(R.id.wallpaper_img);
        wallpaperView.setOnClickListener(this);
        headerLayout = (LinearLayout) findViewById(R.id.wallpaper_btn);
        layoutParams = headerLayout.getLayoutParams();
        // Integer arithmetic: 1080 * 9 / 14 = 9720 / 14 = 694 px after truncation.
        layoutParams.width = (screenWidth * 9) / 14;
        signatureAddText = (TextView) findViewById(R.id.person_signature_add);
        signatureAddText.setOnClickListener(this);
        signatureText = (TextView) findViewById(R.id.person_per_signature);
        signatureText.setOnClickListener(this);
        sinaText = (TextView) findViewById(R.id.person_sina_check);
        sinaText.setOnClickListener(this);
        sinaStatusText = (TextView) findViewById(R.id.person_sina_check_status);
        qqText = (TextView) findViewById(R.id.person_qq_check);
        qqText.setOnClickListener(this);
        qqStatusText = (TextView) findViewById(R.id.person_qq_check_status);
        phoneText = (TextView) findViewById(R.id.person_phone_check);
        phoneText.setOnClickListener(this);
        phoneValueText = (TextView) findViewById(R.id.person_phone_check_status);
        hobbyAddText = (TextView) findViewById(R.id.person_hobby_add);
        hobbyAddText.setOnClickListener(this);
        hobbyText = (TextView) findViewById(R.id.person_per_hobby);
        hobbyText.setOnClickListener(this);
        addressAddText = (TextView) findViewById(R.id.person_address_add);
        addressText = (TextView) findViewById(R.id.person_per_address);
        addressText.setOnClickListener(this);
        birthdayAddText = (TextView) findViewById(R.id.person_per_birthday_add);
        birthdayText = (TextView) findViewById(R.id.person_per_birthday);
        birthdayText.setOnClickListener(this);
        maleCheck = (CheckedTextView) findViewById(R.id.person_male);
        femaleCheck = (CheckedTextView) findViewById(R.id.person_female);
        loginText = (TextView) findViewById(R.id.login_btn);
        layoutParams = loginText.getLayoutParams();
        // 1080 * 106 / 140 = 114480 / 140 = 817 px after truncation.
        layoutParams.width = (screenWidth * 106) / 140;
        loginText.setVisibility(View.VISIBLE);
        layoutParams = loginText.getLayoutParams();
        layoutParams.width = (screenWidth * 106) / 140;
        String s = "";
        com.torravik.movie.yod_v3.util.UserUtil.getInstance();
        s = "ISLogied";
        // The button is already made visible above; this only repeats that when the stored
        // "ISLogied" flag is true.
        if (com.torravik.movie.yod_v3.util.UserUtil.getBoolean(this, s))
            loginText.setVisibility(View.VISIBLE);
        loginText.setOnClickListener(this);
    }

    @Override
    protected void setListener()
    {
        // These four views get their listeners here, while the rest are wired in findViewById.
        birthdayAddText.setOnClickListener(this);
        addressAddText.setOnClickListener(this);
        maleCheck.setOnClickListener(this);
        femaleCheck.setOnClickListener(this);
    }

    @Override
    protected void processLogic()
    {
        tv_title.setText(R.string.person_mine);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        com.umeng.a.g.a("PerInfoCenterActivity");
        com.umeng.a.g.b(this);
        // Cleared on every resume so image taps wait for a fresh detail load. wallpaperChanged is
        // reset the same way and is set again only by a preset wallpaper.
        dataLoaded = false;
        wallpaperChanged = false;
        String s = com.torravik.movie.yod_v3.util.UserUtil.getUserId(getApplicationContext());

        // For a user id of "0" no request is made, so dataLoaded stays false and the avatar and
        // wallpaper editors cannot be opened.
        if (s.equals("0")) {
            return;
        } else {
            UserDetailRequest userdetailrequest = new UserDetailRequest();
            // Posts to the detail endpoint with the user's id as muserid; detailCallback handles
            // the reply.
            HttpRequestImpl httprequestimpl = new HttpRequestImpl(this, ApiUrls.userDetailUrl, userdetailrequest, false, true);
            httprequestimpl.addParam("muserid", com.torravik.movie.yod_v3.util.UserUtil.getUserId(this));
            getDataFromServer(httprequestimpl, true, true, detailCallback, "");
            return;
        }
    }

    /**
     * Builds one update post for the field chosen by updateType. 1, 2, 3 and 4 map to updatetype
     * 3, 4, 5 and 7, and detail carries sinaBind, qqBind or sex. For example, updateType 4 with
     * sex 0 sends updatetype 7 and detail 0. Any other updateType sends no updatetype param.
     */
    private void submitUpdate() {
        AddressUpdateResponse addressUpdateResponse = new AddressUpdateResponse();
        HttpRequest httpRequest = new HttpRequestImpl(this, "UpdateUserDetail.do", addressUpdateResponse, false, true);
        switch (updateType) {
        case 1:
            httpRequest.addParam("updatetype", "3");
            break;
        case 2:
            httpRequest.addParam("updatetype", "4").addParam("detail", sinaBind + "");
            break;
        case 3:
            httpRequest.addParam("updatetype", "5").addParam("detail", qqBind + "");
            break;
        case 4:
            httpRequest.addParam("updatetype", "7").addParam("detail", sex + "");
            break;
        }
        // The reply goes to updateCallback; no view changes here.
        getDataFromServer(httpRequest, false, true, updateCallback, "");
    }

    @Override
    public void onClick(final View view) {
        // A fresh bundle per tap. Intent.putExtras copies the bundle's contents at the moment of
        // the call, so it must be filled before that call.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
        case R.id.person_nickname_edit:
        case R.id.person_per_nickname:
            // Request 22 returns to onActivityResult, which puts the NICKNAMEIS extra into the
            // nickname view.
            editIntent = new Intent(this, PersonInfoEditActivity.class);
            bundle.putString("NICKNAME", nicknameText.getText().toString().trim());
            bundle.putInt("PERSONINFO", 101);
            editIntent.putExtras(bundle);
            startActivityForResult(editIntent, 22);
            break;
        case R.id.person_per_header:
            // Needs loaded data. The current avatar bitmap is parked on the application object for
            // the editor, and the cast requires the ImageView drawable to be a BitmapDrawable.
            if (dataLoaded) {
                pendingImageType = "header";
                editIntent = new Intent(this, PersonInfoEditActivity.class);
                bundle.putInt("PERSONINFO", 102);
                ((YodApplication) getApplication()).primaryBitmap = ((BitmapDrawable) headerView.getDrawable()).getBitmap();
                editIntent.putExtras(bundle);
                // 0x20 is 32. onActivityResult has no case for it, so it falls to the default
                // break.
                startActivityForResult(editIntent, 0x20);
            }
            break;
        case R.id.wallpaper_img:
            if (dataLoaded) {
                pendingImageType = "paper";
                editIntent = new Intent(this, PersonInfoEditActivity.class);
                bundle.putInt("PERSONINFO", 103);
                editIntent.putExtras(bundle);
                // The wallpaper bitmap is passed only when the detail has a wallpaper and
                // wallpaperChanged is set, which bindUserDetail does only for a preset index.
                // Otherwise secondaryBitmap is left as it was.
                if (userDetail == null || userDetail.wallpaper.equals("") || !wallpaperChanged) {
                } else {
                    ((YodApplication) getApplication()).secondaryBitmap = ((BitmapDrawable) wallpaperView.getDrawable()).getBitmap();
                }
                // 0x21 is 33, which onActivityResult matches with an empty case.
                startActivityForResult(editIntent, 0x21);
            }
            break;
        case R.id.person_per_birthday_add:
            // 0x18 is 24. onActivityResult shows the returned year, month and day joined by
            // hyphens.
            startActivityForResult(new Intent(this, EditBirthdayActivity.class), 0x18);
            break;
        case R.id.person_address_add:
        case R.id.person_per_address:
            // Address editing needs the loaded detail to prefill the five rec fields, so the tap
            // does nothing before it arrives.
            if (userDetail == null) {
                break;
            }
            Intent intent = new Intent(this, AddAcceptAddrActivity.class);
            intent.putExtra("reccity", userDetail.reccity);
            intent.putExtra("reccounty", userDetail.reccounty);
            intent.putExtra("recaddr", userDetail.recaddr);
            intent.putExtra("recuser", userDetail.recuser);
            intent.putExtra("recphone", userDetail.recphone);
            // 0x19 is 25. The result's acceptInfo updates the view and is also written back into
            // userDetail.
            startActivityForResult(intent, 0x19);
            break;
        case R.id.person_signature_add:
            editIntent = new Intent(this, PersonInfoEditActivity.class);
            bundle.putInt("PERSONINFO", 104);
            editIntent.putExtras(bundle);
            bundle.putString("", "");
            // Request 23 returns the new signature in the CHECKNAME extra.
            startActivityForResult(editIntent, 23);
            break;
        case R.id.person_per_signature:
            editIntent = new Intent(this, PersonInfoEditActivity.class);
            bundle.putInt("PERSONINFO", 104);
            // Prefills the editor with the current signature under the same request 23.
            bundle.putString("SETQM", signatureText.getText().toString().trim());
            editIntent.putExtras(bundle);
            startActivityForResult(editIntent, 23);
            break;
        case R.id.person_hobby_add:
            // Only shows a toast; no request is sent.
            com.torravik.movie.yod_v3.util.ToastUtil.show(this, "电影爱好添加成功");
            break;
        case R.id.person_per_hobby:
            // Posts updateType 1 (updatetype 3) with no detail value.
            updateType = 1;
            submitUpdate();
            break;
        case R.id.person_sina_check:
            if (!com.torravik.movie.yod_v3.util.ScreenUtil.isNetworkAvailable(this)) {
                showToast("当前网络不稳定，请检查网络");
            } else if (sinaText.getText().equals("")) {
                if (bindCount < 4) {
                    com.torravik.movie.yod_v3.util.ToastUtil.show(this, "", new int[0]);
                } else {
                    updateType = 2;
                    sinaBind = 0;
                    submitUpdate();
                }
            } else {
                // A non-empty label sends detail 1. The label itself changes only on a later
                // bindUserDetail.
                updateType = 2;
                sinaBind = 1;
                submitUpdate();
            }
            break;
        case R.id.person_qq_check:
            if (!com.torravik.movie.yod_v3.util.ScreenUtil.isNetworkAvailable(this)) {
                showToast("当前网络不稳定，请检查网络");
            } else if (qqText.getText().equals("")) {
                if (bindCount < 4) {
                    com.torravik.movie.yod_v3.util.ToastUtil.show(this, "", new int[0]);
                } else {
                    updateType = 3;
                    qqBind = 0;
                    submitUpdate();
                }
            } else {
                updateType = 3;
                qqBind = 1;
                submitUpdate();
            }
            break;
        case R.id.person_phone_check:
            // bindUserDetail empties the phone label when a phone is stored. An empty label takes
            // a local unlink path that lowers bindCount and hides the number, with no request
            // sent, and uses the same threshold as the account rows.
            if (phoneText.getText().equals("")) {
                if (bindCount < 4) {
                    com.torravik.movie.yod_v3.util.ToastUtil.show(this, "", new int[0]);
                } else {
                    bindCount--;
                    phoneText.setText("");
                    phoneValueText.setVisibility(View.INVISIBLE);
                }
            } else {
                // Otherwise opens the phone editor in mode 207 under request 21. Its result raises
                // bindCount and shows the returned PHONE.
                editIntent = new Intent(this, PersonInfoEditActivity.class);
                bundle.putInt("PERSONINFO", 207);
                editIntent.putExtras(bundle);
                startActivityForResult(editIntent, 21);
            }
            break;
        case R.id.person_male:
            // Only an unchecked box sends an update, so tapping the current sex does nothing. The
            // boxes' checked state is set only in bindUserDetail.
            if (!((CheckedTextView) view).isChecked()) {
                sex = 1;
                updateType = 4;
                submitUpdate();
            }
            break;
        case R.id.person_female:
            if (!((CheckedTextView) view).isChecked()) {
                sex = 0;
                updateType = 4;
                submitUpdate();
            }
            break;
        case R.id.person_per_birthday:
            // Reuses the intent local declared in the address case, and passes the stored
            // birthdate when one was loaded.
            intent = new Intent(this, EditBirthdayActivity.class);
            if (birthday != null) {
                intent.putExtra("birthday_date", birthday.trim());
            }
            startActivityForResult(intent, 0x18);
            break;
        case R.id.login_btn:
            if (!com.torravik.movie.yod_v3.util.ScreenUtil.isNetworkAvailable(this)) {
                showToast("当前网络不稳定，请检查网络");
            } else {
                String s2 = "";
                String s3 = "";
                // Nothing is cleared here; the dialog's listeners, built on this activity, handle
                // the choice.
                DialogConfirmListener dialogconfirmlistener = new DialogConfirmListener(this);
                DialogCancelListener dialogcancellistener = new DialogCancelListener(this);
                s2 = "";
                s3 = "";
                ConfirmDialog.show(this, "", dialogconfirmlistener, dialogcancellistener, s2, s3);
            }
            break;
        default:

        }
    }

    /**
     * -1 until a sex box is tapped, then 1 for male or 0 for female. It is sent as detail for
     * updateType 4.
     */
    int sex = -1;

    /**
     * Fills the views from a detail record, touching each section only when its field is
     * non-empty, so a field left empty by the server keeps any earlier text. Sets dataLoaded at
     * the end.
     */
    protected final void bindUserDetail(UserDetailVo userDetailVo) {
        // 每次载入详情都重新数已绑定的登录方式
        bindCount = 3;
        if (!TextUtils.isEmpty(userDetailVo.username)) {
            nicknameText.setVisibility(View.VISIBLE);
            nicknameAddText.setVisibility(View.GONE);
            nicknameText.setText(userDetailVo.username);
        }

        // A face longer than one character is loaded as a remote image with the round listener. A
        // single character is a preset index: it is drawn from headerIds, saved as header_pos and
        // logged. For example, "3" draws mine_head_4 and stores 3.
        if (!TextUtils.isEmpty(userDetailVo.face)) {
            String s5 = userDetailVo.face;
            if (!TextUtils.isEmpty(s5)) {
                if (s5.length() > 1) {
                    displayImage(userDetailVo.face, headerView, com.torravik.movie.yod_v3.util.ScreenUtil.getDisplayOptions(4, true, true), roundImgListener);
                } else {
                    headerView.setImageResource(headerIds[Integer.parseInt(s5)]);
                    com.torravik.movie.yod_v3.util.UserUtil.getInstance();
                    Integer integer = Integer.valueOf(Integer.parseInt(s5));
                    com.torravik.movie.yod_v3.util.UserUtil.putValue(this, "header_pos", integer);
                    String s10 = "header_img pos   :" + s5;
                    com.torravik.movie.yod_v3.util.LogUtil.log(YOD_TAG, s10);
                }
            }
        }

        // Same split as the avatar. A preset index also sets wallpaperChanged and is saved as
        // papers_pos; for example, "0" shows the first preset and stores 0.
        if (!TextUtils.isEmpty(userDetailVo.wallpaper)) {
            if (userDetailVo.wallpaper.length() > 1) {
                displayImage(userDetailVo.wallpaper, wallpaperView, com.torravik.movie.yod_v3.util.ScreenUtil.getDisplayOptions(1, true, true), imageListener);
            } else {
                wallpaperChanged = true;
                wallpaperView.setImageResource(wallpaperIds[Integer.parseInt(userDetailVo.wallpaper)]);
                com.torravik.movie.yod_v3.util.UserUtil.getInstance();
                Integer integer1 = Integer.valueOf(Integer.parseInt(userDetailVo.wallpaper));
                String s12 = "papers_pos";
                com.torravik.movie.yod_v3.util.UserUtil.putValue(this, s12, integer1);
            }
        }

        if (!TextUtils.isEmpty(userDetailVo.signature)) {
            signatureAddText.setVisibility(View.GONE);
            signatureText.setText(userDetailVo.signature);
            signatureText.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(userDetailVo.hobby)) {
            hobbyAddText.setVisibility(View.GONE);
            hobbyText.setText(userDetailVo.hobby);
            hobbyText.setVisibility(View.VISIBLE);
        }

        // Each linked account adds 1 to bindCount and empties its label, which onClick later reads
        // as linked.
        if (userDetailVo.sinabunddle == 1) {
            sinaText.setText("");
            sinaStatusText.setVisibility(View.VISIBLE);
            bindCount++;
        }

        if (userDetailVo.qqbunddle == 1) {
            qqText.setText("");
            qqStatusText.setVisibility(View.VISIBLE);
            bindCount++;
        }

        // A stored phone collapses the phone button to zero size and empties its text, which
        // onClick reads as linked. The number shows in the value view, and bindCount is not raised
        // here.
        if (!TextUtils.isEmpty(userDetailVo.phone)) {
            layoutParams = phoneText.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = 0;
            phoneText.setText("");
            phoneValueText.setText(userDetailVo.phone);
            phoneValueText.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(userDetailVo.recuser)) {
            String s17 = "";
            // Only the first six phone characters are kept, followed by four asterisks:
            // "12345678901" gives "123456****". A phone of six or fewer characters is left out.
            if (userDetailVo.recphone.length() > 6)
                s17 = userDetailVo.recphone.substring(0, 6);
            addressAddText.setVisibility(View.GONE);
            // City, county and street are separated by spaces. The receiver name and the masked
            // phone are appended with no separator.
            String s20 = (new StringBuilder()).append(userDetailVo.reccity).append(" ").append(userDetailVo.reccounty).append(" ").append(userDetailVo.recaddr).append(userDetailVo.recuser.equals("") ? "" : (new StringBuilder()).append("").append(userDetailVo.recuser).toString()).append(s17.equals("") ? "" : (new StringBuilder()).append("").append(s17).append("****").toString()).toString();
            addressText.setText(s20);
            addressText.setVisibility(View.VISIBLE);
        }

        // "0" checks female and any other non-empty value checks male; the other box is not
        // unchecked here.
        if (!TextUtils.isEmpty(userDetailVo.sex))
            if (userDetailVo.sex.equals("0"))
                femaleCheck.setChecked(true);
            else
                maleCheck.setChecked(true);
        if (!TextUtils.isEmpty(userDetailVo.birthdate)) {
            birthday = userDetailVo.birthdate;
            // Expects separators at indexes 4 and 7. For "1990-05-12" it takes "1990", "05" and
            // "12" and joins them with the appended pieces; a shorter string makes substring
            // throw.
            String s22 = (new StringBuilder()).append(birthday.substring(0, 4)).append("").append(birthday.substring(5, 7)).append("").append(birthday.substring(8, birthday.length())).append("").toString();
            birthdayText.setText(s22);
            birthdayText.setVisibility(View.VISIBLE);
            birthdayAddText.setVisibility(View.GONE);
        }

        // Set last, so the image editors open only after every view is filled.
        dataLoaded = true;
    }

    /**
     * Raw birthdate from the last load, passed to the birthday editor.
     */
    private String birthday;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is RESULT_OK, so cancelled editors change nothing.
        if (resultCode == -1) {
            switch (requestCode) {
            case 33:
            default:
                break;
            case 25:
                // userDetail is non-null here because the address editor opens only after it is
                // loaded. Unlike bindUserDetail, substring has no length guard, so the phone must
                // have at least six characters.
                AcceptAddrVo acceptAddr = (AcceptAddrVo) intent.getSerializableExtra("acceptInfo");
                String taddress = acceptAddr.city + " " + acceptAddr.area + " " + acceptAddr.addr + acceptAddr.name + acceptAddr.phone.substring(0, 6) + "****";
                userDetail.reccity = acceptAddr.city;
                userDetail.reccounty = acceptAddr.area;
                userDetail.recaddr = acceptAddr.addr;
                userDetail.recuser = acceptAddr.name;
                userDetail.recphone = acceptAddr.phone;

                addressAddText.setVisibility(View.GONE);
                addressText.setVisibility(View.VISIBLE);
                addressText.setText(taddress);
                break;
            case 24:
                birthdayAddText.setVisibility(View.GONE);
                birthdayText.setVisibility(View.VISIBLE);
                // Shows year-month-day with hyphens, unlike the form bindUserDetail builds. The
                // birthday field is not updated.
                birthdayText.setText(intent.getStringExtra("year") + "-" + intent.getStringExtra("month") + "-" + intent.getStringExtra("day"));
                break;
            case 23:
                signatureText.setVisibility(View.VISIBLE);
                Bundle bundle = intent.getExtras();
                String s1 = bundle.getString("CHECKNAME");

                signatureText.setText(s1);
                // INVISIBLE keeps the add label's space, unlike the GONE used elsewhere.
                signatureAddText.setVisibility(View.INVISIBLE);
                break;
            case 22:
                String s = intent.getStringExtra("NICKNAMEIS");
                nicknameText.setText(s);
                nicknameText.setVisibility(View.VISIBLE);
                nicknameAddText.setVisibility(View.GONE);
                break;
            case 21:
                // Counts the newly linked phone toward the unlink threshold.
                bindCount++;
                phoneText.setVisibility(View.GONE);
                phoneValueText.setText(intent.getStringExtra("PHONE"));
                phoneValueText.setVisibility(View.VISIBLE);
                break;
            // 401 is not one of the request codes that onClick here starts.
            case 401:
                nicknameText.setText(intent.getExtras().getString("NICKNAMEIS"));
                break;
            }
        }
    }

    /**
     * Set to "header" or "paper" just before the matching editor opens.
     */
    private String pendingImageType = "";

    /**
     * 发送广播进行通信
     */
    final void sendLoginBroadcast()
    {
        // Sent by logout and by the back-key handler; sendBroadcast delivers it to every receiver
        // registered for the action.
        Intent intent = new Intent();
        intent.setAction("com.torravik.movie.all.loginsucc");
        sendBroadcast(intent);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        boolean flag;
        // Key code 4 is KEYCODE_BACK. Only the first press (repeat count 0) broadcasts, finishes
        // and consumes the event; repeats and other keys go to the base class.
        if (i == 4 && keyevent.getRepeatCount() == 0) {
            sendLoginBroadcast();
            finish();
            flag = true;
        } else
            flag = super.onKeyDown(i, keyevent);
        return flag;
    }

    /**
     * Reset to 3 by each bindUserDetail and raised by 1 per linked account, or by a phone result.
     * Unlinking is refused while it is below 4.
     */
    int bindCount = 3;

}
