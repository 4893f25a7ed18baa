/*
 * When the user's existing grade arrives, this lights the matching segments through showMyGrade.
 * It stores the three scores and their sum for display.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.GradeInfo;

/**
 * 评分页打开时取到的已有评分（CheckMyGradeMv.do）：点亮各项的扇形，记下各项得分和平均分。
 */
class GradeListCallback extends ResultCallback<GradeInfo> {

	private final OnlyRantingActivity activity;

	GradeListCallback(OnlyRantingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(GradeInfo grade, ResultCode code) {
		// Nothing happens unless isGrade is 1, so an ungraded movie keeps the page's defaults.
		if (grade == null || grade.isGrade != 1) {
			return;
		}
		OnlyRantingActivity.showMyGrade(activity, grade);
		activity.storyScore = Integer.parseInt(grade.storyScore);
		activity.actScore = Integer.parseInt(grade.actScore);
		activity.musicScore = Integer.parseInt(grade.musicScore);
		// The total is the sum of the three scores: 8, 7 and 9 give 24, which formatTotalScore
		// then renders.
		activity.totalScore = activity.storyScore + activity.actScore + activity.musicScore;
		activity.scoreImage.setText(activity.formatTotalScore());
	}
}
