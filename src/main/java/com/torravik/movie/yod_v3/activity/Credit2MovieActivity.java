/*
 * Lets the user exchange credit for a film. processLogic sends ExchangeMovie.do with type "0" to
 * load the exchange details. The exchange button sends the same request with type "1" to carry the
 * exchange out. Both replies are parsed by ExchangeRequest into a FilmExchangevo and handled by
 * loadCallback or exchangeCallback. showExchangeInfo fills the poster and text views from such an
 * object.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.parser.ExchangeRequest;
import com.torravik.movie.yod_v3.vo.FilmExchangevo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

/**
 * 影币兑换影片页面
 */
public class Credit2MovieActivity extends BaseActivity implements OnClickListener{

    private static String TAG = "Credit2MovieActivity";
    ImageView posterImage;
    TextView titleText, englishTitleText, myScoreText,
            exchangeScoreText, cycleText, validTimeText;
    private TextView exchangeButton;

    // 显示兑换影片信息
    void showExchangeInfo(FilmExchangevo exchangevo) {
        // Each value is turned into display text. For example, cnTitle "X" with year 2010 shows
        // "X(2010)", and cycle 7 shows "7天内无限次观看". myScore is shown as the balance left after the
        // exchange.
        titleText.setText(exchangevo.cnTitle + "(" + exchangevo.year + ")");
        englishTitleText.setText(exchangevo.enTitle);
        cycleText.setText("" + exchangevo.cycle + "天内无限次观看");
        validTimeText.setText("观看有效期至" + exchangevo.validTime);
        exchangeScoreText.setText(exchangevo.exchangeScore + "");
        myScoreText.setText("兑换后还剩余" + exchangevo.myScore + "");
        displayImage(exchangevo.posterImg, posterImage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.a("Credit2MovieActivity");
        com.umeng.a.g.b(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.b("Credit2MovieActivity");
        com.umeng.a.g.a(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_credit_to_movie);
    }

    @Override
    protected void findViewById() {
        posterImage = (ImageView) findViewById(R.id.poster_image);
        titleText = (TextView)findViewById(R.id.title_text);
        englishTitleText = (TextView) findViewById(R.id.english_title_text);
        myScoreText = (TextView) findViewById(R.id.my_score_text);
        exchangeScoreText = (TextView) findViewById(R.id.exchange_score_text);
        exchangeButton =  (TextView) findViewById(R.id.exchange_button);
        cycleText = (TextView) findViewById(R.id.cycle_text);
        validTimeText = (TextView) findViewById(R.id.valid_time_text);
    }

    @Override
    protected void setListener() {
        exchangeButton.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        tv_title.setText("");
        ExchangeRequest parser = new ExchangeRequest();
        // The load request and the exchange request are the same except that type is "0" here and
        // "1" on the button.
        HttpRequest request = new HttpRequestImpl(this, "ExchangeMovie.do", parser);
        request.addParam("", "")
             .addParam("mvid", getIntent().getStringExtra("mvid"))
             .addParam("type", "0");
        getDataFromServer(request, false, false, loadCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.exchange_button:
            ExchangeRequest parser = new ExchangeRequest();
            HttpRequest request = new HttpRequestImpl(this, "ExchangeMovie.do", parser);
            request.addParam("", "")
                 .addParam("mvid", getIntent().getStringExtra("mvid"))
                 .addParam("type", "1");
            // The exchange uses a different second argument to getDataFromServer than the load in
            // processLogic, and sends its reply to exchangeCallback.
            getDataFromServer(request, true, false, exchangeCallback);
            break;
        }
    }
    
    /**
     * Both callbacks are created when the fields are initialized and hold this activity.
     */
    private DataCallback2<FilmExchangevo> exchangeCallback = new ExchangeCallback(this);
    private DataCallback2<FilmExchangevo> loadCallback = new LoadCallback(this);
}
