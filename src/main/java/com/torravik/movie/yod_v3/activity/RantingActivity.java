/*
 * Lets the user rate one movie on three dimensions (story, acting, picture-and-sound, each in
 * steps of 2 up to 10) by touching five stacked bars, then submit, change or delete that rating
 * with a comment. processLogic queries the server for an existing grade of the movie named by the
 * mvId extra and sizes the bars from the screen width. onScoreChange is the ScoreChangeListener
 * callback registered on the container. It maps a position to a level, lights or hides bar sectors
 * and keeps the three scores and their sum in step. onClick unlocks editing and picks the
 * operation code that submitScore sends with the scores and the filtered comment.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.parser.GradeInfo;
import com.torravik.movie.yod_v3.parser.GradeQueryRequest;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.StringUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.widget.MyContainer;
import com.torravik.movie.yod_v3.widget.MyRintingView;
import com.torravik.movie.yod_v3.widget.MyTextableImageView;
import com.torravik.movie.yod_v3.widget.ScoreChangeListener;

import java.util.HashMap;

public class RantingActivity extends BaseMusicActivity implements
		View.OnClickListener, ScoreChangeListener {
	/**
	 * Per-dimension scores in even points from 0 to 10, changed through addScore by onScoreChange;
	 * index 1 is story, 2 acting and 3 picture-and-sound.
	 */
	int storyScore;
	int actScore;
	int musicScore;
	/**
	 * Every change to a dimension inside onScoreChange is added here as well, so this stays
	 * equal to the sum of the three scores, at most 30.
	 */
	double totalScore;
	private String page;
	/**
	 * Bars for levels 2, 4, 6, 8 and 10. A dimension at level n has its sector lit on every bar up
	 * to n. onScoreChange reads the current level back from which bars return a non-null
	 * getSector, so lit sectors must stay contiguous from ratingBar2 upward.
	 */
	MyRintingView ratingBar2;
	MyRintingView ratingBar4;
	MyRintingView ratingBar6;
	MyRintingView ratingBar8;
	MyRintingView ratingBar10;

	MyTextableImageView scoreImage;
	private int cellWidth;
	Context context;
	LinearLayout editLayout;
	EditText commentEdit;
	MyContainer container;
	/**
	 * Sent as optype: 1 on submit when scoreState is not 1, 2 on submit when scoreState is 1 or
	 * when the delete button has another label, 3 before the delete confirmation opens.
	 */
	int opType;
	String mvId; // 影片ID
	int recommendItem;
	private LinearLayout headerLayout;
	TextView deleteButton;
	private TextView submitButton;

	/**
	 * Both callbacks hold this activity; submitScore and processLogic pass them to
	 * getDataFromServer.
	 */
	private DataCallback2<String> submitCallback = new ScoreSubmitCallback(this);
	/**
	 * Starts at -1; on submit the value 1 makes onClick send optype 2 instead of 1.
	 */
	int scoreState = -1;
	private DataCallback2<GradeInfo> loadCallback = new GradeLoadCallback(this);

	/** 按服务端返回的已有评分点亮对应档位 */
	static void applyGrade(RantingActivity activity, GradeInfo gradeInfo) {
		// Each string goes through Integer.parseInt, so a non-numeric value throws
		// NumberFormatException, and a value other than 2, 4, 6, 8 or 10 lights nothing for that
		// dimension. Levels light cumulatively: act "6" lights sector two on bars 2, 4 and 6. Only
		// the bars change here; the three scores and totalScore are left as they are.
		String act = gradeInfo.actScore;
		String story = gradeInfo.storyScore;
		String music = gradeInfo.musicScore;
		switch (Integer.parseInt(act)) {
		case 2:
			activity.ratingBar2.showSectorTwo();
			break;
		case 4:
			activity.ratingBar2.showSectorTwo();
			activity.ratingBar4.showSectorTwo();
			break;
		case 6:
			activity.ratingBar2.showSectorTwo();
			activity.ratingBar4.showSectorTwo();
			activity.ratingBar6.showSectorTwo();
			break;
		case 8:
			activity.ratingBar2.showSectorTwo();
			activity.ratingBar4.showSectorTwo();
			activity.ratingBar6.showSectorTwo();
			activity.ratingBar8.showSectorTwo();
			break;
		case 10:
			activity.ratingBar2.showSectorTwo();
			activity.ratingBar4.showSectorTwo();
			activity.ratingBar6.showSectorTwo();
			activity.ratingBar8.showSectorTwo();
			activity.ratingBar10.showSectorTwo();
			break;
		default:
			break;
		}
		// Story lights sector one, act sector two and music sector three, the same order as
		// addScore's indices 1, 2 and 3.
		switch (Integer.parseInt(story)) {
		case 2:
			activity.ratingBar2.showSectorOne();
			break;
		case 4:
			activity.ratingBar2.showSectorOne();
			activity.ratingBar4.showSectorOne();
			break;
		case 6:
			activity.ratingBar2.showSectorOne();
			activity.ratingBar4.showSectorOne();
			activity.ratingBar6.showSectorOne();
			break;
		case 8:
			activity.ratingBar2.showSectorOne();
			activity.ratingBar4.showSectorOne();
			activity.ratingBar6.showSectorOne();
			activity.ratingBar8.showSectorOne();
			break;
		case 10:
			activity.ratingBar2.showSectorOne();
			activity.ratingBar4.showSectorOne();
			activity.ratingBar6.showSectorOne();
			activity.ratingBar8.showSectorOne();
			activity.ratingBar10.showSectorOne();
			break;
		default:
			break;
		}
		switch (Integer.parseInt(music)) {
		case 2:
			activity.ratingBar2.showSectorThree();
			break;
		case 4:
			activity.ratingBar2.showSectorThree();
			activity.ratingBar4.showSectorThree();
			break;
		case 6:
			activity.ratingBar2.showSectorThree();
			activity.ratingBar4.showSectorThree();
			activity.ratingBar6.showSectorThree();
			break;
		case 8:
			activity.ratingBar2.showSectorThree();
			activity.ratingBar4.showSectorThree();
			activity.ratingBar6.showSectorThree();
			activity.ratingBar8.showSectorThree();
			break;
		case 10:
			activity.ratingBar2.showSectorThree();
			activity.ratingBar4.showSectorThree();
			activity.ratingBar6.showSectorThree();
			activity.ratingBar8.showSectorThree();
			activity.ratingBar10.showSectorThree();
			break;
		default:
			break;
		}
	}

	/** 按评分维度累加分数 */
	private void addScore(int index, int score) {
		// Indices other than 1 to 3 are ignored; onScoreChange passes negative amounts when it
		// hides sectors.
		switch (index) {
		case 1:// 剧情
			storyScore += score;
			break;
		case 2:// 表演
			actScore += score;
			break;
		case 3:// 声画
			musicScore += score;
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause form a pair under the same page name, so the
		// two strings must match.
		MobclickAgent.onPageStart("RantingActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RantingActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public final void onScoreChange(int index, double newValue) {
		// newValue is sorted into five bands, one per level. At cellWidth 80 they are (80,162],
		// (162,244], (244,326], (326,408] and (408,490] for levels 2 to 10. A value at or below 80
		// or above 490 changes nothing but still reaches container.invalidate.
		if (newValue > 5 * cellWidth + 8 && newValue <= 6 * cellWidth + 10) {// 10
			// Raising: the delta is 10 minus the highest lit level, found by checking bars from 8
			// downward. At level 4, with bars 2 and 4 lit, the check stops at ratingBar4 and adds
			// 6. A touch here when already at 10 does nothing.
			if (this.ratingBar10.getSector(index) == null) {
				if (this.ratingBar8.getSector(index) != null) {
					this.totalScore += 2;
					scoreImage.setText(formatScore());
					addScore(index, 2);
				} else if (this.ratingBar6.getSector(index) != null) {
					this.totalScore += 4;
					scoreImage.setText(formatScore());
					addScore(index, 4);
				} else if (this.ratingBar4.getSector(index) != null) {
					this.totalScore += 6;
					scoreImage.setText(formatScore());
					addScore(index, 6);
				} else if (this.ratingBar2.getSector(index) != null) {
					this.totalScore += 8;
					scoreImage.setText(formatScore());
					addScore(index, 8);
				} else if (this.ratingBar2.getSector(index) == null) {
					this.totalScore += 10;
					scoreImage.setText(formatScore());
					addScore(index, 10);
				}
				// Every lower bar is shown too, keeping the lit sectors contiguous for the next
				// touch.
				ratingBar10.showSector(index);
				ratingBar8.showSector(index);
				ratingBar6.showSector(index);
				ratingBar4.showSector(index);
				ratingBar2.showSector(index);
			}
		} else if (newValue > 4 * cellWidth + 6
				&& newValue <= 5 * cellWidth + 8) {// 8
			if (this.ratingBar8.getSector(index) == null) {
				if (this.ratingBar6.getSector(index) != null) {
					this.totalScore += 2;
					scoreImage.setText(formatScore());
					addScore(index, 2);
				} else if (this.ratingBar4.getSector(index) != null) {
					this.totalScore += 4;
					scoreImage.setText(formatScore());
					addScore(index, 4);
				} else if (this.ratingBar2.getSector(index) != null) {
					this.totalScore += 6;
					scoreImage.setText(formatScore());
					addScore(index, 6);
				} else if (this.ratingBar2.getSector(index) == null) {
					this.totalScore += 8;
					scoreImage.setText(formatScore());
					addScore(index, 8);
				}
				ratingBar8.showSector(index);
				ratingBar6.showSector(index);
				ratingBar4.showSector(index);
				ratingBar2.showSector(index);
			} else if (this.ratingBar10.getSector(index) != null) {
				this.totalScore -= 2;
				scoreImage.setText(formatScore());
				ratingBar10.hideSector(index);
				addScore(index, -2);
			}
		} else if (newValue > 3 * cellWidth + 4
				&& newValue <= 4 * cellWidth + 6) {// for 6
			if (this.ratingBar6.getSector(index) == null) {
				if (this.ratingBar4.getSector(index) != null) {
					this.totalScore += 2;
					scoreImage.setText(formatScore());
					addScore(index, 2);
				} else if (this.ratingBar2.getSector(index) != null) {
					this.totalScore += 4;
					scoreImage.setText(formatScore());
					addScore(index, 4);
				} else if (this.ratingBar2.getSector(index) == null) {
					this.totalScore += 6;
					scoreImage.setText(formatScore());
					addScore(index, 6);
				}
				ratingBar6.showSector(index);
				ratingBar4.showSector(index);
				ratingBar2.showSector(index);
			} else {
				// isFixed lets only the highest lit bar set the delta. From 10 it subtracts 4,
				// then hides ratingBar8 without a second subtraction; from 8 it subtracts 2.
				boolean isFixed = false;
				if (this.ratingBar10.getSector(index) != null) {
					this.totalScore -= 4;
					scoreImage.setText(formatScore());
					ratingBar10.hideSector(index);
					isFixed = true;
					addScore(index, -4);
				}
				if (this.ratingBar8.getSector(index) != null) {
					ratingBar8.hideSector(index);
					if (!isFixed) {
						this.totalScore -= 2;
						scoreImage.setText(formatScore());
						addScore(index, -2);
					}
				}
			}
		} else if (newValue > 2 * cellWidth + 2
				&& newValue <= 3 * cellWidth + 4) {// for 4
			boolean isFixed = false;
			if (this.ratingBar4.getSector(index) == null) {
				if (this.ratingBar2.getSector(index) != null) {
					this.totalScore += 2;
					scoreImage.setText(formatScore());
					addScore(index, 2);
				} else if (this.ratingBar2.getSector(index) == null) {
					this.totalScore += 4;
					scoreImage.setText(formatScore());
					addScore(index, 4);
				}
				ratingBar4.showSector(index);
				ratingBar2.showSector(index);
			} else {
				// Take story at 8 (bars 2 to 8 lit) and a touch in this band. ratingBar10 is dark;
				// ratingBar8 is lit, so 4 is subtracted and isFixed is set. ratingBar6 is then
				// hidden with no further change, leaving 4.
				if (this.ratingBar10.getSector(index) != null) {
					this.totalScore -= 6;
					scoreImage.setText(formatScore());
					ratingBar10.hideSector(index);
					isFixed = true;
					addScore(index, -6);
				}
				if (this.ratingBar8.getSector(index) != null) {
					ratingBar8.hideSector(index);
					if (!isFixed) {
						this.totalScore -= 4;
						scoreImage.setText(formatScore());
						addScore(index, -4);
						isFixed = true;
					}
				}
				if (this.ratingBar6.getSector(index) != null) {
					ratingBar6.hideSector(index);
					if (!isFixed) {
						this.totalScore -= 2;
						scoreImage.setText(formatScore());
						addScore(index, -2);
					}
				}
			}
		} else if (newValue > 1 * cellWidth && newValue <= 2 * cellWidth + 2) { // 2
			boolean isFixed = false;
			// ratingBar2 is never hidden here, so once a dimension has a score it can be lowered
			// to 2 but not back to 0.
			if (this.ratingBar2.getSector(index) == null) {
				this.totalScore += 2;
				scoreImage.setText(formatScore());
				ratingBar2.showSector(index);
				addScore(index, 2);
			} else {
				if (this.ratingBar10.getSector(index) != null) {
					this.totalScore -= 8;
					scoreImage.setText(formatScore());
					ratingBar10.hideSector(index);
					isFixed = true;
					addScore(index, -8);
				}
				if (this.ratingBar8.getSector(index) != null) {
					ratingBar8.hideSector(index);
					if (!isFixed) {
						this.totalScore -= 6;
						scoreImage.setText(formatScore());
						addScore(index, -6);
						isFixed = true;
					}
				}
				if (this.ratingBar6.getSector(index) != null) {
					ratingBar6.hideSector(index);
					if (!isFixed) {
						this.totalScore -= 4;
						scoreImage.setText(formatScore());
						addScore(index, -4);
						isFixed = true;
					}
				}
				if (this.ratingBar4.getSector(index) != null) {
					ratingBar4.hideSector(index);
					if (!isFixed) {
						this.totalScore -= 2;
						scoreImage.setText(formatScore());
						addScore(index, -2);
					}
				}
			}
		}
		// Redraws after every call, including positions outside all bands.
		container.invalidate();
	}

	/**
	 * Shows the average of the three dimensions to one decimal. A totalScore of 22 gives 22 / 3 =
	 * 7.333; times 10 rounds to 73, and 73 / 10d is 7.3. A total of 30 prints as 10.0 because a
	 * double is concatenated.
	 */
	final String formatScore() {
		return (Math.round(totalScore / 3 * 10) / 10d) + "";
	}

	@Override
	protected void loadViewLayout() {
		context = this;
		// requestWindowFeature has to run before setContentView; Android rejects the call once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rating_view);
	}

	@Override
	protected void findViewById() {
		headerLayout = (LinearLayout) findViewById(R.id.rl_header);
		// mvId identifies the movie for both the grade query and the submit; page chooses the
		// header style in processLogic.
		mvId = getIntent().getStringExtra("mvId");
		page = getIntent().getStringExtra("page");
		recommendItem = this.getIntent()
				.getIntExtra("RECOMENTITEM", -1);

		scoreImage = (MyTextableImageView) findViewById(R.id.rating_score);
		container = (MyContainer) findViewById(R.id.rating_ll);
		ratingBar2 = (MyRintingView) findViewById(R.id.rating_bar_2);
		ratingBar4 = (MyRintingView) findViewById(R.id.rating_bar_4);
		ratingBar6 = (MyRintingView) findViewById(R.id.rating_bar_6);
		ratingBar8 = (MyRintingView) findViewById(R.id.rating_bar_8);
		ratingBar10 = (MyRintingView) findViewById(R.id.rating_bar_10);
		commentEdit = (EditText) findViewById(R.id.edt_comment);

		commentEdit.setOnFocusChangeListener(new CommentFocusListener(this));

		editLayout = (LinearLayout) findViewById(R.id.ll_edit);
		submitButton = (TextView) findViewById(R.id.btn_submit);
		deleteButton = (TextView) findViewById(R.id.btn_delete);
	}

	@Override
	protected void setListener() {
		// The container receives this activity as its ScoreChangeListener; iv_title_right opens
		// editing and the two text buttons submit or delete.
		container.setListener(this);
		iv_title_right.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// Coming from the movie details screen, the header is a black bar at alpha 220 of 255;
		// otherwise it shows the back icon over a default image background.
		if (null != page && page.equals("MovieDetailsActivity")) {
			headerLayout.setBackgroundColor(Color.BLACK);
			headerLayout.getBackground().setAlpha(220);
		} else {
			iv_title_left.setImageResource(R.drawable.icon_back);
			headerLayout.setBackgroundResource(R.drawable.image_default);
		}
		GradeQueryRequest request = new GradeQueryRequest();
		HttpRequest req = new HttpRequestImpl(this, "CheckMyGradeMv.do",
				request, false, true);
		req.addParam("mvId", mvId);
		// The existing grade is queried before the bars are sized; its result goes to
		// loadCallback.
		getDataFromServer(req, false, true, loadCallback, "加载中....");
		tv_title.setText(R.string.title_rating_movie);
		iv_title_right.setVisibility(View.VISIBLE);
		iv_title_right.setImageResource(R.drawable.icon_send);
		// cellWidth is the screen width minus 20 and minus two 15dp margins, divided by 12 with
		// integer division. At 1080 px and density 3 this is (1080 - 20 - 90) / 12 = 80. The touch
		// bands in onScoreChange are built from it.
		cellWidth = (ScreenUtil.getScreenWidth(this) - 20 - ScreenUtil.dpToPx(
				this, 15.0F) * 2) / 12;
		scoreImage.setSize(cellWidth);
		// Each bar's second value lies 2 px under the upper edge of its band in onScoreChange,
		// e.g. 2·cellWidth against 2·cellWidth + 2. At cellWidth 80 the values are 160, 242, 324,
		// 406 and 488.
		ratingBar2.setValue(2, 1 * cellWidth + cellWidth);
		ratingBar4.setValue(4, 3 * cellWidth + (1 + 1));
		ratingBar6.setValue(6, 4 * cellWidth + (2 + 2));
		ratingBar8.setValue(8, 5 * cellWidth + (3 + 3));
		ratingBar10.setValue(10, 6 * cellWidth + (4 + 4));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_right:
			// Enters edit mode: the send icon hides, the comment area appears and enabled, and the
			// container is told to accept touches.
			iv_title_right.setVisibility(View.INVISIBLE);
			editLayout.setVisibility(View.VISIBLE);
			commentEdit.setEnabled(true);
			container.enableTouch();
			container.requestFocus();
			break;
		case R.id.btn_submit:
			// Submit and delete both stop with a toast when all three scores are 0 or below.
			if (storyScore <= 0 && actScore <= 0 && musicScore <= 0) {
				ToastUtil.show(getApplicationContext(), "评分不能为0");
				break;
			}
			if (scoreState == 1) {
				opType = 2;
			} else {
				opType = 1;
			}
			submitScore();
			break;
		case R.id.btn_delete:
			if (storyScore <= 0 && actScore <= 0 && musicScore <= 0) {
				ToastUtil.show(getApplicationContext(), "评分不能为0");
				break;
			}
			// The delete button's label decides the action. With the text 删除, opType 3 is set and
			// a confirmation dialog opens; any other label resends the scores as optype 2.
			if (deleteButton.getText().toString().equals("删除")) {
				opType = 3; // 3删除评分
				ConfirmDialog.show(RantingActivity.this, "删除",
						new DeleteConfirmListener(this),
						new DeleteCancelListener(this), "删除", "取消");
			} else {
				opType = 2; // 2修改评分
				submitScore();
			}
			break;
		}
	}

	final void submitScore() {
		// Sends the current scores and the trimmed comment passed through StringUtil.filter. The
		// same scores are logged as an analytics event before the request starts, so callers must
		// set opType first.
		AddressUpdateResponse resultInfo = new AddressUpdateResponse();
		HttpRequest req = new HttpRequestImpl(this, ApiUrls.submitGradeUrl,
				resultInfo, false, true);
		req.addParam("mvId", mvId)
				.addParam("storyScore", String.valueOf(storyScore))
				.addParam("actScore", String.valueOf(actScore))
				.addParam("musicScore", String.valueOf(musicScore))
				.addParam(
						"comment",
						StringUtil.filter(commentEdit.getText().toString()
								.trim()))
				.addParam("optype", opType + "");

		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("影片ID", mvId);
		paramsMap.put("剧情得分", storyScore + "");
		paramsMap.put("表演得分", actScore + "");
		paramsMap.put("声画得分", musicScore + "");
		MobclickAgent.onEvent(context, "my_recommend_item_score", paramsMap);
		getDataFromServer(req, true, false, submitCallback, "加载中....");
	}

}
