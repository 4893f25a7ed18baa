package com.huawei.deviceCloud.microKernel.util;

import android.util.Log;

public class EXLogger {
	/**
	 * The tag.
	 */
	private String tag = "";

	/**
	 * The constructor.
	 * 
	 * @param tag
	 *            The tag.
	 */
	public EXLogger(final String tag) {
		this.tag = tag;
	}

	/**
	 * The class name.
	 */
	private static final String CLASS_NAME = EXLogger.class.getName();

	/**
	 * Get caller class name.
	 * 
	 * @return The simple class name.
	 */
	private static final String getCallerSimpleName() {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		int length = elements.length;
		// Index 2 passes over the leading stack-trace frames, and EXLogger frames are skipped, so
		// the first other class is the caller.
		for (int i = 2; i < length; i++) {
			String name = elements[i].getClassName();
			if (!name.equals(CLASS_NAME)) {
				int pos = name.lastIndexOf('.');
				// For example, a.b.Foo gives Foo; with no dot, lastIndexOf is -1 and the whole
				// name is kept.
				return name.substring(pos + 1);
			}
		}
		// Reached only when every frame from 2 on belongs to EXLogger.
		return CLASS_NAME;
	}

	/**
	 * Get the message by objects.
	 * 
	 * @param objects
	 *            The objects;
	 * @return The message.
	 */
	private static final String buildMessage(final Object... objects) {
		StringBuilder builder = new StringBuilder();
		for (Object object : objects) {
			if (null == object) {
				builder.append("null");
			} else if (object instanceof Throwable) {
				Throwable throwable = (Throwable) object;
				// A throwable is written as its full stack trace between newlines, not by
				// toString.
				builder.append('\n')
						.append(Log.getStackTraceString(throwable))
						.append('\n');
			} else {
				builder.append(object.toString());
			}
		}
		return builder.toString();
	}

	/**
	 * Get an instance.
	 * 
	 * @return An instance.
	 */
	public static EXLogger getInstance() {
		return new EXLogger(getCallerSimpleName());
	}

	/**
	 * Get an instance.
	 * 
	 * @return An instance.
	 */
	public static EXLogger getInstance(final String tag) {
		return new EXLogger(tag);
	}

	/**
	 * The level.
	 */
	private static int level = Log.VERBOSE;

	/**
	 * Set level.
	 * 
	 * @param lvl
	 *            The level.
	 */
	public static final void setLevel(final int lvl) {
		level = lvl;
	}

	/**
	 * The level of verbose. The message is built but not written.
	 * 
	 * @param objects
	 *            The messages.
	 */
	public final void v(final Object... objects) {
		// A level passes when its constant is at least the set level; the default VERBOSE lets all
		// through.
		if (Log.VERBOSE >= level) {
			buildMessage(objects);
		}
	}

	/**
	 * The level of debug. The message is built but not written.
	 * 
	 * @param objects
	 *            The messages.
	 */
	public void d(final Object... objects) {
		if (Log.DEBUG >= level) {
			buildMessage(objects);
		}
	}

	/**
	 * The level of info. The message is built but not written.
	 * 
	 * @param objects
	 *            The messages.
	 */
	public void i(final Object... objects) {
		if (Log.INFO >= level) {
			buildMessage(objects);
		}
	}

	/**
	 * The level of warn.
	 * 
	 * @param objects
	 *            The messages.
	 */
	public void w(final Object... objects) {
		if (Log.WARN >= level) {
			Log.w(tag, buildMessage(objects));
		}
	}

	/**
	 * The level of error.
	 * 
	 * @param objects
	 *            The messages.
	 */
	public void e(final Object... objects) {
		// Errors ignore the set level and are always written.
		Log.e(tag, buildMessage(objects));
	}
}
