/*
 * Builds an OkGo string request and copies each map entry onto it as a text parameter, in the
 * map's order, then runs it asynchronously. A successful body goes to the callback's onReply; an
 * error is only logged through the application, with the request URL.
 */
package com.dorsavio.agriculture.base.http;

import android.content.Context;

import com.dorsavio.agriculture.base.AApplication;
import com.dorsavio.agriculture.base.http.callback.HttpCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

/**
 * GET and POST through OkGo; the reply goes to the HttpCallback, a failed request only to the log.
 */
public class ToolsHttp {

    public static <T> void get(Context context, String url, ToolsHttpMap map, HttpCallback<T> callback) {
        execute(OkGo.<String>get(url), map, callback);
    }

    public static <T> void post(Context context, String url, ToolsHttpMap map, HttpCallback<T> callback) {
        execute(OkGo.<String>post(url), map, callback);
    }

    private static <T> void execute(Request<String, ?> request, ToolsHttpMap map, HttpCallback<T> callback) {
        for (Map.Entry<String, Object> param : map.entrySet()) {
            // Null values stay null, and the rest go through String.valueOf, so an Integer 5 is
            // sent as "5".
            request.params(param.getKey(), param.getValue() == null ? null : String.valueOf(param.getValue()));
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body goes to onReply, which parses out code, err and result.
                callback.onReply(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // The callback is not called on this path; only the log records the URL and the
                // exception text.
                AApplication.getInstance().printLog("ToolsHttp " + request.getUrl(), String.valueOf(response.getException()));
            }
        });
    }
}
