/*
 * Digests text as MD5 over its UTF-8 bytes and formats the result as hex.
 */
package com.torravik.movie.all.util;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The password digest sent at login and when a password is set: MD5 as 32 lower-case hex digits.
 */
public final class CryptoUtils {

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            // Signum 1 keeps the number positive; %032x restores the leading zeros that BigInteger
            // drops, as for a digest that starts with 0x0a.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
