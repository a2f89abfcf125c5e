package com.dorsavio.agriculture.base;

import android.app.Application;
import android.util.Log;

public class AApplication extends Application {

    private static AApplication instance;

    public static AApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void printLog(String tag, String msg) {
        Log.i(tag, "" + msg);
    }
}
