/*
 * Decodes the image at path with a power-of-two sample size chosen so that neither side exceeds
 * 1000 pixels. It then writes the result as a JPEG at quality 90 into saveDir, named name plus
 * ".JPEG". The file is read twice: the first pass reads only the bounds, and the second reads the
 * pixels.
 */
package com.torravik.movie.all.photoselector.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 存图
 */
public final class BitmapSaver {

    // 默认的格式存储路径
    public static String saveDir = Environment.getExternalStorageDirectory()+"/formats/";

    /**
     * 压缩图片直到合适的大小 保存文件
     *
     * @param path 原图路径
     * @param name 保存的文件名（不含扩展名）
     * @return 保存后的文件路径，解码失败时为null
     * @throws IOException 读写文件失败
     */
    public static String compressAndSave(String path, String name) throws IOException {
        String fileName = null;
        final int MAX = 1000;
        BufferedInputStream buf = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap;
        BitmapFactory.decodeStream(buf, null, options);
        buf.close();
        // Finds the smallest shift i that brings both sides to 1000 or below. For example, a
        // 4000x3000 image gives 2000x1500 at i=1 and 1000x750 at i=2, so the loop stops at i=2.
        int i = 0;
        while (true) {
            if ((options.outWidth >> i <= MAX) && (options.outHeight >> i <= MAX)) {
                break;
            }
            i++;
        }
        // The first stream was consumed and closed by the bounds pass, so a fresh one is opened
        // for the real decode.
        buf = new BufferedInputStream(new FileInputStream(new File(path)));
        // Turns the shift into the sample size, so i=2 gives 4 and the 4000x3000 example decodes
        // to 1000x750.
        options.inSampleSize = (int) Math.pow(2, i);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeStream(buf, null, options);
        buf.close();
        // A failed pixel decode returns null to the caller, and no file is written.
        if (bitmap == null) {
            fileName = null;
        } else {
            File dir = new File("" + saveDir);
            // The folder is created only when external storage reports mounted. mkdir creates only
            // the last path level.
            if (!dir.isFile() && !dir.exists()) {
                File sdPath = new File("" + saveDir);
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    System.out.println("createSDDir:" + sdPath.getAbsolutePath());
                    System.out.println("createSDDir:" + sdPath.mkdir());
                }
            }
            File file = new File(saveDir, name + ".JPEG");
            // An existing file with the same name is replaced.
            if (file.exists()) file.delete();
            FileOutputStream fileout = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileout);
            fileout.flush();
            fileout.close();
            fileName = file.getAbsolutePath();
        }
        return fileName;
    }

}
