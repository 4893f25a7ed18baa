/*
 * Shows a small centred window telling the user how many days of membership were given, read from
 * the "giveDays" extra, with the number enlarged 1.4 times and coloured. Sizing the window to its
 * content and centring it gives it a dialog look, and the confirm view gets a
 * TransferClickListener.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;

public class RegestToastActivity
  extends BaseActivity
{
  @Override
  protected void loadViewLayout()
  {
    setContentView(R.layout.toast_regest_yod);
    getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    
    getWindow().setGravity(Gravity.CENTER);
  }
  
  @Override
  protected void findViewById() {
    int giveDays = getIntent().getIntExtra("giveDays", 0);
    TextView messageView = (TextView)findViewById(R.id.tv_message);
    findViewById(R.id.btn_close);
    TextView sureView = (TextView)findViewById(R.id.tv_toast_sure);
    String text = "给你 " + giveDays + " 天会员";
    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(2131165206));
    
    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4F);
    SpannableStringBuilder builder = new SpannableStringBuilder(text);
    // Highlight the number of days that follows the three-character prefix.
    builder.setSpan(span, 3, String.valueOf(giveDays).length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // With giveDays 30 the number occupies indices 3 and 4, so both spans cover [3, 5); a missing
    // extra gives 0, and the spans cover [3, 4).
    builder.setSpan(sizeSpan, 3, String.valueOf(giveDays).length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    messageView.setText(builder);
    sureView.setOnClickListener(new TransferClickListener(this));
  }
  
  @Override
  protected void processLogic() {}
  
  @Override
  protected void setListener() {}
}
