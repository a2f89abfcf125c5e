/*
 * Reads the screen width from the system Resources, so no Context is needed.
 */
package com.dorsavio.agriculture.base.tools;

import android.content.res.Resources;

public class ToolsSize {

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
