/*
 * Wraps a nested message response, which Gson parses from the data key.
 */
package com.branelia.network.response;

import com.google.gson.annotations.SerializedName;

public class HDMainBbsDataResponse extends GyBaseResponse {

    @SerializedName("data")
    public HDMsgChildrenResponse hdMsgChildrenResponse;

}
