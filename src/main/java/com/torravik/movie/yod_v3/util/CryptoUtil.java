/*
 * Hashes text with MD5 and returns it as 32 lowercase hex characters.
 */
package com.torravik.movie.yod_v3.util;

import java.security.MessageDigest;

/**
 * 密码在发送前取 MD5（32 位小写十六进制）。
 */
public class CryptoUtil {

	public static String encrypt(String text) {
		// A null input is hashed as an empty string, so the method never returns null.
		if (text == null) {
			text = "";
		}
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				// Masking with 0xff turns negative bytes into 0–255, so each of the 16 bytes gives
				// exactly two digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// A missing algorithm or charset is rethrown unchecked, so callers need no try block.
			throw new IllegalStateException(e);
		}
	}
}
