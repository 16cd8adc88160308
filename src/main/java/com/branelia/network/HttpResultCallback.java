package com.branelia.network;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback that hands over the payload of a response rather than the response: the payload is the
 * response's field whose declared type is T (e.g. SignInfoResponse.signInfo for SignInfoModel).
 */
public abstract class HttpResultCallback<T> extends HttpCallback {

    public abstract void onRequestFinish(HttpResult result, T data, boolean cached, String error_code, String error_msg);

    @Override
    public void onSuccess(Object response) {
        if (response instanceof GyBaseResponse && !((GyBaseResponse) response).isSuccess()) {
            GyBaseResponse failed = (GyBaseResponse) response;
            onRequestFinish(HttpResult.FAILURE, null, false, String.valueOf(failed.errorCode), failed.getMessage());
            return;
        }
        onRequestFinish(HttpResult.SUCCESS, findData(response), false, null, null);
    }

    @Override
    public void onFailed(Object response, Throwable t) {
        String errorCode = null;
        String errorMsg = t != null ? t.toString() : null;
        if (response instanceof GyBaseResponse) {
            errorCode = String.valueOf(((GyBaseResponse) response).errorCode);
            errorMsg = ((GyBaseResponse) response).getMessage();
        }
        onRequestFinish(HttpResult.FAILURE, null, false, errorCode, errorMsg);
    }

    /**
     * The value of the first field of the response (or its superclasses) declared with the type
     * argument T; null when there is none.
     */
    @SuppressWarnings("unchecked")
    final T findData(Object response) {
        if (response == null) {
            return null;
        }
        Type dataType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        for (Class<?> c = response.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getGenericType().equals(dataType)) {
                    try {
                        field.setAccessible(true);
                        return (T) field.get(response);
                    } catch (IllegalAccessException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
