/*
 * Declares an empty package-private class that has no members.
 */
package com.belbebex.guaenghd.wxapi;

class WXApiConstants {
}
