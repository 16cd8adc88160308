package com.branelia.network2.base;

import com.google.gson.JsonElement;

/**
 * BaseRequestCallback for a reply whose payload the caller reads as T. It hands on a Result<T>
 * whose data is the reply's "data" object when it has one, else the reply itself (list replies
 * carry their rows at the top).
 */
public abstract class Callback<T> extends BaseRequestCallback<Result<T>> {

    @Override
    @SuppressWarnings("unchecked")
    Result<T> read(Object body) {
        if (body == null) {
            return null;
        }
        JsonElement reply = GSON.toJsonTree(body);
        JsonElement payload = reply;
        if (reply.isJsonObject() && reply.getAsJsonObject().has("data") && reply.getAsJsonObject().get("data").isJsonObject()) {
            payload = reply.getAsJsonObject().get("data");
        }
        Result<T> result = GSON.fromJson(reply, Result.class);
        result.data = (T) GSON.fromJson(payload, typeArgument(Callback.class));
        return result;
    }
}
