/*
 * Turns an in-app web link into a screen to open. getRouteIdentify cuts the token out of URLs
 * under one fixed prefix, getActivityEnum resolves it to a WebIdentifyName constant, and
 * getActivityPath returns that constant's class name. Each failure ends in an empty string or
 * null.
 */
package com.dorsavio.agriculture.base.web;

import android.text.TextUtils;
import android.util.Log;

/**
 * 描述：h5 跳转
 */
public class WebRoute {

    /**
     * 是否是 h5 地址
     */
    public static boolean isHttp(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * 获取跳转指令
     */
    public static String getRouteIdentify(String url) {
        String juou = "http://mall.example/Api/template/tpl/mcode/";
        try {
            if (url.startsWith(juou)) {
                // For the prefix followed by cart?id=1 this returns cart. With no '?', indexOf
                // gives -1 and substring throws, so the catch below returns everything after the
                // prefix instead.
                return url.substring(juou.length(), url.indexOf("?"));
            }
        } catch (Exception e) {
            // 没有 "?" 时取前缀之后的全部内容
            try {
                if (url.startsWith(juou)) {
                    return url.substring(juou.length(), url.length());
                }
            } catch (Exception e1) {
                Log.e("wannoo", "跳转指令获取失败!！", e1);
            }
            Log.e("wannoo", "跳转指令获取失败！", e);
        }

        // Also returned for URLs outside the prefix and, after logging, for a null url.
        return "";
    }

    /**
     * 获取 activity 页面
     */
    public static String getActivityPath(String url) {
        try {
            return getActivityEnum(url).getName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取枚举跳转实例
     */
    public static WebIdentifyName getActivityEnum(String url) {
        try {
            String identify = getRouteIdentify(url);
            if (TextUtils.isEmpty(identify)) {
                return null;
            } else {
                return WebIdentifyName.valueOf(identify);
            }
        } catch (Exception e) {
            Log.e("wannoo", "根据路径（" + url + "）跳转页面失败", e);
            return null;
        }
    }

}
