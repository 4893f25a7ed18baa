/*
 * Builds and shows fixed-size dialogs with one or two text buttons, optionally topped by a
 * caller-supplied layout. Each method inflates a base layout and inserts the custom view as its
 * first child, letting the caller fill it through OnCustomViewListener. It then sets the button
 * texts and colours, wires click listeners that dismiss the dialog before calling back, and
 * finally sizes and centres the dialog window. When cancel is false, outside touches are ignored
 * and the back key is swallowed, so only a button can close the dialog.
 */
package com.torravik.movie.all.common;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torravik.movie.all.R;

public final class CommonDialog {

    /**
     * An empty or null leftText or rightText keeps the text from the layout. The color varargs map
     * by position: none leaves both colours as laid out, one colours only the left button, two
     * colour left then right, and further entries are ignored.
     */
    public static void showTwoButtonDialog(Activity activity, boolean cancel, @LayoutRes int viewId,
                                           OnCustomViewListener viewListener, OnLeftClickListener leftListener,
                                           OnRightClickListener rightListener, String leftText,
                                           String rightText, @ColorRes int... color) {
        View commonView = View.inflate(activity, R.layout.layout_dialog_common, null);
        // A viewId of -1 means no custom view; any other value must be a layout resource. The
        // custom view is added at index 0 with full width and a fixed height, and the listener
        // receives it only after it is attached.
        if (viewId != -1) {
            View customView = View.inflate(activity, viewId, null);
            ((ViewGroup) commonView).addView(customView, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen.size_146dp)));
            if (viewListener != null) {
                viewListener.onCustomView(customView);
            }
        }
        TextView left = ((TextView) commonView.findViewById(R.id.tv_dialog_left));
        if (!TextUtils.isEmpty(leftText)) {
            left.setText(leftText);
        }
        TextView right = ((TextView) commonView.findViewById(R.id.tv_dialog_right));
        if (!TextUtils.isEmpty(rightText)) {
            right.setText(rightText);
        }
        if (color.length > 0) {
            left.setTextColor(ContextCompat.getColor(activity, color[0]));
        }
        if (color.length > 1) {
            right.setTextColor(ContextCompat.getColor(activity, color[1]));
        }
        Dialog dialog = new Dialog(activity, R.style.you_dialog);
        left.setOnClickListener(new DialogLeftClickListener(dialog, leftListener));
        right.setOnClickListener(new DialogRightClickListener(dialog, rightListener));
        // With cancel false, DialogBackKeyListener consumes the back key, leaving the two buttons
        // as the only way to close the dialog.
        if (cancel) {
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogBackKeyListener());
        }
        // The window attributes are set after show and setContentView, and the fixed width and
        // height dimensions replace whatever size the content would take.
        dialog.show();
        dialog.setContentView(commonView);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) activity.getResources().getDimension(R.dimen.size_384dp);
        lp.height = (int) activity.getResources().getDimension(R.dimen.size_205dp);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Follows the same flow as the two-button version, with a single text view as the button. An
     * empty msg keeps the layout's text, and a click only dismisses the dialog because
     * OneButtonClickListener is built without a callback.
     */
    public static void showOneButtonDialog(Activity activity, boolean cancel, @LayoutRes int viewId,
                                           OnCustomViewListener viewListener, String msg) {
        View commonView = View.inflate(activity, R.layout.layout_dialog_one_button, null);
        if (viewId != -1) {
            View customView = View.inflate(activity, viewId, null);
            ((ViewGroup) commonView).addView(customView, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen.size_146dp)));
            if (viewListener != null) {
                viewListener.onCustomView(customView);
            }
        }
        TextView textView = ((TextView) commonView.findViewById(R.id.tv_dialog));
        if (!TextUtils.isEmpty(msg)) {
            textView.setText(msg);
        }
        Dialog dialog = new Dialog(activity, R.style.you_dialog);
        textView.setOnClickListener(new OneButtonClickListener(dialog));
        if (cancel) {
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new OneButtonBackKeyListener());
        }
        dialog.show();
        dialog.setContentView(commonView);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) activity.getResources().getDimension(R.dimen.size_384dp);
        lp.height = (int) activity.getResources().getDimension(R.dimen.size_205dp);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
    }
}
