/*
 * Every confirm dialog is built through build, which inflates a layout, fills the message, wires
 * the ok and cancel buttons, and shows the dialog at once. The public show methods only choose
 * which arguments to pass. A ConfirmDialog wraps at most one Dialog, set inside build, so dismiss
 * and isShowing check for null.
 */
package com.torravik.movie.yod_v3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;

/**
 * 确认对话框：一段文字（或调用方给的布局）和确定/取消两个按钮。按钮按下时对话框关闭，再回调
 * 对应的 DialogEventListener；show 的第三个监听（有时）在对话框被取消（返回键、点外面）时回调，
 * 它的调用方布局里的按钮用 id dialog_ok / dialog_cancel，文字用 dialog_message。showLayoutDialog 见其说明。
 */
public class ConfirmDialog {

	/** 按钮事件 */
	public interface DialogEventListener {
		void onButtonClicked(ConfirmDialog dialog, View which);
	}

	private Dialog dialog;

	public ConfirmDialog() {
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	private static ConfirmDialog build(Context context, CharSequence message, final DialogEventListener ok,
			final DialogEventListener cancel, final DialogEventListener dismiss, String okText, String cancelText,
			int layout) {
		final ConfirmDialog dialog = new ConfirmDialog();
		dialog.dialog = new Dialog(context);
		// Layout 0 picks dialog_confirm. A caller's layout may lack any of the three ids, and each
		// missing one is then skipped.
		View root = LayoutInflater.from(context).inflate(layout != 0 ? layout : R.layout.dialog_confirm, null);
		dialog.dialog.setContentView(root);
		TextView messageView = (TextView) root.findViewById(R.id.dialog_message);
		if (messageView != null && message != null) {
			messageView.setText(message);
		}
		bind(dialog, root.findViewById(R.id.dialog_ok), okText, ok);
		bind(dialog, root.findViewById(R.id.dialog_cancel), cancelText, cancel);
		// OnCancelListener fires only on the back key or a touch outside, not on the dismiss()
		// that button clicks call, so the dismiss listener never runs after a button press.
		if (dismiss != null) {
			dialog.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					dismiss.onButtonClicked(dialog, null);
				}
			});
		}
		dialog.dialog.show();
		return dialog;
	}

	private static void bind(final ConfirmDialog dialog, View button, String text, final DialogEventListener l) {
		if (button == null) {
			return;
		}
		// The text is changed only on a TextView and only for non-empty text, so null keeps the
		// layout's label.
		if (button instanceof TextView && !TextUtils.isEmpty(text)) {
			((TextView) button).setText(text);
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the listener runs, so a listener may open another
				// dialog without both showing.
				dialog.dismiss();
				if (l != null) {
					l.onButtonClicked(dialog, v);
				}
			}
		});
	}

	public static ConfirmDialog show(Context context, String message, DialogEventListener ok,
			DialogEventListener cancel, String okText, String cancelText) {
		return build(context, message, ok, cancel, null, okText, cancelText, 0);
	}

	public static ConfirmDialog show(Context context, DialogEventListener ok, DialogEventListener cancel) {
		return build(context, null, ok, cancel, null, null, null, 0);
	}

	public static ConfirmDialog show(Context context, DialogEventListener ok, DialogEventListener cancel,
			DialogEventListener dismiss, String okText, String cancelText, int layout) {
		return build(context, null, ok, cancel, dismiss, okText, cancelText, layout);
	}

	public static ConfirmDialog showMessageDialog(Context context, String message, DialogEventListener ok,
			DialogEventListener cancel, String okText, String cancelText) {
		return build(context, message, ok, cancel, null, okText, cancelText, 0);
	}

	/**
	 * 调用方的布局做说明（点它时回调 content，可为 null），下面是确定/取消两个按钮；返回键、点外面同取消。
	 */
	public static ConfirmDialog showLayoutDialog(Context context, DialogEventListener content, DialogEventListener ok,
			DialogEventListener cancel, String okText, String cancelText, int layout) {
		// cancel is also passed as the cancel listener, so the back key or a touch outside calls
		// it with a null View.
		ConfirmDialog dialog = build(context, null, ok, cancel, cancel, okText, cancelText, 0);
		View message = dialog.dialog.findViewById(R.id.dialog_message);
		// Requires dialog_confirm to hold dialog_message inside a ViewGroup. The caller's layout
		// takes its place at index 0, above the buttons.
		ViewGroup frame = (ViewGroup) message.getParent();
		View body = LayoutInflater.from(context).inflate(layout, frame, false);
		frame.removeView(message);
		frame.addView(body, 0);
		if (content != null) {
			// Tapping the body closes the dialog, then calls content.
			bind(dialog, body, null, content);
		}
		return dialog;
	}

	/** 标题 + 说明，一个确定按钮 */
	public static ConfirmDialog showDialog(Context context, CharSequence title, CharSequence message,
			DialogEventListener ok) {
		// An empty title leaves just the message; otherwise the title and message are joined by a
		// newline, keeping any spans.
		return build(context, TextUtils.isEmpty(title) ? message : TextUtils.concat(title, "\n", message), ok, null,
				null, null, null, 0);
	}
}
