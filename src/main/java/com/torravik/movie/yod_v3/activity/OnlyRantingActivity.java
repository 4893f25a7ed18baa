/*
 * Lets the user rate one movie in three categories by touching five rings of growing size, and
 * sends the result to the server. processLogic sizes the rings from the screen width and sends a
 * GradeQueryRequest for mvId, whose reply goes to gradeListCallback; showMyGrade turns a GradeInfo
 * into shown sectors. Each touch the container reports arrives in onScoreChange, which maps the
 * finger's x position to a ring, shows or hides sectors for the touched category, and keeps
 * totalScore and the three category scores in step. The submit button sends those three scores to
 * MvGrade.do and logs them to analytics, and mvGradeCallback handles the reply.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.parser.GradeInfo;
import com.torravik.movie.yod_v3.parser.GradeQueryRequest;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.widget.MyContainer;
import com.torravik.movie.yod_v3.widget.MyRintingView;
import com.torravik.movie.yod_v3.widget.MyTextableImageView;
import com.torravik.movie.yod_v3.widget.ScoreChangeListener;

import java.util.HashMap;

/**
 * Handles clicks on the submit and title-right views, and receives rating touches from the
 * container as its ScoreChangeListener.
 */
public class OnlyRantingActivity extends BaseMusicActivity implements View.OnClickListener, ScoreChangeListener {

    /**
     * Width in pixels of one score unit, set in processLogic; every band edge in onScoreChange is
     * derived from it.
     */
    private int unitWidth;
    /**
     * Ring views from largest (five) to smallest (one). A category's score is 2 for each of its
     * sectors shown, counted from scoreViewOne outward, so it runs 0, 2, 4, 6, 8 or 10.
     */
    MyRintingView scoreViewFive;
    MyRintingView scoreViewFour;
    MyRintingView scoreViewThree;
    MyRintingView scoreViewTwo;
    MyRintingView scoreViewOne;
    MyTextableImageView scoreImage;
    MyContainer container;
    Context context;
    private TextView submitButton;
    LinearLayout commentLayout;
    /**
     * Movie id read from the intent and sent with both the grade query and the submit request.
     */
    String mvId;
    /**
     * Name of the calling screen; only "MovieDetailsActivity" changes the look in processLogic.
     */
    private String page;
    private int recommendItemIndex;
    private LinearLayout rootLayout;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd and onPause in onPause, so the analytics library can time this
        // page.
        MobclickAgent.onPageStart("OnlyRantingActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OnlyRantingActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void loadViewLayout() {
        context = this;
        // Must come before setContentView, because Android throws if a window feature is requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_only_ranting);
    }

    @Override
    protected void findViewById() {

        /**
         * 根布局
         */
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        mvId = getIntent().getStringExtra("mvId");
        page = getIntent().getStringExtra("page");
        // Falls back to -1 when the intent carries no RECOMENTITEM extra.
        recommendItemIndex = getIntent().getIntExtra("RECOMENTITEM", -1);

        /**
         * 显示分数的图片
         */
        scoreImage = (MyTextableImageView) findViewById(R.id.score_img);

        /**
         * 扇形的容器
         */
        container = (MyContainer) findViewById(R.id.music_sector_container);

        /**
         * 总共五个扇形
         */
        scoreViewOne = (MyRintingView) findViewById(R.id.one_score);
        scoreViewTwo = (MyRintingView) findViewById(R.id.two_score);
        scoreViewThree = (MyRintingView) findViewById(R.id.three_score);
        scoreViewFour = (MyRintingView) findViewById(R.id.four_score);
        scoreViewFive = (MyRintingView) findViewById(R.id.five_score);
        // Turns on touch for the ring container at setup; the title-right click calls it again.
        container.enableTouch();

        commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
        submitButton = (TextView) findViewById(R.id.tv_submit_score);
    }

