package com.dorsavio.agriculture.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorsavio.agriculture.base.AApplication;

/**
 * The signed-in user's stored values, kept in the "user" SharedPreferences.
 */
public class UserUtil {

    private static final UserUtil INSTANCE = new UserUtil();

    public static UserUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return AApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public String getPhone() {
        return preferences().getString("phone", "");
    }

    public String getHomeID() {
        return preferences().getString("home_id", "");
    }

    /** Keeps the signed-in user; only the sign-in calls it. */
    public void setUser(String phone, String homeID) {
        preferences().edit().putString("phone", phone).putString("home_id", homeID).apply();
    }
}
