package com.cyrerex.lib.utils;

/**
 * Base64 text of binary data (standard alphabet, with padding, on one line).
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }
}
