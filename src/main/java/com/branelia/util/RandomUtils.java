/*
 * Returns a pseudo-random int from 0 up to, but excluding, maxExcludes.
 */
package com.branelia.util;

public class RandomUtils {
    public static int randomInt(int maxExcludes) {
        return (int) (Math.random() * maxExcludes);
    }
}
