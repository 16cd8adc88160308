/*
 * Static helpers for whole-file text reads and writes, renaming, copying, existence and size
 * checks, recursive deletion and size totals, and JPEG downscaling. Most methods print or log a
 * failure and return null, false or zero instead of throwing. deletePath dispatches to deleteFile
 * or deleteDirectory. deleteDirectory recurses, calling deleteFile for each file it finds, and
 * getDirectorySize walks the tree the same way using getFileSize.
 */
package com.branelia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.branelia.AppEnvironment;
import com.cyrerex.lib.utils.GyLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    public static String readFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream fin = null;
        String res = null;
        try {
            fin = new FileInputStream(file);
            // The buffer is sized from available() and filled by one read call.
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            // Decodes the bytes with the platform default charset.
            res = new String(buffer);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    public static void writeFile(File file, String data) {
        if (file == null) return;

        // The old file is removed first so the new content replaces it entirely.
        file.delete();
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(file);
            // Uses the platform default charset. A null data string throws NullPointerException
            // out of this method.
            byte[] bytes = data.getBytes();
            fout.write(bytes);
            fout.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            // An IOException also goes to ErrorHelper.handleIoException, while a
            // FileNotFoundException is only printed.
            ErrorHelper.handleIoException(e1);
            e1.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 重命名
     *
     * @param oldFile
     * @param newFile
     */
    public static void renameFile(String oldFile, String newFile) {
        if (!TextUtils.isEmpty(oldFile) && !TextUtils.isEmpty(newFile)) {
            GyLog.d("FileUtils renameFile:" + oldFile + ", to:"
                    + newFile);
            File f = new File(oldFile);
            // A missing source does nothing, and the method returns no status for whether the
            // rename happened.
            if (f.exists()) {
                // 执行重命名
                f.renameTo(new File(newFile));
            }
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath
     * @return
     */
    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File f = new File(filePath);
        return f.exists();
    }

    /**
     * 压缩JPG文件
     *
     * @param fullFileName 原始文件路径名称
     * @param newFileName  目标文件路径名称
     * @param maxDimension 要求压缩宽和高的指定像素值
     * @return 是否执行成功
     */
    public static boolean compressJpgFile(String fullFileName,
                                          String newFileName, int maxDimension) {
        GyLog.d("compressJpgFile:" + fullFileName + ", "
                + maxDimension);
        boolean isSuc = true;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only fills outWidth and outHeight, without allocating a bitmap.
            options.inJustDecodeBounds = true; // 不加载到内存
            BitmapFactory.decodeFile(fullFileName, options);
            int bmpWidth = options.outWidth;
            int bmpHeight = options.outHeight;

            GyLog.d("compressJpgFile src bitmap size:"
                    + bmpWidth + "*" + bmpHeight);

            // 设置缩放
            int maxlength = Math.max(bmpWidth, bmpHeight);
            int scale = 1;

            // Halves the longer edge until it fits, doubling scale each time. For example, 3000 px
            // with maxDimension 1024 goes 3000, 1500, 750, giving scale 4. A maxDimension of zero
            // or less keeps scale 1.
            while (maxDimension > 0 && maxlength > maxDimension) {
                scale *= 2;
                maxlength = maxlength / 2;
            }

            // 重新获取图片
            options.inJustDecodeBounds = false;
            // Because scale is a power of two, the decoder downsamples by exactly that factor on
            // each side.
            options.inSampleSize = scale;
            // 获得新图片
            Bitmap bm = BitmapFactory.decodeFile(fullFileName, options);

            GyLog.d("compressJpgFile dst bitmap size:"
                    + bm.getWidth() + "*" + bm.getHeight());

            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            // 质量压缩方法，质量为70，把压缩后的数据存放到bao中
            bm.compress(Bitmap.CompressFormat.JPEG, 70, bao);
            byte[] ba = bao.toByteArray();

            File source = new File(fullFileName);
            File destFile = new File(newFileName);

            // The compressed bytes are already held in memory, so newFileName may be the same path
            // as fullFileName.
            FileOutputStream fos = new FileOutputStream(destFile);
            try {
                fos.write(ba);
            } finally {
                fos.close();
            }

            GyLog.d("compressJpgFile: srcFile length:"
                    + source.length() + ", dstFile length:"
                    + destFile.length());
        } catch (Exception e) {
            // Any failure gives false. This includes a decode that returns null, which makes
            // bm.getWidth throw.
            isSuc = false;
            e.printStackTrace();
        }
        return isSuc;
    }

    /**
     * 删除目录下的文件，delsubdir为true时连同目录本身一起删除
     *
     * @param dir 要删除的目录的文件路径
     * @return 删除是否成功
     */
    public static boolean deleteDirectory(String dir, boolean delsubdir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            // The appended separator makes "a/b" and "a/b/" name the same directory.
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        // Becomes false if any child fails to delete, but the loop still tries the remaining
        // children.
        boolean flag = true;
        // 删除文件夹中的所有文件包括子目录，某项失败时继续删除其余项
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            boolean deleted;
            // 删除子文件
            if (files[i].isFile()) {
                deleted = deleteFile(files[i].getAbsolutePath());
            }
            // 删除子目录
            else {
                // The same delsubdir is passed down. When it is false, subdirectories are emptied
                // but left in place.
                deleted = deleteDirectory(files[i].getAbsolutePath(), delsubdir);
            }
            if (!deleted) {
                flag = false;
            }
        }
        if (!flag) {
            // This directory is never removed after a child failed.
            return false;
        }
        // 删除当前目录
        if (delsubdir) {
            if (dirFile.delete()) {
                return true;
            } else {
                return false;
            }
        } else
            return true;
    }

    /**
     * 读取文件为字符串
     *
     * @param filePath 文件路径
     * @param encoding 编码， null则为“UTF-8”
     * @return
     */
    public static String readTextFile(String filePath, String encoding) {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    new FileInputStream(filePath), TextUtils.isEmpty(encoding) ? "utf-8" : encoding));
            try {
                String line;
                StringBuilder sbt = new StringBuilder();
                while ((line = br.readLine()) != null) {
                    // readLine strips line terminators and none are added back, so "a\nb" is
                    // returned as "ab".
                    sbt.append(line);
                }
                return sbt.toString();
            } finally {
                br.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached on any IOException, including a file that cannot be opened.
        return null;
    }

    /**
     * 指定文件路径是否指向一个非空文件
     * @param filePath
     * @return
     */
    public static boolean isNonEmptyFile(String filePath) {
        boolean retVal = false;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // A directory, a missing path or a zero-length file all give false.
            if (file.exists() && file.isFile() && file.length() > 0) {
                retVal = true;
            }
        }

        return retVal;
    }

    /**
     * 清除文件或目录的数据
     * @param filePath
     */
    public static int deletePathQuietly(String filePath) {
        deletePath(filePath);
        // Always returns 0, whatever deletePath reported.
        return 0;
    }

    /**
     * 清除已播放的视频: deletes the downloaded videos (AppEnvironment.getVideosDir()).
     */
    public static void clearPlayedVideos() {
        // Removes the videos directory itself along with its contents, because deletePath passes
        // true to deleteDirectory.
        deletePathQuietly(AppEnvironment.getVideosDir());
    }

    public static void copyFile(String resFile, String dstFile) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(resFile);
            File newFile = new File(dstFile);
            // An existing destination is deleted even when the source is missing, leaving no
            // destination file at all.
            if (newFile.exists()) {
                newFile.delete();
            }
            if (oldfile.exists()) { // 文件存在时
                InputStream inStream = new FileInputStream(resFile); // 读入原文件
                try {
                    FileOutputStream fs = new FileOutputStream(dstFile);
                    try {
                        byte[] buffer = new byte[1024];
                        // Copies in 1 KB chunks and prints the running byte total after each
                        // chunk.
                        while ((byteread = inStream.read(buffer)) != -1) {
                            bytesum += byteread; // 字节数 文件大小
                            System.out.println(bytesum);
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    public static boolean deletePath(String filePathName) {
        boolean ret = false;
        if (!TextUtils.isEmpty(filePathName)) {
            GyLog.d("------------------------FileUtils deletePath:"
                    + filePathName);
            File searchFile = new File(filePathName);
            try {
                if (searchFile.exists()) {
                    // Returns false for an empty path or a path that does not exist.
                    ret = searchFile.isFile() ? deleteFile(filePathName) : deleteDirectory(filePathName, true);
                }
            } catch (Exception e) {
                GyLog.d("------------------------FileUtils deletePath error:"
                        + e.toString());
            }
        }
        return ret;
    }

    /**
     * 删除文件
     *
     * @param filePathName
     * @return 删除成功， 至少有一个被删除的文件时
     */
    public static boolean deleteFile(String filePathName) {
        boolean ret = false;
        if (!TextUtils.isEmpty(filePathName)) {
            GyLog.d("------------------------FileUtils deleteFile:"
                    + filePathName);
            File searchFile = new File(filePathName);
            if (searchFile.exists()) {
                try {
                    if (searchFile.isFile()) {
                        if (searchFile.exists()) {
                            // Gives true only when a regular file existed and was deleted; a
                            // directory gives false.
                            ret = searchFile.delete();
                        }
                    }
                } catch (Exception e) {
                    GyLog.d("------------------------FileUtils deleteFile error:"
                            + e.toString());
                }
            }
        }
        return ret;
    }

    /**
     * 取出文件夹大小
     *
     * @param filePath 文件夹路径
     * @return 文件夹大小
     */
    public static long getDirectorySize(String filePath) {
        long size = 0;
        int i;
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            // The appended separator works the same way as in deleteDirectory.
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return 0;
        }
        // 遍历文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();
        // A null listing, such as from an I/O error, counts as zero bytes.
        if (null != files) {
            for (i = 0; i < files.length; i++) {
                // 取出子文件大小
                if (files[i].isFile()) {
                    size = size + getFileSize(files[i].getAbsolutePath());
                }
                // 取出子目录大小
                else {
                    size = size
                            + getDirectorySize(files[i].getAbsolutePath());
                }
            }
        }
        return size;
    }

    /**
     * 取文件大小
     *
     * @param filePath 文件路径
     * @return 文件大小
     */
    private static long getFileSize(String filePath) {
        long size = 0;

        File file = new File(filePath);
        // Returns 0 for a directory or a missing path.
        if (file.isFile() && file.exists()) {
            size = file.length();
        }
        return size;
    }
}
