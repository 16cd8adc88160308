/*
 * Nests a full HDBookAddressResponse under the data key, so the address list sits one object
 * deeper.
 */
package com.branelia.network.response;

import com.google.gson.annotations.SerializedName;

public class HDAddressDataResponse extends GyBaseResponse
{
    @SerializedName("data")
    public HDBookAddressResponse hdBookAddressResponse;
}
