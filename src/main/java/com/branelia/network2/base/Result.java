package com.branelia.network2.base;

import com.branelia.network2.bean.BaseResponeState;
import com.google.gson.annotations.SerializedName;

/**
 * A reply as BaseRequestCallback hands it on: the server's code (0 is success) and message, and
 * the payload as the caller reads it.
 */
public class Result<T> implements BaseResponeState {

    @SerializedName(value = "code", alternate = {"flag"})
    public int code;

    @SerializedName(value = "msg", alternate = {"errorMsg"})
    public String msg;

    public T data;

    @Override
    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public int getRspCode() {
        return code;
    }

    @Override
    public String getErrorMsg() {
        return msg;
    }
}
