/*
 * Maps a URL to prefix + MD5 of the URL + ".dat". The prefix is joined as is, so a directory
 * prefix needs its trailing separator.
 */
package com.branelia.cache;

import com.cyrerex.lib.utils.Md5Utils;

/**
 *  缓存目录工具类
 * 一般用于创建视频或文件在文件系统是的路径
 */
public class CachePathUtils {
    public static String getDatFileName(String prefix, String url){
        return prefix+ Md5Utils.getMd5(url)+".dat";
    }
}
