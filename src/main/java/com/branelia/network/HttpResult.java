package com.branelia.network;

/**
 * Outcome handed to HttpResultCallback.onRequestFinish.
 */
public enum HttpResult {
    SUCCESS,
    FAILURE
}
