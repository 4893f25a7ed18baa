/*
 * Shows the invite-a-friend reward campaign. processLogic registers a receiver for the
 * "com.player.share" broadcast and requests campaign data from recommendUrl. showRecommend renders
 * a loaded RecommendCodeVo into the poster and the two reward messages, and stores the text and
 * links the share dialog uses. The share and invite buttons both open that dialog through
 * ShareHelper, and the reload view requests the data again. Registration in processLogic is undone
 * in onDestroy, so the two must stay paired.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.IntentFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.RecommendQueryRequest;
import com.torravik.movie.yod_v3.share.ShareHelper;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.RecommendCodeVo;

/**
 * 推荐有礼
 */
public class RecommendActivity extends BaseActivity implements View.OnClickListener {

	private ImageView posterImage;
	private TextView messageText;
	private TextView descriptionText;
	private TextView shareButton;
	private TextView inviteText;
	private TextView inviteButton;

	/**
	 * Replaced by showRecommend; share() hands ShareHelper whatever values they hold at click
	 * time.
	 */
	private String activityTitle = "";
	private String activityDescription = "";
	private String smallIconUrl = "";
	private String visitUrl = "";
	private String bigIconUrl = "";
	
	private ShareReceiver shareReceiver;

	private DataCallback2<RecommendCodeVo> recommendCallback = new RecommendLoadCallback(this);

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.recommend);
	}

	@Override
	protected void findViewById() {
		posterImage = (ImageView) findViewById(R.id.iv_page);
		messageText = (TextView) findViewById(R.id.tv_message);
		descriptionText = (TextView) findViewById(R.id.tv_description);
		shareButton = (TextView) findViewById(R.id.btn_share);
		inviteText = (TextView) findViewById(R.id.tv_invite);
		inviteButton = (TextView) findViewById(R.id.tv_invite_btn);
	}

	@Override
	protected void setListener() {
		shareButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		tv_reload.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		shareReceiver = new ShareReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.player.share");
		registerReceiver(shareReceiver, intentFilter);
		tv_title.setText("推荐有礼");
		loadRecommend();
	}

	private void loadRecommend() {
		RecommendQueryRequest request = new RecommendQueryRequest();
		HttpRequest req = new HttpRequestImpl(this, ApiUrls.recommendUrl,
				request, false, true);
		getDataFromServer(req, true, false, recommendCallback);
	}

	/**
	 * visitActivityUrl, backgroundPosterUrl, titil and description must all be non-empty. If one
	 * is empty, or the result is null, a toast is shown and v_no_net becomes visible.
	 */
	protected final void showRecommend(RecommendCodeVo recommendCode) {
		if (recommendCode != null) {
			if (!TextUtils.isEmpty(recommendCode.visitActivityUrl)
					&& !TextUtils.isEmpty(recommendCode.backgroundPosterUrl)
					&& !TextUtils.isEmpty(recommendCode.titil)
					&& !TextUtils.isEmpty(recommendCode.description)) {

				// 活动未开始
				if (recommendCode.state != 1
						|| recommendCode.giveDay == 0) {
					// Not started means state is not 1 or giveDay is 0. Only the invite button is
					// disabled; the share button stays active and the fields below are still
					// filled, but the poster and the reward message stay as set here.
					messageText.setText("活动尚未开始，敬请期待...");
					posterImage.setImageResource(R.drawable.image_default);
					inviteButton.setBackgroundColor(this.getResources()
							.getColor(R.color.appYellow_30));
					inviteButton.setEnabled(false);
				}

				// Stored whether or not the campaign has started, so sharing still uses the
				// server's text and links.
				activityTitle = recommendCode.titil;
				activityDescription = recommendCode.description;
				smallIconUrl = recommendCode.smallIconUrl;
				bigIconUrl = recommendCode.bigIconUrl;
				visitUrl = recommendCode.visitActivityUrl;

				// The poster and reward message are replaced only while the campaign runs, the
				// inverse of the not-started condition above.
				if (recommendCode.state == 1 && recommendCode.giveDay != 0) {
					displayImage(recommendCode.backgroundPosterUrl,
							posterImage);
				}

				// The prefix 你将获得 plus a space is 5 characters, so both spans cover exactly the
				// digits of giveDay. For 30 the message is 你将获得 30 天会员, and indices 5 to 7 hold
				// "30", drawn black at 1.8 times size.
				String message = "你将获得 " + recommendCode.giveDay
						+ " 天会员";
				ForegroundColorSpan yellow = new ForegroundColorSpan(this
						.getResources().getColor(R.color.black));
				RelativeSizeSpan times = new RelativeSizeSpan(1.8f);
				SpannableStringBuilder ssb = new SpannableStringBuilder(message);
				ssb.setSpan(yellow, 5, ("" + recommendCode.giveDay).length() + 5,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.setSpan(times, 5, ("" + recommendCode.giveDay).length() + 5,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				if (recommendCode.state == 1 && recommendCode.giveDay != 0) {
					messageText.setText(ssb);
				}

				message = "邀请好友注册成功，各得 " + recommendCode.giveDay
						+ " 天VIP会员";
				String[] keyword = { "" + recommendCode.giveDay };
				yellow = new ForegroundColorSpan(this.getResources().getColor(
						R.color.black));
				ssb = new SpannableStringBuilder(message);
				// Same highlighting, offset by the 12-character prefix so the digits of giveDay
				// are marked; the one RelativeSizeSpan object is attached to both builders.
				ssb.setSpan(yellow, "邀请好友注册成功，各得 ".length(),
						"邀请好友注册成功，各得 ".length() + keyword[0].length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.setSpan(times, "邀请好友注册成功，各得 ".length(), "邀请好友注册成功，各得 "
						.length() + keyword[0].length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				inviteText.setText(ssb);

			} else {
				ToastUtil.show(this, "服务端数据出错");
				v_no_net.setVisibility(View.VISIBLE);
			}

		} else {
			ToastUtil.show(this, "服务端数据出错");
			v_no_net.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Share and invite run the same share(); the invite button is disabled when the campaign
		// has not started.
		switch (v.getId()) {
		case R.id.btn_share:
			share();
			break;
		case R.id.tv_invite_btn:
			share();
			break;
		case R.id.tv_reload:
			loadRecommend();
			break;
		}
	}

	/**
	 * 分享
	 */
	private void share() {
		ShareHelper.getInstance(this).share(activityTitle, activityDescription, smallIconUrl, bigIconUrl, visitUrl, "I8", "", "",
				findViewById(R.id.ll_main));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the receiver registered in processLogic.
		unregisterReceiver(shareReceiver);
	}

}
