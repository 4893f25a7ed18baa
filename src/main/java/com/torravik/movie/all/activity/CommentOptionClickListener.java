/*
 * Click handler for a comment's option popup. Depending on type it deletes either the whole
 * comment or a reply, then dismisses the popup in both cases.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.torravik.movie.all.bean.MovieCommentsBean.Comment;

final class CommentOptionClickListener implements View.OnClickListener {
    final MicroVideoPlayActivity activity;

    /**
     * Optional, and may be null or empty.
     */
    final int[] values;

    final int position;

    final int type;

    final Comment comment;

    final PopupWindow popupWindow;

    /**
     * position is passed unchanged to whichever delete call runs.
     */
    CommentOptionClickListener(MicroVideoPlayActivity activity, int[] values, int position,
                               int type, Comment comment, PopupWindow popupWindow) {
        this.activity = activity;
        this.values = values;
        this.position = position;
        this.type = type;
        this.comment = comment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // first value, if any, selects the comment type
        int commentType = 0;
        // Example: values {3} passes 3, while null or {} leaves the default 0.
        if (values != null && values.length > 0) {
            commentType = values[0];
        }
        // Deleting the comment itself ignores commentType; otherwise commentType is the reply index.
        if (type == CommentActionType.COMMENT) {
            activity.deleteComment(comment, position);
        } else {
            activity.deleteReply(comment, position, commentType);
        }
        popupWindow.dismiss();
    }
}
