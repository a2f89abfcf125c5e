package com.dorsavio.agriculture.base;

import android.app.Application;
import android.util.Log;

import com.lzy.okgo.OkGo;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AApplication extends Application {

    /**
     * Setting (a system property): when it holds a base URL such as http://127.0.0.1:8080, every
     * request of the app goes there, keeping its path and query. Unset, the URLs stay as written.
     */
    public static final String SERVER = "agriculture.server";

    private static AApplication instance;

    public static AApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String server = System.getProperty(SERVER);
            if (server != null) {
                HttpUrl base = HttpUrl.get(server);
                request = request.newBuilder().url(request.url().newBuilder()
                        .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build();
            }
            return chain.proceed(request);
        }).build());
    }

    public void printLog(String tag, String msg) {
        Log.i(tag, "" + msg);
    }
}
