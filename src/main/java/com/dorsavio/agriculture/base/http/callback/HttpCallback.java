package com.dorsavio.agriculture.base.http.callback;

import com.common.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Hears a reply: the server's code and err text, and its result parsed into T. A String callback
 * gets the reply as it came.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(int code, String msg, T data);

    @SuppressWarnings("unchecked")
    public void onReply(String reply) {
        JsonObject json = GsonUtils.parseJSON(reply, JsonObject.class);
        int code = json.has("code") ? json.get("code").getAsInt() : 0;
        String msg = json.has("err") ? json.get("err").getAsString() : "";
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T data = type == String.class ? (T) reply : new Gson().fromJson(json.get("result"), type);
        onSuccess(code, msg, data);
    }
}
