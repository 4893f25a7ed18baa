/*
 * Deletes a directory tree. delete2 empties a path with deleteContents and then removes the path
 * itself. deleteContents deletes files directly and calls delete2 for each subdirectory, so the
 * two methods recurse into each other.
 */
package com.torravik.movie.all.util;

import java.io.File;

/**
 * 文件操作的工具类
 */
public final class FileUtil {

    /**
     * 清空并删除一个文件夹
     *
     * @param filePath 文件夹完整绝对路径
     */
    public static void delete2(String filePath) {
        // Any exception is printed and swallowed, and File.delete results are ignored, so a failed
        // delete is not reported.
        try {
            deleteContents(filePath);
            java.io.File myFilePath = new java.io.File(filePath.toString());
            myFilePath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清空一个文件夹
     *
     * @param path 准备清除的路径
     * @return
     */
    private static boolean deleteContents(String path) {
        File dir = new File(path);
        boolean result = false;
        // Gives false for a missing path or a non-directory; delete2 still calls delete on that
        // path afterwards, which removes a plain file.
        if (!dir.exists() || !dir.isDirectory())
            return result;
        for (String file : dir.list()) {
            File file1;
            if (path.endsWith(File.separator)) {
                file1 = new File(path + file);
            } else {
                file1 = new File(path + File.separator + file);
            }
            if (file1.isFile())
                file1.delete();
            if (file1.isDirectory()) {
                deleteContents(path + "/" + file);
                delete2(path + "/" + file);
                // true only means at least one subdirectory was found, not that any deletion
                // succeeded.
                result = true;
            }
        }
        return result;
    }


}
