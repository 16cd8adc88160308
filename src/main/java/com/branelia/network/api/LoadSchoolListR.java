/*
 * Posts one command through BaseApi.post, and the reply reaches the callback as HDSchoolsResponse.
 */
package com.branelia.network.api;

import com.branelia.network.response.HDSchoolsResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

/**
 * The schools of one district, found by its province, city and district codes.
 */
public class LoadSchoolListR extends BaseApi {

    public static void queryDistrictSchoolList(String provinceCode, String cityCode, String districtCode,
                                               HttpCallback<HDSchoolsResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("queryDistrictSchoolList_v3");
        // Each code goes out under its lowercase key exactly as given, with no null or empty check
        // here.
        params.put("provincecode", provinceCode);
        params.put("citycode", cityCode);
        params.put("districtcode", districtCode);
        post(params, callback);
    }
}
