/*
 * Screenless activity that turns an operation type and a FavoriteManager, both passed as intent
 * extras, into one action. processLogic reads the extras and registers for two purchase-success
 * broadcasts. handleIntent reads the fields processLogic set, and only runs the actions when the
 * intent's "class" extra names this activity. Depending on the type, it runs a CheckCharge.do
 * request through chargeCallback, opens a FavoriteManager page or dialog, or starts another
 * activity. Most branches finish the activity.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;

import com.torravik.movie.player.FavoriteManager;
import com.torravik.movie.yod_v3.net.ChargeCheckParams;
import com.torravik.movie.yod_v3.vo.CheckChargeVo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

public class PreprocessActivity extends BaseActivity {

	/**
	 * Receives the CheckCharge.do result for whichever branch called checkCharge.
	 */
	private DataCallback2<CheckChargeVo> chargeCallback = new ChargeCheckCallback(this);
	/** 操作的类型 */
	public int playerParamsType;
	/** 点播动作执行对象 */
	public FavoriteManager playerParams;
	/** 传给 showFavoritePage 的定位视图 */
	public static View anchorView;

	@Override
	protected void loadViewLayout() {

	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {
		// The default of -1 marks a missing type; handleIntent then only finishes.
		playerParamsType = getIntent().getIntExtra("player_params_type", -1);
		playerParams = (FavoriteManager) getIntent().getSerializableExtra("player_params_data");
		// 设置广播接收
		filter.addAction("bug_single_movie_succ");
		filter.addAction("bug_product_movie_succ");
		registerReceiver(mReceiver, filter);
	}

	private void checkCharge() {
		ChargeCheckParams params = new ChargeCheckParams();
		HttpRequest request = new HttpRequestImpl(this, "CheckCharge.do", params, false);
		// playerParams must be non-null here; every caller checks it first.
		request.addParam("movieId", playerParams.movieId);
		getDataFromServer(request, false, true, chargeCallback, "加载中....");
	}

	@Override
	protected final void handleIntent(Intent intent) {
		if (playerParamsType >= 0) {
			String clazz = intent.getStringExtra("class");
			// Actions run only when the intent's "class" extra names this activity. Otherwise the
			// activity finishes but still runs the charge check when player params are present.
			if (clazz != null && clazz.equals(this.getClass().getName())) {
				int type = playerParamsType;
				if (playerParams != null) {
					// Types 0, 2 and 5 start a charge check and leave finishing to later code.
					// Types 1, 3, 4, 6 and 8 show FavoriteManager UI and finish at once. Type 7
					// does nothing.
					switch (type) {
					case 0:
						checkCharge();
						break;
					case 1:
						playerParams.showExchangePage(this);
						finish();
						break;
					case 2:
						checkCharge();
						break;
					case 3:
						playerParams.commentMovie(this);
						finish();
						break;
					case 4:
						playerParams.showFavoritePage(this, anchorView);
						finish();
						break;
					case 5:
						checkCharge();
						break;
					case 6:
						playerParams.showAnswerSheet(this);
						finish();
						break;
					case 7:
						if (!FavoriteManager.canResume) {
						}
						break;
					case 8:
						playerParams.showFavoriteDialog(this);
						finish();
						break;
					default:
						break;
					}
				} else if (type == 9) {
					startActivity(new Intent(this, MemberCenterNewActivity.class));
					finish();
				} else if (type == 10) {
					startActivity(new Intent(this, RecommendActivity.class));
					finish();
				}
			} else {
				if (!isFinishing()) {
					finish();
				}
				if (playerParams != null) {
					checkCharge();
				}
			}
		} else {
			if (!isFinishing()) {
				finish();
			}
		}
	}

	@Override
	protected void onReady() {

	};

	@Override
	protected void onBroastReceived(Intent intent) {
		String action = intent.getAction();
		if (action.equals("bug_single_movie_succ")) {
		} else if (action.equals("bug_product_movie_succ")) {
		}
	}

}
