/*
 * Two legacy game-tool calls that send the same three fields, gametype, gameid and tooltype, and
 * differ only in command name.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class GameToolApi extends BaseApi {

    public static void useGameTool(int gametype, String gameid, int tooltype, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("useGameTool_v4");
        params.put("gametype", gametype);
        params.put("gameid", gameid);
        params.put("tooltype", tooltype);
        post(params,callback);
    }

    /**
     * Apart from the command, builds exactly the params that useGameTool builds, so keep the two
     * in step when changing fields.
     */
    public static void bugGameTool(int gametype, String gameid, int tooltype,HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("bugGameTool_v4");
        params.put("gametype", gametype);
        params.put("gameid", gameid);
        params.put("tooltype", tooltype);
        post(params,callback);
    }

}
