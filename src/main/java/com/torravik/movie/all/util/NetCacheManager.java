/*
 * Stores one UTF-8 file per key in net_cache under the app cache directory. Each file is named by
 * the key's MD5 in hex, so any key gives a valid file name. Reads and writes are synchronized on
 * the instance that getInstance hands out.
 */
package com.torravik.movie.all.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps the last JSON reply of each cached request in a file under the cache directory, one file
 * per key.
 */
public final class NetCacheManager {

    private static NetCacheManager instance;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final File dir;

    private NetCacheManager(File dir) {
        this.dir = dir;
    }

    public static synchronized NetCacheManager getInstance(Context context) {
        File dir = new File(context.getCacheDir(), "net_cache");
        // A new instance is made when the cache directory differs from the one held.
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new NetCacheManager(dir);
        }
        return instance;
    }

    private File fileOf(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
            return new File(dir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean contains(String key) {
        return fileOf(key).isFile();
    }

    /**
     * The stored text, or null when there is none.
     */
    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Sized from the file length. The loop repeats because read may return fewer bytes,
            // and it stops early if the file ends sooner.
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            // Decodes only the n bytes actually read.
            return new String(data, 0, n, UTF8);
        } catch (IOException e) {
            // To callers, a read failure looks the same as no cache: null.
            return null;
        } finally {
            NetworkUtils.closeQuietly(in);
        }
    }

    public synchronized void saveCache(String key, String json) {
        // Creates the directory on the first save; if that fails, nothing is written.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        OutputStream out = null;
        try {
            // Opening the stream truncates an existing file, so the latest save for a key replaces
            // the earlier one.
            out = new FileOutputStream(fileOf(key));
            out.write(json.getBytes(UTF8));
        } catch (IOException ignored) {
            // A cache that cannot be written only means the next start shows no cached data.
        } finally {
            NetworkUtils.closeQuietly(out);
        }
    }
}
