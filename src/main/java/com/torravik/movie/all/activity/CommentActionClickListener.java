/*
 * Click handler for a comment's popup menu. Depending on actionType, it deletes either the whole
 * comment or one of its replies through PlayDetailActivity, then dismisses the popup.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.torravik.movie.all.bean.MovieCommentsBean;

final class CommentActionClickListener implements View.OnClickListener {

    final PlayDetailActivity activity;
    final int[] optionValues;
    final int position;
    final int actionType;
    final MovieCommentsBean.Comment comment;
    final PopupWindow popupWindow;
    
    CommentActionClickListener(PlayDetailActivity activity, int[] optionValues, int position, int actionType,
            MovieCommentsBean.Comment comment, PopupWindow popupWindow) {
        this.activity = activity;
        this.optionValues = optionValues;
        this.position = position;
        this.actionType = actionType;
        this.comment = comment;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        // Only the first element of optionValues is read, so {4, 9} gives 4. A null or empty array
        // leaves the value at 0, and a reply delete then targets 0.
        int detailValue = 0;
        if (optionValues != null && optionValues.length > 0)
            detailValue = optionValues[0];
        // Any actionType other than DELETE deletes the reply at detailValue.
        if (actionType == CommentActionType2.DELETE) {
            PlayDetailActivity.deleteComment(activity, comment, position);
        } else {
            PlayDetailActivity.deleteReply(activity, comment, position, detailValue);
        }
        // Dismissal follows the delete call on both branches.
        popupWindow.dismiss();
    }
}
