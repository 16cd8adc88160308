package com.belbebex.sdk.utils;

import java.security.MessageDigest;

/**
 * Names the video cache file of a url: the MD5 of the whole url in hex, plus the extension of its
 * path (".mp4" for http://host/a/b.mp4?x=1), so each url gets its own file and keeps its type.
 */
final class CacheNames {

    private CacheNames() {
    }

    static String fromUrl(String url) {
        String path = url.split("[?#]")[0];
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        String extension = dot > slash && path.length() - dot <= 5 ? path.substring(dot) : "";
        return md5(url) + extension;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
