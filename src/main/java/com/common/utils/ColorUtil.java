/*
 * Turns a color resource id into its packed ARGB value through ContextCompat.
 */
package com.common.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorUtil {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
