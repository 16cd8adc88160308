package com.cyrerex.lib.http.net;

import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;

/**
 * The app's HTTP client: android-async-http's AsyncHttpClient under the app's package.
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {

    /** Default ports 80 and 443. */
    public AsyncHttpClient() {
        super();
    }

    public AsyncHttpClient(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
        super(fixNoHttpResponseException, httpPort, httpsPort);
    }

    public AsyncHttpClient(SchemeRegistry schemeRegistry) {
        super(schemeRegistry);
    }
}
