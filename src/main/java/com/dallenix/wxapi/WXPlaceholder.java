/*
 * Empty package-private class with no members or behaviour.
 */
package com.dallenix.wxapi;

class WXPlaceholder {
}
