/*
 * Loads an existing grade into the rating page. scoreState records whether one exists: it is 0
 * when there is none and 1 after the grade is applied.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.GradeInfo;

/**
 * 评分页打开时取到的已有评分：点亮各项，记下得分；评过的（scoreState 1）可以修改或删除。
 */
class GradeLoadCallback extends ResultCallback<GradeInfo> {

	private final RantingActivity activity;

	GradeLoadCallback(RantingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(GradeInfo grade, ResultCode code) {
		if (grade == null || grade.isGrade != 1) {
			// A missing or ungraded result only resets scoreState and leaves the scores untouched.
			activity.scoreState = 0;
			return;
		}
		RantingActivity.applyGrade(activity, grade);
		activity.storyScore = Integer.parseInt(grade.storyScore);
		activity.actScore = Integer.parseInt(grade.actScore);
		activity.musicScore = Integer.parseInt(grade.musicScore);
		// The total is the sum of the three scores: 8, 7 and 9 give 24.
		activity.totalScore = activity.storyScore + activity.actScore + activity.musicScore;
		activity.scoreImage.setText(activity.formatScore());
		activity.scoreState = 1;
		// The delete button's label is set only when a grade exists.
		activity.deleteButton.setText("\u5220\u9664");
	}
}
