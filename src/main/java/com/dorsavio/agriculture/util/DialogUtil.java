/*
 * Builds a DialogCommon from the message, button labels, gravity and listener, then shows it at
 * once without keeping it.
 */
package com.dorsavio.agriculture.util;

import android.content.Context;

import com.common.widgets.DialogCommon;

public class DialogUtil {

    public static void showDialog(Context context, String msg, String cancel, String sure, int gravity,
                                  DialogCommon.DialogListener listener) {
        new DialogCommon(context, msg, cancel, sure, gravity, listener).show();
    }
}
