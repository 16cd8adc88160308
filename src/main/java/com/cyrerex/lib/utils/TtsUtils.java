/*
 * An empty utility class that declares no fields or methods.
 */
package com.cyrerex.lib.utils;

public class TtsUtils {
}
