/*
 * Shows two-button AlertDialogs with 取消 and 确定 labels. Each call builds and shows a new dialog and
 * returns at once, leaving the answer to the listeners.
 */
package com.dorsavio.agriculture.base.tools;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class ToolsDialog {

    /**
     * Asks to confirm; only 确定 runs the listener.
     */
    public static void showSureDialog(Activity activity, String msg, DialogInterface.OnClickListener sure) {
        // The negative button has a null listener, so 取消 only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", sure)
                .show();
    }

    /**
     * Asks to confirm; a tap outside or back cancels without either listener.
     */
    public static void showDialogCancelableTrue(Context context, String msg, DialogInterface.OnClickListener cancel,
                                                DialogInterface.OnClickListener ok) {
        // Both buttons close the dialog after their listener runs. Cancelable lets back and
        // outside taps close it too.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(true)
                .setNegativeButton("取消", cancel)
                .setPositiveButton("确定", ok)
                .show();
    }
}
