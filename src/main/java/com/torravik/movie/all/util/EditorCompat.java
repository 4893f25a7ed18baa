/*
 * Saves SharedPreferences edits with apply when the Editor class has that method and with commit
 * otherwise; the apply method is looked up once by reflection and reused for every call.
 */
package com.torravik.movie.all.util;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Compat提交偏好修改。<p/>
 * 如果{@linkplain SharedPreferences.Editor#apply() apply()}方法存在，则优先使用apply方法，
 * 不存在，则使用commit方法。
 */
public final class EditorCompat {

    /**
     * Resolved once when the class loads; null when Editor has no public apply method.
     */
    private static final Method applyMethod = getApplyMethod();

    /**
     * 获取apply方法。
     */
    private static Method getApplyMethod() {
        Method method = null;
        try {
            method = SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
        }
        return method;
    }

    /**
     * 如果存在，则使用异步提交，不存在，则使用同步提交。
     *
     * @param editor 待提交的editor。
     */
    public static void applyEditor(SharedPreferences.Editor editor) {
        // Any reflection failure while invoking apply falls through to commit, so the edit is
        // still written, synchronously.
        try {
            if (applyMethod != null) {
                applyMethod.invoke(editor);
                return;
            }
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        editor.commit();
    }
}
