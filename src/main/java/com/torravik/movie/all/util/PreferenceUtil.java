/*
 * Reads and writes single values in one preferences file, opened in multi-process mode on every
 * call. The typed getter or setter is chosen from the runtime type of the value or default passed
 * in. getUserId builds on getPreference to read the stored user id.
 */
package com.torravik.movie.all.util;

import android.content.Context;
import android.content.SharedPreferences;

//  SharedPreferences 工具类
public final class PreferenceUtil {

    /**
     * Strings, Integers, Booleans, Floats and Longs keep their type; any other object is stored as
     * its toString text, so it reads back only as a String. The edit is saved through
     * EditorCompat.
     */
    public static void putPreference(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences("you_movie_data", Context.MODE_MULTI_PROCESS).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        EditorCompat.applyEditor(editor);
    }

    /**
     * The default's runtime type decides which getter runs, so it must match the type stored under
     * the key; a default of any other type, including null, returns null without reading.
     */
    public static Object getPreference(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences("you_movie_data", Context.MODE_MULTI_PROCESS);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    /**
     * 得到用户的ID
     *
     * @param mContext
     * @return
     */
    public static String getUserId(Context mContext) {
        if (mContext != null) {
            // Gives "0" when no user id was stored, and an empty string when no context is given.
            return (String) getPreference(mContext, "user_id", "0");
        }else{
            return "";
        }
    }
}
