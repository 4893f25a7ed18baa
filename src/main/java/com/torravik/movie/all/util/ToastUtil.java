package com.torravik.movie.all.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torravik.movie.all.R;

/**
 * Toast工具类
 */
public final class ToastUtil {

    /**
     * Global switch. false silences both showToast overloads but not showImageToast.
     */
    public static boolean toastEnabled = true;

    /**
     * 显示Toast
     *
     * @param context 上下文
     * @param cs      显示内容
     */
    public static void showToast(Context context, CharSequence cs) {
        if (toastEnabled) {
            Toast.makeText(context, cs, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示Toast
     *
     * @param context 上下文
     * @param resId   显示内容资源ID
     */
    public static void showToast(Context context, int resId) {
        if (toastEnabled) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 显示带icon的Toast
     *
     * @param context 上下文
     * @param root    布局的父容器
     * @param message 显示内容
     */
    public static void showImageToast(Context context, ViewGroup root, String message) {
        final Toast toast = new Toast(context);
        // root only supplies layout params; the layout is not attached to it. The toast shows the
        // inflated layout, and the text is looked up within that layout.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_image_toast, root, false);
        ((TextView) view.findViewById(R.id.text)).setText(message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

}
