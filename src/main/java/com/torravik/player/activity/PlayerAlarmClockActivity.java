/*
 * A keypad screen for a reminder time in minutes, limited to two digits. The digit keys build the
 * number in the time_input text, delete drops its last digit and cancel finishes. Confirm with a
 * nonzero value passes it, with the intent's mode, to the delegate's onSetPlayAlert and returns it
 * as the "time" extra with RESULT_OK.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.ViewIds;

public class PlayerAlarmClockActivity extends Activity implements
		View.OnClickListener {

	private TextView timeInputView;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(LayoutIds.player_alarm_clock);	
		findViewById(ViewIds.back_button).setOnClickListener(
				new AlarmBackClickListener(this));
		
		// Makes the window full screen and hides the pause, resume and right header buttons, the
		// elapsed time and the progress bar, leaving only the back control.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		((View)findViewById(ViewIds.back_button)).setVisibility(View.VISIBLE);
		((View)findViewById(ViewIds.resume_button)).setVisibility(View.INVISIBLE);
		((View)findViewById(ViewIds.pause_button)).setVisibility(View.INVISIBLE);
		((View)findViewById(ViewIds.header_right_button)).setVisibility(View.INVISIBLE);
		findViewById(ViewIds.elapsed_time).setVisibility(View.INVISIBLE);
		findViewById(ViewIds.progress_bar).setVisibility(View.GONE);
		findViewById(ViewIds.control_bar).setClickable(false);
		// 1-9, 0, 取消, 确定, 删除
		findViewById(ViewIds.key_1).setOnClickListener(this);
		findViewById(ViewIds.key_2).setOnClickListener(this);
		findViewById(ViewIds.key_3).setOnClickListener(this);
		findViewById(ViewIds.key_4).setOnClickListener(this);
		findViewById(ViewIds.key_5).setOnClickListener(this);
		findViewById(ViewIds.key_6).setOnClickListener(this);
		findViewById(ViewIds.key_7).setOnClickListener(this);
		findViewById(ViewIds.key_8).setOnClickListener(this);
		findViewById(ViewIds.key_9).setOnClickListener(this);
		findViewById(ViewIds.key_0).setOnClickListener(this);
		findViewById(ViewIds.action_button).setOnClickListener(this);
		findViewById(ViewIds.confirm_key).setOnClickListener(this);
		findViewById(ViewIds.delete_key).setOnClickListener(this);
		timeInputView = (TextView) findViewById(ViewIds.time_input);
	}

	@Override
	public void onClick(View v) {
		int id	= v.getId();
		// Read before the pressed key is applied, so on confirm this is the value already shown.
		// parseInt requires the text to hold only digits.
		int value = Integer.parseInt(timeInputView.getText().toString());
		if (id == ViewIds.key_1) {//1
			appendDigit(1);
		} else if (id == ViewIds.key_2) {//2
			appendDigit(2);
		} else if (id == ViewIds.key_3) {//3
			appendDigit(3);
		}else if (id == ViewIds.key_4) {//4
			appendDigit(4);
		}else if (id == ViewIds.key_5) {//5
			appendDigit(5);
		}else if (id == ViewIds.key_6) {//6
			appendDigit(6);
		}else if (id == ViewIds.key_7) {//7
			appendDigit(7);
		}else if (id == ViewIds.key_8) {//8
			appendDigit(8);
		}else if (id == ViewIds.key_9) {//9
			appendDigit(9);
		}else if (id == ViewIds.key_0) {//0
			appendDigit(0);
		}else if (id == ViewIds.action_button) {//取消
			finish();
		}else if (id == ViewIds.delete_key) {//删除
			// Integer division drops the last digit: 47 becomes 4, and 4 becomes 0.
			timeInputView.setText(String.valueOf(value / 10));
		}
		
		// Confirm proceeds only when the shown text is nonempty and all digits; the other keys
		// fail the id check and do nothing here.
		if (!TextUtils.isEmpty(timeInputView.getText()) && timeInputView.getText().toString().matches("[0-9]+")
				&& id==ViewIds.confirm_key) {//确定
			// Zero is rejected with a toast, and the screen stays open.
			if (value == 0) {
				Toast.makeText(PlayerAlarmClockActivity.this, "时间提醒不能为0", Toast.LENGTH_SHORT).show();
			} else {
				PlayerActivity.movieInfoDelegate.onSetPlayAlert(this, PlayerActivity.playType, this.getIntent().getExtras().getInt("mode"), value);
				//时间提醒
				Intent data = new Intent();
				data.putExtra("time", Integer.parseInt(timeInputView.getText().toString()));
				setResult(RESULT_OK, data);
				finish();
			}
		}
		
	}

	
	private void appendDigit(int i) {
		int value = Integer.parseInt(timeInputView.getText().toString());
		// Values of 10 or more already have two digits, so input caps at 99. With 9 shown,
		// pressing 5 gives 95, and any further digit only shows the toast.
		if(value >=10){
			Toast.makeText(this, "最大可设置99分钟", Toast.LENGTH_SHORT).show();
		}else{
			// Shifts the digits left. Starting from 0, pressing 7 gives 7 rather than 07.
			timeInputView.setText(String.valueOf(value * 10 + i));
		}
		
	}
}
