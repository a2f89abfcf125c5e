/*
 * Shows a short toast through the application context, centred on the screen instead of at the
 * default bottom position.
 */
package com.dorsavio.agriculture.util;

import android.view.Gravity;
import android.widget.Toast;

import com.dorsavio.agriculture.base.AApplication;

public class ToastUtil {

    public static void showToastCenter(String msg) {
        Toast toast = Toast.makeText(AApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
