/*
 * Static file helpers that copy a file in 1 KB chunks, delete a single file, and delete a
 * directory tree depth first. They also build names from the current time plus a random five-digit
 * suffix. Copy and delete report failure by returning false and print the reason rather than
 * throwing.
 */
package com.quaratec.editing.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class FileUtil {

    /**
     * 复制一个文件
     *
     * @param oldPath 原文件路径
     * @param newPath 复制后路径
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            File originFile = new File(oldPath);
            // The source must exist, be a regular file and be readable; otherwise nothing is
            // opened and the method returns false.
            if (originFile.exists() && originFile.isFile() && originFile.canRead()) {
                // Opening FileOutputStream creates newPath or truncates an existing file there
                // before copying. Both streams are closed also when the copy fails.
                try (FileInputStream inStream = new FileInputStream(oldPath);
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    // Copies up to 1024 bytes per pass and writes only the bytes actually read, so
                    // the last partial chunk is not padded.
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, length);
                    }
                    fs.flush();
                }
            } else {
                return false;
            }
            // Reached only after the copy finished without an exception.
            return true;

        } catch (Exception e) {
            // Any I/O failure, such as an unwritable target, ends here; a partly written target
            // file is left in place.
            e.printStackTrace();
            return false;
        }

    }


    /**
     * 删除文件
     *
     * @param fileName 要删除的文件名
     * @return 删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String fileName) {
        // An empty or null name counts as success, as does a path that does not exist.
        if (TextUtils.isEmpty(fileName)) return true;
        File file = new File(fileName);
        if (file.exists()) {
            return file.delete();
        } else {
            return true;
        }
    }


    /**
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param sPath 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String sPath) {
        //如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            // For example, "/a/b" becomes "/a/b/"; sPath must not be null, since endsWith is
            // called on it.
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            // A missing path or a plain file both give false, and nothing is deleted.
            System.out.println("删除目录失败：" + sPath + "不存在！");
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        if (files != null) {
            // Children are removed first, depth first, and the loop stops at the first child that
            // cannot be deleted, leaving the rest in place.
            for (File file : files) {
                //删除子文件
                if (file.isFile()) {
                    flag = deleteFile(file.getAbsolutePath());
                    if (!flag) break;
                }//删除子目录
                else if (file.isDirectory()) {
                    flag = deleteDirectory(file.getAbsolutePath());
                    if (!flag) break;
                }
            }
        }
        // A failed child leaves the directory non-empty, so deleting the directory itself is not
        // attempted.
        if (!flag) return false;
        //删除当前目录
        return dirFile.delete();
    }


    public static String generateTimestampName() {
        return buildTimestampName("yyyyMMdd_HHmmss");
    }

    public static String buildTimestampName(String fmt) {
        // An empty or null pattern falls back to the date alone, giving names like yyyyMMdd_NNNNN.
        if (TextUtils.isEmpty(fmt)) fmt = "yyyyMMdd";
        // A fixed locale keeps the digits and formatting the same whatever the device locale is.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(fmt, Locale.CHINA);
        final Date date = Calendar.getInstance().getTime();
        final String today = formatter.format(date);
        // nextDouble gives a value in [0, 1); multiplied by 90000 and truncated, that is 0 to
        // 89999, and adding 10000 gives 10000 to 99999. For example, 0.5 yields 55000.
        return today + "_" + ((int) (new Random().nextDouble() * 90000) + 10000);//10000~99999
    }

}
