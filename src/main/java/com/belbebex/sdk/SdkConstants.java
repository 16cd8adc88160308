/*
 * Declares an empty public final class that has no members.
 */
package com.belbebex.sdk;

public final class SdkConstants {
}
