package com.cyrerex.lib.http.net;

import java.util.Set;

/**
 * android-async-http's RequestParams, plus read access to the plain string parameters for signing.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

    /** Keys of the parameters put as strings, ints or longs. */
    public Set<String> getStringKeySet() {
        return urlParams.keySet();
    }

    /** The string value put under key, or null. */
    public String getStringValue(String key) {
        return urlParams.get(key);
    }
}