    @Override
    protected void setListener() {
        // Through this listener the container reports each touch to onScoreChange.
        container.setListener(this);
        iv_title_right.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // A null page, as when the extra is absent, takes the else branch instead of throwing.
        if (page != null && page.equals("MovieDetailsActivity")) {
            rootLayout.setBackgroundColor(Color.BLACK);
            // Alpha 220 of 255 leaves the black backdrop slightly see-through.
            rootLayout.getBackground().setAlpha(220);
        } else {
            iv_title_left.setImageResource(R.drawable.title_back);
            rootLayout.setBackgroundResource(R.drawable.b21_bg);
        }
        GradeQueryRequest request = new GradeQueryRequest();
        // Queries by mvId, and the reply is handed to gradeListCallback.
        HttpRequest req = new HttpRequestImpl(this, "CheckMyGradeMv.do", request, false, true);
        req.addParam("mvId", mvId);
        getDataFromServer(req, false, true, gradeListCallback, "加载中....");

        tv_title.setText(R.string.rating);
        iv_title_right.setVisibility(View.GONE);
        iv_title_right.setImageResource(R.drawable.title_close);

        /**
         * 计算每一个分值单位的宽度
         */
        unitWidth = (ScreenUtil.getScreenWidth(this) - 20 - ScreenUtil.dipToPx(this, 15.0F) * 2) / 12;


        // The screen width, less 20 px and twice 15 dp of padding, is split into 12 units with
        // integer division. On a 1080 px screen where 15 dp is 45 px, that is 970 / 12 = 80. Ring
        // sizes grow by unitWidth + 2 per step, and each band edge in onScoreChange sits 2 px
        // beyond the matching ring size.
        scoreImage.setSize(unitWidth);
        // With unitWidth 80 these sizes come to 160, 242, 324, 406 and 488.
        scoreViewOne.setValue(2, unitWidth * 2);
        scoreViewTwo.setValue(4, unitWidth * 3 + 2);
        scoreViewThree.setValue(6, unitWidth * 4 + 4);
        scoreViewFour.setValue(8, unitWidth * 5 + 6);
        scoreViewFive.setValue(10, unitWidth * 6 + 8);
    }

    /**
     * Category 1 is story, 2 is act and 3 is music. Any other value leaves all three fields
     * unchanged, while onScoreChange still moves totalScore.
     */
    private void addCategoryScore(int curCategory, int score) {
        // Receives the same signed step that onScoreChange applies to totalScore, so for
        // categories 1 to 3 totalScore equals storyScore + actScore + musicScore.
        switch (curCategory) {
            case 1:
                storyScore += score;
                break;
            case 2:
                actScore += score;
                break;
            case 3:
                musicScore += score;
                break;
            default:
                break;
        }
    }

