package com.dorsavio.agriculture.util;

import com.common.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Reads the farm API's reply: code 0 is success with result the payload; any other code carries
 * the server's error text in msg.
 */
public abstract class CustomCallback extends StringCallback {

    public abstract void requestSuccess(int code, String result, String msg);

    @Override
    public void onSuccess(Response<String> response) {
        JsonObject reply = GsonUtils.parseJSON(response.body(), JsonObject.class);
        requestSuccess(reply.get("code").getAsInt(),
                reply.has("result") ? reply.get("result").toString() : "",
                reply.has("err") ? reply.get("err").getAsString() : "");
    }
}
