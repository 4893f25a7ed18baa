/*
 * Shows the user's credit score and opens one of three exchange screens. processLogic sets the
 * title and requests MY_CREDIT, with the reply going to creditCallback. showScore writes the score
 * into the score view.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.umeng.a.g;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.request.MyCreditRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.MyIntregalVo;

public class MyCreditActivity extends BaseActivity implements View.OnClickListener {
    private TextView exchangeServiceButton;
    private TextView exchangeMovieButton;
    private TextView exchangeGiftButton;
    private TextView scoreText;
    /**
     * This callback holds the activity so that the server reply can be shown through showScore.
     */
    private DataCallback2<MyIntregalVo> creditCallback = new MyCreditCallback(this);

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_credit);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        g.a("MyCreditActivity");
        g.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        g.b("MyCreditActivity");
        g.a(this);
    }

    @Override
    protected void findViewById() {
        exchangeMovieButton = (TextView) findViewById(R.id.exchange_movie);
        exchangeGiftButton = (TextView) findViewById(R.id.exchange_gift);
        exchangeServiceButton = (TextView) findViewById(R.id.exchange_service);
        scoreText = (TextView) findViewById(R.id.score);
    }

    @Override
    protected void setListener() {
        exchangeMovieButton.setOnClickListener(this);
        exchangeGiftButton.setOnClickListener(this);
        exchangeServiceButton.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        tv_title.setText(R.string.my_credit);
        MyCreditRequest creditRequestVo = new MyCreditRequest();
        // The request runs once from processLogic, so the score is not refreshed when the user
        // returns from an exchange screen.
        getDataFromServer(new HttpRequestImpl(this, ApiUrls.MY_CREDIT, creditRequestVo), true, false, creditCallback);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchange_movie:
                // Only the movie exchange is started for a result, with request code 100. The
                // other two are started plainly.
                startActivityForResult(new Intent(this, ExchangeMovieActivity.class), 100);
                break;
            case R.id.exchange_gift:
                startActivity(new Intent(this, ExchangeGiftActivity.class));
                break;
            case R.id.exchange_service:
                startActivity(new Intent(this, ExchangeServiceActivity.class));
                break;

            default:
                break;
        }
    }

    protected final void showScore(MyIntregalVo info) {
        // Appending "" turns the score into a String, so setText shows it as text whatever type
        // score has.
        scoreText.setText(info.score + "");
    }

}