    /**
     * With u as unitWidth, fingerX picks one of five bands: (u, 2u+2] for ring one, then (2u+2,
     * 3u+4], (3u+4, 4u+6], (4u+6, 5u+8] and (5u+8, 6u+10] for ring five. In band n, if ring n is
     * hidden for the category, the score rises to 2n and rings one to n are shown. If it is shown,
     * the rings above n are hidden and the score drops to 2n. With u = 80 the bands start at 80,
     * 162, 244, 326 and 408 and end at 490.
     */
    @Override
    public void onScoreChange(int curCategory, double fingerX) {

        // This is the outermost band. It acts only while ring five is hidden, so touching it again
        // at score 10 changes nothing.
        if (fingerX > (5 * unitWidth + 8) && fingerX <= (6 * unitWidth + 10)) {
            if (scoreViewFive.getSector(curCategory) == null) {
                // The highest ring already shown gives the current score, so the step is 10 minus
                // that score. With ring four shown the score is 8, giving +2; with nothing shown
                // it gives +10.
                if (scoreViewFour.getSector(curCategory) != null) {
                    totalScore = totalScore + 2;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    addCategoryScore(curCategory, 2);
                } else if (scoreViewThree.getSector(curCategory) != null) {
                    totalScore = totalScore + 4;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    addCategoryScore(curCategory, 4);
                } else if (scoreViewTwo.getSector(curCategory) != null) {
                    totalScore = totalScore + 6;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    addCategoryScore(curCategory, 6);
                } else if (scoreViewOne.getSector(curCategory) != null) {
                    totalScore = totalScore + 8;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    addCategoryScore(curCategory, 8);
                } else if (scoreViewOne.getSector(curCategory) == null) {
                    totalScore = totalScore + 10;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    addCategoryScore(curCategory, 10);
                }
                // All five rings are shown after the score update, which keeps the shown sectors
                // contiguous from ring one; every band's checks rely on that.
                scoreViewFive.showSector(curCategory);
                scoreViewFour.showSector(curCategory);
                scoreViewThree.showSector(curCategory);
                scoreViewTwo.showSector(curCategory);
                scoreViewOne.showSector(curCategory);
            }
        } else if (fingerX > (4 * unitWidth + 6) && fingerX <= (5 * unitWidth + 8)) {
            // The band for ring four follows the same pattern: with ring three shown the score
            // goes from 6 to 8, so +2, and with nothing shown it goes from 0 to 8.
            if (scoreViewFour.getSector(curCategory) == null) {
                if (scoreViewThree.getSector(curCategory) != null) {
                    totalScore = totalScore + 2;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    addCategoryScore(curCategory, 2);
                } else if (scoreViewTwo.getSector(curCategory) != null) {
                    totalScore = totalScore + 4;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    addCategoryScore(curCategory, 4);
                } else if (scoreViewOne.getSector(curCategory) != null) {
                    totalScore = totalScore + 6;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    addCategoryScore(curCategory, 6);
                } else if (scoreViewOne.getSector(curCategory) == null) {
                    totalScore = totalScore + 8;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    addCategoryScore(curCategory, 8);
                }
                scoreViewFour.showSector(curCategory);
                scoreViewThree.showSector(curCategory);
                scoreViewTwo.showSector(curCategory);
                scoreViewOne.showSector(curCategory);
            } else {
                /**
                 * 减去两分
                 */
                if (scoreViewFive.getSector(curCategory) != null) {
                    totalScore = totalScore - 2;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    scoreViewFive.hideSector(curCategory);
                    addCategoryScore(curCategory, -2);
                }
            }
        } else if (fingerX > (3 * unitWidth + 4) && fingerX <= (4 * unitWidth + 6)) {
            // The band for ring three adds 6 minus the current score when ring three is hidden,
            // for example +2 from 4 or +6 from 0.
            if (scoreViewThree.getSector(curCategory) == null) {
                if (scoreViewTwo.getSector(curCategory) != null) {
                    totalScore = totalScore + 2;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    addCategoryScore(curCategory, 2);
                } else if (scoreViewOne.getSector(curCategory) != null) {
                    totalScore = totalScore + 4;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    addCategoryScore(curCategory, 4);
                } else if (scoreViewOne.getSector(curCategory) == null) {
                    totalScore = totalScore + 6;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    addCategoryScore(curCategory, 6);
                }
                scoreViewThree.showSector(curCategory);
                scoreViewTwo.showSector(curCategory);
                scoreViewOne.showSector(curCategory);
            } else {
                /**
                 * 只扣除一次分数，hasCal 标记是否已扣除
                 */
                boolean hasCal = false;
                // The deduction comes from the first shown ring found, checking from the outside
                // in. Ring five shown means 10 down to 6, so -4.
                if (scoreViewFive.getSector(curCategory) != null) {
                    totalScore = totalScore - 4;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    scoreViewFive.hideSector(curCategory);
                    addCategoryScore(curCategory, -4);
                    hasCal = true;
                }
                // Ring four is still hidden when ring five already paid the deduction, since the
                // -4 covered both rings.
                if (scoreViewFour.getSector(curCategory) != null) {
                    scoreViewFour.hideSector(curCategory);
                    if (!hasCal) {
                        totalScore = totalScore - 2;
                        //设置分数
                        scoreImage.setText(formatTotalScore());
                        addCategoryScore(curCategory, -2);
                    }
                }
            }
        } else if (fingerX > (2 * unitWidth + 2) && fingerX <= (3 * unitWidth + 4)) {
            boolean hasCal = false;
            // The band for ring two raises a hidden ring two to 4, which is +2 from 2 or +4 from
            // 0.
            if (scoreViewTwo.getSector(curCategory) == null) {
                if (scoreViewOne.getSector(curCategory) != null) {
                    totalScore = totalScore + 2;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    addCategoryScore(curCategory, 2);
                } else if (scoreViewOne.getSector(curCategory) == null) {
                    totalScore = totalScore + 4;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    addCategoryScore(curCategory, 4);
                }
                scoreViewTwo.showSector(curCategory);
                scoreViewOne.showSector(curCategory);
            } else {
                /**
                 * 只扣除一次分数，hasCal 标记是否已扣除
                 */
                if (scoreViewFive.getSector(curCategory) != null) {
                    // Example: at score 8, five is hidden with no change, four is hidden with -4,
                    // and three is hidden without a further deduction because hasCal is set, which
                    // leaves 4.
                    totalScore = totalScore - 6;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    scoreViewFive.hideSector(curCategory);
                    addCategoryScore(curCategory, -6);
                    hasCal = true;
                }
                if (scoreViewFour.getSector(curCategory) != null) {
                    scoreViewFour.hideSector(curCategory);
                    if (!hasCal) {
                        totalScore = totalScore - 4;
                        //设置分数
                        scoreImage.setText(formatTotalScore());
                        addCategoryScore(curCategory, -4);
                        hasCal = true;
                    }
                }
                if (scoreViewThree.getSector(curCategory) != null) {
                    scoreViewThree.hideSector(curCategory);
                    if (!hasCal) {
                        totalScore = totalScore - 2;
                        //设置分数
                        scoreImage.setText(formatTotalScore());
                        addCategoryScore(curCategory, -2);
                    }
                }
            }
        } else if (fingerX > (1 * unitWidth) && fingerX <= (2 * unitWidth + 2)) {
            /**
             * 只加一份
             */
            boolean hasCal = false;
            // Under the contiguous-ring rule, a hidden ring one means the category has no sectors,
            // so the score goes from 0 to 2.
            if (scoreViewOne.getSector(curCategory) == null) {
                totalScore = totalScore + 2;
                //设置分数
                scoreImage.setText(formatTotalScore());
                scoreViewOne.showSector(curCategory);
                addCategoryScore(curCategory, 2);
            } else {
                /**
                 * 减八份
                 * 减六份
                 * 减四份
                 * 减两份
                 */
                if (scoreViewFive.getSector(curCategory) != null) {
                    // Example: a category at 6 touched here hides ring three with -4 and ring two
                    // with no further change, leaving 2 with ring one still shown. A touch in this
                    // band never lowers a score below 2.
                    totalScore = totalScore - 8;
                    //设置分数
                    scoreImage.setText(formatTotalScore());
                    scoreViewFive.hideSector(curCategory);
                    addCategoryScore(curCategory, -8);
                    hasCal = true;
                }
                if (scoreViewFour.getSector(curCategory) != null) {
                    scoreViewFour.hideSector(curCategory);
                    if (!hasCal) {
                        totalScore = totalScore - 6;
                        //设置分数
                        scoreImage.setText(formatTotalScore());
                        addCategoryScore(curCategory, -6);
                        hasCal = true;
                    }
                }
                if (scoreViewThree.getSector(curCategory) != null) {
                    scoreViewThree.hideSector(curCategory);
                    if (!hasCal) {
                        totalScore = totalScore - 4;
                        //设置分数
                        scoreImage.setText(formatTotalScore());
                        addCategoryScore(curCategory, -4);
                        hasCal = true;
                    }
                }
                if (scoreViewTwo.getSector(curCategory) != null) {
                    scoreViewTwo.hideSector(curCategory);
                    if (!hasCal) {
                        totalScore = totalScore - 2;
                        //设置分数
                        scoreImage.setText(formatTotalScore());
                        addCategoryScore(curCategory, -2);
                    }
                }
            }
        }
        /**
         * 重绘
         */
        container.invalidate();
    }


