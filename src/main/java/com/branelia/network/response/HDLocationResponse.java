/*
 * Gson maps the JSON object under the data key into one location model field.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDLocationModel;
import com.google.gson.annotations.SerializedName;

public class HDLocationResponse extends GyBaseResponse {

    @SerializedName("data")
    public HDLocationModel hdLocationModel;
}
