package com.branelia.network2.base;

import com.cyrerex.lib.utils.GyLog;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Retrofit callback that hands the reply, read as T (the type argument a subclass gives), to
 * onRequestCallback, or null when the request failed. It takes a call of any reply type, so it is
 * not typed on the reply.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseRequestCallback<T> implements retrofit2.Callback {

    static final Gson GSON = new Gson();

    /**
     * @param data the reply as T; null when the request failed or the reply had no body
     */
    public abstract void onRequestCallback(T data);

    @Override
    public void onResponse(Call call, Response response) {
        onRequestCallback(read(response.body()));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        GyLog.e("OkHttp", "onFailure():" + t);
        onRequestCallback(null);
    }

    /**
     * The body itself when it is a T already, else the body's fields read again as T.
     */
    @SuppressWarnings("unchecked")
    T read(Object body) {
        if (body == null) {
            return null;
        }
        Type type = typeArgument(BaseRequestCallback.class);
        Class<?> rawType = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (rawType.isInstance(body)) {
            return (T) body;
        }
        return (T) GSON.fromJson(GSON.toJsonTree(body), type);
    }

    /**
     * The type argument this object's class gives to owner (e.g. SongCaptions for a
     * Callback<SongCaptions>); Object when it gives none.
     */
    final Type typeArgument(Class<?> owner) {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType && ((ParameterizedType) superType).getRawType() == owner) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