    /**
     * Sum of the category scores, 0 to 30 for categories 1 to 3. Held as a double so the division
     * in formatTotalScore keeps its fraction.
     */
    double totalScore;

    /**
     * Per-category scores, together with musicScore below, each moving in steps of 2 between 0 and
     * 10 as rings are shown or hidden.
     */
    int actScore;
    int storyScore;
    //保留一位小数
    final String formatTotalScore() {
        // Averages the three categories and keeps one decimal. For totalScore 10, 10 / 3 * 10 =
        // 33.33, which rounds to 33 and shows as "3.3"; 30 shows as "10.0" and 0 as "0.0".
        return "" + Math.round(totalScore / 3 * 10) / 10.0;
    }

    int musicScore;


    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_score:

                // Submit is refused with a toast only while all three scores are 0 or less; one
                // category above 0 is enough to send.
                if (storyScore <=0 && actScore <=0 && musicScore <=0) {
                    ToastUtil.showToast(getApplicationContext(),"评分不能为0", new int[0]);
                    return;
                }
                //提交评分
                AddressUpdateResponse addressUpdateResponse = new AddressUpdateResponse();
                // The reply is handed to mvGradeCallback, and the scores are sent as decimal
                // strings.
                HttpRequest reqAddressRequest = new HttpRequestImpl(this, "MvGrade.do", addressUpdateResponse, false, true);

                reqAddressRequest.addParam("mvId", mvId)
                        .addParam("storyScore", String.valueOf(storyScore))
                        .addParam("actScore", String.valueOf(actScore))
                        .addParam("musicScore", String.valueOf(musicScore));

