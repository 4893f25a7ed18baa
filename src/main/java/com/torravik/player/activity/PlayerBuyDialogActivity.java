/*
 * A modal purchase prompt whose texts depend on login state and movie type. A logged-in user on a
 * TVOD title sees a use-a-coupon offer while coupons remain. Otherwise that user sees a membership
 * offer worded by whether the user type is 3, with the remaining coupon count highlighted. Every
 * other case shows the trial-ended message. The confirm listener receives the button, and
 * needsMembership marks the no-coupon case.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jalrivia.playerui.ColorIds;
import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.ViewIds;

public class PlayerBuyDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// Touches outside the dialog window do not close it, so the user has to pick a button.
		setFinishOnTouchOutside(false);
		setContentView(LayoutIds.player_buy_dialog);
		
		TextView message	= (TextView) findViewById(ViewIds.buy_message);
		TextView notify		= (TextView) findViewById(ViewIds.buy_notify);
		TextView cancel		= (TextView) findViewById(ViewIds.cancel_button);
		TextView confirm	= (TextView) findViewById(ViewIds.action_button);
		if (PlayerActivity.movieInfoDelegate.isLogined(this)) {
			if ("TVOD".equals(PlayerActivity.movieInfoDelegate.getMovieInfo().getMvType())){
				if (PlayerActivity.movieInfoDelegate.getMovieInfo().getCouponNum() > 0) {
					message.setText("用券继续观看");
					setHighlightedText(message, "1", "消费 1 张继续观看");
					confirm.setText("确定");
				} else {
					if (PlayerActivity.movieInfoDelegate.getUserType() == 3) {
						confirm.setText("会员续费");
						message.setText("续费会员可获赠观影券");
					} else {
						message.setText("成为会员可获赠观影券");
						confirm.setText("成为会员");
					}
					needsMembership = true;
				}
				setHighlightedText(notify, PlayerActivity.movieInfoDelegate.getMovieInfo().getCouponNum() + "","剩余 "+PlayerActivity.movieInfoDelegate.getMovieInfo().getCouponNum()+" 张观影券");
				cancel.setText("取消");
			} else {
				notify.setText("试看结束");
				message.setText("星影会员可观看全片");
				confirm.setText("成为会员");
				cancel.setText("返回");
			}
		} else {
			notify.setText("试看结束");
			message.setText("星影会员可观看全片");
			confirm.setText("登录购买");
			cancel.setText("返回");
		}
		
		confirm.setOnClickListener(new BuyDialogConfirmClickListener(this, confirm));
		cancel.setOnClickListener(new BuyDialogCancelClickListener(this));
	}

	/**
	 * Set to true only for a logged-in TVOD user with no coupons.
	 */
	boolean needsMembership	= false;

	private void setHighlightedText(TextView view, String highlight, String format) {
		int color	= this.getResources().getColor(ColorIds.highlight);
		ForegroundColorSpan	span	= new ForegroundColorSpan(color);
		SpannableStringBuilder	spanBuilder	= new SpannableStringBuilder(format);
		// The span starts at character 3, after the three-character prefix shared by both formats
		// passed here. For "剩余 2 张观影券" it colours the "2", and a count of 10 spans two characters.
		spanBuilder.setSpan(span, 3, 3 + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(spanBuilder);
	}
}
