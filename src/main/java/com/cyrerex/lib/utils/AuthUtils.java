/*
 * Builds request signatures. md5 hashes a string to 32 lowercase hex digits, and md5Sign hashes a
 * RequestParams' values in sorted key order and stores the result under "sign".
 */
package com.cyrerex.lib.utils;

import com.cyrerex.lib.http.net.RequestParams;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class AuthUtils {
    public static String md5(String origin) {
        // A null input comes back as null, and if MD5 is unavailable the input is returned
        // unhashed.
        String resultString = origin;
        try {
            if (resultString != null) {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(resultString.getBytes());
                // BigInteger drops leading zeros, so the loop pads back to 32 digits; a digest
                // whose first byte is 0x0a gives 31 digits before padding.
                resultString = new BigInteger(1, md.digest()).toString(16);
                while (resultString.length() < 32) {
                    resultString = "0" + resultString;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return resultString;
    }

    public static void md5Sign(RequestParams params) {
        // TreeSet sorts keys alphabetically. Only the values are joined, with no keys or
        // separators, so a=1, b=2 signs md5("12").
        Set<String> treeSet = new TreeSet<String>(params.getStringKeySet());
        String origin = "";
        Iterator<String> iterator = treeSet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = params.getStringValue(key);
            origin += value;
        }
        params.put("sign", AuthUtils.md5(origin));
    }
}