                // Logs the same movie id and three scores as the Umeng event
                // my_recommend_item_score before the request goes out.
                HashMap<String,String> statisticMap = new HashMap<String, String>();
                statisticMap.put("影片ID",mvId);
                statisticMap.put("剧情得分",String.valueOf(storyScore));
                statisticMap.put("表演得分",String.valueOf(actScore));
                statisticMap.put("声画得分",String.valueOf(musicScore));
                MobclickAgent.onEvent(context,"my_recommend_item_score",statisticMap);
                getDataFromServer(reqAddressRequest, true, false, mvGradeCallback, "加载中....");
                break;

            case R.id.iv_title_right:
                // Shows the comment layout and gives the ring container touch and focus.
                commentLayout.setVisibility(View.VISIBLE);
                container.enableTouch();
                container.requestFocus();
                break;
        }
    }

    /**
     * 根据服务器返回的评分显示各扇形
     */
    static void showMyGrade(OnlyRantingActivity activity, GradeInfo grade) {
        // Each score k among 2, 4, 6, 8 and 10 shows rings one to k/2 for its category: act
        // through showSectorTwo, story through showSectorOne and music through showSectorThree.
        // Any other number shows nothing for that category. The method only changes sectors and
        // leaves totalScore and the three score fields as they are.
        String act = grade.actScore;
        String story = grade.storyScore;
        String music = grade.musicScore;
        // Integer.parseInt throws NumberFormatException when a score field is null or not a plain
        // integer.
        switch (Integer.parseInt(act)) {
            case 2:
                activity.scoreViewOne.showSectorTwo();
                break;
            case 4:
                activity.scoreViewOne.showSectorTwo();
                activity.scoreViewTwo.showSectorTwo();
                break;
            case 6:
                activity.scoreViewOne.showSectorTwo();
                activity.scoreViewTwo.showSectorTwo();
                activity.scoreViewThree.showSectorTwo();
                break;
            case 8:
                activity.scoreViewOne.showSectorTwo();
                activity.scoreViewTwo.showSectorTwo();
                activity.scoreViewThree.showSectorTwo();
                activity.scoreViewFour.showSectorTwo();
                break;
            case 10:
                activity.scoreViewOne.showSectorTwo();
                activity.scoreViewTwo.showSectorTwo();
                activity.scoreViewThree.showSectorTwo();
                activity.scoreViewFour.showSectorTwo();
                activity.scoreViewFive.showSectorTwo();
                break;
            default:
                break;
        }
        switch (Integer.parseInt(story)) {
            case 2:
                activity.scoreViewOne.showSectorOne();
                break;
            case 4:
                activity.scoreViewOne.showSectorOne();
                activity.scoreViewTwo.showSectorOne();
                break;
            case 6:
                activity.scoreViewOne.showSectorOne();
                activity.scoreViewTwo.showSectorOne();
                activity.scoreViewThree.showSectorOne();
                break;
            case 8:
                activity.scoreViewOne.showSectorOne();
                activity.scoreViewTwo.showSectorOne();
                activity.scoreViewThree.showSectorOne();
                activity.scoreViewFour.showSectorOne();
                break;
            case 10:
                activity.scoreViewOne.showSectorOne();
                activity.scoreViewTwo.showSectorOne();
                activity.scoreViewThree.showSectorOne();
                activity.scoreViewFour.showSectorOne();
                activity.scoreViewFive.showSectorOne();
                break;
            default:
                break;
        }
        switch (Integer.parseInt(music)) {
            case 2:
                activity.scoreViewOne.showSectorThree();
                break;
            case 4:
                activity.scoreViewOne.showSectorThree();
                activity.scoreViewTwo.showSectorThree();
                break;
            case 6:
                activity.scoreViewOne.showSectorThree();
                activity.scoreViewTwo.showSectorThree();
                activity.scoreViewThree.showSectorThree();
                break;
            case 8:
                activity.scoreViewOne.showSectorThree();
                activity.scoreViewTwo.showSectorThree();
                activity.scoreViewThree.showSectorThree();
                activity.scoreViewFour.showSectorThree();
                break;
            case 10:
                activity.scoreViewOne.showSectorThree();
                activity.scoreViewTwo.showSectorThree();
                activity.scoreViewThree.showSectorThree();
                activity.scoreViewFour.showSectorThree();
                activity.scoreViewFive.showSectorThree();
                break;
            default:
                break;
        }
    }

    int selectedIndex = -1;
    /**
     * Built with this activity; receives the grade query sent in processLogic.
     */
    private DataCallback2<GradeInfo> gradeListCallback = new GradeListCallback(this);

    /**
     * Receives the MvGrade.do reply for the request sent from onClick.
     */
    private DataCallback2<String> mvGradeCallback = new MvGradeCallback(this);


}
