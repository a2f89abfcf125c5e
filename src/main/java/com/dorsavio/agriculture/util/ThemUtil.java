/*
 * Resolves the main_green colour resource through the application context, so callers need no
 * Context of their own.
 */
package com.dorsavio.agriculture.util;

import androidx.core.content.ContextCompat;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.AApplication;

public class ThemUtil {

    /**
     * The app's theme colour.
     */
    public static int getThemColor() {
        return ContextCompat.getColor(AApplication.getInstance(), R.color.main_green);
    }
}
