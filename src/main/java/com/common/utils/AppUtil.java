/*
 * Reads the running app's own metadata through the PackageManager of the given Context; each
 * method is stateless and independent of the others.
 */
package com.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * The installed package's icon, name and version name.
 */
public class AppUtil {

    public static Drawable getAppIcon(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            // The package asks about itself by its own name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException becomes an empty string, so this method never throws it to
            // the caller.
            return "";
        }
    }
}
