package com.branelia.network.api;

import com.branelia.network.response.AnnounceResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * Child-side requests of the old home screen.
 */
public class ChildApi extends BaseApi {

    /**
     * The same announcement as AnnounceApi.getAnnouncement.
     */
    public static void getAnnouncement(HttpCallback<AnnounceResponse> callback) {
        AnnounceApi.getAnnouncement(callback);
    }
}
